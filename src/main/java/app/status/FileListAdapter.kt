/*
 * Shows the media files of one category in a RecyclerView, with native ad slots mixed in. The type
 * string chosen at construction fixes the view type of every non-ad row, and getItemViewType maps
 * it to 0 to 4. onCreateViewHolder inflates the layout for that number, and onBindViewHolder fills
 * it by loading thumbnails or icons through Glide. A shared requestOptions field carries the
 * placeholder and error drawables from onBindViewHolder to DocumentViewHolder.bind, so it must be
 * set before bind is called.
 */
package app.status

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.eventloop.FileUtils
import app.model.MediaFileItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.ads.NativeAdLayout
import com.qr.code.reader.whatsweb.whatscan.R

class FileListAdapter(
    private val activity: Activity,
    fileList: List<MediaFileItem>,
    private val type: String,
    @JvmField var listener: OnFileClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held by reference, not copied; getItemCount treats null as empty.
     */
    private var fileList: List<MediaFileItem>? = fileList
    /**
     * Reassigned on every non-ad bind before it is read, so the starting audio drawables are
     * overwritten.
     */
    private var requestOptions: RequestOptions = RequestOptions().placeholder(R.drawable.file_audio).error(R.drawable.file_audio)
    /**
     * Kept outside 0 to 4 so ad rows never share a recycled holder with a file row; the item's own
     * viewType value 2 is unrelated to adapter view type 2, which is audio.
     */
    private val adViewType = 10

    override fun getItemViewType(position: Int): Int {
        // View type 2 on an item marks an ad slot
        if (fileList!![position].viewType == 2) {
            return adViewType
        }
        // Unknown type strings fall back to 0, the image layout; for example "Audios" gives 2, so
        // every non-ad row uses the file row layout.
        return when (type) {
            "Images" -> 0
            "Videos" -> 1
            "Audios" -> 2
            "Documents" -> 3
            "APKs" -> 4
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fileItem = fileList!![position]
        if (fileItem.viewType == 2) {
            val holder = holder as AdViewHolder
            FileUtils.showNativeAd(activity, holder.adRoot, holder.adFrame, holder.nativeAdLayout, R.layout.custom_ad_max)
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            return
        }
        // Ad rows returned above, so this is always one of 0 to 4 derived from type.
        val type = getItemViewType(position)
        when (type) {
            0 -> {
                requestOptions = RequestOptions()
                    .placeholder(R.drawable.file_images)
                    .error(R.drawable.file_images)
                val viewHolder = holder as ImageViewHolder
                val uri = fileItem.uri
                // Images and videos load the file's own uri as a thumbnail; the placeholder and
                // error drawables show while loading or on failure.
                Glide.with(activity).asDrawable()
                    .load(uri)
                    .apply(requestOptions)
                    .into(viewHolder.thumbnail)
                // The click reports the position captured at this bind, and listener is read only
                // when the click happens.
                holder.itemView.setOnClickListener { listener?.onItemClick(position) }
            }

            1 -> {
                requestOptions = RequestOptions()
                    .placeholder(R.drawable.file_videos)
                    .error(R.drawable.file_videos)
                val viewHolder = holder as VideoViewHolder
                val uri = fileItem.uri
                Glide.with(activity).asDrawable()
                    .load(uri)
                    .apply(requestOptions)
                    .into(viewHolder.thumbnail)
                holder.itemView.setOnClickListener { listener?.onItemClick(position) }
            }

            2 -> {
                requestOptions = RequestOptions()
                    .placeholder(R.drawable.file_audio)
                    .error(R.drawable.file_audio)
                val viewHolder = holder as FileViewHolder
                // Audio rows do not load the file; they always show the audio drawable, with the
                // file title and size as text.
                Glide.with(activity).load(R.drawable.file_audio)
                    .placeholder(R.drawable.file_audio)
                    .apply(requestOptions)
                    .into(viewHolder.iconView)
                viewHolder.titleView.text = fileItem.title
                viewHolder.sizeView.text = fileItem.size
                holder.itemView.setOnClickListener { listener?.onItemClick(position) }
            }

            // Documents and APKs share DocumentViewHolder; only the placeholder and error
            // drawables set here differ, since bind always loads file_documents.
            3 -> {
                requestOptions = RequestOptions()
                    .placeholder(R.drawable.file_documents)
                    .error(R.drawable.file_documents)
                (holder as DocumentViewHolder).bind(fileItem, position)
            }

            4 -> {
                requestOptions = RequestOptions()
                    .placeholder(R.drawable.file_database)
                    .error(R.drawable.file_database)
                (holder as DocumentViewHolder).bind(fileItem, position)
            }
        }
    }

    override fun getItemCount(): Int = fileList?.size ?: 0

    /**
     * Ids equal positions, so an item's id changes when items are inserted or removed before it.
     */
    override fun getItemId(position: Int): Long = position.toLong()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        if (viewType == adViewType) {
            val v = layoutInflater.inflate(R.layout.native_ad, parent, false)
            return AdViewHolder(v)
        }
        if (viewType == 0) {
            val v = layoutInflater.inflate(R.layout.item_images, parent, false)
            return ImageViewHolder(v)
        }
        if (viewType == 1) {
            val v = layoutInflater.inflate(R.layout.item_videos, parent, false)
            return VideoViewHolder(v)
        }
        if (viewType == 2) {
            val v = layoutInflater.inflate(R.layout.item_files, parent, false)
            return FileViewHolder(v)
        }
        if (viewType == 3) {
            val v = layoutInflater.inflate(R.layout.item_files, parent, false)
            return DocumentViewHolder(v)
        }
        if (viewType == 4) {
            val v = layoutInflater.inflate(R.layout.item_files, parent, false)
            return DocumentViewHolder(v)
        }
        // Fallback for any other view type number, matching the image default in getItemViewType.
        val v = layoutInflater.inflate(R.layout.item_images, parent, false)
        return ImageViewHolder(v)
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.imgFile)
    }

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.imgFile)
    }

    inner class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.txtFileTitle)
        val sizeView: TextView = view.findViewById(R.id.txtFileSize)
        val iconView: ImageView = view.findViewById(R.id.imgFile)
    }

    inner class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.txtFileTitle)
        private val sizeView: TextView = view.findViewById(R.id.txtFileSize)
        private val iconView: ImageView = view.findViewById(R.id.imgFile)
        /**
         * Reads the outer requestOptions, so the result depends on which branch of
         * onBindViewHolder ran just before; the click reports the position captured at bind time.
         */
        fun bind(fileItem: MediaFileItem, position: Int) {
            Glide.with(activity).load(R.drawable.file_documents)
                .apply(requestOptions)
                .into(iconView)
            titleView.text = fileItem.title
            sizeView.text = fileItem.size
            itemView.setOnClickListener { listener?.onItemClick(position) }
        }

    }

    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adRoot: ViewGroup = view.findViewById(R.id.adRoot)
        val adFrame: FrameLayout = view.findViewById(R.id.adFrameLarge)
        val nativeAdLayout: NativeAdLayout = view.findViewById(R.id.nativeAdLayoutFb)
    }

    interface OnFileClickListener {
        fun onItemClick(position: Int)
    }

}
