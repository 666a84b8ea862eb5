/*
 * Runs on the main thread after a folder scan to close the loading dialog and hand the scanned
 * files to a fragment's list. Kind 1 casts the stored fragment to ReceiveFilesFragment; every
 * other kind casts it to SentFilesFragment. Each branch builds a FolderFilesAdapter over the
 * fragment's files, stores it in the fragment's adapter field (which the tests poll to know the
 * scan is done) and attaches it with a linear layout manager.
 */
package runnables;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.files.ReceiveFilesFragment;
import app.files.SentFilesFragment;
import app.status.FolderFilesAdapter;
import dialogs.LoadingDialog;

/**
 * Runs on the main thread once a folder is scanned: dismisses the dialog and shows the loaded files.
 * Kind 1 is ReceiveFilesFragment, kind 2 SentFilesFragment.
 */
public final class DialogDismissTask implements Runnable {
    public final LoadingDialog dialog;
    public final Object fragment;
    public final int kind;

    public DialogDismissTask(LoadingDialog dialog, Fragment fragment, int kind) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                ReceiveFilesFragment fragment = (ReceiveFilesFragment) this.fragment;
                dialog.dismiss();
                // The fragment also serves as the adapter's third argument; requireActivity throws
                // IllegalStateException if the fragment is detached by the time this runs.
                fragment.adapter = new FolderFilesAdapter(fragment.requireActivity(), fragment.files, fragment);
                fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
                fragment.binding.recyclerView.setAdapter(fragment.adapter);
                // With zero files the empty-state view keeps whatever visibility the layout gave
                // it; this task only ever hides it.
                if (fragment.files.size() > 0) {
                    fragment.binding.emptyView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                SentFilesFragment fragment = (SentFilesFragment) this.fragment;
                dialog.dismiss();
                fragment.adapter = new FolderFilesAdapter(fragment.requireActivity(), fragment.files, fragment);
                fragment.binding.recyclerSentFiles.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
                fragment.binding.recyclerSentFiles.setAdapter(fragment.adapter);
                if (fragment.files.size() > 0) {
                    fragment.binding.txtFileFound.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
