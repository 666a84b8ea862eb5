/*
 * Makes the host activity's toolbar visible again, for when a fragment's action mode ends. Kind 6
 * reads a SentFilesFragment's activity as ShowDataActivity; any other kind reads a
 * StatusFragment's activity as ShowStatusActivity.
 */
package runnables;

import android.view.View;

import app.files.SentFilesFragment;
import app.files.StatusFragment;
import com.qr.code.reader.whatsweb.whatscan.ui.ShowDataActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.ShowStatusActivity;

/**
 * After a fragment's action mode the host's toolbar shows again. Kind 6: SentFilesFragment in
 * ShowDataActivity; kind 7: StatusFragment in ShowStatusActivity.
 */
public final class ToolbarShowTask implements Runnable {
    public final Object fragment;
    public final int kind;

    public ToolbarShowTask(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                ShowDataActivity activity = (ShowDataActivity) ((SentFilesFragment) this.fragment).getActivity();
                // getActivity is null once the fragment is detached, and the toolbar is then left
                // alone instead of failing.
                if (activity != null) {
                    activity.getBinding().toolbar.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                ShowStatusActivity activity = (ShowStatusActivity) ((StatusFragment) this.fragment).getActivity();
                if (activity != null) {
                    activity.getBinding().toolbar.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
