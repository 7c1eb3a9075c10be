/*
 * Reacts to a user-info response. When vipStatus is 1 it sets the activity's ad controller to a
 * VIP, unloaded, hidden state and refreshes it, then reloads the book detail silently.
 */
package com.baidu.homework.activity.midario

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UserInfo

class UserInfoCallback(
    val activity: MidaRioActivity
) : NetRequest.ResponseListener<UserInfo>() {
    override fun onResponse(info: UserInfo?) {
        // A null response or any other vip status changes nothing.
        if (info == null || info.vipStatus != 1) {
            return
        }
        val controller = activity.adController
        if (controller != null) {
            controller.isVip = true
            controller.refreshCount++
            controller.isLoaded = false
            controller.isShown = false
            controller.updateVisibility(false)
            controller.refresh()
        }
        MidaRioActivity.loadBookDetailSilently(activity)
    }
}
