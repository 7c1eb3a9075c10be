/*
 * Supplies the guide animation asset with the _v suffix to the camera guide callback; show and
 * close are no-ops.
 */
package com.baidu.homework.common.belnoto.common

import com.baidu.homework.common.camera.video.GuideCallback

class OtypeGuideAction: GuideCallback {

    override fun getAnimPath(): String {
        return "anim/paper_upload_guide_v"
    }

    override fun onShow() {
    }

    override fun onClose() {
    }
}
