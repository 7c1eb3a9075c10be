/*
 * Shows the selected image URIs as a row of square tiles, followed by one add tile while fewer
 * than five images are selected. getItemCount and getItemViewType agree on this layout: positions
 * below imageUris.size are images (type 1), and the one extra position is the add tile (type 0).
 * onCreateViewHolder inflates a layout for each type, sized to itemSize. onBindViewHolder loads
 * the image with Glide or attaches the tile's click listener.
 */
package com.homework.alrato.view

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.newhomepage.d_home.publish.PublishClickListener2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.homework.alrato.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.display2.DisplayUtils
import androidx.fragment.app.FragmentActivity
import app.ad.ImagePickerController
import app.image.RemoveImageListener

class SelectedImagesAdapter(val itemSize: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item count, the view type and binding all read this list directly on each call.
     */
    val imageUris = ArrayList<Uri>()

    var listener: ImagePickerController.ImageClickListener? = null

    /** Told when a selected image is removed and when the add button is tapped. */
    interface OnItemClickListener {
        fun onRemoveClick(uri: Uri, position: Int)

        fun onPickClick(activity: FragmentActivity, clickTime: Long)
    }

    override fun getItemViewType(position: Int): Int {
        // Each override first asks PatchProxy, and a supported result is returned instead of the
        // method's own logic.
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 30782, arrayOf<Class<*>>(Int::class.java), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        } else {
            // With 3 images, positions 0 to 2 return 1 and position 3 returns 0 for the add tile.
            return if (position < imageUris.size) 1 else 0
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ViewHolders
    ///////////////////////////////////////////////////////////////////////////

    inner class AddButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addButton: View = view.findViewById(R.id.add_image_btn)
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.item_image)
        val removeButton: ImageView = view.findViewById(R.id.remove_btn)
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 30783, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        } else {
            val inflater = LayoutInflater.from(parent.context)

            // Any type other than 0 gets the image layout, so only the add tile uses
            // item_add_button.
            return if (viewType == 0) {
                val view = inflater.inflate(R.layout.item_add_button, parent, false)
                // Overriding the inflated layout params makes every tile an itemSize by itemSize
                // square, whatever size the XML gives.
                view.layoutParams.width = itemSize
                view.layoutParams.height = itemSize
                AddButtonViewHolder(view)
            } else {
                val view = inflater.inflate(R.layout.item_selected_image, parent, false)
                view.layoutParams.width = itemSize
                view.layoutParams.height = itemSize
                ImageViewHolder(view)
            }
        }
    }

    // 绑定数据到ViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 30784, arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        } else {
            if (holder is ImageViewHolder) {
                // Only image holders reach this index, and getItemViewType keeps their positions
                // below imageUris.size, so the index stays in range while the list matches the
                // last reported count.
                val uri = imageUris[position]
                try {
                    // The loaded bitmap gets 8 dp rounded corners. An exception while starting the
                    // load is swallowed, and the image view is left unchanged.
                    Glide.with(holder.itemView.context)
                        .load(uri)
                        .centerCrop()
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCorners(
                                    DisplayUtils.dpToPx(
                                        8f
                                    )
                                )
                            )
                        )
                        .into(holder.imageView)
                } catch (e: Exception) {
                    // Image loading failures are ignored
                }


                // The listener captures the position at bind time, so it refers to the index the
                // tile had when it was last bound.
                holder.removeButton.setOnClickListener(
                    RemoveImageListener(
                        this, position
                    )
                )
            } else if (holder is AddButtonViewHolder) {
                holder.addButton.setOnClickListener(
                    PublishClickListener2(
                        this,
                        6
                    )
                )
            }
        }
    }

    // 获取数据项的总数
    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 30785, arrayOfNulls<Class<*>>(0), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        } else {
            // The add tile is counted only below five images: 3 images give 4 items, and 5 images
            // give 5 items with no add tile.
            return imageUris.size + if (imageUris.size < 5) 1 else 0
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
