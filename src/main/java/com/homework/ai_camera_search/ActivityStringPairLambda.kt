/*
 * Turns a two-argument callback into a call to activity.sendTextToWeb with a message id and
 * optional content. Three Robust PatchProxy checkpoints run first. Each one reads a
 * changeQuickRedirect. When its result isSupported, a patch has handled that step and every step
 * below it is skipped.
 */
package com.homework.ai_camera_search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

class ActivityStringPairLambda(
    private val activity: AICameraSearchChatActivity
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * msgId must be a String or the cast throws. content may be null and is passed on unchanged.
     */
    override fun invoke(msgId: Any?, content: Any?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(msgId, content), this, changeQuickRedirect, false, 25893,
            arrayOf<Class<*>>(Any::class.java, Any::class.java), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        (msgId as String).let { id ->
            (content as String?).let { c ->
                if (!PatchProxy.proxy(arrayOf<Any?>(id, c), this, changeQuickRedirect, false, 25892,
                        arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(activity, id, c), null, AICameraSearchChatActivity.changeQuickRedirect, true, 25883,
                            arrayOf<Class<*>>(AICameraSearchChatActivity::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                        activity.sendTextToWeb(id, c)
                    }
                }
            }
        }
        // Unit comes back whenever the first checkpoint is not patched, even if a later checkpoint
        // stopped sendTextToWeb from running.
        return Unit
    }
}
