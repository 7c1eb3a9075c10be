package com.lanlavo.libprint.ui.sdk.callback;

import android.content.Context;

import com.lanlavo.libprint.ui.module.preview.callback.PreviewDataCallback;

/**
 * What the host app supplies to the print UI: its about-printer page, the preview data of a print
 * job, and the folder for firmware files.
 */
public interface PrintConfigCallback {

    boolean startAboutPrinter(Context context);

    void queryPreviewData(Context context, String data, PreviewDataCallback dataCallback);

    String getFirmwareFileDir();
}
