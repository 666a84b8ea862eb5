/*
 * Handles the click on a confirmation dialog for one of two fragments, and kind decides which work
 * is done. With kind 0 the owner is a SentFilesFragment, and each selected file is deleted through
 * DocumentFile. Only the files that were really deleted leave the fragment's list. The selection
 * is then cleared, the adapter is redrawn, and the action mode and the dialog are closed. Any
 * other kind treats the owner as a StatusFragment and only closes the action mode and the dialog.
 */
package app.files;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.ActionMode;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import app.status.FolderFilesAdapter;
import app.model.FileItem;
import kotlin.jvm.internal.Intrinsics;

public final class FileActionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Cast according to kind at click time, so a mismatched pairing throws ClassCastException.
     */
    public final Object owner;
    /**
     * May be null. When it is set, it is finished after the work is done.
     */
    public final ActionMode mode;

    public FileActionDialogListener(Fragment fragment, ActionMode actionMode, int type) {
        this.kind  = type;
        this.owner = fragment;
        this.mode  = actionMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                SentFilesFragment fragment = (SentFilesFragment) this.owner;
                ActionMode mode = this.mode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FolderFilesAdapter adapter = fragment.adapter;
                // An unset adapter throws UninitializedPropertyAccessException, naming
                // sentFilesAdaptor.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sentFilesAdaptor");
                    throw null;
                }
                for (FileItem file : adapter.getSelectedFiles()) {
                    Context context = fragment.getContext();
                    // The context is fetched again for each file, so with no context every
                    // remaining file is skipped rather than deleted.
                    if (context == null) {
                        continue;
                    }
                    Uri uri = Uri.parse(file.uri);
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                    // A document of the granted tree is deleted through its provider's
                    // deleteDocument (a plain resolver delete is refused); false means not deleted.
                    if (DocumentFile.fromSingleUri(context, uri).delete()) {
                        // A failed delete keeps the file's row in the list.
                        fragment.files.remove(file);
                    }
                }
                FolderFilesAdapter adapter2 = fragment.adapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sentFilesAdaptor");
                    throw null;
                }
                // Done after the loop, so the list is redrawn only once, however many files were
                // removed.
                adapter2.clearSelection();
                FolderFilesAdapter adapter3 = fragment.adapter;
                if (adapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sentFilesAdaptor");
                    throw null;
                }
                adapter3.notifyDataSetChanged();
                if (mode != null) {
                    mode.finish();
                }
                dialog.dismiss();
                return;
            }
            default: {
                StatusFragment fragment = (StatusFragment) this.owner;
                ActionMode mode = this.mode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getActivity();
                if (mode != null) {
                    mode.finish();
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
