/*
 * Loads explain-label areas for a search id and passes them to an optional
 * ImageDecorFuseContainer. In guide mode, or when the id is missing, no request is made and the
 * container receives an empty list. A failed request also ends in an empty list. A null response
 * leaves the container untouched. The container reference may be null, and then every result is
 * dropped.
 */
package com.baidu.homework.activity.search.correct.controller

import android.content.Context
import com.baidu.homework.activity.search.correct.ImageDecorFuseContainer
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Toolcenterv2_wholecorrect_searchsync
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CorrectExplainLabelController(
    private var mDecorContainer: ImageDecorFuseContainer?,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * isGuide defaults to false, so plain callers always go to the network when sid is non-empty.
     */
    fun requestExplainLabelData(context: Context, sid: String?, isGuide: Boolean = false) {
        if (PatchProxy.proxy(
                arrayOf(context, sid,isGuide),
                this, changeQuickRedirect,
                false, 8337, arrayOf(
                    Context::class.java,
                    String::class.java,
                    Boolean::class.java,
                ), Void.TYPE
            ).isSupported
        ) return
        // An empty list still reaches the container, so it can clear previous labels without a
        // network call.
        if (isGuide || sid.isNullOrEmpty()) {
            mDecorContainer?.handleExplainLabel(emptyList(), sid)
            return
        }
        NetRequestHelper.request(context, Toolcenterv2_wholecorrect_searchsync.Input.buildInput(sid),
            object : NetRequestHelper.ResponseListener<Toolcenterv2_wholecorrect_searchsync>() {
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onResponse(response: Toolcenterv2_wholecorrect_searchsync?) {
                    if (PatchProxy.proxy(
                            arrayOf(
                                response
                            ),
                            this, changeQuickRedirect, false,
                            8339,
                            arrayOf(Toolcenterv2_wholecorrect_searchsync::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // A null response skips handleExplainLabel entirely, unlike the error path,
                    // which sends an empty list.
                    response?.let {
                        // ocrAreas is passed on as it is, with no filtering here.
                        val explainLabels = it.ocrAreas
                        mDecorContainer?.handleExplainLabel(explainLabels, sid)
                    }
                }
            }, object : NetRequestHelper.ErrorListener() {
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onErrorResponse(error: NetError?) {
                    if (PatchProxy.proxy(
                            arrayOf(
                                error
                            ),
                            this, changeQuickRedirect,
                            false,
                            8341,
                            arrayOf(NetError::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Errors map to an empty label list for the same sid, matching the guide and
                    // missing-id case.
                    mDecorContainer?.handleExplainLabel(emptyList(), sid)
                }
            }
        )
    }


}
