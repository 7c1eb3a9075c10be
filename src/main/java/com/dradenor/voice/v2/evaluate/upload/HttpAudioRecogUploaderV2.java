/*
 * Reuses the HTTP recognition uploader and replaces only how its request parameters are built,
 * taking them from UploadUtil.getRecogParamV2 over the inherited mConfig. The constructor just
 * passes the RequestConfig to the superclass.
 */
package com.dradenor.voice.v2.evaluate.upload;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.upload.HttpAudioRecogUploader;
import com.dradenor.voice.v1.evaluate.upload.UploadUtil;

import org.json.JSONObject;

public class HttpAudioRecogUploaderV2 extends HttpAudioRecogUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HttpAudioRecogUploaderV2(RequestConfig requestConfig) {
        super(requestConfig);
    }

    /**
     * Returns the Robust redirect's JSONObject when the redirect handles the call, and otherwise
     * the V2 recognition parameters.
     */
    @Override
    @NonNull
    public JSONObject getRecogHttpParam() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54437, new Class[0], JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        return UploadUtil.getRecogParamV2(this.mConfig);
    }
}
