/*
 * A Runnable that picks its action by kind and casts three untyped payloads when it runs. The
 * payloads must match the casts for that kind, or run fails with a ClassCastException. Kind 0
 * places a bubble under the grid entrance with id 2 in a Knowledge2Fragment, shows it, and posts a
 * SwitchRunnable on it 5000 ms later. Any other kind passes target, data and extra on to
 * observeInternal as the live event, lifecycle owner and observer.
 */
package com.baidu.homework.feature.home.pages.knowledge

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import bubble.BubbleHelper
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.search.newsearchv3.correct.controller.SwitchRunnable
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.StatusBarHelper
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeJgwHolder
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.HomeDataHolder
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.ext.visible
import com.dradenor.parent.liveeventbus.core.LiveEventBusCore
import app.display2.DisplayUtils

class KnowledgeBubbleTask(
    private val kind: Int,
    private val target: Any?,
    private val data: Any?,
    private val extra: Any?
): Runnable {
    
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as Knowledge2Fragment
                val jgwJumpItems = data as List<KsnapiHomeIndexV2.CameraIconsItem>?
                val holder = extra as HomeDataHolder
                
                val context = fragment.context
                val recyclerView = fragment.gridRecyclerView
                val bubbleView = fragment.bubbleView
                val showBubble = holder.homeData.bubble
                // A fragment with no context does nothing.
                if (context == null) return
                
                val bubbleShown = PreferenceUtils2.getBoolean(
                    HomeworkPreference.HOME_JGW_ESSAY_CORRECT_RECORD_ERROR_BUBBLE_SHOW
                )
                // The bubble needs both the entrance with id 7 and the one with id 2
                val hasEntrances = jgwJumpItems != null
                        && jgwJumpItems.any { it.id == 7 }
                        && jgwJumpItems.any { it.id == 2 }
                // Stops if the preference flag is already set, if either entrance is missing, or
                // if the home data's bubble flag is false.
                if (bubbleShown || !hasEntrances || !showBubble) return
                
                // The entrance's index in the list is used as its adapter position in the grid.
                val index = jgwJumpItems?.indexOfFirst { it.id == 2 } ?: -1
                if (index < 0) return
                
                bubbleView?.setBackgroundResource(2131232320)
                // The background is already set at this point. The method stops if that position
                // has no laid-out holder of this type.
                val jgwHolder = recyclerView?.findViewHolderForAdapterPosition(index) as? KnowledgeJgwHolder ?: return
                
                val titleView = jgwHolder.titleView
                val location = IntArray(2)
                titleView.getLocationOnScreen(location)
                val titleX = location[0]
                val titleY = location[1]
                val titleWidth = titleView.measuredWidth
                val titleHeight = titleView.measuredHeight
                val logger = BubbleHelper.logger
                logger.info("titleX: $titleX titleY: $titleY titleWidth: $titleWidth titleHeight: $titleHeight")
                
                // The bubble is placed 12 dp left of the title's centre. For example, a title at x
                // 100 and 200 px wide at density 3 gives 100 + 100 - 36 = 164.
                val bubbleX = titleWidth / 2.0f + titleX - DisplayUtils.dpToPx(context, 12.0f)
                // Starts 6 dp below the title's bottom, then subtracts the status bar and 48 dp. A
                // title at y 500, 60 px tall, with a 72 px bar at density 3 gives 18 + 560 - 72 -
                // 144 = 362.
                val bubbleY = (DisplayUtils.dpToPx(context, 6.0f) + (titleY + titleHeight)
                        - StatusBarHelper.getStatusBarHeight(context)
                        - DisplayUtils.dpToPx(context, 48.0f)).toFloat()
                
                if (bubbleView != null) {
                    // The overflow check uses a 158 dp span from bubbleX. At density 3, a bubbleX
                    // of 900 gives 1374, which passes a 1080 px screen, so the bubble is flipped
                    // and moved 402 px left, to 498.
                    val bubbleRight = DisplayUtils.dpToPx(context, 158.0f) + bubbleX
                    val screenWidth = DeviceUtils.getDisplayMetrics(context).widthPixels
                    logger.info("bubbleRight: $bubbleRight screenWidth: $screenWidth")
                    if (bubbleRight > screenWidth) {
                        // Mirror the bubble so that it stays inside the screen
                        val bitmap = (bubbleView.background as? BitmapDrawable)?.bitmap
                        // Only a bitmap background can be mirrored. Otherwise the bubble is shown
                        // where it already was, without being moved.
                        if (bitmap != null) {
                            val matrix = Matrix()
                            matrix.postScale(-1.0f, 1.0f)
                            val flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                            bubbleView.background = BitmapDrawable(context.resources, flipped)
                            bubbleView.x = bubbleX - DisplayUtils.dpToPx(context, 134.0f)
                            bubbleView.y = bubbleY
                        }
                    } else {
                        bubbleView.x = bubbleX
                        bubbleView.y = bubbleY
                    }
                    bubbleView.visible()
                }
                // The bubble is handed to a SwitchRunnable with argument 4 after five seconds,
                // whether or not it was moved.
                bubbleView?.postDelayed(SwitchRunnable(bubbleView, 4), 5000L)
            }
            
            else -> {
                LiveEventBusCore.LiveEvent.observeInternal(
                    target as LiveEventBusCore.LiveEvent<Any?>,
                    data as LifecycleOwner,
                    extra as Observer<Any?>
                )
            }
        }
    }
}
