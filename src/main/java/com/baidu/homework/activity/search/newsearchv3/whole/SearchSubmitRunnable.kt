/*
 * Runs one of three deferred jobs picked by kind, with target and data cast only when run
 * executes. Kind 0 returns the search activity's result pager to its first page when a submitted
 * search answered with any tids. Kind 1 hands its arguments to
 * PhotoCropSDKActivity.CropTask.handleLoadResult, and any other kind hands them to
 * ZybTracker.handleTrack.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.common.net.model.v1.SearchSubmitWhole
import com.meituan.robust.PatchProxy
import com.dradenor.camera.activity.PhotoCropSDKActivity
import com.dradenor.doraemon.tracker.ZybTracker

class SearchSubmitRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val data: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val response = target as SearchSubmitWhole
                // For kind 0 the order is reversed compared with the other runnables: target is
                // the response and data is the activity.
                val self: AbstractSearchV2Activity<*> = data as NewV2PicManySearchActivity
                if (PatchProxy.proxy(
                        arrayOf(response, self),
                        null,
                        NewV2PicManySearchActivity.changeQuickRedirect,
                        true,
                        8854,
                        arrayOf(
                            SearchSubmitWhole::class.java,
                            NewV2PicManySearchActivity::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) return
                val tids: List<String> = response.answers.tids
                // An empty tids list leaves the pager on its current page. Otherwise the pager
                // jumps to page 0 without animation. A null answers or tids would throw here.
                if (!tids.isEmpty()) {
                    self.resultPager.setCurrentItem(0, false)
                }
            }

            1 -> PhotoCropSDKActivity.CropTask.handleLoadResult(
                target as PhotoCropSDKActivity.LoadImageTask?,
                data as Array<String>?
            )

            else -> ZybTracker.handleTrack(
                target as kotlin.jvm.internal.a0?,
                data as String?
            )
        }
    }
}
