/*
 * Restores UI after background work. Kind 3 shows the toolbar of the ShowDataActivity that hosts a
 * ReceiveFilesFragment, and skips this when the fragment is detached; any other kind dismisses a
 * LoadingDialog.
 */
package runnables;

import android.view.View;

import app.files.ReceiveFilesFragment;
import com.qr.code.reader.whatsweb.whatscan.ui.ShowDataActivity;
import dialogs.LoadingDialog;

/**
 * Kind 3: after ReceiveFilesFragment's action mode, its host's toolbar shows again. Kind 4: the
 * loading dialog is dismissed.
 */
public final class UiRestoreTask implements Runnable {
    /**
     * Must be a ReceiveFilesFragment for kind 3 and a LoadingDialog otherwise, or run fails with
     * ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public UiRestoreTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                ShowDataActivity activity = (ShowDataActivity) ((ReceiveFilesFragment) this.owner).getActivity();
                if (activity != null) {
                    activity.getBinding().toolbar.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                ((LoadingDialog) this.owner).dismiss();
                return;
            }
        }
    }
}
