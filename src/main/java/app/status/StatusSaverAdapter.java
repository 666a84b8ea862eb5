/*
 * Shows status files as thumbnails that can be marked. Each bound row loads its uri through Glide,
 * shows a video badge for uris containing ".mp4", and shows a tick when the item is selected. Taps
 * on the thumbnail go through OptionClickListener. Long presses go through
 * StatusLongClickListener, which forwards the position to listener.onItemLongClick. getSavedCount
 * reads the same selected flags to report how many items are marked.
 */
package app.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.qr.code.reader.whatsweb.whatscan.R;

import app.model.FileItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class StatusSaverAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null before any long press, since StatusLongClickListener calls it without a
     * check.
     */
    public SaverClickListener listener;
    public final Context context;
    public List<FileItem> statuses;
    public RequestOptions requestOptions = null;

    public StatusSaverAdapter(Context context, ArrayList<FileItem> statusList, SaverClickListener listener) {
        this.context = context;
        this.statuses = statusList;
        this.listener = listener;

        requestOptions = new RequestOptions()
                .placeholder(R.drawable.file_audio)
                .error(R.drawable.file_audio);
    }

    @Override
    public int getItemCount() {
        return statuses == null ? 0 : statuses.size();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_status_saver, parent, false);

        return new SaverViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        SaverViewHolder statusViewHolder = (SaverViewHolder) holder;
        assert statuses != null;
        FileItem item = statuses.get(position);

        //Saved tick
        if (item.selected) {
            // Both branches are needed because a recycled holder keeps the tick visibility of the
            // item it showed before.
            statusViewHolder.tickIcon.setVisibility(View.VISIBLE);
        } else {
            statusViewHolder.tickIcon.setVisibility(View.GONE);
        }

        //image
        createGalleryImage(statusViewHolder.thumbnail, item);

        //video icon
        if (item.uri.contains(".mp4")) {
            statusViewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            statusViewHolder.videoIcon.setVisibility(View.GONE);
        }

        //onClick
        statusViewHolder.thumbnail.setOnClickListener(new OptionClickListener(this, position, 1));

        //on LongClick
        statusViewHolder.thumbnail.setOnLongClickListener(new StatusLongClickListener(this, position));
    }

    public final class SaverViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final ImageView thumbnail;
        public final ImageView videoIcon;
        public final ImageView tickIcon;

        public SaverViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageView);
            videoIcon = view.findViewById(R.id.imgVideo);
            tickIcon = view.findViewById(R.id.imgTick);
        }
    }

    /**
     * Counts items whose selected flag is set by collecting them into a temporary list and
     * returning its size; for five items with two selected it returns 2, and a null list gives 0.
     */
    public final int getSavedCount() {
        List savedItems = new ArrayList();
        List items = statuses;
        if (items != null) {
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                FileItem item = (FileItem) element;
                if (item.selected) {
                    savedItems.add(element);
                }
            }
        }
        return savedItems.size();
    }

    /**
     * Uses the same loading path as StatusAdapter: one shared RequestOptions for placeholder and
     * error, and centerCrop to fill the thumbnail.
     */
    private void createGalleryImage(ImageView imageView, FileItem item) {
        Glide.with(context)
                .load(item.uri)
                .centerCrop()
                .apply(requestOptions)
                .into(imageView);
    }

    public interface SaverClickListener {
        void onItemClick(int position);

        /**
         * StatusLongClickListener calls this with the position captured when the row was bound,
         * and the long press is consumed there, so the tap handler does not also fire.
         */
        void onItemLongClick(int position);
    }
}
