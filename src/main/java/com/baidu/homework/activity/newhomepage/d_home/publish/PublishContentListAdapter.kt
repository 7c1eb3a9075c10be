/*
 * Shows the media picked for a publish screen as a RecyclerView list: up to 18 numbered photo
 * tiles followed by an add tile, or, when mode is 2, one video preview. updateItems replaces the
 * list and refreshes it. getItemCount and getItemViewType map positions to photo, video or add
 * types, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and then
 * calls setItemSize. A video binding loads its thumbnail on the IO dispatcher, records the
 * orientation in landscape, and sizes the tile on the main thread. Each method first passes its
 * arguments to PatchProxy and returns at once when the result is supported.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import com.baidu.homework.R
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.syronix.imp.splash.widget.RoundOutlineProvider
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.BitmapUtils2
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.zhihu.matisse.internal.entity.Item
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * mode 2 switches every position to the single-video layout. activity supplies inflation, the
 * Glide context, the lifecycleScope and the content resolver.
 */
class PublishContentListAdapter(
    @JvmField val activity: UgcPublishContentActivity,
    @JvmField val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While null, a tap on a video's duration text does nothing.
     */
    @JvmField
    var coverEditLauncher: CoverEditLauncher? = null
    /** Receives taps on a content item (its position) and on the add item (null, with isAdd true). */
    @JvmField
    var contentClickListener: OnContentClickListener? = null
    /**
     * Read by setItemSize to pick the smaller tile sizes.
     */
    @JvmField
    var compact: Boolean = false
    /**
     * Written by the video thumbnail load, not by callers, and read by setItemSize for video tiles
     * only.
     */
    @JvmField
    var landscape: Boolean = false
    /**
     * Filled only through updateItems. The video binding always reads index 0.
     */
    @JvmField
    val items: ArrayList<Item> = arrayListOf()

    /**
     * A full refresh re-binds every holder, so each tile's size is recomputed from the new flag.
     */
    fun setCompact(value: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (value) 1 else 0).toByte()), this, changeQuickRedirect, false, 4391, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        compact = value
        notifyDataSetChanged()
    }

    /**
     * Example: a compact photo tile is 48x48 dp, and a non-compact landscape video is 160x120 dp,
     * converted to pixels. The inflated view already carries layout params from its parent, so
     * they are modified in place and set back.
     */
    fun setItemSize(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 4389, arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java), Void.TYPE).isSupported) {
            return
        }
        // Width and height in dp, depending on the compact mode and the video orientation
        val sizes = if (compact) {
            if (holder is VideoViewHolder) {
                if (landscape) {
                    Pair(134, 100)
                } else {
                    Pair(78, 104)
                }
            } else {
                Pair(48, 48)
            }
        } else if (holder is VideoViewHolder) {
            if (landscape) {
                Pair(160, 120)
            } else {
                Pair(90, 120)
            }
        } else {
            Pair(86, 86)
        }
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams
        layoutParams.width = DisplayUtils.dpToPx(AppContext.context, sizes.first.toFloat())
        layoutParams.height = DisplayUtils.dpToPx(AppContext.context, sizes.second.toFloat())
        itemView.layoutParams = layoutParams
    }

    /**
     * Example: 5 photos give 6 positions, the last being the add tile. 18 photos give 18 positions
     * and no add tile. In mode 2 the count is 0 or 1.
     */
    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4387, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        if (mode == 2) {
            return minOf(1, items.size)
        }
        // One extra slot for the "add" item until the limit is reached
        if (items.size < 18) {
            return items.size + 1
        }
        return items.size
    }

    /**
     * 0 is a photo, 1 a video and 2 the add tile. Outside mode 2, only the position equal to
     * items.size can return 2.
     */
    override fun getItemViewType(position: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(java.lang.Integer.valueOf(position)), this, changeQuickRedirect, false, 4385, arrayOf<Class<*>>(Integer.TYPE), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        if (mode == 2) {
            return 1
        }
        if (position < items.size) {
            return 0
        }
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, Integer.valueOf(position)), this, changeQuickRedirect, false, 4388, arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (holder is VideoViewHolder) {
            val lifecycleOwner = if (androidx.collection.TextAndPageChecks.e(activity)) activity else null
            if (lifecycleOwner != null) {
                // Decoding runs off the main thread. Views are touched only inside the
                // withContext(Dispatchers.Main) block below.
                lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    var thumbnail: Bitmap?
                    val item = items.get(0)
                    val pathFromGalleryIntent = item.g0
                    // A non-empty g0 path is decoded from the file. Otherwise the MediaStore
                    // mini-kind thumbnail for the item's id is fetched.
                    if (pathFromGalleryIntent != null && pathFromGalleryIntent.length != 0) {
                        thumbnail = BitmapUtils2.decodeScaledBitmap(File(pathFromGalleryIntent), DisplayUtils.dpToPx(activity, 160.0f), Int.MAX_VALUE)
                    } else {
                        thumbnail = MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(), item.id, 1, null)
                    }
                    // With no thumbnail, the tile is never resized and keeps its inflated size.
                    if (thumbnail == null) {
                        return@launch
                    }
                    // Example: a 1920x1080 thumbnail sets landscape to true, so a non-compact tile
                    // becomes 160x120 dp. The flag is shared by the whole adapter.
                    landscape = thumbnail.width > thumbnail.height
                    kotlinx.coroutines.withContext(Dispatchers.Main) {
                        holder.ivPreview.setImageBitmap(thumbnail)
                        val preview: View = holder.ivPreview
                        val radius = DisplayUtils.dpToPx(activity, 8.0f).toFloat()
                        // Rounded corners for the video preview
                        if (!PatchProxy.proxy(arrayOf<Any>(preview, radius), this@PublishContentListAdapter, changeQuickRedirect, false, 4390, arrayOf<Class<*>>(View::class.java, java.lang.Float.TYPE), Void.TYPE).isSupported) {
                            preview.outlineProvider = RoundOutlineProvider(radius)
                            preview.clipToOutline = true
                        }
                        // Sizing happens here, after landscape is known, so the tile matches the
                        // thumbnail's orientation.
                        setItemSize(holder)
                    }
                }
            }
            val tvDuration = holder.tvDuration
            // Created on each bind, so the one-second window starts fresh whenever the holder is
            // rebound.
            val lastClickTime = Ref.LongRef()
            tvDuration.setOnClickListener { view ->
                // Ignore repeated taps within one second
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - lastClickTime.element <= 1000) {
                    return@setOnClickListener
                }
                lastClickTime.element = elapsedRealtime
                // position is the one captured at bind time.
                val item = this@PublishContentListAdapter.items.get(position)
                val launcher = this@PublishContentListAdapter.coverEditLauncher
                if (launcher != null) {
                    val uri = item.uri
                    val hostActivity = launcher.activity
                    // When not intercepted, the launcher's activity opens
                    // UgcEditVideoCoverActivity for the item's uri with request code 9996, then
                    // logs an event tagged with the current grade.
                    if (!PatchProxy.proxy(arrayOf<Any>(uri), launcher, CoverEditLauncher.changeQuickRedirect, false, 4571, arrayOf<Class<*>>(Uri::class.java), Void.TYPE).isSupported) {
                        hostActivity.startActivityForResult(UgcEditVideoCoverActivity.createIntent(hostActivity, uri), 9996)
                        StatisticsLogger.logEvent("F5D_063", 100, "grade", GradeHelper.getCurrentGrade().toString())
                    }
                }
            }
        } else if (holder is PhotoViewHolder) {
            val item = items.get(position)
            val photoHolder = holder
            val imageView = photoHolder.ivImage
            if (imageView != null) {
                // Requests a 200x200 load, whatever the tile's final size.
                Glide.with(activity as Context).load(item.uri).override(200, 200).into(imageView)
            }
            val textView = photoHolder.tvIndex
            if (textView != null) {
                // Indexes are one-based: position 0 shows "1".
                textView.text = (position + 1).toString()
            }
            // Clicks go through ContentItemClickListener with the bound position.
            holder.itemView.setOnClickListener(ContentItemClickListener(this, position))
            setItemSize(holder)
        } else if (holder is AddViewHolder) {
            // The add tile's clicks go through ActionDispatchClickListener with argument 0.
            holder.itemView.setOnClickListener(ActionDispatchClickListener(this, 0))
            setItemSize(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 4386, arrayOf<Class<*>>(ViewGroup::class.java, Integer.TYPE), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // View type 0 inflates the photo layout, 1 the video layout, and any other value the add
        // layout.
        return when (viewType) {
            0 -> PhotoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_new_homepage_publish_content_pic, parent, false))
            1 -> VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_new_homepage_publish_content_video, parent, false))
            else -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_new_homepage_publish_content_add, parent, false)
                val holder = AddViewHolder(view)
                view.findViewById<ImageView>(R.id.iv_publish_content_add)
                holder
            }
        }
    }

    /**
     * Null or empty input leaves the list empty. Mode 2 keeps only the first item, and other modes
     * keep the first 18. For example, 25 items become 18, which also removes the add tile.
     */
    fun updateItems(position: Int, items: List<Item>?) {
        if (PatchProxy.proxy(arrayOf(0, items), this, changeQuickRedirect, false, 4392, arrayOf<Class<*>>(Integer.TYPE, List::class.java), Void.TYPE).isSupported) {
            return
        }
        this.items.clear()
        if (items != null && items.isNotEmpty()) {
            if (mode == 2) {
                this.items.add(items.get(0))
            } else {
                this.items.addAll(items.take(18))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Has no fields. Its binding only sets a click listener and a size.
     */
    class AddViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Nullable, so onBindViewHolder skips binding when the layout lacks this view.
         */
        @JvmField
        val ivImage: ImageView? = view.findViewById(R.id.iv_publish_content_img)

        @JvmField
        val tvIndex: TextView? = view.findViewById(R.id.tv_publish_content_index)

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @JvmField
        val ivPreview: ImageView

        @JvmField
        val tvDuration: TextView

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Each lookup is cast to a non-null type, so the layout must contain all three ids, the
         * icon included, or construction throws.
         */
        init {
            val findViewById = view.findViewById<View>(R.id.iv_publish_content_video_preview)
            val asImageView = findViewById as ImageView
            ivPreview = asImageView
            val findViewById2 = view.findViewById<View>(R.id.iv_publish_content_video_icon)
            val asImageView2 = findViewById2 as ImageView
            val findViewById3 = view.findViewById<View>(R.id.tv_publish_content_video_duration)
            val asTextView = findViewById3 as TextView
            tvDuration = asTextView
        }
    }

    companion object {
        /**
         * Passed to every PatchProxy call in the adapter.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/** A tap in the publish screen's content list. */
interface OnContentClickListener {
    /**
     * position is null for the add tile and holds the content position otherwise.
     */
    fun onContentClick(position: Int?, isAdd: Boolean)
}
