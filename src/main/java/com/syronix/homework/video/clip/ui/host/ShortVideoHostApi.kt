package com.syronix.homework.video.clip.ui.host

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.syronix.homework.video.clip.bean.FlowPond
import com.syronix.homework.video.clip.player.ZmsEngineWrapper

/**
 * What the player, the adapter and the video pages read from the screen that hosts the short-video
 * pager (the activity or the home tab): its player engine, pager and root view, where the user came
 * from, the comment to open first, and the refresh state (fetchState 0 none, 1 pull-down, 2 load
 * more); the buttons and the comment input it shows.
 */
interface ShortVideoHostApi {
    val zmsEngineWrapper: ZmsEngineWrapper
    val rootView: View
    val viewPager: ViewPager2
    val lastFrom: String
    val hostForCookie: String
    val achorComment: String
    val priorityCommentId: String
    val priorityCommentL3IndexNo: String
    val flow: FlowPond?
    var fetchState: Int
    val createTime: Long

    fun showTopButton(isSelf: Boolean)

    fun hideTopButton()

    fun showGuidanceAnimation()

    fun handleShareAndMorePosition(isShow: Boolean, isSelf: Boolean)

    fun showCommentInput()
}
