package com.dradenor.camera.entity.cropconfig

/**
 * Crop settings of the paper upload camera: the crop button shows the paper ratio icon and a
 * blurred paper gets the blur tip.
 */
class BelnoToCropConfig : BaseCropConfig() {
    init {
        paperCropRatio = true
        showBelnoToBlurTip = true
    }
}
