/*
 * Click handler for one adapter row that forwards the row's position to that adapter's listener.
 * The adapter, the position and the kind are fixed when the handler is built during binding. The
 * position passed on is therefore the one from bind time, so a new handler must be set whenever a
 * row is rebound.
 */
package app.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes by kindOfListener: 0 to FileListAdapter, 1 to CategoryAdapter, anything else to
 * SettingsAdapter. The adapter passed in must match the kind, or the cast throws
 * ClassCastException.
 */
public final class CategoryClickListener implements View.OnClickListener {

    public final int kindOfListener;

    /**
     * Kept as Object and cast in onClick according to kindOfListener, so a single class can serve
     * three adapter types.
     */
    public final Object thiz;
    public final int position;

    public CategoryClickListener(RecyclerView.Adapter adapter, int position, int kindOfListener) {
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

                // Fails with an exception if the adapter reference is null, before the listener is
                // reached.
                Intrinsics.checkNotNullParameter(fileListAdapter, "this$0");
                fileListAdapter.listener.onItemClick(position);
                break;
            case 1:
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.thiz;
                int position2 = this.position;

                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                categoryAdapter.listener.onItemClick(position2);
                break;
            // SettingsAdapter binds with 2, which lands here.
            default:
                SettingsAdapter adapter2 = (SettingsAdapter) this.thiz;
                int position3 = this.position;

                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                adapter2.listener.onCategoryClick(position3);
        }
    }
}
