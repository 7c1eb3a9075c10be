/*
 * Starts the single-question and many-question search screens from the camera by copying fields of
 * TransferEntity into each intent; neither method closes the calling activity.
 */
package com.baidu.homework.common.camera2

import android.app.Activity
import com.baidu.homework.activity.search.bubble.SearchHelper
import com.baidu.homework.activity.search.singlequestion.DraroLioActivity
import com.baidu.homework.activity.search.whole.PicManySearchActivity
import com.dradenor.camera.enter.event.IDraroLioEvent
import com.dradenor.camera.entity.TransferEntity

class DraroLioEventJumper : IDraroLioEvent {

    override fun jumpToSingleSearchActivity(activity: Activity, transferEntity: TransferEntity) {
        // The image comes from transferEntity.imgData, passed along with its blur and detection
        // flags, the camera source flag and whether it is a re-crop.
        val intent = DraroLioActivity.createIntent(
            activity,
            transferEntity.imgData,
            transferEntity.blur,
            transferEntity.detectNotImage,
            SearchHelper.invertBoolToInt(transferEntity.isCamera),
            transferEntity.isReCrop,
            transferEntity.searchModes
        )
        activity.startActivity(intent)
    }

    override fun jumpToManySearchActivity(activity: Activity, imageData: ByteArray?, transferEntity: TransferEntity) {
        // Here the image comes from the imageData argument rather than from the entity, and the
        // string argument is always empty.
        val intent = PicManySearchActivity.createIntent(
            activity,
            imageData,
            false,
            false,
            SearchHelper.invertBoolToInt(transferEntity.isCamera),
            "",
            transferEntity.searchModes
        )
        activity.startActivity(intent)
    }
}
