/*
 * Shows a list of preview thumbnails with a highlighted current item and, while there is room, a
 * trailing add tile. Callers pass the Item list and the selected index to updateItems, which
 * rebuilds the GalleryBean entries, refreshes everything and scrolls to the selection once the
 * attached RecyclerView can handle it. Entry type 2 marks the add tile and gets an AddHolder;
 * every other type is bound as an image. Taps go to listener: addClick for the add tile, and
 * onItemClicked with the Item and position for images.
 */
package com.zhihu.matisse.community.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.parent.ext.cropCorner
import com.zhihu.matisse.R
import com.zhihu.matisse.internal.entity.Item
import app.display2.DisplayUtils
import app.provider.SelectionSpec
import h0.PreviewHolder

class CommunityPreviewGalleryAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView and used only to post the scroll at the end of updateItems.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Index into items of the highlighted image; it keeps its old value when updateItems gets an
     * out-of-range index.
     */
    var selectedPosition: Int = 0
    var listener: PreviewHolder? = null

    val items = ArrayList<GalleryBean>()

    /**
     * item is null for the add tile; type 1 (the default) is an image entry and 2 is the add tile.
     */
    data class GalleryBean(val item: Item? = null, val type: Int = 1)

    class ImgHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView by lazy {
            view.findViewById(R.id.img)
        }
        val selectedMark: View by lazy {
            view.findViewById(R.id.viewSelectedMark)
        }

        companion object {
            const val TYPE_IMG = 0
        }
    }

    class AddHolder(view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newSel: Int, list: ArrayList<Item>) {
        items.clear()

        items.addAll(list.map { GalleryBean(it) })
        /**
         * This is checked before the add tile is appended, so only image entries can be selected:
         * with 3 images, newSel 3 is ignored and the previous selection stays.
         */
        if (newSel >= 0 && newSel < items.size) {
            selectedPosition = newSel
        }

        // Trailing "add" entry while there are fewer than 18 entries
        if (items.size < 18) {
            items.add(GalleryBean(type = 2))
        }
        notifyDataSetChanged()

        /**
         * Posted so the scroll runs after the full refresh has been laid out.
         */
        recyclerView?.post {
            recyclerView?.scrollToPosition(selectedPosition)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            AddHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.community_item_preview_gallery_add, parent, false)
            )
        } else {
            ImgHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.community_item_preview_gallery, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is AddHolder) {
            holder.itemView.setOnClickListener {
                listener?.addClick()
            }
            return
        }
        if (holder is ImgHolder) {
            // Both branches set the visibility because a recycled holder keeps the mark from its
            // previous position.
            if (position == selectedPosition) {
                holder.selectedMark.visibility = View.VISIBLE
            } else {
                holder.selectedMark.visibility = View.GONE
            }
            val imageView = holder.imageView
            imageView.cropCorner(DisplayUtils.dpToPx(context, 7f))
            val selectionSpec = SelectionSpec.getInstance()
            selectionSpec?.imageEngine?.let { it ->
                context.resources.getDimensionPixelSize(R.dimen.x68)
                val holderImage = holder.imageView
                it.loadImage(
                    holderImage,
                    item.item?.uri
                )
            }
            holder.itemView.setOnClickListener {
                listener?.onItemClicked(item.item, position)
            }
        }
    }
}
