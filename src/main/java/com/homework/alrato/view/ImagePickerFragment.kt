/*
 * Hosts a multi-image picker inside a fragment, so the picker's result comes back through this
 * fragment's onActivityResult. A caller builds it with newInstance, attaches it, and then calls
 * openPicker. The picker is started with request code 100927, and on return the callback gets the
 * result intent only when that code matches and the result is OK. Whatever the outcome, the
 * fragment then removes itself.
 */
package com.homework.alrato.view

import android.content.Intent
import androidx.fragment.app.Fragment
import com.homework.alrato.util.MainThreadUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import picker.MatisseUtil
import picker.MimeType
import picker.SelectionCreator
import app.image3.ImageLoaderImpl

class ImagePickerFragment : Fragment() {
    var maxCount = 5
    var resultCallback: ((Intent?) -> Unit)? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 30762, arrayOf<Class<*>>(Int::class.java, Int::class.java, Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. A cancelled pick skips the callback, so the caller hears
        // nothing rather than receiving null.
        if (requestCode == 100927 && resultCode == -1) {
            this.resultCallback?.invoke(data)
        }

        // This runs for every result, including other request codes, so one fragment serves a
        // single pick.
        this.dismissFragment()
    }

    fun openPicker() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 30760, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        } else if (this.isAdded) {
            try {
                val pickerEntry = MatisseUtil(this.activity, this)
                val mimeTypes = MimeType.ofImage()
                val selectionCreator = SelectionCreator(pickerEntry, mimeTypes)
                val spec = selectionCreator.spec
                spec.countable = true
                spec.capture = false
                spec.single = false
                spec.showSingleMediaType = true
                // Caps the selection at maxCount, which is 5 unless newInstance set another value.
                selectionCreator.limit(this.maxCount)
                spec.applyBtnText = "确认"
                spec.orientation = 1
                spec.imageEngine = ImageLoaderImpl()
                selectionCreator.forResult(100927, false, false)
            } catch (e: Exception) {
                // A failure while building or launching the picker is reported as a null result,
                // and then the fragment is removed.
                this.resultCallback?.invoke(null)
                this.dismissFragment()
            }

        }
    }

    fun dismissFragment() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 30761, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            try {
                if (!this.isAdded || MainThreadUtil.isActivityDestroyed(this.activity)) {
                    return
                }

                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state.
                this.activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun newInstance(_maxCount: Int, _resultCallback: (Intent?) -> Unit): ImagePickerFragment {
            val result = PatchProxy.proxy(arrayOf<Any?>(_maxCount, _resultCallback), this, changeQuickRedirect, false, 30763, arrayOf<Class<*>>(Int::class.java, Function1::class.java), ImagePickerFragment::class.java)
            if (result.isSupported) {
                return result.result as ImagePickerFragment
            } else {
                val fragment = ImagePickerFragment()
                fragment.maxCount = _maxCount
                fragment.resultCallback = _resultCallback
                return fragment
            }
        }
    }
}
