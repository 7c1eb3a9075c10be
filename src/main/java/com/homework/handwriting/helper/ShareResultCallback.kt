package com.homework.handwriting.helper

import android.view.View
import com.homework.handwriting.model.UserPreShareModel
import com.meituan.robust.PatchProxy
import com.dradenor.base.Callback
import ui.ToastUtil

/**
 * Receives the pre-share check result: on success starts the share task on [anchor],
 * otherwise shows the returned toast.
 */
class ShareResultCallback(
    private val host: HandwritingHelper,
    private val anchor: View,
    private val position: Int
) : Callback<UserPreShareModel?> {

    override fun onResult(o: UserPreShareModel?) {
        val host: HandwritingHelper = this.host
        if (!PatchProxy.proxy(
                arrayOf<Any?>(host, anchor, position, o),
                null,
                HandwritingHelper.changeQuickRedirect,
                true,
                31018,
                arrayOf<Class<*>>(
                    HandwritingHelper::class.java,
                    View::class.java,
                    Integer.TYPE,
                    UserPreShareModel::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            // The loading dialog is hidden on every result, before status is checked, whether or
            // not the share goes ahead.
            host.toolHelper.dismissWaitingDialog()
            // A null result shows nothing.
            if (o != null) {
                // Only status 1 proceeds; any other status shows the returned toast.
                if (o.status == 1) {
                    host.answerImageView?.let { imgView ->
                        imgView.setCornerRadius(0)
                    }
                    // Posted, so it runs after this handler returns, after the radius change and
                    // the dismiss.
                    anchor.post(ShareBitmapTask(host, position))
                    host.dialog.dismiss()
                } else {
                    ToastUtil.showToast(o.toast)
                }
            }
        }
    }
}
