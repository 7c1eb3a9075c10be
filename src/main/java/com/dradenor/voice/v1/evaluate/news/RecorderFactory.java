/*
 * Chooses the audio input for a request from its RequestConfig: a recorder already set on the
 * config is returned as is, otherwise a record file is settled and a recorder is built for the
 * source type in recordConfig. STREAM_DATA gives a CustomAudioRecorder, RECORDER a Pcm2Mp3Recorder
 * and FILE_DATA an Mp3FileRecorder, each given the same file and config. A fallback file chosen
 * here is written back into recordConfig, so later calls to getRecordFile return it.
 */
package com.dradenor.voice.v1.evaluate.news;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.audio_source.recorder.CustomAudioRecorder;
import com.dradenor.voice.audio_source.recorder.IAudioRecorder;
import com.dradenor.voice.audio_source.recorder.Mp3FileRecorder;
import com.dradenor.voice.audio_source.recorder.Pcm2Mp3Recorder;
import com.dradenor.voice.util.StepUtils;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.config.cloud.CloudConfig;

import java.io.File;

/**
 * 创建声音输入源.
 *
 */
public class RecorderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Directory type for default recordings; its instance initializer registers it with
     * DirectoryManager when this class is initialized.
     */
    public static final DirectoryManager.DirectoryType DEF_RECORD_DIR = new DirectoryManager.DirectoryType("gl_record", 0) {
        {
            DirectoryManager.register(this);
        }
    };

    /**
     * Name of the fallback record file in that directory; every request without its own file
     * shares this one path.
     */
    public static final String TMP_RECORD_FILE_NAME = "TMP_RECORD";

    /**
     * 创建录音器.
     *
     * @param cloudConfig  服务端请求配置对象 {@link CloudConfig}
     * @param globalConfig 全局配置对象 {@link GlobalConfig}
     * @param requestConfig 请求配置对象 {@link RequestConfig}
     * @return 录音器
     */
    public IAudioRecorder createRecorder(CloudConfig cloudConfig, GlobalConfig globalConfig, RequestConfig requestConfig) {
        // The cloud and global configs are ignored; only requestConfig decides the recorder.
        return createRecorder(requestConfig);
    }

    /**
     * 创建录音器.
     *
     * @return 录音器
     */
    public IAudioRecorder createRecorder(RequestConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 54225, new Class[]{RequestConfig.class}, IAudioRecorder.class);
        if (proxy.isSupported) {
            return (IAudioRecorder) proxy.result;
        }

        StepUtils.getStepRecorder().step("9", "EvaluatorFactory.createRecorder start");

        // A recorder supplied on the config takes priority over everything below, and the record
        // file is then left untouched.
        IAudioRecorder recorder = config.getAudioRecorder();
        if (null != recorder) {
            return recorder;
        }
        // From here on, config.recordConfig must be non-null.
        File recordFile = config.recordConfig.getRecordFile();
        if (null == recordFile) {
            recordFile = new File(DirectoryManager.getDirectory(DEF_RECORD_DIR), TMP_RECORD_FILE_NAME);
            // The shared temp file is deleted unless the recording is uploaded on completion or
            // new audio is appended to it, so a fresh recording does not start with audio left
            // from an earlier one.
            if (!config.isRecordCompleteUpload() &&
                    !config.recordConfig.isAppendRecordFile()) {
                FileUtils.deleteFile(recordFile);
            }
            config.recordConfig.setRecordFile(recordFile);
            StepUtils.getStepRecorder().step("9.1", "EvaluatorFactory.createRecorder null recordFile");
        }
        if (config.recordConfig.sourceTpe == Constant.SourceTypeEnum.STREAM_DATA) {
            CustomAudioRecorder customAudioRecorder = new CustomAudioRecorder(recordFile, config);
            StepUtils.getStepRecorder().step("9.2", "EvaluatorFactory.createRecorder record from STREAM");
            return customAudioRecorder;
        } else if (config.recordConfig.sourceTpe == Constant.SourceTypeEnum.RECORDER) {
            Pcm2Mp3Recorder pcm2Mp3Recorder = new Pcm2Mp3Recorder(recordFile, config);
            StepUtils.getStepRecorder().step("9.3", "EvaluatorFactory.createRecorder record from RECORDER");
            return pcm2Mp3Recorder;
        } else if (config.recordConfig.sourceTpe ==  Constant.SourceTypeEnum.FILE_DATA) {
            IAudioRecorder audioRecorder = new Mp3FileRecorder(config, recordFile);
            StepUtils.getStepRecorder().step("9.4", "EvaluatorFactory.createRecorder record from FILE");
            return audioRecorder;
        }
        // For any other source type recorder is still null here, so null is returned.
        return recorder;
    }
}
