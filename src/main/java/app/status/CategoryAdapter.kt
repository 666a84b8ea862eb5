/*
 * Shows a list of CategoryItem values in a RecyclerView, mixing category cards with native ad
 * slots. getItemViewType maps each item to one of two view types, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. All three are keyed on the same item viewType
 * field.
 */
package app.status

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.eventloop.FileUtils
import app.model.CategoryItem
import com.facebook.ads.NativeAdLayout
import com.qr.code.reader.whatsweb.whatscan.R

class CategoryAdapter(
    private val activity: Activity,
    mainCatList: List<CategoryItem>,
    @JvmField var listener: OnCategoryClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val viewType = 1
    /**
     * The given list is used directly, not copied, so later changes to it show up here only after
     * the adapter is notified.
     */
    private var categories: MutableList<CategoryItem>? = mainCatList as MutableList<CategoryItem>

    override fun getItemViewType(position: Int): Int {
        // View type 2 on an item marks an ad slot, shown with view type 0
        if (categories!![position].viewType == 2) {
            return 0
        }
        return this.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = categories!![position]
        if (item.viewType == 2) {
            val holder = holder as AdViewHolder
            // After the ad is requested, the layout params cast requires a
            // StaggeredGridLayoutManager, otherwise it throws ClassCastException; full span
            // stretches the ad across all columns.
            FileUtils.showNativeAd(activity, holder.adRoot, holder.adFrame, holder.nativeAdLayout, R.layout.custom_ad_max)
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        } else {
            val viewHolder = holder as CategoryViewHolder
            viewHolder.titleView.text = item.title
            viewHolder.iconView.setImageResource(item.iconRes)
            // The lambda captures the position at bind time and reads listener at click time, so
            // clearing listener later silences clicks without rebinding.
            viewHolder.cardView.setOnClickListener { listener?.onItemClick(position) }
        }
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int = categories?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Must agree with getItemViewType: 0 means an ad slot, and every other value gets a
        // category card.
        if (viewType == 0) {
            val v = layoutInflater.inflate(R.layout.native_ad, parent, false)
            return AdViewHolder(v)
        }
        val v = layoutInflater.inflate(R.layout.item_main_cat, parent, false)
        return CategoryViewHolder(v)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = view.findViewById(R.id.cardView)
        val titleView: TextView = view.findViewById(R.id.textView)
        val iconView: ImageView = view.findViewById(R.id.imageView)
    }

    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adRoot: ViewGroup = view.findViewById(R.id.adRoot)
        val adFrame: FrameLayout = view.findViewById(R.id.adFrameLarge)
        val nativeAdLayout: NativeAdLayout = view.findViewById(R.id.nativeAdLayoutFb)
    }

    interface OnCategoryClickListener {
        fun onItemClick(position: Int)
    }

}
