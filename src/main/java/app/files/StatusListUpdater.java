/*
 * Finishes the background status scan on the fragment's view. Given the scanner's DocumentFile
 * result, it posts UiRestoreTask with the loading dialog to the UI thread. It then builds a
 * StatusSaverAdapter over the fragment's statuses list and attaches it to the recycler in a
 * two-column grid. Nothing happens once the fragment has no activity. It needs the binding from
 * onCreateView and a list already filled by the scan.
 */
package app.files;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.status.StatusSaverAdapter;

import databinding.FragmentReceiveFilesBinding;

import dialogs.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import runnables.UiRestoreTask;

import androidx.documentfile.provider.DocumentFile;

public final class StatusListUpdater extends Lambda implements Function1 {
    public final LoadingDialog dialog;
    public final StatusFragment fragment;

    public StatusListUpdater(StatusFragment fragment, LoadingDialog dialog) {
        super(1);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object p1) {
        // The cast throws ClassCastException on anything but a DocumentFile. Apart from that the value is
        // unused.
        DocumentFile documentFile = (DocumentFile) p1;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            StatusFragment localFragment = fragment;
            LoadingDialog localDialog = dialog;
            // runOnUiThread runs the task at once when already on the UI thread and queues it
            // otherwise, so it may run after the adapter is set.
            activity.runOnUiThread(new UiRestoreTask(localDialog, 4));
            // Replaces any earlier adapter; the new one reads the same list the scanner filled.
            localFragment.statusAdapter = new StatusSaverAdapter(activity, localFragment.statuses, localFragment);

            FragmentReceiveFilesBinding binding = localFragment.binding;
            // Throws UninitializedPropertyAccessException if onCreateView never set the binding.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

            RecyclerView recyclerView2 = (RecyclerView) binding.recyclerView;
            StatusSaverAdapter adapter = localFragment.statusAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusAdaptor");
                throw null;
            }
            recyclerView2.setAdapter(adapter);

            // The empty view is only ever hidden here, never shown again.
            if (localFragment.statuses.size() > 0) {
                binding.emptyView.setVisibility(View.GONE);
            }
        }
        return Unit.INSTANCE;
    }
}
