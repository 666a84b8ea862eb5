/*
 * Picks the title from the intent's TYPE extra and stores it in the static selectedTitle. It then
 * shows Photos and Videos pages, whose tab labels come from the same list the pager adapter
 * receives.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.qr.code.reader.whatsweb.whatscan.R;

import java.util.Arrays;
import java.util.List;

import app.listeners.BackPressClickListener;
import app.listeners.NonNullTabListener;
import app.model.StatusItem;
import app.status.StatusPagerAdapter;
import databinding.TabsBinding;

/**
 * Photos and Videos tabs of the saved stories or of the statuses (the intent's TYPE "Saved").
 */
public final class ShowStatusActivity extends AppCompatActivity {
    /**
     * The field is static and is rewritten by every onCreate, so it holds the title of the most
     * recently created instance and is null before the first one.
     */
    public static String selectedTitle;
    private TabsBinding binding;

    public TabsBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Any TYPE other than "Saved", including a missing extra, gives the statuses title.
        // Calling equals on the literal keeps a null extra from throwing. StatusSaverActivity
        // sends "Status".
        selectedTitle = getString("Saved".equals(getIntent().getStringExtra("TYPE")) ? R.string.saved_stories : R.string.statuses);
        binding.toolbar.setTitle(selectedTitle);
        binding.toolbar.setNavigationOnClickListener(new BackPressClickListener(this, 1));
        // Index 0 is Photos and index 1 is Videos, both for the pages and for their tab labels.
        List<StatusItem> statuses = Arrays.asList(new StatusItem("Photos"), new StatusItem("Videos"));
        binding.viewPager.setAdapter(new StatusPagerAdapter(this, statuses));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(statuses.get(position).type)).attach();
        binding.tabLayout.addOnTabSelectedListener(new NonNullTabListener());
    }
}
