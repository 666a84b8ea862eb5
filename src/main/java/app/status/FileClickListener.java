/*
 * Click handler for one adapter row that sends the stored position to the listener of the adapter
 * selected by kindOfListener. Kind 0 goes to FileListAdapter and kind 1 to StatusAdapter. Every
 * other value goes to CleanerAdapter's onCleanerClick. The adapter passed in must match its kind,
 * or the cast throws ClassCastException.
 */
package app.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class FileClickListener implements View.OnClickListener {

    public final int kindOfListener;

    public final Object thiz;
    public final int position;

    public FileClickListener(RecyclerView.Adapter adapter, int position, int kindOfListener) {
        this.kindOfListener = kindOfListener;
        this.thiz = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kindOfListener) {
            case 0:
                FileListAdapter fileListAdapter = (FileListAdapter) this.thiz;
                int position = this.position;

                // Fails with an exception if the adapter reference is null.
                Intrinsics.checkNotNullParameter(fileListAdapter, "this$0");
                fileListAdapter.listener.onItemClick(position);
                break;
            case 1:
                StatusAdapter statusAdapter = (StatusAdapter) this.thiz;
                int position2 = this.position;

                Intrinsics.checkNotNullParameter(statusAdapter, "this$0");
                statusAdapter.listener.onItemClick(position2);
                break;
            default:
                CleanerAdapter cleanerAdapter = (CleanerAdapter) this.thiz;
                int position3 = this.position;

                Intrinsics.checkNotNullParameter(cleanerAdapter, "this$0");
                cleanerAdapter.listener.onCleanerClick(position3);
        }
    }
}
