/*
 * Receives preview content as a string, or a failure code with its message.
 */
package com.lanlavo.libprint.ui.module.preview.callback;

public interface PreviewDataCallback {

     void onPreviewData(String content);

     void onFailed(int code,String msg);
}
