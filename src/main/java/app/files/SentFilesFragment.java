/*
 * Lists the files of the first Sent folder found inside the app folders of the granted root, and
 * lets the user open, share or delete them. onViewCreated empties files, shows a loading dialog
 * and launches SentFilesLoader to fill and sort files; a callback then dismisses the dialog on the
 * UI thread. Rows are toggled by a long press, or by a tap once something is selected.
 * toggleSelection opens an ActionMode on the first pick and closes it when nothing is left. Delete
 * goes through a confirmation dialog whose FileActionDialogListener of kind 0 removes the files,
 * and share hands the selected URIs to FileUtils.shareFiles.
 */
package app.files;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.status.FolderFilesAdapter;
import bindings.FragmentSentFilesBinding;
import app.eventloop.FileUtils;
import coroutines.IoThenMainCoroutine;
import dialogs.LoadingDialog;
import app.model.FileItem;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import runnables.DialogDismissTask;
import runnables.ToolbarShowTask;

import com.qr.code.reader.whatsweb.whatscan.R;
import com.qr.code.reader.whatsweb.whatscan.ui.ShowDataActivity;

import java.util.ArrayList;
import java.util.List;

public final class SentFilesFragment extends Fragment implements FolderFilesAdapter.FileSelectionListener, ActionMode.Callback {
    public FragmentSentFilesBinding binding;
    /**
     * SentFilesLoader fills and sorts this list, and FileActionDialogListener removes each entry
     * it deletes successfully. onFileClick indexes into it by position.
     */
    public ArrayList<FileItem> files = new ArrayList<>();
    /**
     * Read by every selection callback and by the delete listener. The listener throws if this is
     * null.
     */
    public FolderFilesAdapter adapter;
    /**
     * Non-null only while a selection mode is open.
     */
    public ActionMode actionMode;

    public static final int DEFAULT_FLAG = 0;

    public final void toggleSelection(int position) {
        if (actionMode == null) {
            // The first toggle opens the mode. With no activity the mode stays null, yet the
            // adapter's selection still changes.
            actionMode = getActivity() == null ? null : getActivity().startActionMode(this);
        }
        adapter.toggleSelection(position);
        int count = adapter.countSelected();
        // Deselecting the last row finishes the mode. onDestroyActionMode then clears the
        // selection and resets actionMode.
        if (count == 0) {
            if (actionMode != null) {
                actionMode.finish();
            }
        } else {
            if (actionMode != null) {
                // For example, the title becomes "2" with two rows selected. invalidate then asks
                // onPrepareActionMode, which keeps the menu unchanged.
                actionMode.setTitle(String.valueOf(count));
            }
            if (actionMode != null) {
                actionMode.invalidate();
            }
        }
    }

    @Override
    public void onFileClick(int position) {
        if (adapter.countSelected() > 0) {
            // Selection mode is active
            toggleSelection(position);
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                String filePath = files.get(position).uri;
                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                Intent newIntent = new Intent(Intent.ACTION_VIEW);
                // The extension is taken from the URI string. If MimeTypeMap does not know it,
                // mimeType is null and the intent goes out with no type.
                String fileKt = FileUtils.getExtension(filePath);
                String mimeType = myMime.getMimeTypeFromExtension(fileKt);
                Uri apkUri = Uri.parse(filePath);
                Intrinsics.checkNotNullExpressionValue(apkUri, "parse(this)");
                newIntent.setDataAndType(apkUri, mimeType);
                PackageManager pm = activity.getPackageManager();
                List<ResolveInfo> resInfoList = pm.queryIntentActivities(newIntent, PackageManager.MATCH_DEFAULT_ONLY);
                Intrinsics.checkNotNullExpressionValue(resInfoList, "packageManager.queryInte…nager.MATCH_DEFAULT_ONLY)");
                // Every matching activity gets read and write access to the URI before launch, so
                // the chosen viewer can open it.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, apkUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                newIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    // If no activity matches, the ActivityNotFoundException is turned into a
                    // toast.
                    activity.startActivity(newIntent);
                } catch (ActivityNotFoundException e) {
                    FileUtils.showToast(activity, "No application installed for this type of file.");
                }
            }
        }
    }

    @Override
    public void onFileLongClick(int position) {
        // A long press toggles even when nothing is selected yet, so it is the way into selection
        // mode.
        toggleSelection(position);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int itemId = item == null ? 0 : item.getItemId();
        if (itemId == R.id.actionDelete) {
            FragmentActivity activity = getActivity();
            if (activity != null){
                // Kind 0 makes the listener delete the selected files. The mode is passed along so
                // the listener can finish it.
                FileUtils.showDeleteConfirmation(activity, getString(R.string.del_msg), new FileActionDialogListener(this, mode, 0));
            }
            return true;

        } else if (itemId == R.id.actionShare) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ArrayList<Uri> uriList = new ArrayList<>();
                // Each selected item's stored URI string is parsed back into a Uri for sharing.
                for (FileItem file : adapter.getSelectedFiles()) {
                    Uri fileUri = Uri.parse(file.uri);
                    Intrinsics.checkNotNullExpressionValue(fileUri, "parse(this)");
                    uriList.add(fileUri);
                }
                FileUtils.shareFiles(activity, uriList);
            }
            if (mode != null) {
                // Closing the mode after sharing also clears the selection.
                mode.finish();
            }
            return true;
        }

        // Items this menu does not handle are left to other handlers.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LayoutInflater inflater2 = getLayoutInflater();
        int layoutId = R.layout.fragment_sent_files;
        // Inflated with no parent and not attached. The fragment container attaches the root that
        // is returned.
        View rootView = inflater2.inflate(layoutId, null, false);
        // Id of the view that is looked up, reported if it is missing
        int missingId = R.id.contentLayout;
        View constraintLayout = rootView.findViewById(R.id.contentLayout);
        if (constraintLayout != null) {
            missingId = R.id.recyclerSentFiles;
            View rf = rootView.findViewById(R.id.recyclerSentFiles);
            if (rf != null) {
                missingId = R.id.txtFileFound;
                View fileFound = rootView.findViewById(R.id.txtFileFound);
                if (fileFound != null) {
                    // The inflated root must itself be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;
                    RecyclerView recyclerView = (RecyclerView) rf;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) constraintLayout;
                    TextView rf2 = (TextView) fileFound;
                    binding = new FragmentSentFilesBinding(constraintLayout2, constraintLayout3, recyclerView, rf2);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.root");
                    return constraintLayout2;
                }
            }
        }
        // getResourceName gives the full name in the form package:type/entry, and that name goes
        // into the exception message.
        String resName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A view made again on this fragment lists its files afresh.
        files.clear();
        FragmentActivity activity = getActivity();
        // Without an activity there is no loading dialog and no scan.
        if (activity != null) {
            String string = getString(R.string.please_wait);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.please_wait)");
            LoadingDialog dialog = new LoadingDialog(activity, string);
            dialog.show();
            SentFilesLoader loader = new SentFilesLoader(activity, SentFilesFragment.this, null);
            // Dismisses the loading dialog once the files have been listed
            final class DismissDialogCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    Unit unit = (Unit) obj;
                    Activity activity2 = SentFilesFragment.this.getActivity();
                    if (activity2 != null){
                        // runOnUiThread puts the dismissal on the main thread, whichever thread
                        // calls the callback. The activity check skips it once the fragment is
                        // detached.
                        activity2.runOnUiThread(new DialogDismissTask(dialog, SentFilesFragment.this, 2));
                    }
                    return Unit.INSTANCE;
                }

                public DismissDialogCallback() {
                    super(1);
                }
            }
            DismissDialogCallback callback = new DismissDialogCallback();
            // The scope is created fresh on the main dispatcher and is not cancelled by the
            // fragment's lifecycle.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IoThenMainCoroutine(callback, loader, null));
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // requireActivity throws if the fragment is detached, and the cast assumes a
        // ShowDataActivity host. That host's toolbar is hidden while the mode bar is shown.
        ShowDataActivity binding2 = (ShowDataActivity) requireActivity();
        binding2.getBinding().toolbar.setVisibility(View.GONE);
        if (mode != null) {
            MenuInflater menuInflater = mode.getMenuInflater();
            if (menuInflater != null) {
                menuInflater.inflate(R.menu.menu_cleaner, menu);
            }
        }
        // Returning true keeps the action mode alive.
        return true;
    }

    /**
     * Returning false means the menu inflated in onCreateActionMode is never updated.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Also reached when the user closes the mode bar, so the selection is always dropped with
        // the mode.
        adapter.clearSelection();
        actionMode = null;
        // The toolbar task runs after 400 ms on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new ToolbarShowTask(this, 6), 400L);
    }
}
