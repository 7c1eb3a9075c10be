/*
 * Declares a single call to show or hide a guide, with an optional RectF callback.
 */
package com.homework.translate.base

import android.graphics.RectF
import com.dradenor.base.Callback

interface ISearchGuide {
    fun showGuide(showOrHide: Boolean, callBack: Callback<RectF>?)
}
