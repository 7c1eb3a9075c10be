/*
 * Rebuilds the fragment's bubble list when an AnalysisLoaded state arrives and ignores every other
 * state. For each location string it parses a path, checks its size against minimum bubble
 * dimensions, then picks a tag and label. Bubbles are appended in loc order, so a bubble's index
 * equals its loc index, which BookDetailCallbackHandler.call relies on when it looks bubbles up by
 * position. Which video-flagged items are labelled as being explained is decided with the
 * fragment's nextExplainIndex and videoIconIndex counters. Afterwards it reopens the bubble
 * matching lastUrl, starts the explain animation when needed, notifies the listener and shows the
 * decor container.
 */
package com.baidu.homework.activity.midario.fragment

import android.graphics.RectF
import android.view.View
import com.baidu.homework.activity.midario.widget.BookTidBubble
import app.search.cache2.ImageShareHelper
import kotlin.random.Random

class BookDetailStateHandler(private val fragment: MidaRioBookDetailFragment) :
    kotlin.jvm.functions.Function1<AnswerAnalysisState, Unit> {

    override fun invoke(state: AnswerAnalysisState) {
        when (state) {
            is AnswerAnalysisState.AnalysisLoaded -> {
                val answerAnalysisData = state.analysis
                // The info is stored on the fragment before the bubbles are rebuilt, because the
                // tap handler reads both together.
                fragment.bookTidsInfo = answerAnalysisData.infoData
                val bubbles = fragment.bubbles
                // Old bubbles are cleared so that indices match the new locs.
                bubbles.clear()
                val infoData = fragment.bookTidsInfo
                if (infoData != null) {
                    val answers = infoData.answers
                    val locs = answers.locs
                    val angles = answers.angles
                    val isShowLocsVideoIcon = answers.isShowLocsVideoIcon
                    val locsSize: Int = if (locs != null) locs.size else 0
                    // isShowLocsVideoIcon!! throws if the flags are null, even when locs is null.
                    // lessonCount counts the "1" flags, and at 6 or more the random spacing below
                    // applies.
                    var lessonCount: Int = isShowLocsVideoIcon!!.count { it == "1" }
                    fragment.nextExplainIndex = 0
                    // Both counters restart at 0 on every load, so the first flagged item of a
                    // page with 6 or more flags is always tagged "2".
                    fragment.videoIconIndex = 0
                    var hasStartExplain = false
                    var lastExplainPosition: Int = -1
                    locs?.forEachIndexed { index, str ->
                        val parsePath = ImageShareHelper.parsePath(str)
                        val angle = ImageShareHelper.parseIntAt(index, angles)
                        // A missing flag counts as "0", so the item is not video-flagged.
                        val sImgFlag = isShowLocsVideoIcon.getOrNull(index) ?: "0"
                        val curItem = sImgFlag == "1"
                        val bubble: BookTidBubble = run {
                            val rectF = RectF()
                            // parsePath!! throws on an unparsable loc. The bounds use the path's
                            // exact points.
                            parsePath!!.computeBounds(rectF, true)
                            val pathHeight: Float = rectF.bottom - rectF.top
                            val imageView = fragment.bookImageView
                            // A path is too small when it is shorter than minBubbleHeight divided
                            // by baseScale. For example, a minimum of 60 at baseScale 2 rejects
                            // heights under 30. Without an image view the divisor is 1.
                            if (
                                !(pathHeight < fragment.minBubbleHeightLazy.value / (if (imageView != null) imageView.baseScale else 1f))
                            ) {
                                val pathWidth = rectF.right - rectF.left
                                val imageView2 = fragment.bookImageView
                                if (
                                    !(pathWidth < fragment.minBubbleWidthLazy.value / (
                                            if (imageView2 != null) imageView2.baseScale else 1f
                                    ))
                                ) {
                                    // 带视频图标的题目达到 6 个时，每隔随机 2~6 个才标记一个“讲解中”
                                    return@run if (!curItem) {
                                        BookTidBubble(
                                            index, angle, parsePath, "0", "看解析", locsSize - index
                                        )
                                    } else if (lessonCount < 6) {
                                        BookTidBubble(
                                            index, angle, parsePath, "2", "讲解中", locsSize - index
                                        )
                                    } else if (fragment.nextExplainIndex == fragment.videoIconIndex) {
                                        fragment.nextExplainIndex =
                                            fragment.videoIconIndex + Random.Default.nextInt(2, 7)
                                        fragment.videoIconIndex = fragment.videoIconIndex + 1
                                        BookTidBubble(
                                            index, angle, parsePath, "2", "讲解中", locsSize - index
                                        )
                                    } else {
                                        fragment.videoIconIndex =
                                            fragment.videoIconIndex + 1
                                        BookTidBubble(
                                            index, angle, parsePath, "1", " ", locsSize - index
                                        )
                                    }
                                }
                            }
                            // Flagged bubbles that are too small still advance the counters, so
                            // the spacing counts every flagged item. Such a bubble still gets tag
                            // "0" even if its turn came.
                            if (lessonCount >= 6 && curItem) {
                                if (
                                    fragment.nextExplainIndex == fragment.videoIconIndex
                                ) {
                                    fragment.nextExplainIndex =
                                        fragment.videoIconIndex + Random.Default.nextInt(2, 7)
                                }
                                fragment.videoIconIndex = fragment.videoIconIndex + 1
                            }
                            // Paths below the minimum size get tag "0" with an empty label. The
                            // last argument runs from locsSize down to 1 across the list.
                            BookTidBubble(
                                index, angle, parsePath, "0", "", locsSize - index
                            )
                        }
                        // Any bubble tagged "2" triggers the explain animation after the loop.
                        if (bubble.bookTid == "2") {
                            hasStartExplain = true
                        }
                        // Every loc equal to lastUrl overwrites lastExplainPosition, so with
                        // duplicates the last match wins.
                        if (
                            fragment.lastUrl == null || fragment.lastUrl != str
                        ) {
                        } else {
                            lastExplainPosition = index
                        }
                        bubbles.add(bubble)
                    }
                    // markPageShown runs once, after all bubbles are built.
                    fragment.markPageShown()
                    // This restore needs both a non-null lastUrl and a loc that matched it.
                    if (
                        !(
                                fragment.lastUrl == null || lastExplainPosition == -1
                        )
                    ) {
                        val baseBubble = bubbles.getOrNull(
                            lastExplainPosition
                        ) as BookTidBubble?
                        if (baseBubble != null) {
                            baseBubble.visible = true
                        }
                        val imageDecorContainer = fragment.imageDecorContainer
                        if (imageDecorContainer != null) {
                            // This posts the same clickRunnable that a tap removes and reposts
                            // with a 500 ms delay, so a tap within these 5000 ms cuts the wait
                            // short.
                            imageDecorContainer.postDelayed(
                                fragment.clickRunnable,
                                5000L
                            )
                        }
                    }
                    if (hasStartExplain) {
                        val imageDecorContainer2 = fragment.imageDecorContainer
                        if (imageDecorContainer2 != null) {
                            imageDecorContainer2.showExplainAnimation()
                        }
                    }
                }
                val listener = fragment.listener
                if (listener != null) {
                    // The listener is notified on every AnalysisLoaded, even when infoData is null
                    // and no bubbles were built.
                    listener.callback(intArrayOf(0, 1, 0))
                }
                val bookImageView = fragment.bookImageView
                if (bookImageView != null) {
                    bookImageView.invalidate()
                }
                val imageDecorContainer3 = fragment.imageDecorContainer
                if (imageDecorContainer3 != null) {
                    // The container is shown on every loaded state, whether or not any bubbles
                    // exist.
                    imageDecorContainer3.setVisibility(View.VISIBLE)
                }
            }
            else -> Unit
        }
    }
}
