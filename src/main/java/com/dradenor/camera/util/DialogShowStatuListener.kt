/*
 * Declares paired callbacks for a dialog showing and dismissing; implementers must supply both.
 */
package com.dradenor.camera.util

interface DialogShowStatuListener {

    fun onDialogShow()

    fun onDialogDismiss()
}
