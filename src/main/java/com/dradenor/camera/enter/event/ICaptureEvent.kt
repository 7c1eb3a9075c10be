/*
 * Declares screen-capture hooks reporting a Boolean through a CallBack; implementers must supply
 * both methods.
 */
package com.dradenor.camera.enter.event

import android.app.Activity
import com.dradenor.permission.CallBack

interface ICaptureEvent {
    fun initScreenCaptureState(activity: Activity, callBack: CallBack<Boolean>)

    fun screenCaptureClick(activity: Activity, callBack: CallBack<Boolean>)
}
