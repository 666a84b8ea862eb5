/*
 * Lists each visible subfolder of the granted tree with its recursive size, and adds an ad row
 * when nothing has been purchased. A tap passes the folder name to ShowDataActivity through the
 * static APP_FOLDER. Without a recorded tree, WhatsCleanerFolderTask runs, and the launcher's
 * result keeps the tree and builds the list.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.code.reader.whatsweb.whatscan.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdsHelper;
import app.eventloop.FileUtils;
import app.listeners.WhatsCleanerFolderTask;
import app.model.CleanerItem;
import app.status.CleanerAdapter;
import common.CoroutineUtils;

/**
 * The media folders under the granted tree with their sizes; a tap shows a folder's files.
 */
public final class WhatsCleanerActivity extends AppCompatActivity implements CleanerAdapter.CleanerClickListener {
    /**
     * Shared by showFolders and onCleanerClick, so the adapter's click positions index straight
     * into it.
     */
    private final List<CleanerItem> items = new ArrayList<>();
    /**
     * Only RESULT_OK with data is acted on, so a cancelled picker leaves the list unbuilt and
     * nothing stored.
     */
    public final ActivityResultLauncher<Intent> documentTreeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    CoroutineUtils.keepTreeUri(this, result.getData().getData());
                    showFolders();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.whats_cleaner);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        if (CoroutineUtils.isTreeGranted(this)) {
            showFolders();
        } else {
            new WhatsCleanerFolderTask(this).invoke();
        }
    }

    private void showFolders() {
        // Clearing first keeps the rows from doubling if showFolders runs again.
        items.clear();
        // Goes over the tree's direct children. Plain files and names starting with a dot are
        // skipped, so ".hidden" is left out and "WhatsApp Images" is listed. A null name is
        // skipped too.
        for (DocumentFile folder : CoroutineUtils.getRootDirectory(this).listFiles()) {
            String name = folder.getName();
            if (folder.isDirectory() && name != null && !name.startsWith(".")) {
                // Type 0 marks a folder row. The size walks every file below the folder on the
                // calling thread.
                items.add(new CleanerItem(name, FileUtils.formatSize(this, totalSize(folder)), android.R.drawable.ic_menu_gallery, 0));
            }
        }
        if (!AdsHelper.isPurchased(this)) {
            // The ad row has type 10 and is added last, so folder positions stay 0 to n-1.
            items.add(new CleanerItem("", "", 0, 10));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CleanerAdapter(this, items, this));
    }

    /**
     * A plain file returns its length, and a folder returns the sum over its children. For
     * example, a folder holding files of 100 and 250 bytes plus an empty subfolder gives 350. An
     * empty folder gives 0.
     */
    private static long totalSize(DocumentFile file) {
        if (!file.isDirectory()) return file.length();
        long size = 0;
        for (DocumentFile child : file.listFiles()) {
            size += totalSize(child);
        }
        return size;
    }

    @Override
    public void onCleanerClick(int position) {
        // APP_FOLDER is set before startActivity because ShowDataActivity reads it once in
        // onCreate.
        ShowDataActivity.APP_FOLDER = items.get(position).name;
        startActivity(new Intent(this, ShowDataActivity.class));
    }
}
