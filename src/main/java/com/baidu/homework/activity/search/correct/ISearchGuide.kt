/*
 * Contract for showing or hiding a search guide, with an optional rectangle callback.
 */
package com.baidu.homework.activity.search.correct

import android.graphics.RectF
import com.dradenor.permission.CallBack

interface ISearchGuide {

    fun showGuide(showOrHide: Boolean, callBack: CallBack<RectF>?)

}
