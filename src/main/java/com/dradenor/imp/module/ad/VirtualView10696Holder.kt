package com.dradenor.imp.module.ad

import android.app.Activity
import android.widget.FrameLayout
import com.dradenor.imp.models.AdxAdExchange2
import com.dradenor.imp.router.IMoFangDialogInLoginCallback2
import com.dradenor.imp.router.IMoFangDialogLogin2
import com.dradenor.imp.router.ImpRouter

/**
 * The holder of the 10696 and 13710 templates (templateId): their ads lead to pages for a
 * logged-in user, so a click first asks iLogin to log the user in and follows the ad only once
 * that has succeeded. Without iLogin, or when already logged in, the click is followed at once.
 */
class VirtualView10696Holder(
    mContext: Activity,
    nativeContainerView: FrameLayout?,
    iJumpCallback: AdUrlJumpCallback?,
    private val iLogin: IMoFangDialogLogin2?,
    val templateId: String?
) : BaseVirtualViewHolder(mContext, nativeContainerView, iJumpCallback) {

    override fun onItemViewClick(item: AdxAdExchange2.ListItem) {
        if (iLogin == null || ImpRouter.isLogin()) {
            super.onItemViewClick(item)
            return
        }
        iLogin.login(mContext, object : IMoFangDialogInLoginCallback2 {
            override fun onLoginResult() {
                super@VirtualView10696Holder.onItemViewClick(item)
            }
        })
    }
}
