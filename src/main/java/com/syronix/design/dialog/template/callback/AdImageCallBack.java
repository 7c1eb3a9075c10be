package com.syronix.design.dialog.template.callback;

import ui.dialog.ImageListener;

/**
 * Hears an image dialog: a tap on the image (onClickImage), the close icon and the image's load.
 * The dialog view reports the tap on its image panel as onCancel, which is onClickImage here.
 */
public interface AdImageCallBack extends ImageListener {
    void onClickImage();

    @Override
    default void onCancel() {
        onClickImage();
    }
}
