/*
 * Declares hooks opening an input screen under a request code, or a scan screen reporting a
 * CameraScanEnum through a CallBack; both are empty by default.
 */
package com.dradenor.camera.enter.event

import android.app.Activity
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.scan.CameraScanEnum
import com.dradenor.permission.CallBack

interface IScanCodeEvent {

    fun jumpToInputActivity(activity: Activity, requestCode: Int, transferEntity: TransferEntity) {

    }

    fun jumpToScanActivity(
        activity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<CameraScanEnum>
    ) {

    }

}
