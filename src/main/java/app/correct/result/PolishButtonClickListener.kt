/*
 * Handles taps on the polish button of the correction result page. After a one-second debounce
 * kept in a shared LongRef, it requires a visible score, resultType 1 and a gradeId. It then
 * chooses a route from the activity's searchType, CorrectConfig.searchType and abValue: a direct
 * polish, a reload, a level picker fetched over the network, or a guide popup inside the web page.
 * For the picker, the response and error listeners both receive the same PolishLevelPopupHandler.
 */
package app.correct.result

import com.syronix.lib_correct.R
import android.os.SystemClock
import android.view.View
import app.image4.CorrectConfig
import app.image4.EventLogger
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.syronix.lib_correct.entity.PolishLevel
import essay.correct.EssayCorrectLauncher
import kotlin.jvm.internal.Ref

/**
 * 批改结果页润色按钮点击处理器
 */
class PolishButtonClickListener(private val lastClickTime: Ref.LongRef, private val activity: CorrectResultActivity) : View.OnClickListener {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Override
    override fun onClick(clickView: View) {
        if (PatchProxy.proxy(arrayOf(clickView), this, changeQuickRedirect, false, 39830, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }

        val eClick = SystemClock.elapsedRealtime()
        // Example: with a last accepted tap at 5000 ms, a tap at 5800 ms gives 800 ≤ 1000 and is
        // dropped, while one at 6001 ms passes. Dropped taps leave the stored time unchanged.
        if (eClick - this.lastClickTime!!.element <= 1000) {
            return
        }

        this.lastClickTime!!.element = eClick

        // A hidden score, or an sid of "locked", blocks polishing.
        if (!this.activity!!.scoreVisible || "locked" == this.activity!!.sid) {
            EventLogger.showToast(this.activity!!.getString(R.string.correct_score_is_lock))
            return
        }

        if (this.activity!!.resultType != 1) {
            EventLogger.showToast(this.activity!!.getString(R.string.correct_exam_result_no_polish))
            return
        }

        if (this.activity!!.gradeId == null || this.activity!!.gradeId!!.isEmpty()) {
            EventLogger.showToast(this.activity!!.getString(R.string.correct_js_failure_tip))
            return
        }

        // A null searchType takes the native routes, the same as any value other than 1.
        if (this.activity!!.searchType == null || this.activity!!.searchType!!.toInt() != 1) {
            // When CorrectConfig.searchType is not 9, polish is called with an empty string. When
            // it is 9, abValue chooses: 1 fetches levels, 2 to 4 reload, and any other value
            // polishes with abValue as text.
            if (CorrectConfig.searchType != 9) {
                CorrectResultActivity.polish(this.activity, "")
            } else if (this.activity!!.abValue == 1) {
                // PolishLevelPopupHandler dismisses this waiting dialog when the level request
                // answers, whether with data or with an error.
                this.activity!!.dialogUtil.showWaitingDialog(this.activity, this.activity!!.getString(R.string.correct_load), false, false, null)
                val handler = PolishLevelPopupHandler(this.activity)
                val host = this.activity!!
                if (!PatchProxy.proxy(arrayOf(handler), host, CorrectResultActivity.changeQuickRedirect, false, 39792, arrayOf(Function1::class.java), Void.TYPE).isSupported) {
                    // Built from gradeId, which the check above has already shown to be non-empty.
                    val input = PolishLevel.Input.buildInput(host.gradeId)
                    val responseListener = PolishLevelCallback(handler)
                    val errorListener = LoadErrorListener(handler)
                    NetRequest.request(EssayCorrectLauncher.application, input, responseListener, errorListener)
                }
            } else if (this.activity!!.abValue == 2 || this.activity!!.abValue == 3 || this.activity!!.abValue == 4) {
                CorrectResultActivity.reloadPolish(this.activity, "", this.activity!!.abValue.toString())
            } else {
                CorrectResultActivity.polish(this.activity, this.activity!!.abValue.toString())
            }
        } else {
            // Reached only for searchType 1. The script checks window before calling, and nothing
            // runs if webView is null.
            val webView = this.activity!!.webView
            webView?.evaluateJavascript("javascript:if(window){window.showGuidePopup()}", null)
        }
    }
}
