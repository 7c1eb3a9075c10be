/*
 * Runs one deferred action chosen by an integer kind, casting the two captured values to the types
 * that kind expects. Kind 0 tells a GNSS status callback it stopped, 1 closes a camera device, 2
 * opens a web window from JSON parameters, and 3 sends the user to an app-store rating page and
 * logs which store handled it. Kinds 1 to 3 first offer the call to PatchProxy and run their own
 * body only when no patch claims it. Kind 3 repeats that check for each helper whose body it
 * contains. A value that does not match its kind fails the `as` cast with ClassCastException.
 */
package androidx.core.location

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.net.Uri
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.activity.web.actions.OpenWindowWebAction
import com.baidu.homework.common.utils.AppMarketUtils
import com.baidu.homework.common.utils.AppPackageUtils
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.StringUtils
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.camel.cameraview.CameraCloser
import com.syronix.camel.cameraview.Camera2Opener
import com.syronix.camel.cameraview.CameraStatistics
import abtest.AbTestFacade
import evaluate.EvaluateDialogs
import app.stat2.StatisticsLogger
import wechat.WebNavigationHelper as OpenWindowHelper
import org.json.JSONObject
import java.util.concurrent.Executor

// Runs one of several posted actions, chosen by [type], on the two captured values.
class DeferredActionRunnable(val type: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        // Only kinds 0 to 3 do work. Any other kind reaches the else branch and throws.
        when (type) {
            // For kind 0, first must be a GnssStatusCompat.Callback, and second is ignored.
            0 -> {
                (first as GnssStatusCompat.Callback).onStopped()
            }
            // For kind 1, first is the opener that owns the logger, and second is the device to
            // close.
            1 -> {
                val opener = first as Camera2Opener
                val camera = second as CameraDevice
                // The body is skipped when a hot-fix patch handles this call.
                if (!PatchProxy.proxy(arrayOf<Any?>(opener, camera), null, Camera2Opener.changeQuickRedirect, true, 34118,
                        arrayOf<Class<*>>(Camera2Opener::class.java, CameraDevice::class.java), Void.TYPE).isSupported) {
                    opener.log.i("Camera2Opener close: %s", camera)
                    val statistics = CameraStatistics.instance
                    // The two status records bracket the close. If CameraCloser.close throws, only
                    // the first record is written.
                    statistics.record("CAMERA_STATUS", "28.4")
                    CameraCloser.close(camera)
                    statistics.record("CAMERA_STATUS", "28.5")
                }
            }
            // For kind 2, the activity and its JSON parameters go to a new OpenWindowWebAction.
            2 -> {
                val activity = first as Activity
                val params = second as JSONObject
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, params), null, OpenWindowHelper.changeQuickRedirect, true, 15522,
                        arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java), Void.TYPE).isSupported) {
                    // A fresh action object is built on every run, and its third argument is
                    // passed as null.
                    OpenWindowWebAction().onAction(activity, params, null)
                }
            }
            // For kind 3, popFrom is used only in the statistics event at the end.
            3 -> {
                val activity = first as Activity
                val popFrom = second as String
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, popFrom), null, EvaluateDialogs.changeQuickRedirect, true, 13441,
                        arrayOf<Class<*>>(Activity::class.java, String::class.java), Void.TYPE).isSupported) {
                    // intent stays null unless a branch obtains one, and its value decides the
                    // logged channel.
                    var intent: Intent? = null
                    val booleanType = java.lang.Boolean.TYPE
                    // When a patch supplies the store intent here, every device check below is
                    // skipped and the patched intent is logged.
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, 1.toByte()), null,
                        EvaluateDialogs.changeQuickRedirect, true, 13436,
                        arrayOf<Class<*>>(Activity::class.java, booleanType), Intent::class.java)
                    if (result.isSupported) {
                        intent = result.result as Intent?
                    } else if (DeviceUtils.isOppo()) {
                        val oppoResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity), null,
                            AppPackageUtils.changeQuickRedirect, true, 20680,
                            arrayOf<Class<*>>(Activity::class.java), booleanType)
                        if (oppoResult.isSupported) {
                            oppoResult.result as Boolean
                        } else {
                            // The comment URI ends with this app's package name, so the store
                            // opens this app's review page.
                            val commentUri = "oaps://mk/developer/comment?pkg=" + activity.packageName
                            // The first store package is tried first. The second is used only when
                            // the first's version code is below 84000. This branch never assigns
                            // intent, so its channel is logged as error unless an exception
                            // occurs.
                            if (AppPackageUtils.getVersionCode(activity, "com.heytap.market") >= 84000L) {
                                AppPackageUtils.launchViewIntent(activity, Uri.parse(commentUri), "com.heytap.market")
                            } else if (AppPackageUtils.getVersionCode(activity, "com.oppo.market") >= 84000L) {
                                AppPackageUtils.launchViewIntent(activity, Uri.parse(commentUri), "com.oppo.market")
                            }
                        }
                    } else if (DeviceUtils.isVivo()) {
                        val vivoResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity), null,
                            AppPackageUtils.changeQuickRedirect, true, 20683,
                            arrayOf<Class<*>>(Activity::class.java), booleanType)
                        if (vivoResult.isSupported) {
                            vivoResult.result as Boolean
                        } else if (AppPackageUtils.getVersionCode(activity, "com.bbk.appstore") > 5020L) {
                            // The store intent is started directly and not stored in intent, so
                            // this branch also logs error. A failed startActivity is printed and
                            // swallowed, so the run still reaches the statistics event.
                            try {
                                val uri = Uri.parse("market://details?id=" + activity.packageName
                                        + "&th_name=need_comment")
                                val marketIntent = Intent("android.intent.action.VIEW", uri)
                                marketIntent.setPackage("com.bbk.appstore")
                                activity.startActivity(marketIntent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else if (DeviceUtils.isHuawei()) {
                        // The third device check reads an integer comment mode from the A/B
                        // configuration. It tries a patched facade lookup, then a patched helper
                        // int lookup, and then the float lookup below.
                        val intType = Integer.TYPE
                        val configResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>("huaweiappComment", 0), null,
                            AbTestFacade.changeQuickRedirect, true, 25560,
                            arrayOf<Class<*>>(String::class.java, intType), intType)
                        val commentMode: Int
                        if (configResult.isSupported) {
                            commentMode = configResult.result as Int
                        } else {
                            val store = AbTestFacade.helper
                            val storeResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>("huaweiappComment", 0), store,
                                AbTestFacade.AbTestHelper.changeQuickRedirect, false, 25578,
                                arrayOf<Class<*>>(String::class.java, intType), intType)
                            if (storeResult.isSupported) {
                                commentMode = storeResult.result as Int
                            } else {
                                // The value defaults to 0 when the item is missing, its type is
                                // not "4", or its value does not parse. Parse errors are
                                // swallowed.
                                var floatValue = 0f
                                val floatType = java.lang.Float.TYPE
                                val floatResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>("huaweiappComment", floatValue), store,
                                    AbTestFacade.AbTestHelper.changeQuickRedirect, false, 25576,
                                    arrayOf<Class<*>>(String::class.java, floatType), floatType)
                                if (floatResult.isSupported) {
                                    floatValue = floatResult.result as Float
                                } else {
                                    val bean: ABItemBean? = store.getItem("huaweiappComment")
                                    if (bean != null && "4" == bean.type) {
                                        try {
                                            floatValue = java.lang.Float.parseFloat(bean.value)
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                                // toInt truncates toward zero, so a stored 1.9 gives mode 1 and
                                // 2.5 gives mode 2.
                                commentMode = floatValue.toInt()
                            }
                        }
                        // Modes 1 and 2 open an in-app web page and leave intent null, so the
                        // channel is logged as error. Any other mode, including the default 0,
                        // opens the store details page.
                        if (commentMode == 1) {
                            activity.startActivity(ZybWebActivity.createIntent(activity,
                                "https://activity.example/gtactivity/gtcode/p?actId=1453&groupId=1&webviewFrameNotAdapterIphoneX=1&ZybHideTitle=1&hideNativeTitleBar=1&activityId=ce5d48e61d3b3c1f9584dc8c340ab5f9"))
                        } else if (commentMode == 2) {
                            activity.startActivity(ZybWebActivity.createIntent(activity,
                                "https://activity.example/gtactivity/gtcode/p?actId=1440&groupId=1&webviewFrameNotAdapterIphoneX=1&ZybHideTitle=1&hideNativeTitleBar=1&activityId=2c2279e95cc711127d905e07bb85ac54"))
                        } else {
                            intent = AppMarketUtils.openAppDetails(activity, activity.packageName)
                        }
                    } else {
                        // Devices that match none of the three checks use the generic
                        // store-details intent.
                        intent = AppMarketUtils.openAppDetails(activity, activity.packageName)
                    }
                    // channel becomes error with no intent, or the component's package when the
                    // intent names one. Otherwise it becomes multi. An exception leaves the
                    // initial value.
                    var channel = ""
                    try {
                        channel = if (intent == null) "error"
                        else if (intent.component != null
                                && !StringUtils.isEmpty(intent.component!!.packageName)) intent.component!!.packageName
                        else "multi"
                    } catch (e: Exception) {
                    }
                    // The event is logged once per kind-3 run whichever branch was taken. It is
                    // skipped only when the outer patch check claims the whole call.
                    StatisticsLogger.logEvent("EVALUATE_FIRST_SHOW_MARKET", "channel", channel, "popFrom", popFrom)
                }
            }
            else -> {
                // The other kinds were lambdas of the ExoPlayer library (its renderer-event dispatch),
                // merged into this class when the app was shrunk; the player here (stubs/) posts none
                // of them, so nothing builds them.
                throw UnsupportedOperationException("kind $type belongs to the ExoPlayer library")
            }
        }
    }
}
