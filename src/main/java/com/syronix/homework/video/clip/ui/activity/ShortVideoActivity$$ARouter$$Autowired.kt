/*
 * Copies routing extras from a ShortVideoActivity's launch intent into its fields. inject casts
 * the target, then reads each of seven string keys from intent.extras. A missing key, a missing
 * extras bundle or a null value leaves that field's current value in place. A Robust patch can
 * take over the whole method before any of this runs.
 */
package com.syronix.homework.video.clip.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class `ShortVideoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun inject(target: Any?) {
        // When changeQuickRedirect holds a patch and the proxy reports isSupported, the patched
        // code has already run, so none of the fields below are touched.
        if (PatchProxy.proxy(arrayOf(target), this, changeQuickRedirect, false, 37573, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        serializationService = android.support.v4.media.RouterAndAppendHelper.b(SerializationService::class.java) as SerializationService?
        val substitute = target as ShortVideoActivity
        substitute.flowPond = substitute.intent.extras?.getString("flowPond", substitute.flowPond) ?: substitute.flowPond
        substitute.lastfrom = substitute.intent.extras?.getString("lastfrom", substitute.lastfrom) ?: substitute.lastfrom
        substitute.host = substitute.intent.extras?.getString("host", substitute.host) ?: substitute.host
        substitute.ugcExt = substitute.intent.extras?.getString("ugcExt", substitute.ugcExt) ?: substitute.ugcExt
        substitute.achorComment = substitute.intent.extras?.getString("achorComment", substitute.achorComment) ?: substitute.achorComment
        substitute.priorityCommentId = substitute.intent.extras?.getString("priorityCommentId", substitute.priorityCommentId) ?: substitute.priorityCommentId
        substitute.priorityCommentL3IndexNo = substitute.intent.extras?.getString("priorityCommentL3IndexNo", substitute.priorityCommentL3IndexNo) ?: substitute.priorityCommentL3IndexNo
    }
}
