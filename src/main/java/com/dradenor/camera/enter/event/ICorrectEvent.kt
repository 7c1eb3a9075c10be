/*
 * Declares correction navigation hooks: a guide built from a camera strategy, a fuse search with
 * nullable image bytes, and a multiple search by type string; all default to no-op.
 */
package com.dradenor.camera.enter.event

import android.app.Activity
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy

interface ICorrectEvent {

    fun jumpToCorrectGuide(
        activity: Activity,
        strategy: BaseCameraStrategy,
        transferEntity: TransferEntity
    ) {

    }

    fun jumpToFuseSearchActivity(
        activity: Activity,
        imageData: ByteArray?,
        transferEntity: TransferEntity
    ) {

    }

    fun jumpToMultipleSearchActivity(activity: Activity, type: String) {
    }
}
