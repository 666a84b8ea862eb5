/*
 * Deletes the files selected in a ReceiveFilesFragment's list when a confirmation dialog is
 * clicked, then refreshes that list. The listener keeps the fragment and action mode it was built
 * with. onClick reads the adapter's selection and deletes each item's document through its content
 * uri, dropping deleted items from the fragment's files. It then clears the selection, redraws the
 * list, finishes the action mode and dismisses the dialog.
 */
package app.files;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.ActionMode;

import androidx.documentfile.provider.DocumentFile;

import app.model.FileItem;

import java.util.List;

public final class DeleteFilesListener implements DialogInterface.OnClickListener{
    public final ReceiveFilesFragment fragment;
    public final ActionMode actionMode;

    public DeleteFilesListener(ReceiveFilesFragment fragment, ActionMode actionMode) {
        this.fragment = fragment;
        this.actionMode = actionMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int tabId) {
        ReceiveFilesFragment fragment1 = fragment;
        ActionMode mode = actionMode;
        List<FileItem> selectedList = fragment1.adapter.getSelectedFiles();

        for(FileItem item :  selectedList) {
            Context context = fragment1.getContext();
            // A detached fragment has no context, so each item is skipped and nothing is deleted.
            // The selection is still cleared and the dialog still closes.
            if (context == null) {
                continue;
            }
            Uri uri = Uri.parse(item.getUri());
            // An item leaves files only when its provider deletes the document, so a failed
            // delete stays listed. remove matches by equals.
            if (DocumentFile.fromSingleUri(context, uri).delete()) {
                fragment1.files.remove(item);
            }

        }
        fragment1.adapter.clearSelection();
        (fragment1.adapter).notifyDataSetChanged();
        // The action mode is optional. A listener built with null skips only this step.
        if (mode != null) {
            mode.finish();
        }

        dialog.dismiss();
    }
}
