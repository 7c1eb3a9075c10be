package com.baidu.homework.feature.home.pages.feed.list.holder

import java.util.TimerTask

/**
 * The hot topic card's timer tick: turns the flipper to its next page on the UI thread.
 */
class HotTopicFlipTask(private val holder: HPHotTopicHolder) : TimerTask() {
    override fun run() {
        holder.flipper.post { holder.flipper.showNext() }
    }
}
