/*
 * Shows the cached multi-shot photos for one camera mode in a RecyclerView grid, three per row.
 * The user can reorder them through the ItemTouchHelperAdapter callbacks or remove them with a
 * remove icon. The adapter keeps no list of its own. The item count, paths, swaps and removals all
 * go to the camera delegate, keyed by the mode item's id, or by 0 when the mode item is null. Any
 * change to that cache must therefore be followed by a matching notify call, as onItemMove and
 * onItemDismiss do.
 */
package com.dradenor.camera.essay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.common.utils.FileUriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.cameramode.ModeItem
import com.dradenor.camera.view.GlideBorderRoundTransformation
import app.display2.DisplayUtils
import java.io.File

class PicAdapter(
    private val context: Context,
    private var modeItem: ModeItem?
) : RecyclerView.Adapter<PicAdapter.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * item数据变更监听
     */
    var itemChangeListener: ItemChangeListener? = null

    /**
     * Built on first use and reused for every bound image, since all items get the same
     * transformation.
     */
    private val borderRoundTransformationDelegate by lazy { createBorderRoundTransformation(this) }

    /**
     * Returns the proxy's transformation when supported, and the lazily built one otherwise.
     */
    private val borderRoundTransformation: GlideBorderRoundTransformation
        get() = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 43055, arrayOfNulls<Class<Any>>(0), GlideBorderRoundTransformation::class.java).run {
            if (isSupported) result as GlideBorderRoundTransformation else borderRoundTransformationDelegate
        }

    /**
     * Asks the delegate on every call, so the count always matches the cache at that moment.
     */
    override fun getItemCount(): Int {
        return PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 43058, arrayOfNulls<Class<Any>>(0), Int::class.java).run {
            if (isSupported) result as Int else CameraDelegateManager.getInstance().sdkDelegate.getMultipleCacheCount(
                modeItem?.id ?: 0
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 43056, arrayOf(ViewGroup::class.java, Integer.TYPE), ViewHolder::class.java).run {
            if (isSupported) result as ViewHolder else {
                // Inflated with attachToRoot false because RecyclerView attaches the view itself.
                // Passing the parent still gives the view the layout params that the ViewHolder
                // resizes.
                val view: View = LayoutInflater.from(context).inflate(R.layout.item_essay_image, parent, false)
                ViewHolder(view)
            }
        }
    }

    /**
     * 继承ItemTouchHelperAdapter的方法
     */
    override fun onItemMove(mode: Int, fromPosition: Int, toPosition: Int) {
        if (PatchProxy.proxy(arrayOf(mode, fromPosition, toPosition), this, changeQuickRedirect, false, 43059, arrayOf(Integer.TYPE, Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The grid is told of the move only when the delegate reports that the swap succeeded, so
        // a refused swap leaves the grid unchanged.
        if (CameraDelegateManager.getInstance().sdkDelegate.swapMultiplePic(
                mode,
                fromPosition,
                toPosition
            )
        ) {
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun onItemDismiss(mode: Int, position: Int) {
        if (PatchProxy.proxy(arrayOf(mode, position), this, changeQuickRedirect, false, 43060, arrayOf(Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Unlike onItemMove, this does not check the delegate's return. The item is removed from
        // the grid, and the listener is given the same position.
        CameraDelegateManager.getInstance().sdkDelegate.removeMultiplePic(
            mode,
            position
        )
        notifyItemRemoved(position)

        itemChangeListener?.onItemRemoveEnd(position)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 43057, arrayOf(ViewHolder::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        val cameraDelegate = CameraDelegateManager.getInstance().sdkDelegate
        // A null or empty path skips loading and leaves the ImageView as it was.
        val path =
            cameraDelegate?.getMultiplePicPath(modeItem?.id ?: 0, position)
        val imageView = holder.touchIv
        if (imageView != null && path != null && path.isNotEmpty()) {
            // Memory and disk caching are both off, so every bind decodes the file again.
            Glide.with(context)
                .load(FileUriUtils.getFileUriFromAppContext(File(path)))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(borderRoundTransformation)
                .into(imageView)
        }

        // The click handler reads the holder's position when tapped instead of using the bound
        // position, which moves or removals may have made out of date.
        holder.touchRMIv?.setOnClickListener { view -> handleRemoveClick(this, holder, view) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var touchIv: ImageView? = null
        var touchRMIv: ImageView? = null

        init {
            // 每行显示三张图片
            val screenWidth: Float = (DisplayUtils.getScreenMetrics(context).widthPixels
                    - DisplayUtils.dpToPx(48f)) / 3f
            // Each cell is a third of the screen width minus 48 dp. For a 1080 px screen where 48
            // dp is 144 px, that is (1080 - 144) / 3 = 312 px.
            val layoutParams = itemView.layoutParams
            layoutParams.width = screenWidth.toInt()
            touchIv = itemView.findViewById(R.id.iv_image_item)
            touchRMIv = itemView.findViewById(R.id.iv_remove_item)
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun handleRemoveClick(adapter: PicAdapter?, holder: ViewHolder?, view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(adapter, holder, view), null, changeQuickRedirect, true, 43062, arrayOf(PicAdapter::class.java, ViewHolder::class.java, View::class.java), Void.TYPE).isSupported || adapter == null || holder == null) {
                return
            }
            // The holder has no position while it is being removed or is unbound, so a second tap
            // during the remove animation does nothing.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            // Removing through onItemDismiss keeps the delegate, the grid and itemChangeListener
            // in step.
            adapter.onItemDismiss(adapter.modeItem?.id ?: 0, position)
        }

        private fun createBorderRoundTransformation(adapter: PicAdapter): GlideBorderRoundTransformation {
            return PatchProxy.proxy(arrayOf<Any>(adapter), null, changeQuickRedirect, true, 43061, arrayOf(PicAdapter::class.java), GlideBorderRoundTransformation::class.java).run {
                if (isSupported) result as GlideBorderRoundTransformation else {
                    // Images get corners with an 8 dp radius and are center-cropped.
                    val radius = DisplayUtils.dpToPx(8f)
                    GlideBorderRoundTransformation(adapter.context)
                        .setRadius(radius).setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setCornerPos(15)
                }
            }
        }
    }

}
