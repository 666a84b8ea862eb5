/*
 * Builds the home grid from three parallel arrays. When nothing has been purchased, it also adds a
 * trailing ad card and starts loading interstitials. It then loads a banner. A tap may show an
 * interstitial first and then starts the screen at the tapped index.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.qr.code.reader.whatsweb.whatscan.R;

import java.util.ArrayList;
import java.util.List;

import ads.InterstitialAdManager;
import ads.InterstitialLoadCallback;
import app.ads.AdsHelper;
import app.model.CategoryItem;
import app.status.CategoryAdapter;

/**
 * Main menu: one card per feature screen (an ad card last when not purchased) and a banner.
 */
public final class MainActivity extends AppCompatActivity implements CategoryAdapter.OnCategoryClickListener {
    /**
     * SCREENS, TITLES and ICONS are parallel arrays, so index i in each describes the same card.
     * The loop runs over SCREENS.length, so all three need the same length and order.
     */
    private static final Class<?>[] SCREENS = {WhatsWebActivity.class, StatusSaverActivity.class,
            GalleryActivity.class, WhatsCleanerActivity.class, DirectChatActivity.class, SettingActivity.class};
    private static final int[] TITLES = {R.string.whats_web, R.string.status_saver, R.string.gallery,
            R.string.whats_cleaner, R.string.direct_chat, R.string.settings};
    private static final int[] ICONS = {android.R.drawable.ic_menu_view, android.R.drawable.ic_menu_save,
            android.R.drawable.ic_menu_gallery, android.R.drawable.ic_menu_delete, android.R.drawable.ic_menu_send,
            android.R.drawable.ic_menu_preferences};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        List<CategoryItem> items = new ArrayList<>();
        for (int i = 0; i < SCREENS.length; i++) {
            // View type 1 marks a feature card, and the ad card below uses 2.
            items.add(new CategoryItem(getString(TITLES[i]), ICONS[i], 1));
        }
        if (!AdsHelper.isPurchased(this)) {
            // The ad card is added after the six feature cards, so positions 0 to 5 still match
            // SCREENS indices and the ad card sits at position 6.
            items.add(new CategoryItem("", 0, 2));
            InterstitialAdManager manager = InterstitialAdManager.Companion.getInstance();
            // Two interstitial loads start here. One is an AdMob load whose callback is given the
            // shared manager, and the other is the manager's own loadMaxInterstitial.
            InterstitialAd.load(this, getString(R.string.admob_interstitial), new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(manager));
            manager.loadMaxInterstitial(this);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(new CategoryAdapter(this, items, this));
        AdsHelper.Companion.loadBannerAd(this, findViewById(R.id.bannerView), findViewById(R.id.bannerContainer));
    }

    @Override
    public void onItemClick(int position) {
        // The interstitial call runs before startActivity, on every card tap.
        AdsHelper.Companion.maybeShowInterstitial(this);
        // The position indexes SCREENS directly, so only feature positions 0 to 5 have a screen.
        startActivity(new Intent(this, SCREENS[position]));
    }
}
