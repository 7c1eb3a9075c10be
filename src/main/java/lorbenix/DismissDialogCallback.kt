/*
 * Closes the feedback dialog when a lead submission reports success, and otherwise does nothing.
 */
package lorbenix

import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function2

// 发请求需要传的方法
class DismissDialogCallback(val presenter: FeedbackDialog) : Function2<Int, String, Unit> {
    /**
     * Only code 1 dismisses; any other code, or a null dialog, leaves the screen unchanged, and
     * message is never read.
     */
    override fun invoke(success: Int, message: String) {
        if(PatchProxy.proxy(arrayOf(presenter, success, message),
                null,
                FeedbackDialog.changeQuickRedirect,
                true,
                14541,
                arrayOf(FeedbackDialog::class.java, Int::class.javaPrimitiveType, String::class.java), Unit::class.java).isSupported) {
            return
        }
        if (success == 1) { // 返回码是1，表示成功，关闭弹框
            presenter.dialog?.dismiss()
        }
    }
}
