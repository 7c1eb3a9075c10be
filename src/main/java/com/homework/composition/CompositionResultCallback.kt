/*
 * Receives an AI build result for the composition search screen and copies its fields into the
 * screen's two helpers. bind passes the work to BaseResultHandler, and onResult does the copying.
 * The AI URL and status go to the result helper. The share URL, the same status and the exif text
 * go to the preview helper. PatchProxy guards the whole update and each helper's part separately,
 * so a patch can take over any of them.
 */
package com.homework.composition

import com.homework.composition.helper.CompositionClickHandler
import com.homework.composition.helper.ShareDialogHelper
import com.meituan.robust.PatchProxy
import com.dradenor.base.BaseResultHandler
import com.dradenor.base.Callback
import share.AIBuildResult

class CompositionResultCallback(val activity: CompositionSearchActivity) : Callback<Any?> {
    override fun bind(data: Any?): Runnable? {
        return BaseResultHandler.bind(this, data)
    }

    override fun onResult(data: Any?) {
        // data must be an AIBuildResult, and any other value, null included, throws at this cast.
        val result = data as AIBuildResult
        if (!PatchProxy.proxy(arrayOf(activity, result), null, CompositionSearchActivity.changeQuickRedirect, true, 28102, arrayOf(CompositionSearchActivity::class.java, AIBuildResult::class.java), Void.TYPE).isSupported) {
            // Hand the append url and result type to the result helper.
            val resultHelper = activity.resultHelper
            val appendUrl = result.aiUrl
            // Both helpers receive this one status value, so the result and preview sides stay in
            // step.
            val resultType = result.result
            // Only when no patch claims this call are rewriteUrl and aiStatus assigned. Otherwise
            // the patched code handles the update.
            if (!PatchProxy.proxy(arrayOf<Any?>(appendUrl, resultType), resultHelper, CompositionClickHandler.changeQuickRedirect, false, 28190, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                resultHelper.rewriteUrl = appendUrl
                resultHelper.aiStatus = resultType
            }
            // Hand the share url, result type and exif to the preview helper.
            val previewHelper = activity.previewHelper
            val aiShareUrl = result.shareUrl
            val aiExif = result.aiExif
            // This guard does not depend on the one above, so the preview helper is still updated
            // when a patch took over the result helper's part.
            if (!PatchProxy.proxy(arrayOf<Any?>(aiShareUrl, resultType, aiExif), previewHelper, ShareDialogHelper.changeQuickRedirect, false, 28202, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType, String::class.java), Void.TYPE).isSupported) {
                previewHelper.shareUrl = aiShareUrl
                previewHelper.shareState = resultType
                previewHelper.aiExif = aiExif
            }
        }
    }
}
