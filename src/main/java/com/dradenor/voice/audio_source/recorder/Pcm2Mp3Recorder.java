/*
 * Records live microphone audio with AudioRecord and hands each chunk it reads to a
 * DataEncodeThread built for the record file. start() creates the AudioRecord and the encode
 * thread, begins capture, posts onStart(true) 400 ms later and spawns a capture thread. That
 * thread loops while mIsRecording, reads only when not paused, queues samples to the encoder and
 * throttles volume callbacks. When its loop ends, the thread stops and releases the AudioRecord
 * under this object's lock, then sends the encoder a cancel or stop message chosen by canceled.
 * The class registers itself as the encode thread's status listener and forwards those callbacks
 * to its own listener.
 */
package com.dradenor.voice.audio_source.recorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Process;

import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.VoiceUtils;

import java.io.File;

public class Pcm2Mp3Recorder implements IAudioRecorder ,OnRecordStatusListener {

    private static final String TAG = "Pcm2Mp3Recorder";

    /**
     * This is the capture thread's loop condition; stop() or cancel() clears it, which makes that
     * thread tear down the AudioRecord.
     */
    private volatile boolean mIsRecording;
    private OnRecordStatusListener mOnRecordStatusListener;

    private int mBufferSize;
    private short[] mPCMBuffer;
    private int mSampleRate = 16000;
    private int mChannelConfig = AudioFormat.CHANNEL_IN_MONO;
    private PCMFormat mSampleBytes = PCMFormat.PCM_16BIT;
    /**
     * A tenth of a second of frames, 1600 at 16000 Hz; it sizes the buffer rounding and the
     * position notification period.
     */
    private int mFrameCount = mSampleRate / 10;

    private AudioRecord mAudioRecord = null;
    private File mRecordFile;
    private DataEncodeThread mEncodeThread;
    /**
     * False while paused: the capture loop keeps spinning but skips reading.
     */
    private volatile boolean mIsResumeRecording;
    private long mPreOnVolumeTime;
    private int mVolume;
    /**
     * Read by the capture thread after its loop to choose between the encoder's cancel and stop
     * messages.
     */
    private volatile boolean canceled;
    RequestConfig mConfig;

    public Pcm2Mp3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    /**
     * Overrides the 16 kHz mono 16-bit defaults. A sample rate of 8000 gives 8000 / 10 = 800
     * frames; sampleBytes 1 selects 8-bit and any other value 16-bit; channel 2 selects stereo and
     * any other value mono.
     */
    public Pcm2Mp3Recorder(File recordFile, RequestConfig config) {
        mRecordFile = recordFile;
        mConfig = config;
        if (mConfig != null) {
            mSampleRate = (int)mConfig.recordConfig.sampleRate;
            mFrameCount = (int) mConfig.recordConfig.sampleRate / 10;
            if (mConfig.recordConfig.sampleBytes == 1) {
                mSampleBytes = PCMFormat.PCM_8BIT;
            } else {
                mSampleBytes = PCMFormat.PCM_16BIT;
            }
            if (mConfig.recordConfig.channel == 2) {
                mChannelConfig = AudioFormat.CHANNEL_IN_STEREO;
            } else {
                mChannelConfig = AudioFormat.CHANNEL_IN_MONO;
            }
        }
    }

    /**
     * Only initAudioRecorder reads this, so a new file takes effect from the next start().
     */
    public Pcm2Mp3Recorder setRecordFile(File file) {
        mRecordFile = file;
        return this;
    }

    public OnRecordStatusListener getOnRecordStatusListener() {
        return mOnRecordStatusListener;
    }

    @Override
    public void setOnRecordStatusListener(OnRecordStatusListener onRecordStatusListener) {
        mOnRecordStatusListener = onRecordStatusListener;
    }

    @Override
    public void start() throws Exception {
        if (mIsRecording) {
            return;
        }
        LogUtils.printLog("voice_record_start", mConfig, TAG, System.currentTimeMillis());
        mIsRecording = true;
        mIsResumeRecording = true;

        initAudioRecorder();
        mConfig.setRecordStartTime(System.currentTimeMillis());
        try {
            mAudioRecord.startRecording();
            //延迟回调开始状态
            new Handler().postDelayed(() -> {
                onStart(true);
            }, 400);
        } catch (Exception e) {
            // On failure the half-built state is undone: the AudioRecord is released, the already
            // started encode thread is cancelled, listeners get onStart(false) and the caller gets
            // an IllegalStateException.
            mIsRecording = false;
            mAudioRecord.release();
            mAudioRecord = null;
            mEncodeThread.sendCancelMessage();
            onStart(false);
            throw new IllegalStateException("startRecording() called on an "
                    + "uninitialized AudioRecord.");
        }

        new Thread() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                while (mIsRecording) {
                    if (mIsResumeRecording) {
                        // Each read fills the shared mPCMBuffer from index 0, so readSize is the
                        // count of valid samples passed to the encoder and to the volume
                        // calculation.
                        int readSize = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
                        if (readSize > 0) {
                            mEncodeThread.addTask(mPCMBuffer, readSize);
                            mVolume = VoiceUtils.calculateRealVolume(mPCMBuffer, readSize);
                            calVolume(mVolume);
                        } else {
                            //读取失败，记录返回值
                            synchronized (Pcm2Mp3Recorder.this) {
                                // A zero or negative read is not treated specially; its return
                                // code is recorded in errorInfoMap and the loop tries again.
                                mConfig.errorInfoMap.put(Constant.KEY_AUDIO_READ_SIZE, "" + readSize);
                            }
                        }
                    }
                }
                // stop() also touches mAudioRecord under this lock, so it cannot call stop on a
                // recorder that this block has already released and nulled.
                synchronized (Pcm2Mp3Recorder.this) {
                    if (mAudioRecord != null) {
                        mAudioRecord.stop();
                        mAudioRecord.release();
                        mAudioRecord = null;
                    }
                }
                if (canceled) {
                    mEncodeThread.sendCancelMessage();
                } else {
                    mEncodeThread.sendStopMessage();
                }
            }
        }.start();
    }

    private void calVolume(int volume) {
        if (mConfig == null) {
            return;
        }
        long current = System.currentTimeMillis();
        // Throttles volume callbacks: with a refresh time of 100 ms, a level is reported only
        // after more than 100 ms have passed since the last report, however often reads arrive.
        if (current - mPreOnVolumeTime > mConfig.recordConfig.getVolumeRefreshTime()) {
            onVolume(VoiceUtils.calVolume(volume, getMaxVolume()));
            mPreOnVolumeTime = current;
        }
    }

    public int getRealVolume() {
        return mVolume;
    }

    /**
     * Clamps to getMaxVolume(): a raw level of 2500 returns 2000, while getRealVolume() returns
     * 2500.
     */
    @Override
    public int getVolume() {
        if (mVolume >= getMaxVolume()) {
            return getMaxVolume();
        }
        return mVolume;
    }

    @Override
    public int getMaxVolume() {
        return 2000;
    }

    /**
     * Only stops capture; the capture thread then releases the AudioRecord and sends the encoder
     * its stop message. A failure to stop is reported to the listener as error 15.
     */
    @Override
    public void stop() {
        LogUtils.printLog("voice_record_stop", mConfig, TAG, System.currentTimeMillis());
        mIsRecording = false;
        synchronized (this) {
            if (null != mAudioRecord) {
                try {
                    mConfig.setRecordStopTime(System.currentTimeMillis());
                    mAudioRecord.stop();
                } catch (Exception error) {
                    ExceptionReporter.report(error);
                    if (null != mOnRecordStatusListener)
                        mOnRecordStatusListener.onError(15, TAG + ",结束录音失败,msg = " + error.getMessage());
                }
            }
        }
    }

    @Override
    public void cancel() {
        LogUtils.printLog("voice_record_cancel", mConfig, TAG, System.currentTimeMillis());
        // canceled is set before mIsRecording clears, so the capture thread already sees it when
        // its loop ends and sends the cancel message.
        canceled = true;
        mIsRecording = false;
        if (null != mAudioRecord) {
            try {
                mAudioRecord.stop();
            } catch (Exception error) {
                ExceptionReporter.report(error);
            }
        }
    }

    @Override
    public void resume() {
        LogUtils.printLog("voice_record_resume", mConfig, TAG, System.currentTimeMillis());
        mIsResumeRecording = true;
        if (null != mAudioRecord) {
            try {
                mAudioRecord.startRecording();
            } catch (Exception error) {
                ExceptionReporter.report(error);
            }
        }
        onResume();
    }

    /**
     * Stops the AudioRecord but leaves mIsRecording set, so the capture thread survives and
     * resume() can restart capture on the same recorder.
     */
    @Override
    public void pause() {
        LogUtils.printLog("voice_record_pause", mConfig, TAG, System.currentTimeMillis());
        mIsResumeRecording = false;
        if (null != mAudioRecord) {
            try {
                mAudioRecord.stop();
            } catch (Exception error) {
                ExceptionReporter.report(error);
            }
        }
        onPause();
    }

    @Override
    public boolean isRecording() {
        return mIsRecording && mIsResumeRecording;
    }

    @Override
    public void onStart(boolean success) {
        if (null != mOnRecordStatusListener) {
            mOnRecordStatusListener.onStart(success);
        }
    }

    @Override
    public void onStop() {
        if (null != mOnRecordStatusListener) {
            mOnRecordStatusListener.onStop();
        }
    }

    private void initAudioRecorder() throws Exception {
        mBufferSize = AudioRecord.getMinBufferSize(mSampleRate, mChannelConfig, mSampleBytes.getAudioFormat());

        int bytesPerFrame = mSampleBytes.getBytesPerFrame();
        // Rounds the buffer up to whole tenths of a second: with 2 bytes per frame and a 1280-byte
        // minimum, 640 frames round up to 1600 and mBufferSize becomes 3200.
        int frameSize = mBufferSize / bytesPerFrame;
        if (frameSize % mFrameCount != 0) {
            frameSize += (mFrameCount - frameSize % mFrameCount);
            mBufferSize = frameSize * bytesPerFrame;
        }

        mAudioRecord = new AudioRecord(mConfig.recordConfig.audioSource,
                mSampleRate, mChannelConfig,  mSampleBytes.getAudioFormat(), mBufferSize);

        mPCMBuffer = new short[mBufferSize];

        if (mConfig.recordConfig.isenableAEC == true) {
            initAEC();
        }

        /*
         * 压缩线程启动
         */
        mEncodeThread = new DataEncodeThread(mRecordFile, mBufferSize, mConfig);
        // The encode thread reports back through this object's listener methods, which forward to
        // mOnRecordStatusListener.
        mEncodeThread.setOnRecordStatusListener(this);
        mEncodeThread.start();
        mAudioRecord.setRecordPositionUpdateListener(mEncodeThread, mEncodeThread.getHandler());
        mAudioRecord.setPositionNotificationPeriod(mFrameCount);
    }

    /**
     * 设置编码时数据的处理逻辑
     */
    @Override
    public void setDealType(int mDealType) {
        // Has no effect before start(), since only initAudioRecorder creates mEncodeThread.
        if(mEncodeThread != null)
            mEncodeThread.setEncodeDealType(mDealType);
    }

    /**
     * Switches the device audio mode to in-communication and turns on the speakerphone; these
     * AudioManager settings apply to the whole device.
     */
    private void initAEC() {
        AudioManager audioManager = (AudioManager) mConfig.context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }


    @Override
    public void onRecording(int length, byte[] buffer) {
        if (null != mOnRecordStatusListener) {
            mOnRecordStatusListener.onRecording(length, buffer);
        }
    }

    @Override
    public void onVolume(final int volume) {
        VoiceUtils.checkRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != mOnRecordStatusListener) {
                    mOnRecordStatusListener.onVolume(volume);
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (null != mOnRecordStatusListener) {
            mOnRecordStatusListener.onResume();
        }
    }

    @Override
    public void onPause() {
        if (null != mOnRecordStatusListener) {
            mOnRecordStatusListener.onPause();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (null != mOnRecordStatusListener) {
            mOnRecordStatusListener.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void soundFeedWithCustomAudio(short[] data, int size) {

    }

}
