package app.status;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class FileLongClickListener implements View.OnLongClickListener {

    public final FileListAdapter2 adapter;
    public final int position;

    public FileLongClickListener(FileListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileListAdapter2 fileListAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(fileListAdapter, "this$0");
        fileListAdapter.selectionListener.onFileLongClick(position);
        // Returning false leaves the long press unconsumed, so releasing the finger also fires the
        // click listener and onFileClick.
        return false;
    }
}
