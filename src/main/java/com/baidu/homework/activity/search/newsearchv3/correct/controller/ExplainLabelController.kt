/*
 * Turns a fuse result into explanation labels on the image decor container and, when the result
 * carries a non-zero video tag, saves that tag on the stored search record with the same sid.
 * Labels are built only when explainType is false and sid is non-empty; every other call hands the
 * container an empty list.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller

import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.correct.ImageDecorV2FuseContainer
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2
import com.baidu.android.db.table.SearchRecordTable
import com.baidu.homework.common.net.model.v1.Toolcenterv2_wholecorrect_searchsync
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExplainLabelController(val decorContainer: ImageDecorV2FuseContainer?) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun handleExplainLabel(sid: String?, explainType: Boolean, result: FuseResultV2) {
        // When the patch proxy reports the call as supported, it has handled the call and the body
        // is skipped; the Boolean goes into the argument array as a byte 1 or 0.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    sid,
                    (if (explainType) 1 else 0).toByte(),
                    result
                ),
                this,
                changeQuickRedirect,
                false,
                7668,
                arrayOf(String::class.java, Boolean::class.java, FuseResultV2::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!explainType && !sid.isNullOrEmpty()) {
            val ocrAreas =
                mutableListOf<Toolcenterv2_wholecorrect_searchsync.OcrAreasItem>()
            // Each location area becomes one OcrAreasItem in the same order, with hasVideo copied
            // into tag.
            result.locInfoAreas.forEach {
                ocrAreas.add(Toolcenterv2_wholecorrect_searchsync.OcrAreasItem().apply {
                    index = it.index
                    seqno = it.seqno
                    tag = it.hasVideo
                    analysisTag = it.analysisTag
                })
            }
            // The record update below runs later on the IO dispatcher, and only when the
            // container's context is an AbstractSearchV2Activity, so the labels are set and
            // redrawn before the database is touched.
            decorContainer?.handleExplainLabel(ocrAreas, sid)
            decorContainer?.invalidate()
            (decorContainer?.getContext() as? AbstractSearchV2Activity<*>)?.lifecycleScope?.launch(Dispatchers.IO) {
                // Store the result's video tag on the saved search record of this sid
                if (result.videoTag != 0) {
                    // Only the first record matching the sid is changed and written back with
                    // replace; when nothing matches, nothing is written.
                    val records = SearchRecordTable.query("sid = ?", sid)
                    if (!records.isNullOrEmpty()) {
                        records.get(0).videoTag = result.videoTag
                        SearchRecordTable.replace(records.get(0))
                    }
                }
            }
        } else {
            decorContainer?.handleExplainLabel(emptyList(), sid)
        }
    }
}
