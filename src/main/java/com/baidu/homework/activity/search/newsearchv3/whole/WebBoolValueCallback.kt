/*
 * Turns a web value result into a checked flag and passes it, together with the expected value, to
 * AddErrorBookHelper to update the page's mode layout.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import app.errorbook.AddErrorBookHelper
import com.meituan.robust.PatchProxy
import com.syronix.common.web.ValueResultCallback

class WebBoolValueCallback(
    val activity: NewV2PicManySearchActivity,
    val shouldBeChecked: Boolean
) : ValueResultCallback<String> {

    override fun onReceiveValue(str: String) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (shouldBeChecked) 1 else 0).toByte(), activity, str), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8865, arrayOf<Class<*>>(java.lang.Boolean.TYPE, NewV2PicManySearchActivity::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only the text true, in any letter case, counts as checked; every other value means
        // unchecked.
        val isChecked = str.equals("true", ignoreCase = true)
        AddErrorBookHelper.getInstance().applyModeLayout(activity, isChecked, shouldBeChecked)
    }
}
