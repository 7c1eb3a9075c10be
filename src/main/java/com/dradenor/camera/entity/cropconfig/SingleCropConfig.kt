package com.dradenor.camera.entity.cropconfig

/**
 * Crop settings of single-question search: the crop result goes through the SDK's own single
 * interface.
 */
class SingleCropConfig : BaseCropConfig() {
    init {
        requestSingleInterface = true
    }
}
