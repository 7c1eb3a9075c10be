/*
 * Counts down to an end time in epoch seconds and reports progress to a ResultCallback as a JSON
 * string with timeunfinished, hour, minute and second fields. check() derives the remaining
 * seconds from the system clock and either starts an Android CountDownTimer or, when one second or
 * less remains, reports a zeroed result at once. On each tick, the remaining milliseconds are
 * rounded to seconds, split by formatTime and pad, and sent. onFinish sends the zeroed form.
 * stop() drops the callback and cancels the timer, so the callback should be set before check() to
 * receive anything.
 */
package com.baidu.homework.activity.newhomepage.a_home.widget2;

import android.os.CountDownTimer;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.core.event.EventListener;

public class CountDownHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by check() and read by startTimer() as the timer's total duration.
     */
    private long remainingSeconds = 0;
    private CountDownTimer timer;
    /**
     * Tick period in seconds, converted to milliseconds with a long multiply.
     */
    private int intervalSeconds = 1;
    private String[] timeParts;
    private EventListener.ResultCallback callback;
    /**
     * Compared against System.currentTimeMillis() / 1000, so it is in whole epoch seconds.
     */
    private long endTimeSeconds = 0;

    public CountDownHelper(int intervalSeconds, long endTimeSeconds) {
        this.intervalSeconds = intervalSeconds;
        this.endTimeSeconds = endTimeSeconds;
    }

    public void setCallback(EventListener.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    public void clearCallback() {
        this.callback = null;
    }

    public void check() {
        // A supported patch replaces the whole body, so no timer starts and nothing is reported.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        this.remainingSeconds = this.endTimeSeconds - currentTimeSeconds;
        // With end 1000 and now 999, the remaining value is 1, so no timer starts and the zeroed
        // result is sent immediately. Zero and negative values take the same path.
        if (this.remainingSeconds > 1) {
            startTimer();
            return;
        }
        EventListener.ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("timeunfinished", "0");
            jsonObject.addProperty("hour", "00");
            jsonObject.addProperty("minute", "00");
            jsonObject.addProperty("second", "00");
            resultCallback.onResult(jsonObject.toString());
        }
    }

    private void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling any earlier timer stops a repeated check() from leaving two timers reporting
        // to one callback.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timer = null;
        }
        // One object is shared by every tick and by onFinish and is mutated in place.
        // timeunfinished stays "1" until onFinish overwrites it.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timeunfinished", "1");
        this.timer = new CountDownTimer(this.remainingSeconds * 1000, this.intervalSeconds * 1000L) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 4482, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Adding 0.5 before the cast rounds to the nearest second. For example, 59400 ms
                // gives 59.9, which becomes 59, while 59600 ms gives 60.
                CountDownHelper.this.timeParts = CountDownHelper.this.formatTime((long) ((((float) millisUntilFinished) / 1000.0f) + 0.5f));
                for (int i = 0; i < CountDownHelper.this.timeParts.length; i++) {
                    if (i == 0) {
                        jsonObject.addProperty("hour", CountDownHelper.this.timeParts[0]);
                    } else if (i == 1) {
                        jsonObject.addProperty("minute", CountDownHelper.this.timeParts[1]);
                    } else if (i == 2) {
                        jsonObject.addProperty("second", CountDownHelper.this.timeParts[2]);
                    }
                }
                // The callback field is read on every tick, so clearCallback() silences reports
                // while the timer itself keeps running.
                if (CountDownHelper.this.callback != null) {
                    CountDownHelper.this.callback.onResult(jsonObject.toString());
                }
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4483, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (CountDownHelper.this.callback != null) {
                    jsonObject.addProperty("timeunfinished", "0");
                    jsonObject.addProperty("hour", "00");
                    jsonObject.addProperty("minute", "00");
                    jsonObject.addProperty("second", "00");
                    CountDownHelper.this.callback.onResult(jsonObject.toString());
                }
            }
        };
        this.timer.start();
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The callback is cleared before cancelling, so nothing is reported after stop() returns.
        this.callback = null;
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timer = null;
        }
    }

    // splits a number of seconds into hour, minute and second strings, capped at 99:59:59
    private String[] formatTime(long totalSeconds) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(totalSeconds)}, this, changeQuickRedirect, false, 4479, new Class[]{Long.TYPE}, String[].class);
        if (patchProxyResult.isSupported) {
            return (String[]) patchProxyResult.result;
        }
        String[] parts = new String[3];
        // Zero or a negative count formats as "00","00","00".
        if (totalSeconds <= 0) {
            parts[0] = "00";
            parts[1] = "00";
            parts[2] = "00";
            return parts;
        }
        int minutes = (int) (totalSeconds / 60);
        int seconds;
        // Under an hour, hours is fixed at "00". For example, 125 seconds gives 2 minutes and 5
        // seconds, which becomes "00","02","05".
        if (minutes < 60) {
            seconds = (int) (totalSeconds % 60);
            parts[0] = "00";
        } else {
            int hours = minutes / 60;
            // At 360000 seconds, hours is 100, so the result is capped at 99:59:59. Exactly 99
            // hours passes through unchanged.
            if (hours > 99) {
                parts[0] = "99";
                parts[1] = "59";
                parts[2] = "59";
                return parts;
            }
            minutes %= 60;
            // For 3725 seconds, minutes is 62, hours is 1, minutes becomes 2, and seconds is 3725
            // - 3600 - 120 = 5, which gives "01","02","05".
            seconds = (int) (totalSeconds - hours * 3600 - minutes * 60);
            parts[0] = pad(hours);
        }
        parts[1] = pad(minutes);
        parts[2] = pad(seconds);
        return parts;
    }

    private String pad(int value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 4480, new Class[]{Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Only 0 to 9 get a leading zero, so 7 becomes "07". Values of 10 or more and negatives
        // are returned as plain digits, so 42 stays "42".
        if (value < 0 || value >= 10) {
            return "" + value;
        }
        return "0" + value;
    }
}
