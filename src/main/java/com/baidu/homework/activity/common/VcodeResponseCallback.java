/*
 * Receives the network response for the captcha image as a File and, when that file exists, starts
 * LoadVcodeImageTask on the VcodeActivity reached through the stored VcodeSendCallback.
 */
package com.baidu.homework.activity.common;

import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import app.activity.actions.VcodeSendCallback;

/**
 * <h3>验证码结果返回结果</h3>
 */
public final class VcodeResponseCallback extends NetRequest.ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final VcodeSendCallback listener;

    public VcodeResponseCallback(VcodeSendCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{response}, this, changeQuickRedirect,
                        false, 555, new Class[]{Object.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        File file = (File) response;
        // A second redirect check uses the File-typed signature; either check can skip the task
        // start.
        proxyResult = PatchProxy
                .proxy(new Object[]{file}, this, changeQuickRedirect,
                        false, 554, new Class[]{File.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // A null response or a missing file starts no task, so this callback changes nothing on
        // screen.
        if (file != null && file.exists()) {
            // LoadVcodeImageTask is an inner class, so it needs the activity as its enclosing
            // instance; the file becomes params[0] in doInBackground.
            listener.activity.new LoadVcodeImageTask().execute(file);
        }
    }
}
