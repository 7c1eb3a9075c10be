/*
 * A routable service with one factory method, which builds an IAudioRecorder from cloud, global
 * and per-request configuration objects.
 */
package com.baidu.homework.voice.api;

import com.dradenor.router.IServiceProvider;
import com.dradenor.voice.audio_source.recorder.IAudioRecorder;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.config.cloud.CloudConfig;

public interface IVoiceRecordService extends IServiceProvider {

    IAudioRecorder createRecorder(CloudConfig cloudConfig, GlobalConfig globalConfig, RequestConfig requestConfig);

}
