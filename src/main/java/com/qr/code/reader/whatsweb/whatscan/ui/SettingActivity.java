/*
 * Shows two rows, change theme and premium, through SettingsAdapter, which calls onCategoryClick
 * with the row position. Position 0 opens a confirmation dialog whose OK button runs
 * ThemeToggleListener. Any other position opens SubscriptionActivity.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.code.reader.whatsweb.whatscan.R;

import java.util.Arrays;

import app.listeners.BackPressClickListener;
import app.listeners.ThemeToggleListener;
import app.model.CategoryItem;
import app.status.SettingsAdapter;

/**
 * Settings: switch the files list theme, or go premium.
 */
public final class SettingActivity extends AppCompatActivity implements SettingsAdapter.OnCategoryClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings);
        // Other screens build the same listener with 1, 3 or 4 in place of 0.
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this, 0));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The row order fixes the positions that onCategoryClick checks: 0 is change theme and 1
        // is premium.
        recyclerView.setAdapter(new SettingsAdapter(this, Arrays.asList(
                new CategoryItem(getString(R.string.change_theme), android.R.drawable.ic_menu_day, 1),
                new CategoryItem(getString(R.string.premium), android.R.drawable.btn_star_big_on, 1)), this));
    }

    @Override
    public void onCategoryClick(int position) {
        // Every position other than 0 goes to the subscription screen.
        if (position == 0) {
            // The theme changes only when OK is pressed. The cancel button has no listener, so
            // pressing it just closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.change_theme_msg)
                    .setPositiveButton(android.R.string.ok, new ThemeToggleListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            startActivity(new Intent(this, SubscriptionActivity.class));
        }
    }
}
