/*
 * Launches a mini program through WxMiniProgramHelper and reports the outcome to a
 * ShareListenerAdapter. init stores a context, which openWxApplet uses, falling back to the top
 * activity when init has not run. openWxApplet forwards the request parameters and, in the result
 * callback, maps the status held in the returned pair to success or an error code. Each method and
 * the callback first let PatchProxy handle the call and skip the body when it is supported.
 */
package services

import android.content.Context
import android.util.Pair
import app.EditTouchEventUtil
import app.ShareListenerAdapter
import app.WxAppletOpenParameters
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.WxMiniProgramHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.router.IService
import com.dradenor.router.annotation.ServiceImpl

@ServiceImpl(EditTouchEventUtil::class)
class WxAppletServiceImpl : EditTouchEventUtil, IService {
    /**
     * Null until init runs; openWxApplet then uses the top activity.
     */
    private var context: Context? = null
    override fun init(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context),
                this,
                changeQuickRedirect,
                false,
                25019,
                arrayOf(Context::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.context = context
    }

    override fun openWxApplet(parameters: WxAppletOpenParameters, callback: ShareListenerAdapter) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    parameters,
                    callback
                ),
                this,
                changeQuickRedirect,
                false,
                25020,
                arrayOf(
                    WxAppletOpenParameters::class.java,
                    ShareListenerAdapter::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The callback runs once the helper reports a result; the PatchProxy check inside it is
        // made again on each report.
        WxMiniProgramHelper.launchMiniProgramWithCallback(
            context ?: BaseApplication.getTopActivity(),
            "YOUR_WX_APP_ID",
            parameters.userName,
            parameters.path,
            parameters.type,
            parameters.handlesURLScheme,
            parameters.flowPond
        ) { pair ->
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(callback, pair),
                    null,
                    changeQuickRedirect,
                    true,
                    25021,
                    arrayOf(ShareListenerAdapter::class.java, Pair::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // Report the launch state held in pair.first to the callback
                when (pair.first as Int?) {
                    // Status 2 reports success; 1 and 3 report errors -5 and -3 with pair.second
                    // as the message; any other status, or null, calls nothing on the callback.
                    2 -> callback.onSuccess()
                    1 -> callback.onError(-5, pair.second as String)
                    3 -> callback.onError(-3, pair.second as String)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
