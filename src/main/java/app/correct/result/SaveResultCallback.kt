/*
 * Return callback for a save on the single correction result page. The JSON overload closes the
 * waiting dialog, shows a success toast when success is 1 and a failure toast otherwise, then
 * makes the loading view visible again. The String overload does nothing.
 */
package app.correct.result

import com.syronix.lib_correct.R
import app.dialog2.DialogFactory
import app.image4.EventLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.hybrid.plugin.IReturnCallback
import com.syronix.lib_correct.activity.CorrectResultActivity
import org.json.JSONObject

class SaveResultCallback(
    private val loadingDialog: DialogFactory,
    private val activity: CorrectResultActivity
) : IReturnCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun call(ret: String?) {}

    override fun call(ret: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(ret), this, changeQuickRedirect, false, 39821, arrayOf(JSONObject::class.java), Void.TYPE).isSupported) return
        
        // 关闭加载对话框
        loadingDialog.dismissWaitingDialog()
        
        val a = activity
        
        // 根据返回结果显示提示信息
        if (ret != null) {
            // getInt throws if success is missing or cannot be read as an int, and the loading
            // view is then not restored. A null ret skips both toasts.
            if (ret.getInt("success") == 1) {
                EventLogger.showToast(a.getString(R.string.correct_save_success))
            } else {
                EventLogger.showToast(a.getString(R.string.correct_result_save_fail))
            }
        }
        
        // 恢复加载视图可见性
        if (!PatchProxy.proxy(arrayOf<Any>(a, java.lang.Byte.valueOf(1.toByte())), null, CorrectResultActivity.changeQuickRedirect, true, 39816, arrayOf<Class<*>>(CorrectResultActivity::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            // This runs even when ret is null. The byte 1 in the proxy call is the boxed boolean
            // true.
            a.setLoadingVisible(true)
        }
    }
}
