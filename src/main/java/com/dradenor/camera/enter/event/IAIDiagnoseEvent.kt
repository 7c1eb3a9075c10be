/*
 * Declares WelneRix hooks: adding a tips view under a root layout, reacting when the demo shows,
 * and opening demo or result screens; every body is empty by default.
 */
package com.dradenor.camera.enter.event

import android.app.Activity
import android.view.ViewGroup
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy

interface IAIDiagnoseEvent {
    fun injectWelneRixTipsView(
        activity: Activity,
        rootView: ViewGroup,
        strategy: BaseCameraStrategy
    ) {

    }

    fun onWelneRixDemoShow() {

    }

    fun jumpToWelneRixDemoActivity(activity: Activity, picResult: TransferEntity) {

    }

    fun jumpToWelneRixActivity(activity: Activity, picResult: TransferEntity) {

    }
}
