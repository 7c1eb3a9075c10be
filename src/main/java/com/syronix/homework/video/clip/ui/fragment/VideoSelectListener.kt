/*
 * Moves the fragment's pager to the chosen index without animation, ignoring the bean, and does
 * nothing when the adapter or pager is null.
 */
package com.syronix.homework.video.clip.ui.fragment

import com.syronix.homework.video.clip.bean.VideoBean

class VideoSelectListener(private val fragment: ShortVideoFragment) : Function2<VideoBean, Int, Unit> {
    override operator fun invoke(bean: VideoBean, i: Int) {
        fragment.videoAdapter?.viewPager?.setCurrentItem(i, false);
    }
}
