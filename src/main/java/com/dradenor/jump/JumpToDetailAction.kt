/*
 * Closes the dialog and opens the detail page for the current local id, passing the template's two
 * values, or 0 when a value is missing or not an Int.
 */
package com.dradenor.jump

import com.baidu.homework.common.ui.dialog.DialogUtils

private class JumpToDetailAction(
    private val dialogUtil: DialogUtils,
    private val activity: JumpBaseActivity
) : () -> Unit {
    override fun invoke() {
        dialogUtil.dismissDialog()
        activity.apply {
            mViewModel.goToDetail(activity, data.localId ?: "", mTemplate?.getData() as? Int? ?: 0, mTemplate?.getData2() as? Int? ?: 0)
        }
    }
}
