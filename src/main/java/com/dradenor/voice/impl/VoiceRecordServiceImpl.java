/*
 * Creates audio recorders for the voice record API by passing the cloud, global and request
 * configs to a new RecorderFactory. The Robust patch proxy runs first, and if it takes the call
 * its recorder is returned instead. init does no setup, so createRecorder can be called at any
 * time.
 */
package com.dradenor.voice.impl;

import android.content.Context;

import com.baidu.homework.voice.api.IVoiceRecordService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.audio_source.recorder.IAudioRecorder;
import com.dradenor.voice.v1.evaluate.news.RecorderFactory;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.config.cloud.CloudConfig;

public class VoiceRecordServiceImpl implements IVoiceRecordService {
    /**
     * Passed to PatchProxy on each createRecorder call; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @Override
    public IAudioRecorder createRecorder(CloudConfig cloudConfig, GlobalConfig globalConfig, RequestConfig requestConfig) {
        // When isSupported is true, the factory is skipped entirely and the proxy's result is cast
        // to IAudioRecorder.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cloudConfig, globalConfig, requestConfig}, this, changeQuickRedirect, false, 40229, new Class[]{CloudConfig.class, GlobalConfig.class, RequestConfig.class}, IAudioRecorder.class);
        if(result.isSupported) {
            return (IAudioRecorder) result.result;
        }
        // A new factory is built on every call, and the three configs go to it in the same order
        // they arrived.
        return new RecorderFactory().createRecorder(cloudConfig, globalConfig, requestConfig);
    }
}
