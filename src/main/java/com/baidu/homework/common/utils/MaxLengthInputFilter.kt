/*
 * Limits an input to 200 characters. filter works out how much of the incoming replacement still
 * fits once the replaced range is removed. It rejects the input with a toast when nothing fits and
 * passes the source through unchanged when all of it fits. Otherwise it trims the source without
 * splitting a surrogate pair.
 */
package com.baidu.homework.common.utils

import android.text.InputFilter
import android.text.Spanned
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.ToastUtil

class MaxLengthInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val result = PatchProxy.proxy(arrayOf<Any?>(source,start,end,dest,dstart,dend), this, changeQuickRedirect, false, 20993, arrayOf<Class<*>?>(CharSequence::class.java,Int::class.javaPrimitiveType,Int::class.javaPrimitiveType,Spanned::class.java,Int::class.javaPrimitiveType,Int::class.javaPrimitiveType), CharSequence::class.java)
        if (result.isSupported) {
            return result.result as CharSequence
        }
        try {
            val max = 200
            // Example: dest has 198 chars and nothing is replaced (dstart == dend), so keep = 200
            // - 198 = 2. Typing 5 chars is then cut to 2, while replacing 3 of 200 chars gives
            // keep = 3.
            val keep = max - (dest.length - (dend - dstart))
            if (keep <= 0) {
                ToastUtil.showToast("字数不能超过$max");
                // Returning an empty string makes the edit insert nothing.
                return "";
            } else if (keep >= end - start) {
                return source; // keep original
            } else {
                // Turns the count of chars to keep into an end index within source.
                var keep : Int = keep + start;
                // A high surrogate as the last kept char would split a pair, so it is dropped. If
                // that leaves nothing, the edit inserts nothing.
                if (Character.isHighSurrogate(source.get(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        } catch (e:Exception){
            e.printStackTrace()
            return source;
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
