/*
 * Picks the virtual-view holder for a template id: the two known template ids get
 * VirtualView10696Holder, and every other id gets CommonVirtualViewHolder.
 */
package com.dradenor.imp.module.ad

import android.app.Activity
import android.widget.FrameLayout

import com.dradenor.imp.router.IMoFangDialogLogin2

import kotlin.jvm.JvmStatic

object VirtualViewDialogHolderFactory {
    const val TEMPLATE_10696 = "10696"

    const val TEMPLATE_13710 = "13710"

    @JvmStatic
    fun create(id: String?, mContext: Activity, parentView: FrameLayout?, iLogin: IMoFangDialogLogin2?,iJumpCallback: AdUrlJumpCallback?): BaseVirtualViewHolder {
        // A null or unknown id falls through to the common holder, which is not given iLogin or
        // the id.
        return if (id == TEMPLATE_10696 || id == TEMPLATE_13710) {
            VirtualView10696Holder(mContext, parentView, iJumpCallback, iLogin,id)
        } else {
            CommonVirtualViewHolder(mContext, parentView, iJumpCallback)
        }
    }
}
