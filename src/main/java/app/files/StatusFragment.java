/*
 * Shows the status files of one type, photos or videos, in a two-column staggered grid, and lets
 * the user select, delete or share them. onCreate reads the "Type" argument and onCreateView
 * inflates the binding. onViewCreated refills the shared statuses list in one of two ways: when
 * the host's selected title is the saved-stories string it reads the DCIM/WhatsWeb folder at once;
 * otherwise it launches StatusFileScanner and StatusListUpdater in a coroutine behind a loading
 * dialog. Taps open ViewImageActivity unless a selection is in progress. Long presses start an
 * ActionMode whose title counts the selected items, and ending that mode clears them.
 */
package app.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.eventloop.FileUtils;
import app.status.StatusSaverAdapter;

import com.qr.code.reader.whatsweb.whatscan.R;
import com.qr.code.reader.whatsweb.whatscan.ui.ShowStatusActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.ViewImageActivity;

import coroutines.IoThenMainCoroutine;

import databinding.FragmentReceiveFilesBinding;

import dialogs.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import app.model.FileItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import runnables.ToolbarShowTask;

public final class StatusFragment extends Fragment implements StatusSaverAdapter.SaverClickListener, ActionMode.Callback {
    public final static int DEFAULT_POSITION = 0;
    public FragmentReceiveFilesBinding binding;
    /**
     * Either "Photos" or "Videos" from the "Type" argument, and empty until onCreate reads it.
     */
    public String type = "";
    public StatusSaverAdapter statusAdapter;
    /**
     * Filled here or by StatusFileScanner, then handed to each StatusSaverAdapter built over it.
     * Tap positions index into this list.
     */
    public final ArrayList<FileItem> statuses = new ArrayList<>();
    /**
     * Non-null only while a selection mode is running. toggleSelection starts it and
     * onDestroyActionMode clears it.
     */
    public ActionMode actionMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with the fragment's own inflater and no parent. The framework attaches the
        // returned root.
        binding = FragmentReceiveFilesBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A view made again on this fragment lists its files afresh.
        statuses.clear();
        // The flag defaults to false, so any type other than "Photos" keeps only .mp4 files. For
        // example, an empty type shows videos.
        BooleanRef localPhotos = new BooleanRef();
        String localType = type;
        if (Intrinsics.areEqual(localType, "Photos")) {
            localPhotos.element = true;
        } else if (Intrinsics.areEqual(localType, "Videos")) {
            localPhotos.element = false;
        }

        // If in "Saved Stories" mode
        if (Intrinsics.areEqual(ShowStatusActivity.selectedTitle, getString(R.string.saved_stories))) {
            FragmentActivity localActivity = getActivity();
            if (localActivity != null) {
                File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File folder = new File(dcimDir, "WhatsWeb");
                // mkdir creates only the last folder and its result is not checked. If it fails,
                // dir is not a directory below and the list stays empty.
                if (!folder.exists()) folder.mkdir();
                String path = folder.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(path, "f.absolutePath");

                // Collects every plain file except "nomedia" entries, before the photo or video
                // filter below.
                ArrayList tempList = new ArrayList();
                File dir = new File(path);
                Log.e("fileListExp", Intrinsics.stringPlus("Path: ", path));
                try {
                    if (!dir.exists()) dir.mkdir();
                    Log.e("fileListExp", Intrinsics.stringPlus("M: ", Boolean.valueOf(dir.isDirectory())));
                    if (dir.isDirectory()) {
                        File[] files = new File(path).listFiles();
                        Log.e("fileListExp", Intrinsics.stringPlus("M: ", files == null ? null : Integer.valueOf(files.length)));
                        // listFiles gives null for a folder it cannot read. This check then
                        // throws, and the catch below logs it, leaving the list empty.
                        Intrinsics.checkNotNull(files);
                        for (File file : files) {
                            if (!file.isDirectory() && !StringsKt.contains(file.getName().toString(), "nomedia", false)) {
                                String fileName = file.getName();
                                Intrinsics.checkNotNullExpressionValue(fileName, "file.name");
                                // The stored uri here is a plain file path, whereas the scanner
                                // stores the DocumentFile's URI string. Both kinds pass through
                                // Uri.parse when shared.
                                String fullPath = path + "/" + file.getName();
                                String formattedSize = FileUtils.formatSize(localActivity, file.length());
                                String formattedDate = FileUtils.formatDate(FileUtils.toDate(file.lastModified()));
                                tempList.add(new FileItem(fileName, fullPath, formattedSize, formattedDate));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("fileListExp", Intrinsics.stringPlus("M: ", e.getMessage()));
                    e.printStackTrace();
                }

                // Add files matching selected type
                Iterator iterator = tempList.iterator();
                while (iterator.hasNext()) {
                    FileItem item = (FileItem) iterator.next();
                    if (localPhotos.element) {
                        if (!StringsKt.contains(item.name, ".mp4", false)) {
                            statuses.add(item);
                        }
                    } else {
                        if (StringsKt.contains(item.name, ".mp4", false)) {
                            statuses.add(item);
                        }
                    }
                }

                // Set RecyclerView
                StatusSaverAdapter adapter = new StatusSaverAdapter(localActivity, statuses, this);
                // Must be set before any click handler runs, since they all throw
                // UninitializedPropertyAccessException while it is null.
                statusAdapter = adapter;

                FragmentReceiveFilesBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                // Two columns scrolling vertically, the same layout the background path sets.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

                RecyclerView recyclerView2 = (RecyclerView) binding.recyclerView;
                StatusSaverAdapter adapterObj = statusAdapter;
                if (adapterObj != null) {
                    recyclerView2.setAdapter(adapterObj);
                    // The empty view is hidden only when something was found; with no files it
                    // keeps its layout visibility.
                    if (statuses.size() > 0) {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdaptor");
                    throw null;
                }
                return;
            }
            return;
        }

        // Otherwise scan the status folders in the background
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Shown before the launch and passed to the updater, which hands it to UiRestoreTask
            // on the UI thread.
            LoadingDialog dialog = new LoadingDialog(activity, "Plz Wait, Getting All Statuses!");
            dialog.show();

            // Built with a null continuation. Its invoke creates the instance that actually runs,
            // with a real continuation.
            StatusFileScanner scanner = new StatusFileScanner(activity, localPhotos, this, null);
            StatusListUpdater updater = new StatusListUpdater(this, dialog);
            // The scope is built on the main dispatcher. The root the scanner returns is the type
            // the updater's cast expects.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IoThenMainCoroutine(updater, scanner, null));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getInt("position");
            String t = args.getString("Type");
            // A missing "Type" leaves the empty string, which onViewCreated treats as videos.
            type = t == null ? "" : t;
        }
    }

    @Override
    public void onItemClick(int position) {
        if (this.statusAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusAdaptor");
            throw null;
        }
        // While any item is selected, a tap toggles that item instead of opening the viewer.
        if (this.statusAdapter.getSavedCount() > 0) {
            this.toggleSelection(position);
            return;
        }
        // Any uri containing ".mp4" opens as "Video" and everything else as "Image". PATH carries
        // the uri string unchanged.
        if (StringsKt.contains(statuses.get(position).uri, ".mp4", false)) {
            Context videoCtx = this.getActivity();
            if (videoCtx != null) {
                Intent videoIntent = new Intent(videoCtx, ViewImageActivity.class);
                videoIntent.putExtra("PATH", statuses.get(position).uri);
                videoIntent.putExtra("TYPE", "Video");
                videoCtx.startActivity(videoIntent);
            }
        } else {
            Context imgCtx = this.getActivity();
            if (imgCtx != null) {
                Intent imgIntent = new Intent(imgCtx, ViewImageActivity.class);
                imgIntent.putExtra("PATH", statuses.get(position).uri);
                imgIntent.putExtra("TYPE", "Image");
                imgCtx.startActivity(imgIntent);
            }
        }
    }

    @Override
    public void onItemLongClick(int position) {
        this.toggleSelection(position);
    }

    public final void toggleSelection(int position) {
        // The first selection starts the mode, and startActionMode calls onCreateActionMode with
        // this fragment as the callback. With no activity, the mode stays null and the toggle
        // still runs.
        if (actionMode == null) {
            Activity activity = this.getActivity();
            if (activity != null) {
                actionMode = activity.startActionMode(this);
            } else {
                actionMode = null;
            }
        }
        StatusSaverAdapter adapter = statusAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusAdaptor");
            throw null;
        }
        // Works on the adapter's list rather than the fragment's, and flips the flag of the item
        // at position.
        List statuses = adapter.statuses;
        Intrinsics.checkNotNull(statuses);
        ((FileItem) statuses.get(position)).selected = !((FileItem) statuses.get(position)).selected;
        // Redraws just that one item.
        adapter.notifyItemRangeChanged(position, 1);

        StatusSaverAdapter adapter2 = statusAdapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusAdaptor");
            throw null;
        }
        int selectedCount = adapter2.getSavedCount();
        // Zero selected ends the mode, which runs onDestroyActionMode. Otherwise the title shows
        // the count, e.g. "3", and invalidate asks onPrepareActionMode again.
        if (selectedCount == 0) {
            ActionMode am = actionMode;
            if (am != null) {
                am.finish();
            }
        } else {
            ActionMode am = actionMode;
            if (am != null) {
                am.setTitle(String.valueOf(selectedCount));
            }
            ActionMode am2 = actionMode;
            if (am2 != null) {
                am2.invalidate();
            }
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu mMenu) {
        // The host must be ShowStatusActivity or the cast throws. Its toolbar stays hidden while
        // the mode is up.
        ShowStatusActivity activity = (ShowStatusActivity) this.requireActivity();
        activity.getBinding().toolbar.setVisibility(View.GONE);
        if (mode != null) {
            MenuInflater inflater = mode.getMenuInflater();
            if (inflater != null) {
                inflater.inflate(R.menu.menu_cleaner, mMenu);
            }
        }
        // Returning true lets the mode start even when no menu could be inflated.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was left unchanged.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // A null item maps to 0, matches neither action and falls through to false.
        int itemId = item == null ? 0 : item.getItemId();
        if (itemId == R.id.actionDelete) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                // Deletion waits on the confirmation dialog; FileActionDialogListener receives
                // this fragment and the mode.
                FileUtils.showDeleteConfirmation(activity, this.getString(R.string.del_msg), new FileActionDialogListener(this, mode, 1));
            }
            // The click is consumed even when no activity is attached.
            return true;
        } else if (itemId == R.id.actionShare) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                ArrayList uriList = new ArrayList();
                StatusSaverAdapter adapter = this.statusAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdaptor");
                    throw null;
                }
                List statuses = adapter.statuses;
                ArrayList selected = new ArrayList();
                // Only items flagged selected are shared, in list order.
                if (statuses != null) {
                    for (Object o : statuses) {
                        FileItem it = (FileItem) o;
                        if (it.selected) {
                            selected.add(o);
                        }
                    }
                }
                Iterator iter = ((ArrayList)selected).iterator();
                while (iter.hasNext()) {
                    FileItem item2 = (FileItem) iter.next();
                    // Each uri string, whether a file path or a URI, goes through Uri.parse.
                    Uri uri = Uri.parse(item2.uri);
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                    uriList.add(uri);
                }
                FileUtils.shareFiles(activity, uriList);
            }
            if (mode != null) {
                // Ending the mode clears the selection through onDestroyActionMode.
                mode.finish();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        StatusSaverAdapter adapter = statusAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusAdaptor");
            throw null;
        }
        List statuses = adapter.statuses;
        if (statuses != null) {
            // Unflags every item so the next mode starts empty, then redraws the whole list.
            Iterator iter = statuses.iterator();
            while (iter.hasNext()) {
                FileItem fileItem = (FileItem) iter.next();
                if (fileItem.selected) {
                    fileItem.selected = false;
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Cleared so the next selection opens a new mode.
        actionMode = null;
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new ToolbarShowTask(this, 7);
        // Posted 400 ms later on the main looper, after the mode has closed, to undo
        // onCreateActionMode hiding the toolbar.
        handler.postDelayed(runnable, 400L);
    }
}
