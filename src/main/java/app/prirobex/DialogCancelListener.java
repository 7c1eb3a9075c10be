/*
 * Answers a web page's JavaScript callback when a dialog is cancelled.
 */
package app.prirobex;

import android.content.DialogInterface;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final HybridWebView.JsCallback callback;

    public DialogCancelListener(HybridWebView.JsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ChangeQuickRedirect redirect = AudioFloatManager.changeQuickRedirect;
        Object[] objs = {callback, dialog};
        // The patch check reads AudioFloatManager's redirect with a null target and the static
        // flag set, so a patch registered there can take over. Otherwise "{'result':1}" is sent,
        // the same string the OK listener sends.
        if (!PatchProxy.proxy(objs, null, redirect, true, 252, new Class[]{HybridWebView.JsCallback.class, DialogInterface.class}, Void.TYPE).isSupported)
            callback.call("{'result':1}");
    }

}
