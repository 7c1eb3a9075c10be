/*
 * Declares essay-correction navigation: a result screen given a source, a status, files to handle
 * and an optional upload listener, and a demo result from a strategy; both do nothing by default.
 */
package com.dradenor.camera.enter.event

import android.app.Activity
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.essay.EssayCorrectHelper
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import java.io.File

interface IEssayCorrectEvent {

    fun jumpToEssayCorrectResult(
        activity: Activity,
        from: Int,
        handleStatus: Int,
        handleFileList: List<File>,
        listener: EssayCorrectHelper.IEssayCorrectUploadEventListener?
    ) {

    }

    fun jumpToEssayCorrectDemoResult(
        activity: Activity,
        strategy: BaseCameraStrategy,
        transferEntity: TransferEntity
    ) {

    }
}
