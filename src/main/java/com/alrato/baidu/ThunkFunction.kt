/*
 * Wraps one of three actions in a zero-argument function, picking the action from kind and casting
 * first and second to the types it needs. The casts run only at invoke time, so a wrong kind and
 * argument pairing throws then, not at construction. The last two branches first pass their
 * arguments to PatchProxy.proxy. If the result reports isSupported, its result is returned;
 * otherwise the built-in body runs.
 */
package com.alrato.baidu

import ad.frequency.AdClickLimiter
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import com.baidu.homework.common.utils.nps.NpsConfigListener
import com.homework.fastad.common.model.StrategyConfig
import com.homework.alrato.model.CodePos
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

/**
 * Deferred call selected by [kind]:
 * 0 = the bidding token of BDFlowExpressAdapter for a code position, 1 = click-limit message, else = NPS dialog dismissal.
 */
class ThunkFunction(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val self = first as BDFlowExpressAdapter
            val codePos = second as CodePos
            self.getBiddingToken(codePos.codePosId)
        }
        1 -> {
            val adPosId = first as String
            val config = second as StrategyConfig.ClickStrategyConfig
            // The argument array and the parameter-class array list the same two values in the
            // same order, adPosId then config.
            val result = PatchProxy.proxy(
                arrayOf<Any?>(adPosId, config), null, AdClickLimiter.changeQuickRedirect,
                true, 30331, arrayOf<Class<*>>(String::class.java, StrategyConfig.ClickStrategyConfig::class.java),
                String::class.java
            )
            if (result.isSupported) {
                result.result as String?
            } else {
                // The fallback passes fixed text, adPosId and a space to one helper. It then
                // passes that builder, config.deviceClickCountLimit and a second fixed text to
                // another helper, whose value becomes this branch's result.
                val builder = androidx.appcompat.view.WrappedTextBuilder.d(
                    "\u7b56\u7565\u4f18\u5316\u88ab\u9650\u5236 adPosId : ", adPosId, " "
                )
                android.support.v4.media.RouterAndAppendHelper.c(
                    config.deviceClickCountLimit, builder, "\u6b21\u4f7f\u7528\u540e\u4e0d\u53ef\u7528"
                )
            }
        }
        else -> {
            val dialogRef = first as Ref.ObjectRef<*>
            val report = second as NPSReportNewUtil
            val result = PatchProxy.proxy(
                arrayOf<Any?>(dialogRef, report), null, NpsConfigListener.changeQuickRedirect,
                true, 21631, arrayOf<Class<*>>(Ref.ObjectRef::class.java, NPSReportNewUtil::class.java),
                Unit::class.java
            )
            if (result.isSupported) {
                result.result as Unit?
            } else {
                (dialogRef.element as PopupWindowHelper).dismissPopup()
                val listener = report.statusListener
                if (listener != null) {
                    listener.dialogStatus(1)
                }
                // Unit is returned explicitly so that both paths of this branch yield the same
                // value.
                Unit
            }
        }
    }
}
