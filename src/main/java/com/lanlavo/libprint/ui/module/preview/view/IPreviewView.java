/*
 * Adds two methods to the URL-request view: one loads preview content, one reports a preview-data
 * failure by code and message.
 */
package com.lanlavo.libprint.ui.module.preview.view;

import com.lanlavo.libprint.ui.module.base.urlweb.IRequestUrlView;

public interface IPreviewView extends IRequestUrlView {

    void loadData(String content);

    void getPreviewDataFailed(int code, String msg);
}
