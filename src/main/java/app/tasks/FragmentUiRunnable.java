package app.tasks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.files.FilesFragment;
import app.status.FileListAdapter;

/**
 * Runs on the main thread once FilesFragment has loaded its files (kind 2, the only kind used):
 * images and videos as a grid of thumbnails, other kinds as a list.
 */
public final class FragmentUiRunnable implements Runnable {
    public final Object fragment;
    public final int kind;

    public FragmentUiRunnable(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FilesFragment fragment = (FilesFragment) this.fragment;
        boolean grid = fragment.fileType.equals("Images") || fragment.fileType.equals("Videos");
        fragment.adapter = new FileListAdapter(fragment.requireActivity(), fragment.files, fragment.fileType, fragment);
        fragment.binding.recyclerView.setLayoutManager(grid ? new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) : new LinearLayoutManager(fragment.requireActivity()));
        fragment.binding.recyclerView.setAdapter(fragment.adapter);
        if (fragment.files.size() > 0) {
            fragment.binding.emptyView.setVisibility(View.GONE);
        }
    }
}
