package com.dradenor.voice.audio_source.recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.audio_source.encode.IRecordEncoder;
import com.dradenor.voice.audio_source.encode.LocalRecordEncoder;
import com.dradenor.voice.audio_source.encode.Mp3RecordEncoder;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Encoding thread of Pcm2Mp3Recorder: the recorder queues each PCM read with addTask; every
 * periodic notification of the AudioRecord (delivered on this thread's handler) encodes the queued
 * chunks into the record file and hands them to the listener. A stop message encodes what is left,
 * flushes and reports onStop; a cancel message drops it.
 * The on-device evaluator takes raw PCM (LocalRecordEncoder), everything else MP3 (Mp3RecordEncoder).
 */
public class DataEncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {
    private static final int PROCESS_STOP = 1;
    private static final int PROCESS_CANCEL = 2;

    private final List<DataTask> mTasks = Collections.synchronizedList(new ArrayList<DataTask>());
    private final byte[] mEncodedBuffer;
    private final IRecordEncoder mEncoder;
    private final int mSampleRate;
    private FileOutputStream mFileOutputStream;
    private OnRecordStatusListener mOnRecordStatusListener;
    private Handler mHandler;

    public DataEncodeThread(File file, int bufferSize, RequestConfig config) throws FileNotFoundException {
        super("DataEncodeThread");
        boolean append = config != null && config.recordConfig.isAppendRecordFile();
        mFileOutputStream = new FileOutputStream(file, append);
        // Room for the MP3 frames of one chunk: 1.25 x the samples plus 7200, as LAME asks.
        mEncodedBuffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
        mSampleRate = config != null ? config.recordConfig.sampleRate : 16000;
        mEncoder = config != null && config.runZybNativeEvaluator ? new LocalRecordEncoder() : new Mp3RecordEncoder(config);
    }

    public void setOnRecordStatusListener(OnRecordStatusListener listener) {
        mOnRecordStatusListener = listener;
    }

    public void setEncodeDealType(int dealType) {
        mEncoder.setDealType(dealType);
    }

    @Override
    public synchronized void start() {
        super.start();
        mEncoder.startEncode(mSampleRate);
        mHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == PROCESS_STOP) {
                    // Encodes every chunk still queued, then flushes the last frame.
                    while (!mTasks.isEmpty()) {
                        processData();
                    }
                    mEncoder.endEncode(mEncodedBuffer, mOnRecordStatusListener, mFileOutputStream);
                    closeFile();
                    if (mOnRecordStatusListener != null) {
                        mOnRecordStatusListener.onStop();
                    }
                    getLooper().quit();
                } else if (msg.what == PROCESS_CANCEL) {
                    mTasks.clear();
                    closeFile();
                    getLooper().quit();
                }
            }
        };
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void sendStopMessage() {
        mHandler.sendEmptyMessage(PROCESS_STOP);
    }

    public void sendCancelMessage() {
        mHandler.sendEmptyMessage(PROCESS_CANCEL);
    }

    /** Queues a copy of the first readSize samples: the recorder reuses its buffer. */
    public void addTask(short[] rawData, int readSize) {
        mTasks.add(new DataTask(rawData.clone(), readSize));
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        processData();
    }

    private int processData() {
        if (mTasks.isEmpty()) {
            return 0;
        }
        DataTask task = mTasks.remove(0);
        return mEncoder.processData(task, mEncodedBuffer, mOnRecordStatusListener, mFileOutputStream);
    }

    private void closeFile() {
        if (mFileOutputStream == null) {
            return;
        }
        try {
            mFileOutputStream.close();
        } catch (IOException e) {
            ExceptionReporter.report(e);
        }
        mFileOutputStream = null;
    }

    /** One PCM read: its samples and how many of them are valid. */
    public static class DataTask {
        private final short[] data;
        private final int readSize;

        public DataTask(short[] data, int readSize) {
            this.data = data;
            this.readSize = readSize;
        }

        public short[] getData() {
            return data;
        }

        public int getReadSize() {
            return readSize;
        }
    }
}
