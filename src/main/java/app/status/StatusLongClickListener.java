package app.status;

import android.view.View;

public final class StatusLongClickListener implements View.OnLongClickListener {

    public final StatusSaverAdapter adapter;
    public final int position;

    public StatusLongClickListener(StatusSaverAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.listener.onItemLongClick(position);
        // The press is consumed, so releasing it does not also fire the click listener.
        return true;
    }
}
