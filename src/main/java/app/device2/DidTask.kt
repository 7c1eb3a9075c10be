/*
 * Runs one of two unrelated jobs, chosen by the constructor, keeping its inputs in untyped fields
 * that run casts back. Mode 0 gets an oaid and passes it to a DidRequest, reusing DidHelper.oaid
 * when it is non-empty. Mode 1 sets a TranslateTouchImageView's center region to its full bounds
 * and shows a bitmap in it, unless PatchProxy reports the call as handled.
 */
package app.device2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.text.TextUtils
import com.homework.translate.reading.TranslateReadingNewUIActivity
import com.homework.translate.widget.TranslateTouchImageView
import com.meituan.robust.PatchProxy
import com.dradenor.oaid.OaidHelper

class DidTask : Runnable {
    /**
     * The first constructor sets 0 and the second sets 1; any value other than 0 falls into the
     * else branch.
     */
    private val mode: Int
    private val first: Any?
    private val second: Any?

    constructor(helper: DidHelper, context: Context, callback: DidRequest) {
        mode = 0
        this.first = context
        this.second = callback
    }

    constructor(detail: TranslateTouchImageView, bitmap: Bitmap) {
        mode = 1
        this.first = detail
        this.second = bitmap
    }

    override fun run() {
        when (mode) {
            0 -> {
                val context = first as Context
                val callback = second as DidRequest
                // An empty oaid means none is cached yet, so the provider is asked and
                // OaidResultHandler forwards its answer to callback; otherwise callback.call runs
                // at once.
                if (TextUtils.isEmpty(DidHelper.oaid)) {
                    OaidHelper.getOaidProvider().request(context, OaidResultHandler(callback))
                } else {
                    callback.call(DidHelper.oaid)
                }
            }
            else -> {
                val view = first as TranslateTouchImageView
                val bitmap = second as Bitmap
                if (!PatchProxy.proxy(arrayOf<Any?>(view, bitmap), null, TranslateReadingNewUIActivity.changeQuickRedirect, true, 33014, arrayOf<Class<*>>(TranslateTouchImageView::class.java, Bitmap::class.java), Void.TYPE).isSupported) {
                    // The region spans the whole view, from (0,0) to (width,height), so it is
                    // empty if the view has not been laid out yet.
                    val rect = RectF()
                    rect.left = 0.0f
                    rect.right = view.width.toFloat()
                    rect.top = 0.0f
                    rect.bottom = view.height.toFloat()
                    view.setCenterRegion(rect)
                    view.showBitmapCenterCropForTranslate(bitmap, 0, 5.0f)
                }
            }
        }
    }
}
