/*
 * Glide target for one crop-record row that receives the decoded bitmap, asks the adapter to size
 * the image view from the bitmap's dimensions, and then shows it. Three PatchProxy checks run in
 * turn: an Any-typed bridge, the typed Bitmap overload and the adapter's static sizing step.
 * Either of the first two can end the call. The third replaces only the sizing.
 */
package app.search2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserCropAskRecordAdapter
import com.baidu.homework.common.net.RecyclingImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RecyclerImageTarget(
    private val adapter: UserCropAskRecordAdapter,
    private val view: RecyclingImageView,
    private val position: Int
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Any is the erased parameter type of CustomTarget's generic onResourceReady. A patch here
        // returns before the Bitmap-typed check runs.
        if (PatchProxy.proxy(
                arrayOf(resource, transition),
                this,
                changeQuickRedirect,
                false,
                12429,
                arrayOf<Class<*>>(
                    Any::class.java,
                    Transition::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val bitmap = resource
        if (PatchProxy.proxy(
                arrayOf(bitmap, transition),
                this,
                changeQuickRedirect,
                false,
                12428,
                arrayOf<Class<*>>(
                    Bitmap::class.java,
                    Transition::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Sizes come from the decoded bitmap, not from the view's current bounds.
        val width = bitmap.width
        val height = bitmap.height
        // Only resizing is guarded here; the bitmap below is set whether or not a patch handled
        // this step.
        if (!PatchProxy.proxy(
                arrayOf(adapter, view, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(position)),
                null,
                UserCropAskRecordAdapter.changeQuickRedirect,
                true,
                12427,
                arrayOf<Class<*>>(
                    UserCropAskRecordAdapter::class.java,
                    ImageView::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) {
            adapter.adjustImageHeight(view, width, height, position)
        }
        view.setImageBitmap(bitmap)
    }

    /**
     * Nothing is released or reset when Glide clears the load, so the view keeps the last bitmap
     * set on it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    companion object {
        /**
         * One static hook is shared by all instances and consulted by both instance-level checks
         * above.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
