/*
 * Clears the controller's bottomSpaceEnabled flag when the dialog it listens to is dismissed, so
 * keyboard height changes drive the publish page's expanded state again.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.content.DialogInterface;

public final class DialogDismissResetListener implements DialogInterface.OnDismissListener {
    public final BottomTopicController dialog;

    public DialogDismissResetListener(BottomTopicController bottomTopicController) {
        this.dialog = bottomTopicController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.dialog.bottomSpaceEnabled = false;
    }
}
