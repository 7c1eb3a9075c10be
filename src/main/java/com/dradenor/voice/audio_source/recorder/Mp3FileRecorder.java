/*
 * Feeds the contents of a local file to listeners as if it were live recording. start() checks
 * that the file exists, reports onStart and launches a LocalFileReadTask thread. That thread reads
 * the file chunk by chunk and passes each full chunk to onRecording until a short read or a
 * cleared isStarted ends it. The deal type, read anew for every chunk, decides whether each read
 * also happens under the request context's readWriteLock and whether end of file sets
 * isSwitchStatus and reports completion to the read listener. stop() and cancel() only clear the
 * flag and report onStop.
 */
package com.dradenor.voice.audio_source.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Process;
import android.util.Log;

import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * ***********************************
 * 本地文件模拟录音
 * ***********************************
 */

public class Mp3FileRecorder implements IAudioRecorder{

    //录音喂原始数据
    public static final int DEAL_TYPE_NORMAL = 0;
    //读取时加锁，读完后标记切换状态并回调读取完成
    public static final int DEAL_TYPE_WRITE_READ_ING = 1;
    /**
     * Written by setDealType on the caller's thread and read by the reader thread once per chunk,
     * so a change applies from the next read.
     */
    private volatile int mDealType = DEAL_TYPE_NORMAL;

    //文件读取状态回调
    OnRecorderReadListener mOnRecorderReadListener;

    private static final String TAG = "Mp3FileRecorder";
    /**
     * Set by start(), and cleared by stop(), by cancel() or by the reader thread at end of file;
     * the reader loop checks it before each chunk.
     */
    volatile boolean isStarted;
    private static final int DEFAULT_SAMPLING_RATE = 16000;
    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
    private static final int FRAME_COUNT = 160;

    File mp3File;
    OnRecordStatusListener mOnRecordStatusListener;
    RequestConfig mConfig;

    public Mp3FileRecorder(RequestConfig config, File mp3File) {
        this.mp3File = mp3File;
        this.mConfig = config;
    }

    @Override
    public void start() throws Exception {
        // A missing file fails here on the caller's thread, not inside the reader thread.
        if(mp3File == null || !mp3File.exists()){
            throw new Exception("evaluate file not exist!");
        }
        // A second start while running does nothing; a start after the loop has ended opens the
        // file again and reads it from the beginning.
        if (!isStarted) {
            isStarted = true;
            LogUtils.printLog("voice_record_start", mConfig, TAG, System.currentTimeMillis());
            if (mOnRecordStatusListener != null) {
                mOnRecordStatusListener.onStart(true);
            }
            new Thread(new LocalFileReadTask()).start();
        }
    }

    /**
     * Does not wait for the reader thread, so a chunk already being read can still be delivered
     * before the loop sees the cleared flag.
     */
    @Override
    public void stop() {
        LogUtils.printLog("voice_record_stop", mConfig, TAG, System.currentTimeMillis());
        isStarted = false;
        if (null != mOnRecordStatusListener) {
            mOnRecordStatusListener.onStop();
        }
    }

    @Override
    public void cancel() {
        LogUtils.printLog("voice_record_cancel", mConfig, TAG, System.currentTimeMillis());
        isStarted = false;
        if (null != mOnRecordStatusListener) {
            mOnRecordStatusListener.onStop();
        }
    }

    @Override
    public void pause() {
        return;
    }

    @Override
    public void resume() {
        return;
    }

    @Override
    public boolean isRecording() {
        return isStarted;
    }

    @Override
    public void setOnRecordStatusListener(OnRecordStatusListener onRecordStatusListener) {
        mOnRecordStatusListener = onRecordStatusListener;
    }

    /**
     * Sets the completion listener and the deal type together; the listener is only called in
     * DEAL_TYPE_WRITE_READ_ING.
     */
    public void setOnRecorderReadListener(OnRecorderReadListener listener,int mDealType){
        mOnRecorderReadListener = listener;
        setDealType(mDealType);
    }

    @Override
    public void setDealType(int mDealType) {
        this.mDealType = mDealType;
        if(mConfig.logEnable)
            Log.d(TAG,"mDealType:" + mDealType);
    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public int getMaxVolume() {
        return 2000;
    }

    @Override
    public void soundFeedWithCustomAudio(short[] data, int size) {

    }

    /**
     * ***********************************
     * 本地录音数据读取
     * ***********************************
     */
    public class LocalFileReadTask implements Runnable{

        LocalFileReadTask() {
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            try {
                FileInputStream fis = new FileInputStream(mp3File);
                // The chunk size is the platform's minimum capture buffer size for 16 kHz mono
                // 16-bit PCM, even though the file is read as raw bytes.
                int bufferSize = AudioRecord.getMinBufferSize(DEFAULT_SAMPLING_RATE, DEFAULT_CHANNEL_CONFIG, DEFAULT_AUDIO_FORMAT.getAudioFormat());
                int bytesPerFrame = DEFAULT_AUDIO_FORMAT.getBytesPerFrame();
                int frameSize = bufferSize / bytesPerFrame;
                // Rounds the frame count up to a multiple of 160: with 2 bytes per frame, a
                // 1300-byte minimum gives 650 frames, and 650 % 160 = 10, so 150 frames are added,
                // giving 800 frames and a bufferSize of 1600.
                if (frameSize % FRAME_COUNT != 0) {
                    frameSize += (FRAME_COUNT - frameSize % FRAME_COUNT);
                    bufferSize = frameSize * bytesPerFrame;
                }
                while(isStarted){
                    byte[] buffer = null;
                    try {
                        // A single read may return more than bufferSize; for a bufferSize of 1600
                        // the array holds 2 * 1600 * 1.25 + 7200 = 11200 bytes.
                        final int encodedBufferSize = (int) (2 * bufferSize * 1.25 + 7200);
                        buffer = new byte[encodedBufferSize];
                        int readCount;
                        // A value other than the two constants matches no case, so nothing is read
                        // until the type changes or isStarted clears.
                        switch (mDealType) {
                            case DEAL_TYPE_NORMAL:
                                readCount = fis.read(buffer);
                                // Only a read of at least bufferSize bytes is delivered; a shorter
                                // read, including -1 at end of file, ends reading, reports onStop
                                // but not readStatus, and the partial chunk is not passed on.
                                if(readCount >= bufferSize){
                                    if (mOnRecordStatusListener != null) {
                                        mOnRecordStatusListener.onRecording(1, buffer);
                                    }
                                }else{
                                    isStarted = false;
                                    if (mOnRecordStatusListener != null)
                                        mOnRecordStatusListener.onStop();
                                }
                                break;
                            case DEAL_TYPE_WRITE_READ_ING:
                                // The read and the isSwitchStatus flag happen under the shared
                                // lock, so another holder of readWriteLock sees either a chunk not
                                // yet read or the switch already flagged.
                                synchronized (mConfig.reqContext.readWriteLock ) {
                                    readCount = fis.read(buffer);
                                    if (readCount < bufferSize){
                                        mConfig.reqContext.isSwitchStatus = true;
                                    }
                                }
                                if(readCount < bufferSize){
                                    isStarted = false;
                                    if (mOnRecordStatusListener != null)
                                        mOnRecordStatusListener.onStop();
                                    if(mOnRecorderReadListener != null)
                                        mOnRecorderReadListener.readStatus(OnRecorderReadListener.READ_STATUS_COMPLETE);
                                } else{
                                    if(mOnRecordStatusListener != null){
                                        mOnRecordStatusListener.onRecording(1, buffer);
                                    }
                                }
                                break;
                        }

                    }catch (Exception e){
                        // A failed read is reported, and the loop keeps going while isStarted
                        // stays true.
                        ExceptionReporter.report(e);
                    }
                }
                try {
                    fis.close();
                } catch (IOException e) {
                    ExceptionReporter.report(e);
                }
            } catch (FileNotFoundException e) {
                // If the file vanished after start's check, the thread ends without calling
                // onStop.
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * 录音数据读取状态
     */
    public interface OnRecorderReadListener{
        int READ_STATUS_COMPLETE = 160;
        void readStatus(int status);
    }
}
