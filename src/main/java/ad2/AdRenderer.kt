/*
 * Sends a render report for an ad slot as a network request and reports failures to the given
 * callback. renderAd reads two content strings from the ad through the supplied functions. It
 * takes the flow and exp group ids from the code position, or from the ad position's flowHit. It
 * then builds RenderModel params and passes stream and error listeners, both wrapping the
 * callback, to NetRequest.
 */
package ad2

import ad.request.RequestCallback
import com.baidu.homework.common.net.NetRequest
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.fastad.common.tool.AdUtils

object AdRenderer {

    fun <T> renderAd(
        adSlot: AdSlot,
        ad: T?,
        failReason: String?,
        cb: RequestCallback,
        getContentString: (T) -> String,
        getSecondContentString: ((T) -> String?)?
    ) {
        // A null ad ends here with error code 1, and no request is made.
        if (ad == null) {
            cb.requestError(1, "ad is null")
            return
        }
        val codePos = adSlot.adCodePos
        val pos = adSlot.adPos
        val codePosNameStr = getContentString(ad)
        // A missing second function or a null result becomes an empty string before the two are
        // combined.
        val contentStr = getSecondContentString?.invoke(ad) ?: ""

        try {
        var flow = codePos.flowGroupId
        var exp = codePos.expGroupId

        //如果 flow id 为 0 表明代码位上没有，需要从广告位上读取
        if (flow == 0 || exp == 0) {
            val flowHit = pos.flowHit
            if (flowHit != null) {
                flow = flowHit.flowGroupId
                exp = flowHit.expGroupId
            } else {
                // With no flowHit, both ids become 0, even one that was nonzero on the code
                // position: flow 5 with exp 0 sends 0 and 0.
                flow = 0
                exp = 0
            }
        }

        val p = RenderModel.Params.create(
            codePos.cpId,
            flow,
            exp,
            codePos.codePosId,
            codePos.adnId,
            codePosNameStr,
            AdUtils.combineContent(codePosNameStr, contentStr),
            codePos.price,
            failReason
        )
        val req = NetRequest.request(
            null,
            p,
            StreamCallbackImpl(cb, codePos),
            SdkRenderErrorListener(cb, codePos)
        )
        req.setShouldCache(false)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while building or sending is reported as code -2, with an empty
            // message if it had none.
            cb.requestError(-2, e.message ?: "")
        }

    }

}
