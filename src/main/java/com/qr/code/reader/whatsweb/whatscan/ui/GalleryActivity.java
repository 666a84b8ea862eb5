/*
 * Shows five fixed tabs in a ViewPager2, one for each file kind. One list feeds both the pager
 * adapter and the TabLayoutMediator's labels, so page i and tab i always name the same kind.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.qr.code.reader.whatsweb.whatscan.R;

import java.util.Arrays;
import java.util.List;

import app.model.GalleryItem;
import app.status.GalleryPagerAdapter;
import databinding.TabsBinding;

/**
 * The device's files by kind, one tab each.
 */
public final class GalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabsBinding binding = TabsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.toolbar.setTitle(R.string.gallery);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The list order is the tab order: position 0 is Images and position 4 is APKs.
        List<GalleryItem> items = Arrays.asList(new GalleryItem("Images"), new GalleryItem("Videos"),
                new GalleryItem("Audios"), new GalleryItem("Documents"), new GalleryItem("APKs"));
        binding.viewPager.setAdapter(new GalleryPagerAdapter(this, items));
        // attach() comes after setAdapter because the mediator reads the adapter's page count when
        // it attaches, and it fails if no adapter is set yet.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(items.get(position).type)).attach();
    }
}
