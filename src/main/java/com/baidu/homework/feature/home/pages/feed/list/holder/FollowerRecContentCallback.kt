package com.baidu.homework.feature.home.pages.feed.list.holder

import com.baidu.homework.common.net.model.v1.UgcContentThumbuppost
import com.meituan.robust.ChangeQuickRedirect
import ui.ToastUtil

/**
 * The answer to a thumb-up on the recommended-content card at [position]: on success the row's
 * state is re-read through the card's listener, as on the other follower cards; on failure a toast
 * asks to retry. [type] 0 is the thumb-up.
 */
class FollowerRecContentCallback(
    private val position: Int,
    private val type: Int,
    private val holder: FollowerRecContentHolder
) : (Result<UgcContentThumbuppost>) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(result: Result<UgcContentThumbuppost>) {
        if (result.isSuccess) {
            holder.listener?.onItemToggle(position, holder.contentItem?.contentId ?: "", false)
        } else {
            ToastUtil.showToast("点赞失败,请重试")
        }
    }
}
