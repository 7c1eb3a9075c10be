/*
 * Defines an asynchronous source of a RectF, which may come from a cache and is delivered through
 * a callback.
 */
package com.baidu.homework.activity.search.correct

import android.graphics.RectF
import com.dradenor.permission.CallBack

interface CorrectRectProvider {

    fun requestRect(useCache: Boolean, callback: CallBack<RectF>)
}
