/*
 * Return callback for a save on the multi-group result page. The JSON overload closes the waiting
 * dialog, shows a success or failure toast based on the success field, then turns the activity's
 * loading view back on through setLoadingVisibleOnUi. The String overload does nothing.
 */
package app.correct.result

import com.syronix.lib_correct.R
import app.dialog2.DialogFactory
import app.image4.EventLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.hybrid.plugin.IReturnCallback
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import org.json.JSONObject

class MultiGroupSaveCallback(
    private val loadingDialog: DialogFactory,
    private val activity: CorrectMultiGroupResultActivity
) : IReturnCallback {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    @Override
    override fun call(ret: String?) {}

    @Override
    override fun call(ret: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(ret), this, changeQuickRedirect, false, 39734, arrayOf(JSONObject::class.java), Void.TYPE).isSupported) {
            return
        }
        
        this.loadingDialog.dismissWaitingDialog()
        
        val a = this.activity
        if (ret != null) {
            // getInt throws if success is missing or cannot be read as an int, and the loading
            // view is then not restored. Any value other than 1 counts as a failure. A null result
            // shows no toast.
            if (ret.getInt("success") == 1) {
                EventLogger.showToast(a!!.getString(R.string.correct_save_success))
            } else {
                EventLogger.showToast(a!!.getString(R.string.correct_result_save_fail))
            }
        }
        
        // This runs even when ret is null. The byte 1 is the boxed form of the boolean true that
        // the proxy's parameter list declares.
        if (!PatchProxy.proxy(arrayOf<Any>(a, java.lang.Byte.valueOf(1.toByte())), null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39732, arrayOf<Class<*>>(CorrectMultiGroupResultActivity::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            a!!.setLoadingVisibleOnUi(true)
        }
    }
}
