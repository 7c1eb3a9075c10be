/*
 * Handles the outcome of a content delete request. Failure only shows a toast. Success shows a
 * toast and then, on a later pass of the UI thread, tears down the activity, refreshes its view
 * model and broadcasts the deleted item's id on EventBus.
 */
package com.syronix.homework.video.clip.ui.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.toast.ToastUtils
import com.syronix.homework.video.clip.databinding.ActivityShortVideoBinding
import com.syronix.homework.video.clip.event.FeedDetailDeleteEvent

class ShortVideoActivityDeleteCallback(
    private val binding: ActivityShortVideoBinding,
    private val activity: ShortVideoActivity
) : RequestContentDelCallBack {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun ShortVideoActivity.finishAfterDelete(){
            if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 37608, arrayOf(ShortVideoActivity::class.java), Void.TYPE,) .isSupported){
                return
            }
            exitFlag = true
            release()
            finish()
            viewModel.refresh()
            // The content id is read after finish(); with no current item, the event carries an
            // empty string.
            eventbus.EventBus.getDefault().post(FeedDetailDeleteEvent(adapter.currentFragmentData?.contentId ?: ""))
        }
    }

    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37606, arrayOf(), Void.TYPE,) .isSupported) {
            return
        }
        ToastUtils.showToast("删除成功")
        // Posting through ivMore's queue runs finishAfterDelete on the UI thread after this
        // callback returns, rather than inside it.
        binding.ivMore.post { activity.finishAfterDelete() }
    }

    override fun onError() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37607, arrayOf(), Void.TYPE,) .isSupported) {
            return
        }
        ToastUtils.showToast("删除失败")
    }
}
