/*
 * Dialog button handler that, on click, asks Navigator.request for a result and hands the dialog's
 * parameters on to a DialogResultCallback. The six fields are copied unchanged into that callback.
 * The callback later either shows the AudioFloatManager float or answers the JavaScript callback.
 */
package app.prirobex;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import overlay.Navigator;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int type;
    public final int subType;
    public final String title;
    public final String message;
    public final HybridWebView.JsCallback callback;

    public DialogConfirmListener(Activity activity, int type, int sub_type, String title, String message, HybridWebView.JsCallback callback) {
        this.activity = activity;
        this.type = type;
        this.subType = sub_type;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        ChangeQuickRedirect redirect = AudioFloatManager.changeQuickRedirect;
        Object[] the_obj = {activity, type, subType, title, message, callback, dialog, id};
        // The proxy arguments and class list include the clicked dialog and the button id, in call
        // order. A patch that handles the call skips the request entirely.
        if (PatchProxy.proxy(the_obj, null, redirect, true, 250, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, HybridWebView.JsCallback.class, DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // dialog and id are not used after the proxy check; only the stored fields reach the
        // callback.
        Navigator.request(
                activity, new DialogResultCallback(activity, type, subType, title, message, callback));
    }

}
