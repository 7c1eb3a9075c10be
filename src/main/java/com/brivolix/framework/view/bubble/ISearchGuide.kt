/*
 * Declares one call to show or hide a guide, with an optional RectF-typed callback.
 */
package com.brivolix.framework.view.bubble

import android.graphics.RectF

import com.brivolix.framework.interfaces.WCallback

interface ISearchGuide {

    fun showGuide(showOrHide: Boolean,callBack: WCallback<RectF>?)
}
