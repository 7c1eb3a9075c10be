/*
 * A search camera screen that adds nothing to the base activity. Its companion has two launchers.
 * openForSearch sends the search type through CameraIntentBuilder with the ASK photo id.
 * openForSearch1 builds the intent by hand from a list of four mode items and a location position.
 */
package com.dradenor.camera.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.dradenor.camera.enter.CameraIntentBuilder
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.entity.cameramode.FuseModeItem
import com.dradenor.camera.entity.cameramode.MultipleModeItem
import com.dradenor.camera.entity.cameramode.SingleModeItem
import com.dradenor.camera.entity.cameramode.WholeModeItem

class SearchCameraSDKActivity : CameraSDKBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun openForSearch(context: Activity?, searchType: Int) {
            CameraSDKBaseActivity.openWithAnim(
                context, CameraIntentBuilder(context, SearchCameraSDKActivity::class.java)
                    .photoId(PhotoId.ASK)
                    .searchType(searchType)
                    .build()
            )
        }

        fun openForSearch1(context: Activity?) {
            val intent = Intent(context, SearchCameraSDKActivity::class.java)
            // The list is typed as Parcelable so that putParcelableArrayListExtra accepts it. The
            // items go into the extra in the order they are added: fuse, single, whole, multiple.
            val list = arrayListOf<Parcelable>()
            list.add(
                FuseModeItem()
            )
            list.add(
                SingleModeItem()
            )
            list.add(
                WholeModeItem()
            )
            list.add(
                MultipleModeItem()
            )
            // These keys are plain strings, so they must match exactly whatever reads this intent.
            intent.putParcelableArrayListExtra("INPUT_MODEITEM_LIST", list)
            intent.putExtra("INPUT_LOCATION_POSITION", 1);
            CameraSDKBaseActivity.openWithAnim(context, intent)
        }
    }
}
