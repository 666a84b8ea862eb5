/*
 * Click handler for one adapter row. Kind 0 sends the stored position to FileListAdapter's
 * listener, and every other kind sends it to StatusSaverAdapter's listener. The adapter passed in
 * must match its kind, or the cast throws ClassCastException. The position is the one captured at
 * bind time.
 */
package app.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {

    public final int kindOfListener;

    public final Object thiz;
    public final int position;

    public OptionClickListener(RecyclerView.Adapter adapter, int position, int kindOfListener) {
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
            default:
                StatusSaverAdapter statusSaverAdapter = (StatusSaverAdapter) this.thiz;
                int position4 = this.position;

                Intrinsics.checkNotNullParameter(statusSaverAdapter, "this$0");
                statusSaverAdapter.listener.onItemClick(position4);
        }
    }
}
