/*
 * Turns a successful upload response into an Ajaxuploadpic result for a callback; uploadAjaxPhoto
 * creates it on the path where commonParam is empty.
 */
package app.camera;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Ajaxuploadpic;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AjaxResponseCopier extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultCallback callback;

    public AjaxResponseCopier(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        // Each PatchProxy check lets an installed Robust patch replace the body; while
        // changeQuickRedirect is null, isSupported is false and the code below runs.
        if(!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18980, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // A response of any other type throws ClassCastException here.
            Ajaxuploadpic received = (Ajaxuploadpic) response;
            if(!PatchProxy.proxy(new Object[]{received}, this, changeQuickRedirect, false, 18979, new Class[]{Ajaxuploadpic.class}, Void.TYPE).isSupported) {
                // Only these four fields reach the callback; anything else in the response stays
                // behind.
                Ajaxuploadpic copy = new Ajaxuploadpic();
                copy.pid = received.pid;
                copy.width = (int) received.width;
                copy.height = (int) received.height;
                copy.url = received.url;
                this.callback.callback(copy);
            }
        }

    }
}
