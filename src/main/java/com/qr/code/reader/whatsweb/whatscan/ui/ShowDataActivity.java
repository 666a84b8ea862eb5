/*
 * Shows a two-page tabbed screen titled with the folder name held in the static APP_FOLDER.
 * WhatsCleanerActivity writes that name before starting this screen. Tab labels come from the
 * data_tabs array by page index.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.qr.code.reader.whatsweb.whatscan.R;

import app.listeners.NonNullTabListener;
import app.status.TabPagerAdapter;
import databinding.TabsBinding;

/**
 * Sent and Received tabs of the media folder APP_FOLDER.
 */
public final class ShowDataActivity extends AppCompatActivity {
    /**
     * The value is static, so it must be set before the activity starts. It is read once in
     * onCreate and stays "" if nothing has set it.
     */
    public static String APP_FOLDER = "";
    private TabsBinding binding;

    /**
     * Returns null until onCreate has run.
     */
    public TabsBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.toolbar.setTitle(APP_FOLDER);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The pager has two pages, so data_tabs needs at least two entries for the label lookup at
        // positions 0 and 1.
        binding.viewPager.setAdapter(new TabPagerAdapter(this, 2));
        String[] tabs = getResources().getStringArray(R.array.data_tabs);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(tabs[position])).attach();
        binding.tabLayout.addOnTabSelectedListener(new NonNullTabListener());
    }
}
