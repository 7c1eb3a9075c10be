package com.google.android.exoplayer2

import android.widget.ImageView
import app.dialog2.DialogFactory
import com.homework.translate.reading.TranslateReadingNewUIActivity
import com.homework.translate.widget.TranslateTouchImageView
import ui.dialog.CloseListener

/**
 * Serves two callbacks; each casts target to the type it needs. As a close listener target is the
 * DialogFactory whose sheet is dismissed; as a draw listener it is the reading page whose bubble
 * layer follows the image's matrix and bounds.
 */
class d0_2(@JvmField val target: Any?) : CloseListener, TranslateTouchImageView.DrawListener {

    override fun onCloseClick() {
        (target as DialogFactory).dismissDialog()
    }

    override fun onDraw(image: ImageView) {
        val activity = target as TranslateReadingNewUIActivity
        activity.imageDecorContainer?.setMatrixAndBounds(image.imageMatrix, image.drawable?.bounds, image.width)
    }
}
