package com.baidu.homework.feature.home.pages.knowledge.holder

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Cross-fades the banner pages: a page is opaque when centred and fades out as it moves one page
 * away, staying in place while it fades.
 */
class FadePageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position <= -1f || position >= 1f) {
            page.alpha = 0f
            page.translationX = 0f
        } else {
            page.alpha = 1f - abs(position)
            page.translationX = -position * page.width
        }
    }
}
