/*
 * Declares callbacks for activity results and three button clicks that receive the current mode;
 * each defaults to Unit, so implementers override only what they handle.
 */
package com.dradenor.camera.enter.config

import android.app.Activity
import android.content.Intent
import com.dradenor.camera.entity.cameramode.ModeItem

interface ISubTabClickConfig {
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) = Unit

    fun leftButtonClick(activity: Activity, mCurrentMode: ModeItem) = Unit

    fun rightButtonClick(activity: Activity, mCurrentMode: ModeItem) = Unit

    fun thirdButtonClick(activity: Activity, mCurrentMode: ModeItem) = Unit
}
