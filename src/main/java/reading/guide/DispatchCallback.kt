/*
 * One callback serves two kinds of caller, and both target and the result are cast according to
 * type. A target or result of the wrong class for the given type throws ClassCastException instead
 * of being ignored.
 */
package reading.guide

import com.baidu.homework.base.ResultCallback
import com.google.android.exoplayer2.d0_2
import com.homework.translate.model.SentionListItm
import com.homework.translate.reading.TranslateReadingNewUIActivity

class DispatchCallback(val target: Any, val type: Int) : ResultCallback<Any?> {
    // type 0 handles the image scale result for the reading screen; any other type sets a sentence item's audio url
    override fun callback(o: Any?) {
        when (type) {
            0 -> {
                val activity = target as TranslateReadingNewUIActivity
                val coord = o as IntArray
                // Only a first element of 0 is treated as success, and coord[1] carries the scale.
                // Bubbles and the draw listener are attached only after the scale is set, and only
                // when both views exist.
                if (coord[0] == 0 && activity.touchImageView != null) {
                    val container = activity.imageDecorContainer
                    if (container != null) {
                        container.setImgScale(coord[1])
                        activity.imageDecorContainer?.setBubbles(activity.bubbles)
                        activity.touchImageView?.setOnDrawListener(d0_2(activity))
                    }
                }
            }
            else -> {
                val beanItm = target as SentionListItm
                // A null url is stored as an empty string; if the item has no audio object,
                // nothing is written.
                val url = o as String?
                beanItm.audio?.audioUrl = url ?: ""
            }
        }
    }
}
