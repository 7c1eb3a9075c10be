/*
 * Marks a shared one-element flag array as cancelled when its dialog is cancelled.
 */
package com.homework.translate.paragraph

import android.content.DialogInterface

class CancelFlagListener(private val canceled: BooleanArray) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        canceled[0] = true
    }
}
