/*
 * View helpers that show or hide a view and set EditText text, each behind a PatchProxy check on
 * changeQuickRedirect. Top-level wrappers forward straight to the object.
 */
package app.support

import android.view.View
import android.widget.EditText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ViewUtilKt {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun hideView(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), null, changeQuickRedirect, true, 26944, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null view is a no-op, and a view that is already GONE is left untouched, so visibility
        // is written only on an actual change.
        if (view != null && view.visibility == View.GONE) {
            return
        }
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun setEditTextValue(editText: EditText, text: String) {
        if (PatchProxy.proxy(arrayOf(editText, text), null, changeQuickRedirect, true, 26954, arrayOf(EditText::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        editText.apply {
            setText(text)
            // Puts the cursor after the last character, for example at index 5 for "hello".
            setSelection(text.length)
        }
    }

    @JvmStatic
    fun showView(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), null, changeQuickRedirect, true, 26942, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        if (view != null && view.visibility == View.VISIBLE) {
            return
        }
        view?.visibility = View.VISIBLE
    }
}

// The top-level forms that the Kotlin callers import.
fun showView(view: View?) = ViewUtilKt.showView(view)

fun EditText.setEditTextValue(text: String) = ViewUtilKt.setEditTextValue(this, text)
