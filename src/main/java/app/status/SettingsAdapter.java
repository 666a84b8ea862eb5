/*
 * Shows a list of CategoryItem rows in a RecyclerView. onCreateViewHolder inflates
 * item_setting_cat for every row, and onBindViewHolder fills that row's text and icon from the
 * item at the same position. It also puts on the row a click listener built from this adapter and
 * that position. The categories list is the only data these methods share, and getItemCount reads
 * its size.
 */
package app.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qr.code.reader.whatsweb.whatscan.R;

import java.util.List;

import app.model.CategoryItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Lists categories with a title and an icon, and a tap reports the row position through
 * onCategoryClick.
 */
public final class SettingsAdapter extends RecyclerView.Adapter {

    public List<CategoryItem> categories;
    public OnCategoryClickListener listener;

    /**
     * Throws when mainCatList is null; listener is stored without a check.
     */
    public SettingsAdapter(Context context, List<CategoryItem> mainCatList, OnCategoryClickListener listener) {
        Intrinsics.checkNotNullParameter(mainCatList, "mainCatList");
        // The context argument is not kept.
        this.categories = TypeIntrinsics.asMutableList(mainCatList);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself; viewType
        // is ignored, giving every row the same layout.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_cat, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026tting_cat, parent, false)");
        return new CategoryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<CategoryItem> list = this.categories;
        // categories is null only if it was reassigned, and getItemCount then reports zero rows,
        // so binding is not reached for that case.
        Intrinsics.checkNotNull(list);
        CategoryItem item = list.get(position);
        Intrinsics.checkNotNullParameter(item, "item");

        ((CategoryViewHolder) holder).textView.setText(item.title);
        ((CategoryViewHolder) holder).imageView.setImageResource(item.iconRes);

        // Kind 2 sends CategoryClickListener to its SettingsAdapter branch. The position is the
        // one bound here, so rows must be rebound after the list changes.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, position, 2));
    }

    @Override
    public int getItemCount() {
        List<CategoryItem> list = this.categories;
        // A null list gives zero rows instead of failing.
        if(list == null) return 0;
        return list.size();
    }

    public interface OnCategoryClickListener {

        void onCategoryClick(int position);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        public final View rootView;
        public final TextView textView;
        public final ImageView imageView;

        /**
         * Both child views are found once here, so binding does no view searches; a row layout
         * lacking either id fails at this point.
         */
        public CategoryViewHolder(View view) {
            super(view);
            this.rootView = view;

            View findViewById = this.rootView.findViewById(R.id.textView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.textView)");
            this.textView = (TextView) findViewById;

            View findViewById2 = this.rootView.findViewById(R.id.imageView);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.imageView)");
            this.imageView = (ImageView) findViewById2;
        }
    }
}
