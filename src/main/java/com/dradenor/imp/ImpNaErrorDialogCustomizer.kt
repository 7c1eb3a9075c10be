/*
 * Restyles a dialog after the base customization runs, setting the imp_shape_white_bg_r12 drawable
 * as its content container's background.
 */
package com.dradenor.imp

import android.view.View
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer

/**
 * 定制对话框视图
 */
class ImpNaErrorDialogCustomizer : BaseDialogCustomizer() {
    override fun customModify(alertController: AlertController?, rootView: View?) {
        super.customModify(alertController, rootView)
        // Nothing happens when rootView is null or holds no content_container view.
        rootView?.findViewById<View>(R.id.content_container)?.setBackgroundResource(
            R.drawable.imp_shape_white_bg_r12
        )
    }
}
