/*
 * RecyclerView adapter that shows one text row per chat string. Each bind attaches a
 * ChatClickListener of kind 0. When the row is tapped, that handler looks up the string at the
 * bound position in chats and passes it to OnChatClickListener. The adapter and the handler share
 * chats, so the list must still hold that position when the tap happens.
 */
package app.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qr.code.reader.whatsweb.whatscan.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class DirectChatAdapter extends RecyclerView.Adapter<DirectChatAdapter.ChatViewHolder> {

    public List<String> chats;
    public OnChatClickListener listener;

    public DirectChatAdapter(Context context, List<String> chats, OnChatClickListener listener) {
        // The list is held as a mutable list. ChatClickListener later reads from it by position.
        this.chats = TypeIntrinsics.asMutableList(chats);
        this.listener = listener;
    }

    @Override
    public DirectChatAdapter.ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_direct_chat, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026rect_chat, parent, false)");
        return new ChatViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(DirectChatAdapter.ChatViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        List<String> lst = this.chats;
        // Binding needs a non-null list. While chats is null, getItemCount reports 0, so
        // RecyclerView has no rows to bind.
        Intrinsics.checkNotNull(lst);
        String item = lst.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        viewHolder.textView.setText(item);
        // A new handler is attached on every bind, which replaces the one from the row's previous
        // position.
        viewHolder.rootView.setOnClickListener(new ChatClickListener(this, position, 0));
    }

    @Override
    public int getItemCount() {
        List<String> lst = this.chats;
        // A null list shows as empty instead of failing.
        if(lst == null) return 0;
        return lst.size();
    }

    public final class ChatViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView textView;
        /**
         * The text view is looked up once when the holder is created. A layout without
         * R.id.textView fails here instead of during binding.
         */
        public ChatViewHolder(View view) {
            super(view);
            this.rootView = view;
            View findViewById = view.findViewById(R.id.textView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.textView)");
            this.textView = (TextView) findViewById;
        }
    }

    public interface OnChatClickListener {
        void onChatClick(String str);
    }
}
