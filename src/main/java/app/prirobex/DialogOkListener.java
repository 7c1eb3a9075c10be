/*
 * Answers a web page's JavaScript callback with a fixed result when a dialog button is pressed.
 */
package app.prirobex;

import android.content.DialogInterface;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final HybridWebView.JsCallback callback;

    public DialogOkListener(HybridWebView.JsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        ChangeQuickRedirect redirect = AudioFloatManager.changeQuickRedirect;
        Object[] objs = {callback, dialog, id};
        // Checked against AudioFloatManager's static redirect; when a patch handles the call, the
        // callback is not called here.
        if (PatchProxy.proxy(objs, null, redirect, true, 251, new Class[]{HybridWebView.JsCallback.class, DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Which button was pressed is ignored; every unpatched click sends the same string.
        callback.call("{'result':1}");
    }

}
