/*
 * Click handler for one adapter row, chosen by kindOfListener. Kind 0 passes the chat string at
 * the stored position to DirectChatAdapter's listener. Kind 1 passes the position to
 * FileListAdapter's listener. Every other kind passes it to FolderFilesAdapter's selection
 * listener. The handler is built at bind time, so it keeps that bind's position.
 */
package app.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChatClickListener implements View.OnClickListener {

    public final int kindOfListener;

    public final Object thiz;
    public final int position;

    public ChatClickListener(RecyclerView.Adapter adapter, int position, int kindOfListener) {
        this.kindOfListener = kindOfListener;
        this.thiz = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kindOfListener) {
            case 0:
                DirectChatAdapter directChatAdapter = (DirectChatAdapter) this.thiz;
                int position = this.position;

                Intrinsics.checkNotNullParameter(directChatAdapter, "this$0");
                List<String> lst = directChatAdapter.chats;
                // A null list or a null entry sends no callback. A position past the list's end
                // still throws from get.
                if(lst != null) {
                    String str = lst.get(position);
                    if(str !=  null) {
                        directChatAdapter.listener.onChatClick(str);
                    }
                }
                break;
            case 1:
                FileListAdapter fileListAdapter = (FileListAdapter) this.thiz;
                int position2 = this.position;

                Intrinsics.checkNotNullParameter(fileListAdapter, "this$0");
                fileListAdapter.listener.onItemClick(position2);
                break;
            // Any other kind lands here. FolderFilesAdapter binds with 2.
            default:
                FolderFilesAdapter adapter = (FolderFilesAdapter) this.thiz;
                int position3 = this.position;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.selectionListener.onFileClick(position3);
        }
    }
}
