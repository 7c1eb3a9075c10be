/*
 * Encodes recorded PCM chunks to MP3 with a LAME coder and sends each encoded chunk both to the
 * recording listener and to an output file. startEncode must run first to set up the coder,
 * processData then runs once per chunk, and endEncode flushes the last frame and closes the coder.
 * In the write-read mode, file writes take the request context's read/write lock, and chunks
 * produced while the context is switching are held in memory until the switch ends.
 */
package com.dradenor.voice.audio_source.encode;

import com.brivolix.lame.LameCoder;
import com.brivolix.lame.LameCoderFactory;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.audio_source.recorder.DataEncodeThread;
import com.dradenor.voice.audio_source.recorder.OnRecordStatusListener;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.upload.UploadDataWrapper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Mp3RecordEncoder
 */
public class Mp3RecordEncoder implements IRecordEncoder {
    public static final int DEAL_TYPE_NORMAL = 0;
    /**
     * In this mode every chunk is written to the file under the shared lock, and it is sent to the
     * listener only when the request context is not switching.
     */
    public static final int DEAL_TYPE_WRITE_READ_ING = 1;
    private static final int DEFAULT_LAME_MP3_QUALITY = 7;
    private static final int DEFAULT_LAME_IN_CHANNEL = 1;
    /**
     * Once the cache holds more than this many chunks, all of it is dropped.
     */
    private static final int MEMORY_CACHE_LIST_SIZE = 100;
    private static final int DEFAULT_LAME_MP3_BIT_RATE = 64;
    private static final String TAG = "Mp3RecordEncoder";
    /**
     * Counts the chunks delivered to the listener, and endEncode checks it; startEncode sets it
     * back to zero.
     */
    private int mProcessDataCount = 0;
    private int mAddLen;
    private RequestConfig mConfig;
    private List<UploadDataWrapper> mListDataCahce = new LinkedList<>();
    private volatile int mDealType = DEAL_TYPE_NORMAL;
    private LameCoder mLameCoder;

    public Mp3RecordEncoder(RequestConfig config) {
        mLameCoder = LameCoderFactory.createLameCoder();
        mConfig = config;
    }

    @Override
    public void startEncode(final int sampleRate) {
        // Mono input is resampled to the same rate, so the output rate equals the input rate, at
        // 64 kbps and quality 7.
        mLameCoder.init(sampleRate, DEFAULT_LAME_IN_CHANNEL, sampleRate, DEFAULT_LAME_MP3_BIT_RATE, DEFAULT_LAME_MP3_QUALITY);
        mProcessDataCount = 0;
    }

    @Override
    public int processData(DataEncodeThread.DataTask dataTask, byte[] encodedData, OnRecordStatusListener listener, FileOutputStream fAudio) {
        short[] audioData = dataTask.getData();

        int readSize = dataTask.getReadSize();
        // The same array is passed as both the left and the right channel because the input is
        // mono.
        int enocdeSize = mLameCoder.encode(audioData, audioData, readSize, encodedData);
        if (enocdeSize > 0) {
            // The bytes are copied because encodedData is the caller's buffer and is reused for
            // later chunks.
            byte[] buffer = Arrays.copyOf(encodedData, enocdeSize);
            // The volatile mode is read once, so a change from setDealType cannot switch modes
            // halfway through a chunk.
            int dealType = mDealType;
            if (dealType == DEAL_TYPE_NORMAL) {
                listener.onRecording(1, buffer);
                mProcessDataCount++;
                try {
                    fAudio.write(encodedData, 0, enocdeSize);
                } catch (IOException exp) {
                    ExceptionReporter.report(exp);
                }
            } else if (dealType == DEAL_TYPE_WRITE_READ_ING) {
                try {
                    synchronized (mConfig.reqContext.readWriteLock) {
                        fAudio.write(encodedData, 0, enocdeSize);
                    }
                    if (!mConfig.reqContext.isSwitchStatus) {
                        // Cached chunks are sent in arrival order before the current chunk, so the
                        // listener sees the stream in sequence.
                        if (mListDataCahce.size() > 0) {
                            while (mListDataCahce.size() > 0) {
                                listener.onRecording(1,
                                        mListDataCahce.remove(0).getBytes());
                            }
                        }
                        listener.onRecording(1, buffer);
                        mProcessDataCount++;
                    } else {
                        UploadDataWrapper wrapper = new UploadDataWrapper();
                        wrapper.setBytes(buffer);
                        wrapper.setTextMsg(false);
                        mListDataCahce.add(wrapper);
                        // When the 101st chunk is cached, the whole cache is cleared, so those
                        // chunks never reach the listener.
                        if (mListDataCahce.size() > MEMORY_CACHE_LIST_SIZE) {
                            mListDataCahce.clear();
                        }
                    }
                } catch (IOException exp) {
                    ExceptionReporter.report(exp);
                }
            }
            return enocdeSize;
        } else {
            synchronized (this) {
                // A zero or negative coder result is recorded as an error code, and the method
                // returns 0.
                mConfig.errorInfoMap.put(Constant.KEY_LAME_ENCODE_CODE, "" + enocdeSize);
            }
        }
        return 0;
    }

    @Override
    public void setDealType(int type) {
        mDealType = type;
    }

    @Override
    public void endEncode(byte[] lastFrame, OnRecordStatusListener listener, FileOutputStream fAudio) {
        // The flush output is sent and written only if some chunk already reached the listener, so
        // a stream that is still empty never gets just a trailing frame.
        int flushResult = mLameCoder.flush(lastFrame);
        if (flushResult > 0 && mProcessDataCount > 0) {
            try {
                if (listener != null) {
                    listener.onRecording(1, Arrays.copyOf(lastFrame, flushResult));
                }
                if (fAudio != null) {
                    fAudio.write(lastFrame, 0, flushResult);
                }
            } catch (IOException exp) {
                ExceptionReporter.report(exp);
            } finally {
                if (fAudio != null) {
                    try {
                        fAudio.close();
                    } catch (IOException exp) {
                        ExceptionReporter.report(exp);
                    }
                }
            }
        } else {
            synchronized (this) {
                mConfig.errorInfoMap.put(Constant.KEY_LAME_FLUSH_CODE, "" + flushResult);
            }
        }
        // The coder is closed on both paths, so encoding again needs a new call to startEncode.
        mLameCoder.close();
    }

}
