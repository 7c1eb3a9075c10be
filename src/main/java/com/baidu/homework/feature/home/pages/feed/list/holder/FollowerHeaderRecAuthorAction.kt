package com.baidu.homework.feature.home.pages.feed.list.holder

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist
import com.dradenor.parent.stat.log
import stats.LoginManager

/**
 * The follow button of one recommended author in the follower feed's header row: a logged-out user
 * gets the login screen; otherwise the tap is logged and the holder's listener is asked to follow
 * (action 1) or unfollow (action 2) the author, with the header row's index and the author's
 * position in the row.
 */
class FollowerHeaderRecAuthorAction(
    private val holder: FollowerHeaderRecAuthorHolder,
    private val item: UgcstationFollowContentlist.RecommendFollowerItem,
    private val index: Int,
    private val position: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        if (!LoginManager.getInstance().isLoggedIn) {
            LoginManager.getInstance().launchLogin(holder.context)
            return
        }
        "FA4_035".log(
            "gradeid", LoginManager.getInstance().getGradeId().toString(),
            "recommend_uid", item.uid,
            "from", "1"
        )
        holder.listener?.onItemAction(if (item.followStatus == 0) 1 else 2, index, position, item.uid)
    }
}
