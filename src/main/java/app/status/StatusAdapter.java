/*
 * Shows status files as thumbnail rows. Each FileItem's uri is loaded by Glide into the row's
 * image, and a video badge is shown when the uri contains ".mp4". A click handler carrying the row
 * position is attached to the whole row. The RequestOptions built once in the constructor give
 * every load the same placeholder and error drawable.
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
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class StatusAdapter extends RecyclerView.Adapter {

    public List<FileItem> statuses;
    public StatusClickListener listener;
    public final Context context;
    public RequestOptions requestOptions = null;

    public StatusAdapter(Context context, ArrayList<FileItem> statusList, StatusClickListener listener) {
        this.context = context;
        this.statuses = statusList;
        this.listener = listener;

        // Built once and reused for every bind, so each Glide request shows the file_audio
        // drawable while loading and again if the load fails.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.file_audio)
                .error(R.drawable.file_audio);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is bound.
        return statuses == null ? 0 : statuses.size();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_status, parent, false);

        return new StatusViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
        assert statuses != null;
        FileItem item = statuses.get(position);

        //image
        createGalleryImage(statusViewHolder.thumbnail, item);

        //video icon
        if (item.uri.contains(".mp4")) {
            // This is a plain substring match on the uri, so "a.mp4" and also "a.mp4.jpg" show the
            // badge, while "a.MP4" does not; the else branch must hide the badge again because a
            // recycled holder keeps the visibility left by its previous item.
            statusViewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            statusViewHolder.videoIcon.setVisibility(View.GONE);
        }

        //on Click
        statusViewHolder.root.setOnClickListener(new FileClickListener(this, position, 1));
    }

    public final class StatusViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final View root;
        public final ImageView thumbnail;
        public final ImageView videoIcon;

        public StatusViewHolder(View view) {
            super(view);
            this.root = view;

            thumbnail = view.findViewById(R.id.imageView);
            videoIcon = view.findViewById(R.id.imgVideo);
        }
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle, and centerCrop fills the
     * view and trims the overflow. into() cancels any earlier request still pending for the same
     * view, which keeps recycled holders from showing a stale image.
     */
    private void createGalleryImage(ImageView imageView, FileItem item) {
        Glide.with(context)
                .load(item.uri)
                .centerCrop()
                .apply(requestOptions)
                .into(imageView);
    }

    public interface StatusClickListener {
        void onItemClick(int position);
    }
}
