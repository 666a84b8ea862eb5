/*
 * Shows a list of CleanerItem rows in a RecyclerView, with native ad slots at whatever positions
 * hold items of type 10. getItemViewType maps each item to view type 0 for an ad or 1 for a file
 * row. onCreateViewHolder inflates the matching layout and holder. onBindViewHolder either passes
 * the ad holder's views to FileUtils.showNativeAd or fills the file row and attaches a click
 * handler built from this adapter and the row position. A null cleaners list yields zero rows.
 */
package app.status;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.eventloop.FileUtils;
import app.model.CleanerItem;

import com.facebook.ads.NativeAdLayout;
import com.qr.code.reader.whatsweb.whatscan.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.TypeIntrinsics;

public final class CleanerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CleanerItem> cleaners;
    public CleanerClickListener listener;
    public final Activity activity;
    /**
     * Set to 1 in the constructor and returned for every non-ad item, so it must stay different
     * from 0, the view type onCreateViewHolder reserves for ads.
     */
    public final int itemViewType;

    public CleanerAdapter(Activity activity, List<CleanerItem> cleanerList, CleanerClickListener listener) {
        this.activity = activity;
        this.itemViewType = 1;

        cleaners = TypeIntrinsics.asMutableList(cleanerList);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView has no positions to bind, and the asserts
        // in getItemViewType and onBindViewHolder are not reached.
        return cleaners == null ? 0 : cleaners.size();
    }

    @Override
    public int getItemViewType(int position) {
        assert cleaners != null;
        // type 10 marks a native ad entry
        if (cleaners.get(position).type == 10) {
            return 0;
        }
        return itemViewType;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View type 0 comes only from items whose type is 10, and any other view type falls
        // through to the file row layout, so an unexpected value still gets a CleanerViewHolder.
        if (viewType == 0) {
            View root = inflater.inflate(R.layout.native_ad, parent, false);

            return new AdViewHolder(root);
        }

        View root = inflater.inflate(R.layout.item_whats_cleaner, parent, false);
        return new CleanerViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        assert cleaners != null;
        CleanerItem item = cleaners.get(position);

        if (item.type == 10) {
            // The instanceof checks leave the holder unbound if its class does not match the item,
            // for example an ad item handed a CleanerViewHolder; getItemViewType is what keeps the
            // two in step.
            if (holder instanceof AdViewHolder) {
                FileUtils.showNativeAd(activity, ((AdViewHolder) holder).adRoot,
                        ((AdViewHolder) holder).adFrame,
                        ((AdViewHolder) holder).nativeAdLayout,
                        R.layout.custom_ad_max);
            }
        } else if (holder instanceof CleanerViewHolder) {
            CleanerViewHolder cleanerViewHolder = (CleanerViewHolder) holder;

            cleanerViewHolder.fileName.setText(item.name);
            cleanerViewHolder.fileSize.setText(item.size);
            cleanerViewHolder.fileIcon.setImageResource(item.icon);

            // The click handler keeps the position as it was at this bind, so the row must be
            // rebound after the list shifts for a click to refer to the right item.
            cleanerViewHolder.root.setOnClickListener(new FileClickListener(this, position, 2));
        }
     }

    public final class CleanerViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final View root;
        public final TextView fileName;
        public final TextView fileSize;
        public final ImageView fileIcon;

        public CleanerViewHolder(View root) {
            super(root);
            this.root = root;
            fileName = root.findViewById(R.id.txtFile);
            fileSize = root.findViewById(R.id.txtFileSize);
            fileIcon = root.findViewById(R.id.imgFile);
        }
    }

    public interface CleanerClickListener {
        void onCleanerClick(int position);
    }

    public final class AdViewHolder extends RecyclerView.ViewHolder {
        public final NativeAdLayout nativeAdLayout;
        public final FrameLayout adFrame;
        public final ViewGroup adRoot;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);

            adRoot = itemView.findViewById(R.id.adRoot);
            adFrame = itemView.findViewById(R.id.adFrameLarge);
            nativeAdLayout = itemView.findViewById(R.id.nativeAdLayoutFb);
        }
    }
}
