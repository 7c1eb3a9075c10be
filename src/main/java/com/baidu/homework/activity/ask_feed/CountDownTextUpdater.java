/*
 * Drives a countdown for a period given as two epoch-second bounds. It writes two-digit hours,
 * minutes and seconds into three TextViews, and tells a status TextView whether it counts to the
 * start or to the end. computeRemainingSeconds stores the period and returns the seconds left,
 * moving an expired period forward by whole days. startCountdown runs a CountDownTimer over
 * remainingSeconds, and each tick splits the rounded time left. onFinish recomputes from the
 * stored bounds and starts again. All views are held weakly, and each update skips a view that has
 * been cleared.
 */
package com.baidu.homework.activity.ask_feed;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class CountDownTextUpdater {

    public static ChangeQuickRedirect changeQuickRedirect;
    private WeakReference<TextView> hourView;
    private WeakReference<TextView> minuteView;
    /**
     * Length of the next timer in seconds. Only onFinish assigns it, so a first startCountdown
     * call runs a zero-length timer whose onFinish then computes the real value from startTime and
     * endTime.
     */
    private long remainingSeconds = 0;
    private WeakReference<TextView> secondView;
    private WeakReference<TextView> statusView;
    private CountDownTimer timer;
    private String[] timeParts;
    /**
     * Period bounds in seconds, as last passed to computeRemainingSeconds. The shifted bounds are
     * stored here when an expired period is moved forward.
     */
    private Long startTime = 0L;
    private Long endTime = 0L;

    public CountDownTextUpdater(TextView hourText, TextView minuteText, TextView secondText, TextView statusText) {
        this.hourView = new WeakReference<>(hourText);
        this.minuteView = new WeakReference<>(minuteText);
        this.secondView = new WeakReference<>(secondText);
        this.statusView = new WeakReference<>(statusText);
    }

    /**
     * Compares the current second with the bounds. Before start, it returns start minus now and
     * shows the until-start status. Between start and end inclusive, it returns end minus now and
     * shows the until-end status.
     */
    public long computeRemainingSeconds(long start, long end) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(start), new Long(end)}, this, changeQuickRedirect, false, 135, new Class[]{Long.TYPE, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        this.startTime = Long.valueOf(start);
        this.endTime = Long.valueOf(end);
        long currentSeconds = System.currentTimeMillis() / 1000;
        long remaining;
        if (currentSeconds < start) {
            remaining = start - currentSeconds;
            if (this.statusView.get() != null) {
                this.statusView.get().setText("距开始");
            }
        } else {
            long overdue = currentSeconds - end;
            if (overdue > 0) {
                // the period is over: move it forward by whole days
                long shift = (int) Math.ceil((((double) overdue) * 1.0d) / 86400.0d) * 86400L;
                // Example: start 10000, end 13600, now 100001 gives overdue 86401. ceil gives 2
                // days, so the shift is 172800, giving bounds 182800 and 186400. The recursive
                // call finds now before start and returns 82799. An overdue that is an exact
                // number of days lands on the end and returns 0.
                remaining = computeRemainingSeconds(start + shift, end + shift);
            } else {
                remaining = end - currentSeconds;
                if (this.statusView.get() != null) {
                    this.statusView.get().setText("距结束");
                }
            }
        }
        return remaining;
    }

    public void startCountdown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136, new Class[0], Void.TYPE).isSupported) {
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The earlier timer is cancelled first, so ticks from two timers never interleave on
            // the same views. The timer ticks once per second.
            this.timer = new CountDownTimer(this.remainingSeconds * 1000, 1000) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTick(long millisUntilFinished) {
                    if (!PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 141, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                        // Milliseconds are rounded to the nearest second. For example, 59600 ms
                        // becomes 60 s and shows 00, 01, 00.
                        CountDownTextUpdater.this.timeParts = CountDownTextUpdater.this.splitSeconds((long) ((((float) millisUntilFinished) / 1000.0f) + 0.5f));
                        for (int i = 0; i < CountDownTextUpdater.this.timeParts.length; i++) {
                            if (i != 0) {
                                if (i != 1) {
                                    if (i == 2 && CountDownTextUpdater.this.secondView.get() != null) {
                                        ((TextView) CountDownTextUpdater.this.secondView.get()).setText(CountDownTextUpdater.this.timeParts[2]);
                                    }
                                } else if (CountDownTextUpdater.this.minuteView.get() != null) {
                                    ((TextView) CountDownTextUpdater.this.minuteView.get()).setText(CountDownTextUpdater.this.timeParts[1]);
                                }
                            } else if (CountDownTextUpdater.this.hourView.get() != null) {
                                ((TextView) CountDownTextUpdater.this.hourView.get()).setText(CountDownTextUpdater.this.timeParts[0]);
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 142, new Class[0], Void.TYPE).isSupported) {
                        // Recomputes until at least one second remains, then restarts. While the
                        // result is 0, this re-reads the clock in a loop.
                        do {
                            CountDownTextUpdater countDownTextUpdater = CountDownTextUpdater.this;
                            countDownTextUpdater.remainingSeconds = countDownTextUpdater.computeRemainingSeconds(countDownTextUpdater.startTime.longValue(), CountDownTextUpdater.this.endTime.longValue());
                            if (CountDownTextUpdater.this.remainingSeconds >= 1) {
                                CountDownTextUpdater.this.startCountdown();
                                return;
                            }
                        } while (CountDownTextUpdater.this.remainingSeconds < 1);
                    }
                }
            }.start();
        }
    }

    /**
     * Only stops the timer, so the views keep their last text and the timer field is kept.
     */
    public void cancelCountdown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 137, new Class[0], Void.TYPE).isSupported) {
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Adds a leading zero only for 0 to 9. For example, 7 becomes "07", while 42 and -3 stay "42"
     * and "-3".
     */
    private String padTwoDigits(int value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 139, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (value < 0 || value >= 10) {
            return value + "";
        }
        return "0" + value;
    }

    /**
     * Returns hours, minutes and seconds as strings. Example: 3725 s gives 62 minutes, so 1 hour
     * and 2 minutes, with 3725 - 3600 - 120 = 5 s, shown as "01", "02", "05".
     */
    private String[] splitSeconds(long seconds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(seconds)}, this, changeQuickRedirect, false, 138, new Class[]{Long.TYPE}, String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        String[] parts = new String[3];
        // Zero or negative input shows all zeros.
        if (seconds <= 0) {
            parts[0] = "00";
            parts[1] = "00";
            parts[2] = "00";
            return parts;
        }
        int minutes = (int) (seconds / 60);
        if (minutes < 60) {
            int restSeconds = (int) (seconds % 60);
            parts[0] = "00";
            parts[1] = padTwoDigits(minutes);
            parts[2] = padTwoDigits(restSeconds);
        } else {
            int hours = minutes / 60;
            // Above 99 hours, the display is capped at 99:59:59.
            if (hours > 99) {
                parts[0] = "99";
                parts[1] = "59";
                parts[2] = "59";
                return parts;
            }
            int restMinutes = minutes % 60;
            parts[0] = padTwoDigits(hours);
            parts[1] = padTwoDigits(restMinutes);
            parts[2] = padTwoDigits((int) ((seconds - ((long) (hours * 3600))) - ((long) (restMinutes * 60))));
        }
        return parts;
    }
}
