/*
 * Reuses the HTTP evaluation uploader and replaces only its parameter building with
 * UploadUtil.getEvalParamV2 over the inherited mConfig. The constructor just passes the
 * RequestConfig to the superclass.
 */
package com.dradenor.voice.v2.evaluate.upload;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.upload.HttpUploader;
import com.dradenor.voice.v1.evaluate.upload.UploadUtil;

import org.json.JSONObject;

public class HttpUploaderV2 extends HttpUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HttpUploaderV2(RequestConfig requestConfig) {
        super(requestConfig);
    }

    /**
     * Returns the Robust redirect's JSONObject when the redirect handles the call, and otherwise
     * the V2 evaluation parameters.
     */
    @Override
    @NonNull
    public JSONObject getEvalHttpParam() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54438, new Class[0], JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        return UploadUtil.getEvalParamV2(this.mConfig);
    }
}
