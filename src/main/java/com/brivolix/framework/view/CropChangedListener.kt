/*
 * Callback for changes to a crop outline's points and for the end of cropping.
 */
package com.brivolix.framework.view

import android.graphics.Point

interface CropChangedListener {
    fun onChanged(rect: List<Point>)
    fun cropEnd()
}
