/*
 * Sends a request to the given URL and passes the result to an optional NetAction callback. A
 * PlainRequestInput describes the call, and success and error handlers wrap the callback. A
 * HiveRequest built from these is queued on the shared NetRequest instance.
 */
package ad.click

import android.content.Context
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.common.ui.widget.ShakeViewListener
import com.alrato.baidu.half.flow.ShakeViewCallback
import com.meituan.robust.PatchProxy
import ad.splash2.HiveRequest
import hive.action.NetAction
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * 围绕点击上报请求实现
 */
class AdClickRequestAction : NetAction {
    override fun request(context: Context, requestUrl: String, callback: NetAction.ResponseCallback?) {
        if (!PatchProxy.proxy(arrayOf(context, requestUrl, callback), null, BridaNoConfig.changeQuickRedirect, true, 24246,
                arrayOf(Context::class.java, String::class.java, NetAction.ResponseCallback::class.java), Void.TYPE).isSupported) {
            val inputBase = PlainRequestInput()
            inputBase.__url = requestUrl
            inputBase.__method = 1
            inputBase.__needCache = false
            // With a null callback the success handler does nothing, so the response is dropped.
            val success = { json: String -> callback?.onSuccess(json); Unit }
            val error = ErrorCallback(callback)
            // A second PatchProxy check decides whether the request is queued; if it reports
            // supported, nothing is sent.
            if (!PatchProxy.proxy(arrayOf(requestUrl, inputBase, success, error), null, RequestDispatcher.changeQuickRedirect, true, 24282,
                    arrayOf(String::class.java, InputBase::class.java, Function1::class.java, Function2::class.java), Void.TYPE).isSupported) {
                NetRequest.getInstance().add(HiveRequest(inputBase, requestUrl, ShakeViewCallback(success), ShakeViewListener(error)))
            }
        }
    }
}
