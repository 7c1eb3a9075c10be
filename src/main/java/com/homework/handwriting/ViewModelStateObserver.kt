/*
 * Collects the activity's view-model state while the activity is at least CREATED and applies each
 * emitted state to the screen. An Error state, and a Success whose result has status 1, hide the
 * loading indicator and go to showResult. Any other Success, including one with a null result,
 * runs a fixed sequence over the activity's helpers: image offset and sheet layout, the score
 * panel, the correction bubbles, the result pager and its cached web views, the image helper, and
 * finally the optionally rotated bitmap. The helpers share the activity's result, bitmap and
 * isGuide flag, and each is handed the result before its views change.
 */
package com.homework.handwriting

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.bumptech.glide.Glide
import com.homework.handwriting.adapter.HandwritingResultPagerAdapter
import com.homework.handwriting.bubble.CorrectBubble
import com.homework.handwriting.helper.ScaleUpdateListener
import com.homework.handwriting.model.PageInfoModel
import com.homework.handwriting.router.HandwritingServiceRouter
import com.homework.handwriting.viewmodel.HandwritingState
import com.dradenor.nlog.statistics.StatTracker
import java.util.ArrayList
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Holds only the activity; every piece of state read or written here lives on the activity or on
 * its helpers.
 */
internal class ViewModelStateObserver(private val activity: HandwritingSearchActivity) {
    /**
     * Declared as a CoroutineScope extension, so it must be called from inside a coroutine; it
     * suspends while the flow is being collected.
     */
    suspend fun CoroutineScope.observe() {
        val lifecycle = this@ViewModelStateObserver.activity.lifecycle
        val lifecycle2 = this@ViewModelStateObserver.activity.viewModel.state
        // flowWithLifecycle with CREATED stops collection when the lifecycle falls below CREATED
        // and restarts it on re-entry; collectLatest cancels a running handler when a newer state
        // arrives.
        lifecycle2.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collectLatest { state ->
            if (state is HandwritingState.Error) {
                // Both Error and Success restore the back button background and hide the loading
                // indicator before anything else.
                this@ViewModelStateObserver.activity.backButton?.setBackgroundResource(R.drawable.ocr_back_button_custom_bg)
                this@ViewModelStateObserver.activity.loadingHelper.hide()
                this@ViewModelStateObserver.activity.showResult(state.result)
            } else if (state is HandwritingState.Success) {
                this@ViewModelStateObserver.activity.backButton?.setBackgroundResource(R.drawable.ocr_back_button_custom_bg)
                this@ViewModelStateObserver.activity.loadingHelper.hide()
                val activity = this@ViewModelStateObserver.activity
                val result = state.result
                // Stored on the activity first because the rotation step near the end reads
                // activity.result, not the local value.
                activity.result = result

                // A status of 1 skips all panel setup and takes the showResult path; a null result
                // enters this branch, where every later access uses safe calls and zero or null
                // defaults.
                if (result == null || result.status != 1) {
                    activity.resultContainerLinear?.visibility = View.VISIBLE
                    activity.actionIcon?.visibility = View.VISIBLE

                    // The image's bottom offset never exceeds the scaled bitmap height
                    val dimensionPixelSize = HandwritingSearchActivity.bottomBarHeight
                    val anchorHeight = HandwritingSearchActivity.bottomOffsetHeight
                    var bottomHeight = anchorHeight
                    val bitmap = activity.bitmap
                    if (bitmap != null) {
                        // Example: anchorHeight 600, bitmap height 1000, minScale 0.5 gives
                        // min(600, 500) = 500; with no touchImageView the scale defaults to 1.0,
                        // giving min(600, 1000) = 600.
                        bottomHeight = min(anchorHeight, (bitmap.height * (activity.touchImageView?.minScale ?: 1.0f)).toInt())
                    }
                    activity.touchImageView?.setOffBottomHeight(bottomHeight)
                    // The sheet gets the unclipped anchor height, not the clipped bottomHeight
                    // passed to the image view.
                    activity.resultPagerHelper.setSheetLayout(dimensionPixelSize, anchorHeight)

                    // Search statistics are recorded only outside guide mode and only when the
                    // activity has no search id.
                    if (!activity.isGuide && !activity.hasSearchId) {
                        (android.support.v4.media.RouterAndAppendHelper.b(HandwritingServiceRouter::class.java) as HandwritingServiceRouter)
                            .recordSearchStatistics(result, activity.imageBytes)
                    }

                    val panelHelper = activity.resultHelper
                    val context = panelHelper.context
                    panelHelper.result = result
                    panelHelper.bottomContainer?.visibility = View.VISIBLE
                    // Guide mode hides the score views and relabels the primary button, yet the
                    // score image and word-count text below are still updated.
                    if (panelHelper.isGuide) {
                        panelHelper.hideScoreViews()
                        panelHelper.primaryButton?.text = context.resources.getString(2131821436)
                    } else {
                        val scoreId = result?.statisticsInfo?.scoreIdV2
                        // Score ids "1" and "2" show the medal animation
                        if (!scoreId.isNullOrEmpty() && (scoreId == "1" || scoreId == "2")) {
                            panelHelper.medalLayout?.visibility = View.VISIBLE
                            val medalContent = panelHelper.medalContent
                            if (medalContent != null) {
                                // Runs a 200 ms animation from 0 to 1, handing each frame to
                                // ScaleUpdateListener for medalContent.
                                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                                animator.duration = 200L
                                animator.addUpdateListener(ScaleUpdateListener(medalContent))
                                animator.start()
                            }
                            val medalLight = panelHelper.medalLight
                            if (medalLight != null) {
                                // Turns the medal light half a turn over three seconds, once.
                                ObjectAnimator.ofFloat(medalLight, "rotation", 0.0f, 180.0f).setDuration(3000L).start()
                            }
                            val ribbonImage = panelHelper.ribbonImage
                            if (ribbonImage != null) {
                                // skipMemoryCache keeps the decoded GIF out of Glide's memory
                                // cache, so it is loaded again each time.
                                Glide.with(context).asGif().skipMemoryCache(true)
                                    .load("https://static.example/sports/action/anim_medal_ribbon_vertical-1ed506ad.gif")
                                    .into(ribbonImage)
                            }
                            val scoreText = panelHelper.scoreText
                            if (scoreText != null) {
                                androidx.core.util.TextAndLogHelper.b(context, 2131100173, scoreText)
                            }
                            panelHelper.medalIcon?.setImageResource(2131232027)
                            // The delayed task is posted on bottomContainer, so if that view is
                            // null nothing is scheduled.
                            panelHelper.bottomContainer?.postDelayed(com.android.volley.toolbox.b_2(panelHelper, 2), 2500L)
                        }
                    }
                    // Ids "1" to "4" each map to their own image; null or any other id falls
                    // through to the else image.
                    when (result?.statisticsInfo?.scoreIdV2) {
                        "1" -> panelHelper.scoreImage?.setImageResource(2131232312)
                        "2" -> panelHelper.scoreImage?.setImageResource(2131232310)
                        "3" -> panelHelper.scoreImage?.setImageResource(2131232311)
                        "4" -> panelHelper.scoreImage?.setImageResource(2131232313)
                        else -> panelHelper.scoreImage?.setImageResource(2131232314)
                    }
                    val template = context.getString(2131821439)
                    // Both counts fall back to 0 when the result or its statisticsInfo is missing,
                    // so the template is still filled.
                    val standardNum = result?.statisticsInfo?.standardNum ?: 0
                    val generalNum = result?.statisticsInfo?.generalNum ?: 0
                    val text = String.format(template, standardNum, generalNum)
                    val spannable = SpannableString(text)
                    // Highlight the general word count that follows the full-width comma
                    val start = text.indexOf("\uff0c") + 1
                    // Example: if the full-width comma sits at index 5 and generalNum is 12, start
                    // is 6 and end is 8, covering two digits. With no comma, indexOf gives -1 and
                    // start becomes 0.
                    val end = generalNum.toString().length + start
                    spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FE4E33")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    panelHelper.totalWordText?.text = spannable

                    val bubbleHelper = activity.searchHelper
                    val isGuide = activity.isGuide
                    bubbleHelper.result = result
                    bubbleHelper.pages = result?.pageInfoList
                    val bubbles = bubbleHelper.bubbles
                    // Cleared before refilling so bubbles from an earlier result never remain; a
                    // null or empty list leaves it empty.
                    bubbles.clear()
                    val bubbleResult = bubbleHelper.result
                    if (bubbleResult != null) {
                        val resultBubbles = bubbleResult.bubbles
                        if (!resultBubbles.isNullOrEmpty()) {
                            bubbles.addAll(resultBubbles)
                            if (bubbleHelper.isGuide) {
                                // Mark the valid type-2 bubble nearest to the image centre as the guide bubble
                                val width = bubbleResult.width
                                val height = bubbleResult.height
                                val halfWidth = (width / 2.0f).toDouble()
                                // Starts as a new bubble outside the list, so if no bubble
                                // qualifies the guide flag lands on that object and no listed
                                // bubble is marked.
                                var guideBubble = CorrectBubble()
                                var minDistance = Double.MAX_VALUE
                                for (bubble in bubbles) {
                                    if (bubble.supportClick && bubble.scoreMark == 2) {
                                        val centerX = bubble.pathRectF.centerX()
                                        val centerY = bubble.pathRectF.centerY()
                                        // Squared distance is enough for comparing. Example: image
                                        // 800 by 600 has centre (400, 300); a bubble centred at
                                        // (410, 320) scores 100 + 400 = 500. With <=, a tie goes
                                        // to the later bubble.
                                        val distance = Math.pow(centerY - height / 2.0, 2.0) + Math.pow(centerX - halfWidth, 2.0)
                                        if (distance <= minDistance) {
                                            minDistance = distance
                                            guideBubble = bubble
                                        }
                                    }
                                }
                                guideBubble.isGuide = 1
                            }
                        }
                    }
                    bubbleHelper.decorContainer?.visibility = View.VISIBLE
                    bubbleHelper.listener.callback(intArrayOf(0, 1, 0))
                    // Redraws the image so the refilled bubble list is painted.
                    bubbleHelper.touchImageView?.invalidate()
                    if (isGuide) {
                        // Guide and normal modes log different event names; only guide mode also
                        // shows the correction guide.
                        bubbleHelper.logEvent("GGH_001")
                        bubbleHelper.decorContainer?.showCorrectGuide()
                    } else {
                        bubbleHelper.logEvent("GGH_002")
                    }

                    val pagerHelper = activity.resultPagerHelper
                    val pageInfoList = result?.pageInfoList
                    pagerHelper.pageInfoList = pageInfoList
                    // The page indicator shows only with two or more pages; a null, empty or
                    // single-page list hides it.
                    if (!pageInfoList.isNullOrEmpty() && pagerHelper.pageInfoList?.size != 1) {
                        pagerHelper.numberIndicator?.visibility = View.VISIBLE
                    } else {
                        pagerHelper.numberIndicator?.visibility = View.GONE
                    }
                    pagerHelper.getResultAdapter()?.updateSid(result?.sid)
                    val adapter = pagerHelper.getResultAdapter()
                    if (adapter != null) {
                        val pageInfoList1 = result?.pageInfoList
                        val answerCnt = result?.answerCnt ?: 0
                        val logger = HandwritingResultPagerAdapter.LOG
                        @Suppress("UNCHECKED_CAST")
                        val pageList = (adapter.pageInfoList ?: ArrayList<PageInfoModel>(answerCnt).also { adapter.pageInfoList = it }) as ArrayList<PageInfoModel>
                        pageList.clear()
                        pageList.addAll(pageInfoList1.orEmpty())
                        adapter.forceReload = true
                        // A zero or negative answerCnt keeps the adapter's previous page count.
                        adapter.pageCount = if (answerCnt <= 0) adapter.pageCount else answerCnt
                        adapter.notifyDataSetChanged()
                        logger.debug("\u63a5\u53e3\u6570\u636e\u8fd4\u56de")
                        for (i in 0 until pageList.size) {
                            // Only pages whose web view is still cached and not yet collected get
                            // data now; others are skipped.
                            val view = adapter.webViewCache.get(i)?.get() ?: continue
                            val feParameterJson = pageList[i].feParameterJson
                            if (i == 0) {
                                // The render timer starts only when page 0 has a cached view.
                                StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render")
                            }
                            androidx.core.util.TextAndLogHelper.c("\u63a5\u53e3\u6570\u636e\u8fd4\u56de====\u300b", i, logger)
                            // Page data is loaded before the tags are bound, for each cached view.
                            adapter.loadPageData(view, feParameterJson)
                            adapter.bindPageTags(view, i)
                        }
                    }
                    pagerHelper.appBarLayout?.visibility = View.VISIBLE
                    pagerHelper.resultPager?.visibility = View.VISIBLE
                    // Once a result is shown the sheet can no longer be hidden, and expanding and
                    // anchoring down are enabled again.
                    pagerHelper.getSheetBehavior()?.setHideable(false)
                    pagerHelper.getSheetBehavior()?.setDisableExpanded(false)
                    pagerHelper.getSheetBehavior()?.setDisableAnchoreDown(false)

                    val imageHelper = activity.imageHelper
                    val isGuide2 = activity.isGuide
                    imageHelper.result = result
                    imageHelper.sid = result?.sid
                    imageHelper.pid = result?.pid
                    // Shown only outside guide mode; nothing here hides it otherwise.
                    if (!isGuide2) {
                        imageHelper.bottomActionView?.visibility = View.VISIBLE
                    }

                    // Rotate the source bitmap by the recognised angle before showing it
                    val rotateAngle = activity.result?.rotateAngle ?: 0
                    // Only positive angles trigger rotation; zero or negative leave the bitmap as
                    // it is.
                    if (activity.bitmap != null && rotateAngle > 0) {
                        activity.touchImageView?.showBitmapCenterCropForMany(null, 0, 2.0f)
                        val source = activity.bitmap
                        var rotated = source
                        if (rotateAngle != 0 && source != null && !source.isRecycled) {
                            val matrix = Matrix()
                            // Rotates about the bitmap's centre so the image turns in place.
                            matrix.setRotate(rotateAngle.toFloat(), source.width / 2.0f, source.height / 2.0f)
                            try {
                                // createBitmap may hand back the source itself; in that case
                                // rotated stays the source and nothing is replaced.
                                val created = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                                if (source != created) {
                                    rotated = created
                                }
                            } catch (e: OutOfMemoryError) {
                                // keep the unrotated bitmap
                            } catch (e: Throwable) {
                                // Any other failure is printed and the unrotated bitmap is kept.
                                e.printStackTrace()
                            }
                        }
                        // The old bitmap is recycled only when a new one replaces it, so the
                        // bitmap still held by the activity is never recycled here.
                        if (activity.bitmap != rotated) {
                            activity.bitmap?.recycle()
                            activity.bitmap = rotated
                        }
                    }
                    // Runs after the rotation step, so the image shown is the rotated bitmap when
                    // one was made.
                    activity.showImage()
                    activity.onSheetStateChanged(4)
                } else {
                    // A status 1 result takes the same showResult path as an Error state, without
                    // any of the panel, bubble or pager setup.
                    activity.showResult(result)
                }
            }
        }
    }
}
