package app.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qr.code.reader.whatsweb.whatscan.R;

import java.util.List;

/**
 * Lists chat strings, and a tap hands the tapped string to the listener.
 */
public final class DirectChatAdapter extends RecyclerView.Adapter<DirectChatAdapter.ChatViewHolder> {

    public List<String> chats;
    public OnChatClickListener listener;

    public DirectChatAdapter(Context context, List<String> chats, OnChatClickListener listener) {
        this.chats = u7.l_2.a(chats);
        this.listener = listener;
    }

    @Override
    public DirectChatAdapter.ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        h2.a_2.i(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_direct_chat, parent, false);
        h2.a_2.h(inflate, "inflater.inflate(R.layou\u2026rect_chat, parent, false)");
        return new ChatViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(DirectChatAdapter.ChatViewHolder viewHolder, int position) {
        h2.a_2.i(viewHolder, "holder");
        List<String> lst = this.chats;
        h2.a_2.g(lst);
        String item = lst.get(position);
        h2.a_2.i(item, "item");
        viewHolder.textView.setText(item);
        // Kind 0 makes ChatClickListener treat this as a DirectChatAdapter. The position is fixed
        // at bind time, so rows must be rebound after chats changes.
        viewHolder.rootView.setOnClickListener(new ChatClickListener(this, position, 0));
    }

    @Override
    public int getItemCount() {
        List<String> lst = this.chats;
        // A null list shows as zero rows instead of failing.
        if(lst == null) return 0;
        return lst.size();
    }

    public final class ChatViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView textView;
        public ChatViewHolder(View view) {
            super(view);
            this.rootView = view;
            View findViewById = view.findViewById(R.id.textView);
            h2.a_2.h(findViewById, "view.findViewById(R.id.textView)");
            this.textView = (TextView) findViewById;
        }
    }

    public interface OnChatClickListener {
        void onChatClick(String str);
    }
}
