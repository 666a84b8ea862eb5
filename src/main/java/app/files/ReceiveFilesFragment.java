/*
 * Shows the plain files found directly inside the app folders of the granted root directory, and
 * lets the user open, share or delete them. onViewCreated empties files, shows a loading dialog
 * and launches ReceiveFilesLoader to fill files; a callback then dismisses the dialog on the UI
 * thread. A long press, or a tap while anything is selected, toggles a row through
 * toggleSelection. toggleSelection starts an ActionMode on the first pick and ends it when the
 * count drops back to zero. The mode's menu either shares the selected URIs or asks for delete
 * confirmation, and its teardown clears the selection and posts a UI restore task.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.status.FolderFilesAdapter;
import app.eventloop.FileUtils;
import coroutines.IoThenMainCoroutine;
import databinding.FragmentReceiveFilesBinding;
import dialogs.LoadingDialog;
import androidx.documentfile.provider.DocumentFile;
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
import runnables.UiRestoreTask;

import com.qr.code.reader.whatsweb.whatscan.R;
import com.qr.code.reader.whatsweb.whatscan.ui.ShowDataActivity;

import java.util.ArrayList;
import java.util.List;

public final class ReceiveFilesFragment extends Fragment implements FolderFilesAdapter.FileSelectionListener, ActionMode.Callback {
    public FragmentReceiveFilesBinding binding;
    /**
     * ReceiveFilesLoader appends to this list, and the positions passed to onFileClick index into
     * it.
     */
    public ArrayList<FileItem> files = new ArrayList<>();
    /**
     * The click and action-mode callbacks use this without a null check, so it must be set before
     * any of them run.
     */
    public FolderFilesAdapter adapter;
    /**
     * Null while no selection mode is open. onDestroyActionMode resets it, so the next selection
     * starts a fresh mode.
     */
    public ActionMode actionMode;

    public static final int DEFAULT_FLAG = 0;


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
                String fileKt = FileUtils.getExtension(filePath);
                // MimeTypeMap returns null for an unknown extension, which leaves the intent with
                // a URI but no type.
                String mimeType = myMime.getMimeTypeFromExtension(fileKt);
                Uri apkUri = Uri.parse(filePath);
                Intrinsics.checkNotNullExpressionValue(apkUri, "parse(this)");
                newIntent.setDataAndType(apkUri, mimeType);
                PackageManager pm = activity.getPackageManager();
                // Each activity that can handle the intent is granted read and write access to the
                // URI up front, because another app needs such a grant to open a document URI of
                // the granted tree.
                List<ResolveInfo> resInfoList = pm.queryIntentActivities(newIntent, PackageManager.MATCH_DEFAULT_ONLY);
                Intrinsics.checkNotNullExpressionValue(resInfoList, "packageManager.queryInte…nager.MATCH_DEFAULT_ONLY)");
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, apkUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // The flags also carry the grant to whichever activity the system finally starts.
                newIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // When no activity matches, startActivity throws ActivityNotFoundException and the
                // user sees a toast instead.
                try {
                    activity.startActivity(newIntent);
                } catch (ActivityNotFoundException e) {
                    FileUtils.showToast(activity, "No application installed for this type of file.");
                }
            }
        }
    }

    public final void toggleSelection(int position) {
        // The mode is started lazily on the first toggle. With no activity it stays null, yet the
        // selection still changes.
        if (actionMode == null) {
            actionMode = getActivity() == null ? null : getActivity().startActionMode(this);
        }
        adapter.toggleSelection(position);
        int count = adapter.countSelected();
        // Finishing the mode at zero runs onDestroyActionMode, which clears the selection and sets
        // actionMode back to null.
        if (count == 0) {
            if (actionMode != null) {
                actionMode.finish();
            }
        } else {
            if (actionMode != null) {
                // The title shows the count, for example "3" after three rows are picked.
                actionMode.setTitle(String.valueOf(count));
            }
            if (actionMode != null) {
                // invalidate leads to onPrepareActionMode, which returns false, so the menu stays
                // as it was built.
                actionMode.invalidate();
            }
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // A null item maps to 0 and so falls through to return false.
        int itemId = item == null ? 0 : item.getItemId();
        if (itemId == R.id.actionDelete) {
            FragmentActivity activity = getActivity();
            if (activity != null){
                // The mode is handed to the dialog's listener instead of being finished here.
                FileUtils.showDeleteConfirmation(activity, getString(R.string.del_msg), new DeleteFilesListener(this, mode));
            }
            return true;

        } else if (itemId == R.id.actionShare) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ArrayList<Uri> uriList = new ArrayList<>();
                // Only the rows that are selected at this moment are shared.
                for (FileItem file : adapter.getSelectedFiles()) {
                    Uri fileUri = Uri.parse(file.uri);
                    Intrinsics.checkNotNullExpressionValue(fileUri, "parse(this)");
                    uriList.add(fileUri);
                }
                FileUtils.shareFiles(activity, uriList);
            }
            if (mode != null) {
                // Finishing the mode after sharing also clears the selection through
                // onDestroyActionMode.
                mode.finish();
            }
            return true;
        }

        // Returning false leaves items this menu does not define to other handlers.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with the fragment's own inflater. The inflater passed in is only checked for
        // null.
        binding = FragmentReceiveFilesBinding.inflate(getLayoutInflater());
        ConstraintLayout constraintLayout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A view made again on this fragment lists its files afresh.
        files.clear();
        FragmentActivity activity = getActivity();
        // Without an activity no loading starts, and files stays empty.
        if (activity != null) {
            String string = getString(R.string.please_wait);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.please_wait)");
            LoadingDialog dialog = new LoadingDialog(activity, string);
            dialog.show();
            ReceiveFilesLoader loader = new ReceiveFilesLoader(activity, this, null);
            // Dismisses the loading dialog once the files have been listed
            final class DismissDialogCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    DocumentFile result = (DocumentFile) o;
                    Activity activity2 = ReceiveFilesFragment.this.getActivity();
                    if (activity2 != null){
                        // runOnUiThread keeps the dismissal on the main thread, whatever thread
                        // calls the callback. The activity check skips it once the fragment is
                        // detached.
                        activity2.runOnUiThread(new DialogDismissTask(dialog, ReceiveFilesFragment.this, 1));
                    }
                    return Unit.INSTANCE;
                }

                public DismissDialogCallback() {
                    super(1);
                }
            }
            DismissDialogCallback callback = new DismissDialogCallback();
            // Launched in a new scope on the main dispatcher that no fragment lifecycle cancels;
            // the loader and the callback are handed to IoThenMainCoroutine.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IoThenMainCoroutine(callback, loader, null));
        }
    }


    @Override
    public void onFileLongClick(int position) {
        toggleSelection(position);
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
        // Returning true lets the action mode start.
        return true;
    }

    /**
     * Returning false means the menu inflated in onCreateActionMode is never updated.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends, including when the user closes the bar, so the selection
        // never outlives the mode.
        adapter.clearSelection();
        actionMode = null;
        // The restore task runs 400 ms later on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new UiRestoreTask(this, 3), 400L);
    }
}
