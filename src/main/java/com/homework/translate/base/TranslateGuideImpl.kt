/*
 * Implements ISearchGuide with an empty showGuide, so calls have no effect and never invoke the
 * callback.
 */
package com.homework.translate.base

import android.graphics.RectF
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.base.Callback

class TranslateGuideImpl:ISearchGuide {
    override fun showGuide(showOrHide: Boolean, callBack: Callback<RectF>?) {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
