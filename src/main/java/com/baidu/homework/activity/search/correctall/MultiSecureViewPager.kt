/*
 * Extends SecureViewPager so that an exception thrown during measuring is logged instead of ending
 * the layout pass; in every other respect it behaves like its parent.
 */
package com.baidu.homework.activity.search.correctall

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.baidu.homework.common.ui.widget.SecureViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MultiSecureViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    SecureViewPager(context, attributeSet) {
    // Exceptions thrown while measuring are logged instead of propagated.
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When PatchProxy reports the call as supported, the body below is skipped.
        if(PatchProxy.proxy(arrayOf<Any>(widthMeasureSpec, heightMeasureSpec),this,changeQuickRedirect,false,6549,arrayOf<Class<*>>(Integer.TYPE,Integer.TYPE),Void.TYPE).isSupported){
            return
        }
        // Only Exception is caught, so Errors still propagate, and no fallback dimensions are set
        // here after a failure.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (e: Exception) {
            Log.e("MultiSecureViewPager", "onMeasure error: $e")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
