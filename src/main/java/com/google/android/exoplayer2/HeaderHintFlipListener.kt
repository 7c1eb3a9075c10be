package com.google.android.exoplayer2

import android.text.TextUtils
import com.baidu.homework.adx.widget.XMarqueeView
import home.header.HeaderBar

/**
 * Keeps the header's search word in step with the hint the marquee shows. A missing hint, or one
 * with an empty search word, leaves it as it was.
 */
class HeaderHintFlipListener(@JvmField val header: HeaderBar) : XMarqueeView.OnViewFlipperListener {

    override fun onViewFlipper(position: Int) {
        val hint = header.hints.getOrNull(position) ?: return
        if (!TextUtils.isEmpty(hint.searchWord)) {
            header.hintWord = hint.searchWord
        }
    }
}
