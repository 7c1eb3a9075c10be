/*
 * Fills the book pager and progress bar of a MidaRioActivity when its start page arrives (kind 0),
 * or reacts to a click on a NewV2DraroLioActivity (other kinds). For kind 0, the answer list of
 * the activity's bookDetail becomes one picture page per answer. The start page is then clamped to
 * the last page and drives the answer count, the progress bar and the pager position. Catalog
 * marks for the progress bar come either from PatchProxy or from an inline loop over the catalog
 * items. Every PatchProxy call that reports itself as supported has already produced its effect or
 * result, so the matching inline code is skipped.
 */
package com.baidu.homework.activity.midario

import android.view.View
import com.baidu.homework.R
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.activity.search.newsearchv3.whole.SearchIntentFactory
import com.baidu.homework.activity.midario.adapter.StudyBookDetailPagerAdapter
import com.baidu.homework.activity.midario.data.BookDetailPictureData
import com.baidu.homework.activity.midario.fragment.MidaRioBookDetailFragment
import com.baidu.homework.activity.midario.utils.BookVipUtil
import com.baidu.homework.activity.midario.utils.SeekCatalogItem
import com.baidu.homework.base.ResultCallback
import com.meituan.robust.PatchProxy
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2

/**
 * Runs one of two click or result handlers chosen by kind. Kind 0 expects a MidaRioActivity and
 * an Int start page. Any other kind expects a NewV2DraroLioActivity and a clicked View.
 */
class ActivityCallback<T>(val target: CompatTitleActivity, val kind: Int) : ResultCallback<T> {
    override fun callback(objArg: T) {
        when (kind) {
            0 -> {
                val data = objArg as Int?
                val activity = target as MidaRioActivity

            // When PatchProxy reports this static call as supported, the handler has already run,
            // so none of the code below runs.
            if (PatchProxy.proxy(arrayOf<Any?>(activity, data), null, MidaRioActivity.changeQuickRedirect, true, 9972, arrayOf<Class<*>>(MidaRioActivity::class.java, Int::class.javaObjectType), Void.TYPE).isSupported) {
                return
            }
            val detail = activity.bookDetail
            val pagerAdapter = activity.pagerAdapter
            var fragment: MidaRioBookDetailFragment? = null
            // Builds one BookDetailPictureData per answer, keyed by its index. The boolean is true
            // only when an explicit page was given (pageNo != -1) and tidLoc is not empty. With no
            // detail or no answer list, pictures stays null and the adapter ends up empty.
            val pictures = detail?.answerList?.let { answerList ->
                answerList.mapIndexed { index, item ->
                    BookDetailPictureData(
                        activity.bookDetail?.bookId ?: "",
                        item.origin,
                        index,
                        activity.requestId,
                        activity.pageFrom,
                        activity.bookDetail?.answerAnalysisInfo?.hasAnalysis ?: 0,
                        activity.pageNo != -1 && (activity.tidLoc.isNotEmpty()),
                        activity.tid,
                        activity.pageNo
                    )
                }
            }
            // Replace the adapter pages with the new pictures
            if (!PatchProxy.proxy(arrayOf<Any?>(pictures), pagerAdapter, StudyBookDetailPagerAdapter.changeQuickRedirect, false, 10080, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
                // fragmentCache is cleared with pictures so pages cached for the previous book are not
                // reused at the same positions.
                pagerAdapter.pictures.clear()
                pagerAdapter.fragmentCache.clear()
                if (pictures != null) {
                    pagerAdapter.pictures.addAll(pictures)
                }
                pagerAdapter.notifyDataSetChanged()
            }
            // The max is the last page index. With 5 answers the max is 4, and with no detail or
            // no list it falls back to 1 - 1 = 0.
            activity.progressBar.max = (if(detail == null || detail.answerList == null) 1 else detail.answerList.size) - 1

            // A pageNo other than -1 overrides the start page passed to the callback.
            val index = if (activity.pageNo == -1) data!! else activity.pageNo
            // Only the upper end is clamped. With 5 answers, index 7 becomes 4 and index 2 stays
            // 2.
            val data1 = if (index > (if(detail == null || detail.answerList == null) 1 else detail.answerList.size) - 1) {
                (if(detail == null || detail.answerList == null) 1 else detail.answerList.size) - 1
            } else {
                index
            }
            // The shown count is 1-based, while data1 is a 0-based page index.
            activity.updateAnswerCount(data1 + 1)
            activity.progressBar.progress = data1
            val item = activity.pagerAdapter.getItem(data1)
            // Only a MidaRioBookDetailFragment gets a start time and a selected location. Any
            // other page item is left alone.
            fragment = if (item is MidaRioBookDetailFragment) item else fragment
            if (fragment != null) {
                if (!PatchProxy.proxy(arrayOf<Any?>(), fragment, MidaRioBookDetailFragment.changeQuickRedirect, false, 10160, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    fragment.startTime = System.currentTimeMillis()
                }
                // selectLoc is set only when an explicit page was requested, the same condition
                // that set the flag in the pictures above.
                if(activity.pageNo != -1) {
                    val tidLoc = activity.tidLoc
                    if (!PatchProxy.proxy(arrayOf<Any?>(tidLoc), fragment, MidaRioBookDetailFragment.changeQuickRedirect, false, 10126, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                        fragment.selectLoc = tidLoc
                    }
                }
            }
            // Collect the catalog page indexes and the answer page index for the progress bar
            val catalogDetail = activity.bookDetail
            val catalogUtil = BookVipUtil
            // If PatchProxy supplies the SeekCatalogItem, it is used as is. Otherwise the else
            // branch builds it from the catalog.
            val catalogResult = PatchProxy.proxy(arrayOf<Any?>(catalogDetail), catalogUtil, BookVipUtil.changeQuickRedirect, false, 10438,
                arrayOf<Class<*>>(Toolcenterv2_searchbook_bookdetailv2.Decryptdata::class.java), SeekCatalogItem::class.java)
            val catalogInfo: SeekCatalogItem
            if (catalogResult.isSupported) {
                catalogInfo = catalogResult.result as SeekCatalogItem
            } else {
                // Defaults are an empty catalog list and answerIndex -1. The -1 stays when no
                // catalog item is marked as the answer.
                catalogInfo = SeekCatalogItem(0)
                catalogInfo.catalog = ArrayList<Int>()
                catalogInfo.answerIndex = -1
                if (catalogDetail != null) {
                    val catalog = catalogDetail.catalog
                    if (catalog != null) {
                        for (catalogItem in catalog) {
                            val answerCount = catalogDetail.answerList?.size ?: 0
                            // A supported per-item call has already handled this item, so the
                            // inline handling is skipped for it.
                            if (PatchProxy.proxy(arrayOf<Any?>(catalogItem, catalogInfo, answerCount), catalogUtil, BookVipUtil.changeQuickRedirect, false, 10443,
                                    arrayOf<Class<*>>(Toolcenterv2_searchbook_bookdetailv2.Decryptdata.CatalogItem::class.java, SeekCatalogItem::class.java, Int::class.java),
                                    Void.TYPE).isSupported) {
                                continue
                            }
                            // Clamp the catalog index to the last answer page
                            val lastIndex = answerCount - 1
                            var pageIndex = catalogItem.index.toInt()
                            // Example: with 3 answers, catalog index 5 becomes 2. With no answers
                            // lastIndex is -1, so every index becomes -1 and is dropped below.
                            if (pageIndex > lastIndex) {
                                pageIndex = lastIndex
                            }
                            // If several items are marked as the answer, the last one seen sets
                            // answerIndex.
                            if (catalogItem.isAnswer == 1L) {
                                catalogInfo.answerIndex = pageIndex
                            }
                            // Duplicate and negative page indexes are left out of catalog.
                            if (pageIndex >= 0 && catalogInfo.catalog?.contains(pageIndex) != true) {
                                (catalogInfo.catalog as ArrayList<Int>?)?.add(pageIndex)
                            }
                        }
                    }
                }
            }
            // The catalog marks are applied after the progress bar's max has been set above.
            activity.progressBar.setCatalogInfo(catalogInfo.catalog as List<Int>?, catalogInfo.answerIndex)
            // Jumps without animation. The listener is added only after this jump, so the jump is
            // not reported to the activity through it.
            activity.viewPager.setCurrentItem(data1, false)
            activity.viewPager.addOnPageChangeListener(activity)
            // Ad visibility is recomputed once the pages are in place. Nothing happens when
            // adController is null.
            activity.adController?.onVisibilityChanged(activity.isAdEligible())
            activity.reportPageView()
            return
            }
            else -> {
                // For other kinds the result is the clicked View, which may be null.
                val data = objArg as View?
                val activity = target as NewV2DraroLioActivity
                if (PatchProxy.proxy(arrayOf<Any?>(activity, data), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8374, arrayOf<Class<*>>(NewV2DraroLioActivity::class.java, View::class.java), Void.TYPE).isSupported) return

                if (data != null) {
                    // Only the AI search entry view reacts. Other views and a null view are
                    // ignored.
                    if (data.id == R.id.tv_ai_search_detail_entry) {
                        activity.logStat("FFR_002")
                        // Opens the search screen with this activity's image, camera tabs, search
                        // modes and session data, then finishes this activity so it does not stay
                        // on the back stack.
                        activity.startActivity(
                            SearchIntentFactory.createIntent(
                                activity,
                                activity.imageData,
                                activity.cameraSource,
                                "14",
                                activity.searchModes,
                                false,
                                activity.cameraTab1,
                                activity.cameraTab2,
                                activity.sessionId,
                                activity.getSearchSid(),
                            )
                        )
                        activity.finish()
                    }
                }
            }
        }
    }
}
