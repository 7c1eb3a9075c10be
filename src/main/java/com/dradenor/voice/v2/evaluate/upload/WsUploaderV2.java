/*
 * Reuses the WebSocket uploader and replaces both of its parameter builders with UploadUtil's V2
 * versions. Evaluation uses getEvalParamV2 and recognition uses getRecogParamV2, each computed
 * from the inherited mConfig.
 */
package com.dradenor.voice.v2.evaluate.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.upload.UploadUtil;
import com.dradenor.voice.v1.evaluate.upload.WsUploader;

import org.json.JSONObject;

public class WsUploaderV2 extends WsUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WsUploaderV2(RequestConfig requestConfig) {
        super(requestConfig);
    }

    /**
     * Uses the same builder function as HttpUploaderV2, so WebSocket and HTTP evaluation take
     * their parameters from one place.
     */
    @Override
    public JSONObject getEvalParam() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54439, new Class[0], JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        return UploadUtil.getEvalParamV2(this.mConfig);
    }

    /**
     * Shares getRecogParamV2 with HttpAudioRecogUploaderV2. A result from a handling Robust
     * redirect takes its place.
     */
    @Override
    public JSONObject getRecogParam() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54440, new Class[0], JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        return UploadUtil.getRecogParamV2(this.mConfig);
    }
}
