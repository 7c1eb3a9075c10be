/*
 * Records a dialog cancel by setting slot 0 of a shared flag array.
 */
package com.homework.translate.word

import android.content.DialogInterface

class CancelFlagListener(private val canceled: BooleanArray) : DialogInterface.OnCancelListener{
    override fun onCancel(dialog: DialogInterface?) {
        canceled[0] = true
    }
}
