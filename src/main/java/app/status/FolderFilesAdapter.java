/*
 * Shows FileItem rows as cards with a name, a size and an icon, and supports multi-selection. Each
 * bind attaches a tap handler (ChatClickListener of kind 2, which calls onFileClick) and a
 * long-press handler (which calls onFileLongClick), both holding the bound position. The caller
 * reacts by calling toggleSelection, then reads the state through getSelectedFiles or
 * countSelected, and resets it with clearSelection. The selected flag lives on each FileItem, so
 * the state is shared with any other holder of the same items.
 */
package app.status;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.eventloop.FileUtils;
import app.model.FileItem;

import com.bumptech.glide.Glide;
import com.qr.code.reader.whatsweb.whatscan.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;
import com.bumptech.glide.request.RequestOptions;

public final class FolderFilesAdapter extends RecyclerView.Adapter {
    public final Activity activity;

    /**
     * A null list is accepted by getItemCount and the selection readers. It is not accepted by
     * onBindViewHolder or toggleSelection.
     */
    public List<FileItem> files;
    public RequestOptions requestOptions;

    public FileSelectionListener selectionListener;

    public FolderFilesAdapter(Activity activity, List<FileItem> fileList, FileSelectionListener listener) {
        Intrinsics.checkNotNullParameter(fileList, "fileList");
        this.activity = activity;
        this.files = TypeIntrinsics.asMutableList(fileList);
        this.selectionListener = listener;
        // Every Glide load uses the same placeholder and error drawable, so a thumbnail that fails
        // to load shows the generic file image.
        this.requestOptions = new RequestOptions().placeholder(R.drawable.file_images).error(R.drawable.file_images);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_files, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026tem_files, parent, false)");
        return new FileViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<FileItem> list = this.files;
        Intrinsics.checkNotNull(list);
        FileItem item = list.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        // A selected row gets a gray card and a tick icon whatever the file type is. Unselected
        // rows go through the theme and extension branch.
        if(item.selected) {
            ((FileViewHolder) holder).cardView.setCardBackgroundColor(Color.GRAY);
            Glide.with(activity).load(R.drawable.ic_tick).apply(this.requestOptions).into(((FileViewHolder) holder).iconView);
        }else {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            Intrinsics.checkNotNullParameter(this.activity, "<this>");
            // Mode 0 is Context.MODE_PRIVATE. The "selectedTheme" flag picks a dark grey or a
            // white card background, and when the key is missing the flag is false, so the card is
            // white.
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("preferenceName", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPreferences(\"preferenceName\", 0)");
            fileViewHolder.cardView.setCardBackgroundColor(
                    FileUtils.getColor(this.activity, sharedPreferences.getBoolean("selectedTheme", false) ? R.color.darkGrey :
                            R.color.white
                    )
            );
            // Media names load the file itself from item.uri as the icon, while document and
            // audio names get fixed icons. A name in none of these groups has its earlier load
            // cleared, so a row keeps no earlier row's icon or tick.
            if(StringsKt.endsWith(item.name, "mp4", false) ||
                    StringsKt.endsWith(item.name, "png", false) ||
                    StringsKt.endsWith(item.name, "webp", false) ||
                    StringsKt.endsWith(item.name, "jpg", false)){
                // Matching is case-sensitive and checks only the trailing letters. For example,
                // "clip.MP4" falls through to the cleared icon, while a name ending in "xmp4" with
                // no dot still loads as media.
                Glide.with(this.activity).load(item.uri).apply(this.requestOptions).into(fileViewHolder.iconView);
            }else if(StringsKt.endsWith(item.name, "doc", false) ||
                    StringsKt.endsWith(item.name, "docx", false) ||
                    StringsKt.endsWith(item.name, "pps", false) ||
                    StringsKt.endsWith(item.name, "ppt", false) ||
                    StringsKt.endsWith(item.name, "pdf", false)) {
                Glide.with(this.activity).load(R.drawable.file_documents).apply(this.requestOptions).into(fileViewHolder.iconView);
            }else if(StringsKt.endsWith(item.name, "mp3", false) ||
                    StringsKt.endsWith(item.name, "wav", false) ||
                    StringsKt.endsWith(item.name, "opus", false)) {
                Glide.with(this.activity).load(R.drawable.file_audio).apply(this.requestOptions).into(fileViewHolder.iconView);
            }else {
                Glide.with(this.activity).clear(fileViewHolder.iconView);
            }
        }
        ((FileViewHolder) holder).titleView.setText(item.name);
        ((FileViewHolder) holder).sizeView.setText(item.size);
        // Kind 2 is the default branch of ChatClickListener, which calls
        // selectionListener.onFileClick with this position.
        holder.itemView.setOnClickListener(new ChatClickListener(this, position, 2));
        holder.itemView.setOnLongClickListener(new FileLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        List<FileItem> list = this.files;
        if(list == null) return 0;
        return list.size();
    }

    /**
     * Each position gets its own view type. RecyclerView recycles holders only within one view
     * type, so a holder is reused only for the same position. onCreateViewHolder ignores viewType
     * and always builds the same layout.
     */
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void toggleSelection(int position) {
        // Flips the flag and redraws just that row, which updates its card color and icon. The
        // position must be inside a non-null list.
        this.files.get(position).selected = !this.files.get(position).selected;
        notifyItemRangeChanged(position, 1);
    }

    /**
     * Returns a new list in list order. It is empty when files is null or no item is selected.
     */
    public List<FileItem> getSelectedFiles() {
        List<FileItem> selectedFiles = new ArrayList();
        Iterable files = this.files;
        if(files != null) {
            for(Object element: (Iterable) files) {
                if(((FileItem) element).selected) {
                    selectedFiles.add((FileItem) element);
                }
            }
        }
        return selectedFiles;
    }

    /**
     * Applies the same filter as getSelectedFiles but returns only the size. For example, five
     * items with two selected gives 2.
     */
    public int countSelected() {
        List<FileItem> selectedFiles = new ArrayList();
        Iterable files = this.files;
        if(files != null) {
            for(Object element : (Iterable) files) {
                if(((FileItem) element).selected) {
                    selectedFiles.add((FileItem) element);
                }
            }
        }
        return selectedFiles.size();
    }

    public void clearSelection() {
        Iterable files = this.files;
        if(files != null)
            for(Object next : (Iterable) files)
                if(((FileItem) next).selected)
                    ((FileItem) next).selected = false;
        // Redraws every row, because any number of rows may have lost their tick.
        notifyDataSetChanged();
    }

    public interface FileSelectionListener {
        void onFileClick(int position);
        void onFileLongClick(int position);
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        public final ImageView iconView;
        public final TextView sizeView;
        public final TextView titleView;
        public final CardView cardView;

        /**
         * All four views are looked up once per holder. A layout missing any of the ids fails here
         * instead of during binding.
         */
        public FileViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.txtFileTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.txtFileTitle)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.txtFileSize);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.txtFileSize)");
            this.sizeView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.imgFile);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.imgFile)");
            this.iconView = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.cardView);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.cardView)");
            this.cardView = (CardView) findViewById4;
        }
    }
}
