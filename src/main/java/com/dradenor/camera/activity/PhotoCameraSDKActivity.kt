/*
 * A camera screen for paper photos. It shows its paper overlay stub when the current mode asks for
 * it, and it takes a crop config from the launching intent. openForSearch builds that intent with
 * the paper-upload photo id, no gallery, the paper layer on and a BelnoToCropConfig.
 */
package com.dradenor.camera.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraIntentBuilder
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.entity.cropconfig.BaseCropConfig
import com.dradenor.camera.entity.cropconfig.BelnoToCropConfig

class PhotoCameraSDKActivity : CameraSDKBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (currentStrategy.modeItem.showPaperOverLay) {
            // Setting the stub visible inflates it, so the overlay is added only for modes with
            // showPaperOverLay set.
            findViewById<ViewStub>(R.id.stub_paper).visibility = View.VISIBLE
        }

        try {
            // With no extra, the strategy keeps its current crop config. Any failure while reading
            // the parcel is printed and swallowed, so the screen still opens.
            val cropConfig = intent.getParcelableExtra<BaseCropConfig>("INPUT_CROP_CONFIG")
            cropConfig?.let {
                currentStrategy.cropConfig = it
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_photo_camera
    }

    companion object {
        /**
         * The context may be null and is passed on unchecked to the builder and openWithAnim.
         */
        fun openForSearch(context: Activity?) {
            CameraSDKBaseActivity.openWithAnim(
                context, CameraIntentBuilder(context, PhotoCameraSDKActivity::class.java)
                    .photoId(PhotoId.PAPER_UPLOAD)
                    .name("试卷上传")
                    .showGallery(false)
                    .bottomTip("test")
                    .showPaperLayer(true)
                    .cropConfig(BelnoToCropConfig())
                    .build()
            )
        }
    }
}
