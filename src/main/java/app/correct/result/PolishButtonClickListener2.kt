/*
 * Decides what a tap on the polish button of the multi-group result screen does. After a
 * one-second debounce it checks that the result is graded and not locked, that the group shown is
 * first and has an id. It then runs the guide popup in the page, opens a polish screen directly,
 * or fetches polish levels. The fetch shows a waiting dialog and sends the request with
 * MultiGroupPolishCallback and CacheErrorListener, both built around the same
 * PolishLevelCallback2, which closes that dialog.
 */
package app.correct.result

import android.os.SystemClock
import android.view.View
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.R
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.syronix.lib_correct.entity.PolishLevel
import essay.correct.EssayCorrectLauncher
import kotlin.jvm.internal.Ref
import app.image4.CorrectConfig
import app.image4.EventLogger

//多组批改结果页：点击后请求润色等级，或直接打开润色页
class PolishButtonClickListener2(private val lastClickTime: Ref.LongRef, private val activity: CorrectMultiGroupResultActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 39740, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        // Taps within 1000 ms of the last accepted one are dropped before any check, so a double
        // tap shows no repeated toast.
        if (currentTime - lastClickTime.element > 1000) {
            lastClickTime.element = currentTime
            if (!activity.isGraded || "locked" == activity.groupType) {    //判断是否已经批改过了
                EventLogger.showToast(activity.getString(R.string.polish_all_result_unlock))
            } else {
                // Only the group at order 1 can be polished. Any other order shows a toast and
                // stops.
                if (activity.currentGroupOrder != 1) {
                    EventLogger.showToast(activity.getString(R.string.polish_not_first_group))
                    return
                }
                val groupId = activity.currentGroupId
                if (groupId == null || groupId.isEmpty()) {
                    EventLogger.showToast(activity.getString(R.string.correct_group_id_empty))
                    return
                }
                val groupLevel = activity.groupLevel
                // Null counts as not 1, so a missing level takes the polish path. Level 1 instead
                // runs the guide popup in the web page.
                if (groupLevel == null || groupLevel != 1) {
                    // Outside search type 22 the A/B value is ignored, and the old polish page
                    // opens with an empty argument.
                    if (CorrectConfig.searchType != 22) {
                        CorrectMultiGroupResultActivity.startPolish(activity, "")
                        return
                    }
                    // For example, abTestValue 3 calls startPolishNew with "3", and 1 fetches the
                    // level list first. Values such as 0 or 5 fall through to startPolish with
                    // that value as text.
                    when (val abTestValue = activity.abTestValue) {
                        1 -> {
                            activity.dialogUtil.showWaitingDialog(activity, activity.getString(R.string.polish_btn_loading_new), false, false, null)
                            val callback = PolishLevelCallback2(activity)
                            // If the activity's redirect handles this step, no request is sent and
                            // no callback runs, so nothing here dismisses the waiting dialog shown
                            // above.
                            if (!com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(callback), activity, CorrectMultiGroupResultActivity.changeQuickRedirect, false, 39678, arrayOf<Class<*>>(Function1::class.java), Void.TYPE).isSupported) {
                                // The input is built from currentGroupId, which was already
                                // checked to be non-empty above.
                                val input: PolishLevel.Input? = PolishLevel.Input.buildInput(activity.currentGroupId)
                                val appContext = EssayCorrectLauncher.application

                                NetRequest.request(
                                    appContext,
                                    input,
                                    MultiGroupPolishCallback(callback),
                                    CacheErrorListener(callback)
                                )
                            }

                        }
                        2,3,4 -> CorrectMultiGroupResultActivity.startPolishNew(activity, "", abTestValue.toString())
                        else -> CorrectMultiGroupResultActivity.startPolish(activity, abTestValue.toString())
                    }
                    return
                } else {
                    val webView: HybridWebView? = CorrectMultiGroupResultActivity.getActivityWebView(activity)
                    // The script checks window before calling showGuidePopup. Nothing happens when
                    // the activity has no web view.
                    webView?.evaluateJavascript("javascript:if(window){window.showGuidePopup()}", null)
                    return
                }
            }
        }

    }
}
