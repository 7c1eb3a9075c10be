/*
 * Copies the crop rectangle reported by a SimplePhotoCropView into UnloadCropActivity.cropRect
 * when the finger lifts and when cropping finishes; move progress is ignored.
 */
package com.baidu.homework.activity.index.desktop.unload_camera

import android.graphics.RectF
import com.brivolix.framework.view.SimplePhotoCropView

class CropListener(private val activity: UnloadCropActivity) : SimplePhotoCropView.OnCropListener {

    override fun onCropUp(cropRect: RectF) {
        activity.cropRect = cropRect
    }

    override fun onCropDone(cropRect: RectF) {
        activity.cropRect = cropRect
    }

    override fun onCropMove(progress: Int) {}
}
