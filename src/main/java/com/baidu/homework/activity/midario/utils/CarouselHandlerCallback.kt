/*
 * Steps a looping frame animation on its Handler, one frame every 100 ms.
 */
package com.baidu.homework.activity.midario.utils

import android.os.Handler
import android.os.Message

class CarouselHandlerCallback(val overlay: BookDecorOverlay) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        overlay.frameIndex = message.what
        overlay.invalidateCallback?.call(overlay.drawnRects)
        // The last index wraps to 0, so with three icons the frames run 0, 1, 2, 0. Each message
        // always schedules the next one.
        val nextState = (if (message.what == overlay.iconResIds.size - 1) 0 else message.what + 1)
        overlay.handler.sendEmptyMessageDelayed(nextState, 100L)
        return false
    }
}
