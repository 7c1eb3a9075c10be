/*
 * Shows the time spent on a paper as a minutes:seconds string, refreshed about every 300 ms. A
 * Task that posts itself again calls refreshTimeText. That method adds the earlier used time from
 * PaperParamManager to the time since the recorded start and passes the formatted value to the
 * listener given to startTimeRunnalbe. removeTimeRunnalbe takes the task off the executor to end
 * the loop.
 */
package com.dradenor.practice.paper.presenter.controller;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.paper.manager.PaperParamManager;

import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import java.util.Formatter;
import java.util.Locale;

public class PaperTotalTimeController {
    public static ChangeQuickRedirect changeQuickRedirect;
    PaperParamManager paperManager;
    private Formatter mFormatter;
    private StringBuilder mFormatBuilder;
    OnPaperTimeChangeListener timeChangeListener;
    /**
     * Posts itself again 300 ms after each refresh, so the loop keeps running until
     * removeTimeRunnalbe is called.
     */
    Task updateTimeRunnable = new Task() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void work() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51601, new Class[0], Void.TYPE).isSupported) {
                PaperTotalTimeController.this.refreshTimeText();
                TaskExecutor.postDelayed(this, 300);
            }
        }
    };

    public PaperTotalTimeController(PaperParamManager paperManager) {
        this.paperManager = paperManager;
    }

    /**
     * Formats milliseconds as minutes and seconds: 65000 ms gives 65 s, then "1:05", padded to
     * "01:05"; 100 minutes or more gives a longer string that is left unchanged. The builder and
     * formatter are created on first use and reused afterwards.
     */
    private String stringForTime(int timeMs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(timeMs)}, this, changeQuickRedirect, false, 51600, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        if (this.mFormatBuilder == null) {
            this.mFormatBuilder = new StringBuilder();
        }
        if (this.mFormatter == null) {
            this.mFormatter = new Formatter(this.mFormatBuilder, Locale.getDefault());
        }
        // Formatter appends to the builder, so clearing it first keeps earlier results out of the
        // new string.
        this.mFormatBuilder.setLength(0);
        String timeS = this.mFormatter.format("%d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)).toString();
        if (timeS.length() == 4) {
            return "0" + timeS;
        }
        return timeS;
    }

    public void refreshTimeText() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51599, new Class[0], Void.TYPE).isSupported) {
            long now = SystemClock.elapsedRealtime();
            // Elapsed time is the stored used time plus now minus the start time, for example
            // 60000 + 1005000 − 1000000 = 65000 ms; the result is then taken modulo 60,000,000 ms,
            // which is 1000 minutes.
            int duration = ((int) ((this.paperManager.getmAlreadyUseTime() + now) - this.paperManager.getmStartTime())) % 60000000;
            if (this.timeChangeListener != null) {
                this.timeChangeListener.onTimeRefresh(stringForTime(duration));
            }
        }
    }

    public interface OnPaperTimeChangeListener {
        void onTimeRefresh(String time);
    }

    public void removeTimeRunnalbe() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51598, new Class[0], Void.TYPE).isSupported) {
            TaskExecutor.remove(this.updateTimeRunnable);
        }
    }

    public void startTimeRunnalbe(OnPaperTimeChangeListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 51597, new Class[]{OnPaperTimeChangeListener.class}, Void.TYPE).isSupported) {
            this.timeChangeListener = listener;
            // Posts the first run at once; each call posts the task one more time, and
            // removeTimeRunnalbe is the way to stop it.
            TaskExecutor.post(this.updateTimeRunnable);
        }
    }
}
