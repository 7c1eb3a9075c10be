/*
 * Forwards an image-save result, cast to Integer, to WebUrlSaveImageAction.onSaveResult together
 * with the file, name and JsCallback captured at construction, so the static handler reports on
 * the right file to the right page callback.
 */
package com.baidu.homework.activity.web.actions;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;

import java.io.File;

public final class SaveImageCallback implements ResultCallback {
    public final HybridWebView.JsCallback callback;
    public final File file;
    public final String name;

    public SaveImageCallback(File file, String str, HybridWebView.JsCallback jsCallback) {
        this.callback = jsCallback;
        this.file = file;
        this.name = str;
    }

    @Override
    public final void callback(Object obj) {
        WebUrlSaveImageAction.onSaveResult(this.callback, this.file, this.name, (Integer) obj);
    }
}
