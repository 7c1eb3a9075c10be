package com.dradenor.voice.v1.evaluate.upload;

import androidx.annotation.NonNull;

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.utils.VoiceUtils;

import org.json.JSONObject;

/**
 * Sends a request's audio over HTTP to the evaluation server, with the evaluation parameters:
 * the HTTP recognition uploader pointed at the evaluation address.
 */
public class HttpUploader extends HttpAudioRecogUploader {

    public HttpUploader(RequestConfig requestConfig) {
        super(requestConfig);
        errInfo = "HttpUploader";
    }

    @Override
    protected String getConnectUrl() {
        return VoiceUtils.getEvalHttpUrl(mConfig);
    }

    @NonNull
    @Override
    public JSONObject getRecogHttpParam() {
        return getEvalHttpParam();
    }

    @NonNull
    public JSONObject getEvalHttpParam() {
        return UploadUtil.getEvalParamV1(mConfig);
    }
}
