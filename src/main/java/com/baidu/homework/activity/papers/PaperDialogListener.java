/*
 * Dialog callback for the paper detail screen: OK dismisses the activity's current dialog through
 * its DialogFactory, and close clicks and image-load events are ignored.
 */
package com.baidu.homework.activity.papers;

import app.dialog2.DialogFactory;
import ui.dialog.DialogListener;

public final class PaperDialogListener implements DialogListener {

    public final PaperDetailActivity activity;

    public PaperDialogListener(final PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkButtonClick() {
        DialogFactory manager = activity.dialogManager;
        // When the activity holds no dialog factory, OK does nothing.
        if (manager != null) {
            manager.dismissDialog();
        }
    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onLoadImageSuccess() {

    }

}
