/*
 * Records the user's recitation to a fixed temporary file and feeds elapsed speaking time to the
 * fragment's time display. startRecording deletes any earlier file, builds an evaluation request
 * config, creates the recorder once through voiceService with itself as status listener, and
 * starts it. onStart stamps startTime when speech begins. Each onRecording buffer uses that stamp
 * to compute elapsed milliseconds and posts a time-text update through listener's fragment. The
 * other status callbacks leave all state unchanged.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.content.Context;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.voice.api.IVoiceRecordService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.audio_source.recorder.IAudioRecorder;
import com.dradenor.voice.audio_source.recorder.OnRecordStatusListener;
import com.dradenor.voice.v1.evaluate.news.config.EvaluateRequestConfig;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

import java.io.File;

public final class ReciteRecorder implements OnRecordStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates the recorder; if it is null and no recorder exists yet, startRecording has nothing
     * to start.
     */
    public IVoiceRecordService voiceService;
    /**
     * Created on the first startRecording and reused afterwards. A config built on a later call is
     * not handed to an existing recorder; only the config from the call that created it is used.
     */
    public IAudioRecorder recorder;
    /**
     * Wall-clock milliseconds at which the recorder last reported speech starting; onRecording
     * subtracts it to get elapsed time.
     */
    public long startTime;
    /**
     * True only when recorder.start() in the latest startRecording returned without throwing.
     */
    public boolean recording;
    /**
     * Receives the elapsed-time updates; when it is null, onRecording does no work.
     */
    public NewReciteFragment.ReciteTimeOwner listener;

    /**
     * Every call returns the same path in the TMP directory, so each new take replaces the
     * previous one; RecordClickListener clears the play position for this path before recording
     * starts.
     */
    public static String getRecordFilePath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11581, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        File file = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP);
        return file.getAbsolutePath() + File.separator + "classical_recite.record";
    }

    public void startRecording(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 11582, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh config is built on every call; only its record file and isenableAEC are set
        // here.
        RequestConfig config = new EvaluateRequestConfig(ctx);
        File file = new File(getRecordFilePath());
        // Removing the old file first means the recorder writes a new file rather than reusing the
        // previous take.
        if (file.exists()) {
            FileUtils.deleteFile(file);
        }
        config.recordConfig.setRecordFile(file);
        config.recordConfig.isenableAEC = true;
        // The recorder and its status listener are set up only once per instance.
        if (recorder == null && voiceService != null) {
            recorder = voiceService.createRecorder(null, null, config);
            recorder.setOnRecordStatusListener(this);
        }
        // Any exception from start() is caught and leaves recording false, so callers learn of the
        // failure only by reading that flag.
        try {
            recorder.start();
            recording = true;
        } catch (Exception e) {
            recording = false;
        }
    }

    @Override
    public void onStart(boolean isSpeaking) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSpeaking ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11585, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a start that reports speech resets the clock; a start with isSpeaking false keeps
        // the previous startTime.
        if (!isSpeaking) {
            return;
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onError(int error, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(error), msg}, this, changeQuickRedirect, false, 11588, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public void onVolume(int vol) {
    }

    @Override
    public void onRecording(int real, byte[] buffer) {
        if (PatchProxy.proxy(new Object[]{new Integer(real), buffer}, this, changeQuickRedirect, false, 11586, new Class[]{Integer.TYPE, byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        NewReciteFragment.ReciteTimeOwner owner = listener;
        if (owner != null) {
            // Example: speech started at 10 000 ms and this buffer arrives at 12 700 ms, so
            // elapsed is 2 700; if the fragment last showed 2 100, the 600 ms gap is over 500 and
            // a refresh is posted.
            long elapsed = System.currentTimeMillis() - startTime;
            NewReciteFragment fragment = owner.fragment;
            // refresh the shown time only when it moved by more than half a second
            if (!PatchProxy.proxy(new Object[]{elapsed}, owner, NewReciteFragment.ReciteTimeOwner.changeQuickRedirect, false, 11564, new Class[]{Long.class}, Void.TYPE).isSupported
                    && Math.abs(fragment.lastProgress - elapsed) > 500L) {
                // The remainder by 3 600 000 ms wraps the shown time every hour, so 3 605 000 ms
                // elapsed displays as 5 000.
                Long shownTime = elapsed % 3600000L;
                // View.post runs the runnable on timeText's UI thread, so the text changes there
                // whichever thread delivered this buffer.
                fragment.timeText.post(new ReciteTimeTextRunnable(owner, shownTime));
            }
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

}
