/*
 * Reacts to the two buttons of the activity's alert dialog. Both buttons dismiss the alert. Only
 * the right button then asks the view model to delete the item currently shown, reporting the
 * result to a new ShortVideoActivityDeleteCallback.
 */
package com.syronix.homework.video.clip.ui.activity

import ui.ToastUtil.DialogButtonListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.databinding.ActivityShortVideoBinding

class ShortVideoActivityDialogButtonListener(
    private val activity: ShortVideoActivity,
    private val binding: ActivityShortVideoBinding
) : DialogButtonListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun OnLeftButtonClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37604, arrayOf(), Void.TYPE,) .isSupported) {
            return
        }
        activity.dialogUtil.dismissAlertDialog()
    }

    override fun OnRightButtonClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37605, arrayOf(), Void.TYPE,) .isSupported) {
            return
        }
        activity.dialogUtil.dismissAlertDialog()
        activity.viewModel.contentDel(
            activity,
            activity.adapter.currentFragmentData?.contentId?:"",
            ShortVideoActivityDeleteCallback(binding,activity)
        )
    }

}
