package welnerix.support

import android.app.Activity
import android.graphics.RectF
import com.baidu.homework.activity.search.newsearchv3.correct.CallbackAdapter
import com.brivolix.framework.view.touch.TouchImageView
import com.homework.welnerix.bubble.ImageDecorWelneRixContainer
import com.homework.welnerix.bubble.WelneRixBubble
import com.meituan.robust.ChangeQuickRedirect

/**
 * Selects the diagnosed point that the page names (correct type and point index) among the photo's
 * bubbles and moves the photo so that the selected bubble stands in the middle of the view. Once
 * the image view is set, the bubble layer follows the photo's matrix on every draw.
 */
class BubbleSelector(val context: Activity) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var decorContainer: ImageDecorWelneRixContainer? = null

    var imageView: TouchImageView? = null
        set(value) {
            field = value
            value?.setOnDrawListener(CallbackAdapter(this))
        }

    private var selected: WelneRixBubble? = null

    /** A point that no bubble shows leaves the selection as it is. */
    fun selectBubble(correctType: Int?, pointIndex: Int?) {
        val bubble = decorContainer?.bubbles?.firstOrNull { it.bubbleType == correctType && it.bubbleId == pointIndex }
        if (bubble != null) {
            select(bubble)
        }
    }

    /** The first clickable bubble, if any. */
    fun selectDefaultBubble() {
        val bubble = decorContainer?.bubbles?.firstOrNull { it.clickable }
        if (bubble != null) {
            select(bubble)
        }
    }

    /** Moves the photo by the distance from the selected bubble's centre to the view's centre. */
    fun animateToSelected() {
        val view = imageView ?: return
        val bubble = selected ?: return
        val rect = RectF(bubble.bounds)
        view.curMatrix.mapRect(rect)
        val dx = view.width / 2f - rect.centerX()
        val dy = view.height / 2f - rect.centerY()
        if (dx == 0f && dy == 0f) {
            decorContainer?.invalidate()
        } else {
            view.translateAnim(dx, dy)
        }
    }

    private fun select(bubble: WelneRixBubble) {
        decorContainer?.cleanAllBubbleSelecte()
        bubble.isSelected = true
        selected = bubble
        decorContainer?.invalidate()
    }
}
