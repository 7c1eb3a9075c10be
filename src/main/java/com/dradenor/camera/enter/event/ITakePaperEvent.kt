/*
 * Declares hooks opening a take-paper screen keyed by an integer source, or a demo result from a
 * strategy; both default to no-op.
 */
package com.dradenor.camera.enter.event

import android.app.Activity
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy

interface ITakePaperEvent {

    fun jumpToTakeDralaTor(
        activity: Activity,
        from: Int
    ) {

    }

    fun jumpToTakePaperDemoResult(
        activity: Activity,
        strategy: BaseCameraStrategy,
        transferEntity: TransferEntity
    ) {

    }

}
