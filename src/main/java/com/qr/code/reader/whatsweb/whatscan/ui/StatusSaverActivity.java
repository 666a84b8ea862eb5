/*
 * Offers saved stories through a click listener, and statuses, which need a granted media folder
 * tree. If the tree is already recorded, statuses open at once. Otherwise OpenDocumentTreeTask
 * runs, and the launcher's result keeps the tree and then opens statuses.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.qr.code.reader.whatsweb.whatscan.R;

import app.listeners.OpenDocumentTreeTask;
import app.listeners.StatusSaverClickListener;
import common.CoroutineUtils;

/**
 * Opens the saved stories, or the statuses once the media folder is granted.
 */
public final class StatusSaverActivity extends AppCompatActivity {
    /**
     * This is a field initializer, so the launcher is registered before the activity reaches
     * STARTED, as the Activity Result API requires. Only RESULT_OK with data is acted on, so a
     * cancelled picker stores nothing.
     */
    public final ActivityResultLauncher<Intent> documentTreeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // The uri is stored before the statuses open, so the next tap finds
                    // isTreeGranted true and skips the picker.
                    CoroutineUtils.keepTreeUri(this, result.getData().getData());
                    openStatuses();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new StatusSaverClickListener(this, 1));
        // The saved stories entry uses index 0, and the toolbar listener above uses 1.
        findViewById(R.id.savedStories).setOnClickListener(new StatusSaverClickListener(this, 0));
        findViewById(R.id.statuses).setOnClickListener(v -> {
            if (CoroutineUtils.isTreeGranted(this)) {
                openStatuses();
            } else {
                new OpenDocumentTreeTask(this).invoke();
            }
        });
    }

    private void openStatuses() {
        Intent intent = new Intent(this, ShowStatusActivity.class);
        // "Status" is not "Saved", so ShowStatusActivity shows the statuses title.
        intent.putExtra("TYPE", "Status");
        startActivity(intent);
    }
}
