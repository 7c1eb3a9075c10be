/*
 * Accepts app-fed PCM only while the recorder is both started and not paused; each accepted chunk
 * queues one encode step on the encode thread. start opens a new DataEncodeThread for every
 * session, and this class registers itself as that thread's listener so encoded data and the final
 * stop pass through to the app's listener. stop drains the queue and ends with onStop; cancel
 * drops the queue and sends no onStop.
 */
package com.dradenor.voice.audio_source.recorder;

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.VoiceUtils;

import java.io.File;

/**
 * Sound source for audio the app feeds in itself (source type STREAM_DATA): each
 * soundFeedWithCustomAudio chunk goes to a DataEncodeThread like a microphone read of
 * Pcm2Mp3Recorder, and is encoded at once. Status callbacks are forwarded to its listener.
 */
public class CustomAudioRecorder implements IAudioRecorder, OnRecordStatusListener {
    private static final String TAG = "CustomAudioRecorder";

    private final File mRecordFile;
    private final RequestConfig mConfig;
    private OnRecordStatusListener mOnRecordStatusListener;
    private DataEncodeThread mEncodeThread;
    private volatile boolean mIsRecording;
    private volatile boolean mIsResumeRecording;
    private volatile int mVolume;
    private long mPreOnVolumeTime;

    public CustomAudioRecorder(File recordFile, RequestConfig config) {
        mRecordFile = recordFile;
        mConfig = config;
    }

    @Override
    public void start() throws Exception {
        if (mIsRecording) {
            return;
        }
        LogUtils.printLog("voice_record_start", mConfig, TAG, System.currentTimeMillis());
        // The buffer holds a tenth of a second of samples: at 16000 Hz that is 1600 samples,
        // giving an encoded buffer of 7200 + 1600 * 2 * 1.25 = 11200 bytes. If the record file
        // cannot be opened, the constructor throws, recording stays off and onStart is never
        // called.
        mEncodeThread = new DataEncodeThread(mRecordFile, mConfig.recordConfig.sampleRate / 10, mConfig);
        mEncodeThread.setOnRecordStatusListener(this);
        mEncodeThread.start();
        mConfig.setRecordStartTime(System.currentTimeMillis());
        mIsRecording = true;
        mIsResumeRecording = true;
        // Runs only after the thread has started; a failure surfaces as the thrown exception,
        // never as onStart(false).
        onStart(true);
    }

    @Override
    public void soundFeedWithCustomAudio(short[] data, int size) {
        // Reads the field once, so the null check and the two later uses all see the same thread.
        final DataEncodeThread encodeThread = mEncodeThread;
        if (!isRecording() || encodeThread == null || data == null || size <= 0) {
            return;
        }
        encodeThread.addTask(data, size);
        // Each feed posts exactly one encode step, so one queued chunk is consumed per feed;
        // chunks still queued at stop are drained by the stop message.
        encodeThread.getHandler().post(() -> encodeThread.onPeriodicNotification(null));
        mVolume = VoiceUtils.calculateRealVolume(data, size);
        long current = System.currentTimeMillis();
        // The volume is computed on every feed but reported at most once per refresh interval;
        // with 100 ms and a feed every 40 ms, a report at t skips the feeds at t+40 and t+80 and
        // reports again at t+120.
        if (current - mPreOnVolumeTime > mConfig.recordConfig.getVolumeRefreshTime()) {
            onVolume(VoiceUtils.calVolume(mVolume, getMaxVolume()));
            mPreOnVolumeTime = current;
        }
    }

    @Override
    public void stop() {
        LogUtils.printLog("voice_record_stop", mConfig, TAG, System.currentTimeMillis());
        if (!mIsRecording) {
            return;
        }
        // Cleared before the stop message is sent, so feeds that arrive afterwards are dropped
        // instead of queued after the end.
        mIsRecording = false;
        // Only stop records a stop time; cancel leaves it unset.
        mConfig.setRecordStopTime(System.currentTimeMillis());
        mEncodeThread.sendStopMessage();
    }

    @Override
    public void cancel() {
        LogUtils.printLog("voice_record_cancel", mConfig, TAG, System.currentTimeMillis());
        if (!mIsRecording) {
            return;
        }
        mIsRecording = false;
        mEncodeThread.sendCancelMessage();
    }

    @Override
    public void pause() {
        // The encode thread keeps running; chunks fed while paused are dropped, not buffered.
        mIsResumeRecording = false;
        onPause();
    }

    @Override
    public void resume() {
        mIsResumeRecording = true;
        onResume();
    }

    @Override
    public boolean isRecording() {
        return mIsRecording && mIsResumeRecording;
    }

    @Override
    public void setOnRecordStatusListener(OnRecordStatusListener onRecordStatusListener) {
        mOnRecordStatusListener = onRecordStatusListener;
    }

    @Override
    public void setDealType(int dealType) {
        // Has effect only after start has created the thread; a type set earlier is not kept for
        // the next thread.
        if (mEncodeThread != null) {
            mEncodeThread.setEncodeDealType(dealType);
        }
    }

    @Override
    public int getVolume() {
        return Math.min(mVolume, getMaxVolume());
    }

    @Override
    public int getMaxVolume() {
        return 2000;
    }

    @Override
    public void onVolume(final int volume) {
        // Volume goes through VoiceUtils.checkRunOnMainThread, while onRecording and onStop are
        // passed on from the encode thread that calls them.
        VoiceUtils.checkRunOnMainThread(() -> {
            if (mOnRecordStatusListener != null) {
                mOnRecordStatusListener.onVolume(volume);
            }
        });
    }

    @Override
    public void onStart(boolean success) {
        if (mOnRecordStatusListener != null) {
            mOnRecordStatusListener.onStart(success);
        }
    }

    @Override
    public void onRecording(int length, byte[] buffer) {
        if (mOnRecordStatusListener != null) {
            mOnRecordStatusListener.onRecording(length, buffer);
        }
    }

    @Override
    public void onPause() {
        if (mOnRecordStatusListener != null) {
            mOnRecordStatusListener.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mOnRecordStatusListener != null) {
            mOnRecordStatusListener.onResume();
        }
    }

    @Override
    public void onStop() {
        if (mOnRecordStatusListener != null) {
            mOnRecordStatusListener.onStop();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (mOnRecordStatusListener != null) {
            mOnRecordStatusListener.onError(errorCode, errorMsg);
        }
    }
}
