/*
 * Declares hooks for opening single or many search screens and a many-search guide, each carrying
 * a TransferEntity; the bodies are empty, so unoverridden calls do nothing.
 */
package com.dradenor.camera.enter.event

import android.app.Activity
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy

interface IDraroLioEvent {
    fun jumpToSingleSearchActivity(
        activity: Activity,
        transferEntity: TransferEntity
    ) {

    }

    fun jumpToManySearchActivity(
        activity: Activity,
        imageData: ByteArray?,
        transferEntity: TransferEntity
    ) {

    }

    fun jumpToManySearchGuide(
        activity: Activity,
        strategy: BaseCameraStrategy,
        transferEntity: TransferEntity
    ) {

    }
}
