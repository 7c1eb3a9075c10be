/*
 * Declares wrong-book navigation hooks: a demo dialog that reports clicks to a listener, demo and
 * real result screens, the book's main page, and paper retraining screens keyed by an integer type
 * or built from a strategy. Every method has an empty body, so an implementer overrides only the
 * routes it supports and other calls do nothing.
 */
package com.dradenor.camera.enter.event

import android.app.Activity
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.camera.util.CameraWrongDemoViewController

interface IWrongBookEvent {

    fun showWrongDemoDialog(
        activity: Activity,
        listener: CameraWrongDemoViewController.OnWrongDemoClickListener
    ) {

    }

    fun jumpToWrongDemoResultActivity(
        activity: Activity,
        transferEntity: TransferEntity
    ) {

    }

    fun jumpToWrongResultActivity(
        activity: Activity,
        imageData: ByteArray?,
        transferEntity: TransferEntity
    ) {

    }

    fun jumpToWrongBookMainPage(
        activity: Activity,
        transferEntity: TransferEntity
    ) {

    }


    fun jumpToPaperRetrainingActivity(
        activity: Activity,
        fromType: Int
    ) {

    }

    fun jumpToPaperRetrainingDemoActivity(
        activity: Activity,
        strategy: BaseCameraStrategy,
        transferEntity: TransferEntity
    ) {

    }
}
