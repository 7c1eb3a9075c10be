/*
 * A singleton zero-argument function that returns a new DialogFactory on each call.
 */
package com.syronix.homework.video.clip.ui.fragment

import app.dialog2.DialogFactory

object DialogUtilLambda : Function0<DialogFactory> {
    override operator fun invoke(): DialogFactory = DialogFactory()
}
