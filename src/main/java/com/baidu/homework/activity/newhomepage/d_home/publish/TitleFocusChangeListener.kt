/*
 * Keeps the title field's clear icon and character counter in step with focus. On each focus
 * change it first lets a Robust patch take over, then picks visibility from the focus state and
 * whether the title input holds text.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.view.View
import com.meituan.robust.PatchProxy

internal class TitleFocusChangeListener(
    private val activity: UgcPublishContentActivity
): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The Boolean travels as byte 1 or 0 in the argument array, while the parameter types list
        // the primitive boolean class.
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, v, (if (hasFocus) 1 else 0).toByte()),
                null,
                UgcPublishContentActivity.changeQuickRedirect,
                true,
                4554,
                arrayOf<Class<*>?>(
                    UgcPublishContentActivity::class.java,
                    View::class.java,
                    Boolean::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Three cases: losing focus hides both; gaining focus with text shows both; gaining focus
        // on an empty field shows only the counter, since there is nothing to clear. INVISIBLE
        // rather than GONE keeps their layout space, so the row does not shift.
        if(!hasFocus) {
            //收起键盘计数，加清空
            activity.titleClearIcon.visibility = View.INVISIBLE
            activity.titleTextCount.visibility = View.INVISIBLE
        } else if(activity.titleInput.length() > 0) {
            //获取焦点展示计数加清空
            activity.titleClearIcon.visibility = View.VISIBLE
            activity.titleTextCount.visibility = View.VISIBLE
        } else {
            //获取焦点展示计数
            activity.titleClearIcon.visibility = View.INVISIBLE
            activity.titleTextCount.visibility = View.VISIBLE
        }
    }
}
