/*
 * Long-press handler for one FolderFilesAdapter row. It passes the position captured at bind time
 * to the adapter's onFileLongClick.
 */
package app.status;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class FileLongClickListener implements View.OnLongClickListener {

    public final FolderFilesAdapter adapter;
    public final int position;

    public FileLongClickListener(FolderFilesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The listener is read from the adapter at press time, so replacing selectionListener
        // after binding still takes effect.
        FolderFilesAdapter fileListAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(fileListAdapter, "this$0");
        fileListAdapter.selectionListener.onFileLongClick(position);
        // The long press is consumed, so releasing the finger does not also fire onFileClick.
        return true;
    }
}
