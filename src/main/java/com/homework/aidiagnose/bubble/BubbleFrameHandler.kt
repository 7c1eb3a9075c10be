/*
 * Animates bubble frames. Each message's what becomes currentFrame and bubbleRects go to
 * flickerCallback. The next frame is posted 100 ms later, wrapping from lastFrame to 0.
 */
package com.homework.aidiagnose.bubble

import android.os.Handler
import android.os.Message
import com.homework.welnerix.bubble.BubbleBitmapCache

class BubbleFrameHandler(val owner: BubbleBitmapCache) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val msgNumber = msg.what
        owner.currentFrame = msgNumber
        owner.flickerCallback?.call(owner.bubbleRects)
        // 再发起
        val nextFrame = if (msgNumber == owner.lastFrame) 0 else msgNumber + 1
        owner.handler.sendEmptyMessageDelayed(nextFrame, 100L)
        return false
    }

}
