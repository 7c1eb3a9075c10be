/*
 * Binds the list of selected media into fixed-width cards. Image cards show a 1-based index, and
 * video cards show a duration and a thumbnail. Images load through the SelectionSpec image engine.
 * Video thumbnails come from MediaStore on an IO coroutine tied to the context's lifecycle and are
 * applied on the main thread. Each card carries its Item as a view tag, so a late thumbnail result
 * can be matched to the right card. Delete taps and card taps go to listener with the bound
 * position and Item.
 */
package com.zhihu.matisse.community.adapter

import android.content.Context
import android.provider.MediaStore
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.parent.ext.cropCorner
import com.zhihu.matisse.R
import com.zhihu.matisse.community.widget.CommunityMediaSelectView
import com.zhihu.matisse.internal.entity.Item
import app.display2.DisplayUtils
import app.provider.SelectionSpec
import picker.MimeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommunitySelectViewAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Item>()
    /**
     * 160 dp converted to pixels, computed on first use because the conversion needs the context.
     */
    val itemWidth by lazy { DisplayUtils.dpToPx(context, 160f).toFloat() }
    var recyclerView: RecyclerView? = null
    var listener: ItemActionListener? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as Holder
        val durationText = holder.durationText
        val lp = holder.itemView.layoutParams
        // Every card is forced to this width, whatever width the layout itself declares.
        lp.width = itemWidth.toInt()
        holder.itemView.layoutParams = lp
        val data = items[position]
        // Tags the card with its current Item; the thumbnail coroutine compares against this tag
        // to detect that the holder was recycled.
        holder.itemView.setTag(R.id.img, data)
        holder.indexText.text = "${position + 1}"
        holder.deleteButton.setOnClickListener {
            listener?.onDeleteClicked(position, data)
        }
        holder.itemView.setOnClickListener {
            listener?.onItemClicked(position, data)
        }
        holder.getImageView().cropCorner(DisplayUtils.dpToPx(context, 8f))
        if (MimeType.isVideo(data.mimeType)) {
            holder.indexText.isVisible = false
            durationText.isVisible = true
            // The duration is in milliseconds and formatElapsedTime takes seconds: 65000 ms
            // becomes 65 s and is shown as 01:05.
            durationText.text = DateUtils.formatElapsedTime(data.duration / 1000)
            // If the context is not a LifecycleOwner, no thumbnail is loaded; otherwise the job is
            // cancelled when that lifecycle is destroyed.
            val owner = context as? LifecycleOwner
            // Load the video thumbnail off the main thread, then show it
            owner?.lifecycleScope?.launch(Dispatchers.IO) {
                val thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                    context.contentResolver,
                    data.id, MediaStore.Video.Thumbnails.MINI_KIND, null
                )
                withContext(Dispatchers.Main) {
                    // While the query ran, the holder may have been rebound to another Item; the
                    // bitmap is applied only if the card still shows this one.
                    if (holder.itemView.getTag(R.id.img) === data) {
                        holder.getImageView().setImageBitmap(thumbnail)
                        holder.getImageView().scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
        } else {
            // Both views are reset because this holder may last have shown a video.
            holder.indexText.isVisible = true
            durationText.isVisible = false
            val imageEngine = SelectionSpec.getInstance().imageEngine
            context.resources.getDimensionPixelSize(R.dimen.x74)
            imageEngine.loadImage(
                holder.getImageView(),
                data.uri
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.community_item_select_media, parent, false)
        )
    }

    /**
     * Callbacks for card actions; the positions passed are the ones captured when the card was
     * bound.
     */
    interface ItemActionListener {
        fun onDeleteClicked(position: Int, item: Item)
        fun onItemClicked(position: Int, item: Item)
        fun onItemReordered(fromPosition: Int, toPosition: Int)
        fun onItemMoved(fromPosition: Int, toPosition: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val image by lazy {
            view.findViewById<ImageView>(R.id.img)
        }

        val indexText by lazy {
            view.findViewById<TextView>(R.id.tvIndex)
        }
        val durationText by lazy {
            view.findViewById<TextView>(R.id.tvDuration)
        }
        val deleteButton by lazy {
            view.findViewById<ImageView>(R.id.ivDelete)
        }

        companion object {
            const val TYPE_ITEM = 0
        }
        fun getImageView(): ImageView {
            return image
        }

    }

}
