package com.homework.translate.word

import android.widget.ImageView
import com.baidu.homework.base.ResultCallback
import com.homework.translate.widget.TranslateTouchImageView

/**
 * The word page's image-scale callback, as on the other translate pages: values[0] == 0 hands
 * values[1] to the bubble layer as its scale, gives it the word bubbles and makes it follow the
 * image's matrix and bounds every time the image draws.
 */
class AudioFloatLayout(private val activity: TranslateWordActivity) : ResultCallback<IntArray>, TranslateTouchImageView.DrawListener {
    override fun callback(values: IntArray) {
        val container = activity.decorContainer
        if (values[0] == 0 && activity.imageView != null && container != null) {
            container.setImgScale(values[1])
            @Suppress("UNCHECKED_CAST")
            container.setBubbles(activity.bubbles as List<TranslateBubble>)
            activity.imageView?.setOnDrawListener(this)
        }
    }

    override fun onDraw(image: ImageView) {
        activity.decorContainer?.setMatrixAndBounds(image.imageMatrix, image.drawable?.bounds, image.width)
    }
}
