/*
 * View callbacks reporting either a loaded content URL or a failure message.
 */
package com.lanlavo.libprint.ui.module.base.urlweb;

import com.lanlavo.libprint.ui.module.base.BaseView;

public interface IRequestUrlView extends BaseView {
    void loadContentUrl(String url);
    void loadContentUrlFailed(String msg);
}
