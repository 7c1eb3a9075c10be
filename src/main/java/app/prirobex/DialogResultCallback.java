/*
 * Receives the boolean result of a Navigator request. It then either shows the AudioFloatManager
 * float with the stored dialog parameters or answers the JavaScript callback directly.
 */
package app.prirobex;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ads.builder.ResultCallback;

public final class DialogResultCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final int type;
    public final int subType;
    public final String title;
    public final String message;
    public final HybridWebView.JsCallback callback;

    public DialogResultCallback(Activity activity, int type, int sub_type, String title, String message, HybridWebView.JsCallback callback) {
        this.activity = activity;
        this.type = type;
        this.subType = sub_type;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean flag) {

        ChangeQuickRedirect redirect = changeQuickRedirect;
        // For the patch proxy, the boolean is boxed as a Byte, 1 for true and 0 for false, while
        // the class list still names Boolean.TYPE.
        Object[] objs = {new Byte((byte) (flag ? 1 : 0))};
        if (PatchProxy.proxy(objs, this, redirect, false, 253, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // true forwards all six stored values to AudioFloatManager.INSTANCE.show. false sends
        // "{'result':1}" at once, the same string the cancel and OK listeners send.
        if (flag) {
            AudioFloatManager.INSTANCE.show(
                    activity, type, subType, title, message, callback);
        } else {
            callback.call("{'result':1}");
        }
    }

}
