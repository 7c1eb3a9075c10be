/*
 * Applies a SearchState to CompositionSearchActivity. An Error, or a Success whose result has
 * status 1, hides loading and hands the result to showResult. Any other Success shows the pager
 * layout and feeds the same result into the result, image, header and share helpers and the pager
 * adapter, then logs statistics and rotates the preview bitmap. The adapter's question list is
 * refilled and notified before page content is pushed into its existing web views.
 * updatePreviewLayout runs only after previewBitmap holds its final, possibly rotated, bitmap.
 */
package com.homework.composition

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import app.stat2.StatisticsLogger
import com.homework.composition.adapter.CompositionResultPagerAdapter
import com.homework.composition.router.CompositionServiceRouter
import com.homework.composition.viewmodel.SearchState
import com.baidu.homework.feature.home.pages.knowledge.guide.GuideClickListener
import com.dradenor.gson.GsonUtils
import com.dradenor.nlog.statistics.StatTracker
import org.json.JSONArray

/**
 * Dispatches a {@link SearchState} to the matching render path.
 */
internal fun CompositionSearchActivity.renderSearchState(state: SearchState) {
    when (state) {
        is SearchState.Success -> {
            stateViewHelper.hideLoading()
            // Stored on the activity before branching, so the later read of result?.rotateAngle
            // sees this same value.
            result = state.result
            val currentResult = state.result
            // A null result fails this test too, so it takes the pager path below, where every
            // access is null-guarded.
            if (currentResult != null && currentResult.status == 1) {
                showResult(currentResult)
            } else {
                val isAI = currentResult?.isHitAI ?: false
                bottomSheetBehavior?.isDisableExpanded = false
                contentContainer?.visibility = View.GONE
                appBarLayout?.visibility = View.VISIBLE
                resultPager?.visibility = View.VISIBLE
                // The result is saved only outside guide mode and only when hasSid is false.
                if (!isGuide && !hasSid) {
                    (android.support.v4.media.RouterAndAppendHelper.b(
                        CompositionServiceRouter::class.java
                    ) as CompositionServiceRouter).saveSearchResult(
                        currentResult, imageBytes
                    )
                }

                val resultHelper = resultHelper
                resultHelper.result = currentResult
                resultHelper.container?.visibility = View.VISIBLE
                // In AI mode the bottom bar replaces the title, and the hint follows the router's
                // isAiHintEnabled flag; outside AI mode the hint view is left untouched.
                if (isAI) {
                    resultHelper.bottomBar?.visibility = View.VISIBLE
                    resultHelper.titleView?.visibility = View.GONE
                    resultHelper.hintView?.visibility = if ((android.support.v4.media.RouterAndAppendHelper.b(
                            CompositionServiceRouter::class.java
                        ) as CompositionServiceRouter).isAiHintEnabled()
                    ) View.VISIBLE else View.GONE
                } else {
                    resultHelper.bottomBar?.visibility = View.GONE
                    resultHelper.titleView?.visibility = View.VISIBLE
                }

                val previewHelper = imageHelper
                previewHelper.result = currentResult
                if (currentResult != null) {
                    currentResult.pageInfoList
                }
                previewHelper.imageView?.invalidate()
                // The reported event code depends only on isGuide.
                if (isGuide) {
                    previewHelper.reportEvent("GGH_001")
                } else {
                    previewHelper.reportEvent("H2F_001")
                }
                val location = java.util.ArrayList<String>()
                if (currentResult != null) {
                    currentResult.pageInfoList?.let { location += it }
                }

                // The page indicator appears only for two or more pages: 0 or 1 page hides it, and
                // 3 pages show it.
                if (location.isNotEmpty() && location.size != 1) {
                    numberIndicator?.visibility = View.VISIBLE
                } else {
                    numberIndicator?.visibility = View.GONE
                }

                val adapter = resultPagerAdapter
                if (adapter != null) {
                    val questions = currentResult?.pageInfoList
                    val qCount = currentResult?.answerCnt ?: 0
                    val aiResult = currentResult?.aiResult
                    val logger = CompositionResultPagerAdapter.LOGGER
                    adapter.webTag = currentResult?.sid
                    adapter.resultState = CompositionResultCallback(this)
                    adapter.aiMode = isAI
                    adapter.aiResult = aiResult
                    // The list is created lazily with answerCnt as its capacity, then cleared and
                    // refilled on every render so no pages from an earlier result remain; a null
                    // pageInfoList leaves it empty.
                    if (adapter.questions == null) {
                        adapter.questions = java.util.ArrayList(qCount)
                    }
                    adapter.questions!!.clear()
                    questions?.let { adapter.questions!!.addAll(it) }
                    adapter.forceRefresh = true
                    // A missing or zero answerCnt keeps the previous pageCount; answerCnt 3 sets
                    // it to 3.
                    adapter.pageCount = if (qCount > 0) qCount else adapter.pageCount
                    adapter.notifyDataSetChanged()

                    logger.debug("\u63a5\u53e3\u6570\u636e\u8fd4\u56de")

                    // Load each page into the web view that already exists for it
                    for (i in 0 until adapter.questions!!.size) {
                        // Pages whose web view entry is absent or whose reference has been cleared
                        // are skipped here.
                        val hybridWebView = adapter.webViews[i]?.get()
                        if (hybridWebView != null) {
                            val q = adapter.questions!![i]
                            // The render timer starts once per pass, and only if page 0 has a live
                            // web view.
                            if (i == 0) {
                                StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render")
                            }
                            logger.debug("\u63a5\u53e3\u6570\u636e\u8fd4\u56de====\u300b$i")
                            adapter.loadPageContent(hybridWebView, q)
                            adapter.bindPageTags(hybridWebView, i)
                        }
                    }
                }

                numberIndicator?.let { numberIndicator ->
                    run {
                        numberIndicator.setHitAI(isAI)
                        numberIndicator.setViewPager(resultPager)
                        // qnids lists 1 through answerCnt as JSON, so answerCnt 3 gives "[1,2,3]"
                        // and 0 gives "[]"; this event is logged only when numberIndicator exists.
                        StatisticsLogger.logEvent(
                            "GS3_024",
                            "querytype",
                            currentResult?.queryType?.toString(),
                            "mSid",
                            currentResult?.sid ?: "",
                            "tids",
                            GsonUtils.toJson(
                                currentResult?.tids
                            ),
                            "pid",
                            currentResult?.pid ?: "",
                            "qnids",
                            JSONArray((1..(currentResult?.answerCnt
                                ?: 0)).toList()).toString(),
                        )
                    }

                }

                // Throws if headerHelper is null.
                val indicatorHelper = headerHelper!!
                val qiv = indicatorHelper.layout
                // Fewer than 5 answers hides the header layout; otherwise its visibility is not
                // changed here, and the click listener is attached either way.
                if ((currentResult?.answerCnt ?: 0) < 5) {
                    qiv?.visibility = View.GONE
                }
                qiv?.setOnClickListener(
                    GuideClickListener(
                        1,
                        currentResult,
                        indicatorHelper
                    )
                )

                val shareHelper = this.previewHelper
                shareHelper.compositionResult = currentResult
                if (currentResult != null) {
                    currentResult.sid
                }
                if (currentResult != null) {
                    currentResult.pid
                }
                // In guide mode the bottom frame's visibility is left as it was.
                if (!isGuide) {
                    shareHelper.bottomFrame?.visibility = View.VISIBLE
                }

                // Rotate the preview bitmap by the angle reported in the result
                val rotateAngle = result?.rotateAngle ?: 0
                val localBitmap = previewBitmap
                // Only positive angles rotate; 0 or a negative angle keeps the bitmap as is.
                if (localBitmap != null && rotateAngle > 0) {
                    var rotateBitmap: Bitmap?
                    if (rotateAngle != 0 && !localBitmap.isRecycled) {
                        val matrix = Matrix()
                        // The rotation pivots on the centre, for example (400, 300) for an 800x600
                        // bitmap; createBitmap sizes its output to the rotated bounds, so 90
                        // degrees yields 600x800.
                        matrix.setRotate(
                            rotateAngle.toFloat(),
                            localBitmap.width / 2.0f,
                            localBitmap.height / 2.0f
                        )
                        // An out-of-memory error or any other failure falls back to the unrotated
                        // bitmap below.
                        try {
                            rotateBitmap = Bitmap.createBitmap(
                                localBitmap,
                                0,
                                0,
                                localBitmap.width,
                                localBitmap.height,
                                matrix,
                                true
                            )
                        } catch (e: OutOfMemoryError) {
                            rotateBitmap = null
                        } catch (t: Throwable) {
                            t.printStackTrace()
                            rotateBitmap = null
                        }

                        if (rotateBitmap == null) {
                            rotateBitmap = localBitmap
                        }
                    } else {
                        rotateBitmap = localBitmap
                    }

                    // The old bitmap is recycled only when a new rotated copy replaced it, so the
                    // bitmap still in use is never recycled here.
                    if (previewBitmap != rotateBitmap) {
                        previewBitmap?.recycle()
                        previewBitmap = rotateBitmap
                    }
                }

                // Called after previewBitmap is final, so it works with the rotated bitmap.
                updatePreviewLayout()
            }
        }

        is SearchState.Error -> {
            // Errors skip the pager setup and rely on showResult with whatever result the state
            // carries; states other than Success and Error are ignored.
            stateViewHelper.hideLoading()
            showResult(state.result)
        }

        else -> {}
    }
}
