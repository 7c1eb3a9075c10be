/*
 * Keeps one countdown toward an absolute end time in epoch seconds and reports it as JSON strings
 * to a single ActionCallback listener. Callers set endTime, intervalSeconds and listener, then
 * call start2. If more than one second is left, start2 starts a TickCountdownTimer for the
 * remaining time; otherwise, when a listener is set, it reports a zeroed result at once. The timer
 * reads listener and writes times on this object on every tick, so reset, which clears listener
 * and cancels the timer, stops further reports. padTime produces each hour, minute and second
 * field for those reports.
 */
package app.countdown;

import android.os.CountDownTimer;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.bridano.message.ActionHandler;

public final class CountdownManager {
    /**
     * Hook read by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method body is skipped and the proxied result is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CountDownTimer timer;
    /**
     * Latest hour, minute and second strings, written by TickCountdownTimer.onTick just before it
     * copies them into its report.
     */
    public String[] times;
    public ActionHandler.ActionCallback listener = null;
    public int intervalSeconds;
    /**
     * Absolute end in seconds since the epoch, compared in start2 with System.currentTimeMillis()
     * / 1000.
     */
    public long endTime = 0;
    public long remainingSeconds = 0;

    public final void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener is cleared first, so a tick or finish delivered later finds null and
        // reports nothing.
        this.listener = null;
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timer = null;
        }
    }

    public final void start2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Integer division drops the milliseconds. Example: endTime 1000 and a current time of 940
        // s give 60 seconds left.
        this.remainingSeconds = this.endTime - (System.currentTimeMillis() / 1000);
        if (this.remainingSeconds > 1) {
            // replace any running timer with a new one for the remaining time
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4347, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                this.timer = null;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("timeunfinished", "1");
            // The timer keeps this JsonObject and changes it in place on each tick, so every
            // report carries timeunfinished 1 plus the latest fields. Example: 60 s left with
            // intervalSeconds 1 gives a 60000 ms timer ticking every 1000 ms.
            this.timer = new TickCountdownTimer(this, this.remainingSeconds * 1000, this.intervalSeconds * 1000L, jsonObject).start();
        } else if (this.listener != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("timeunfinished", "0");
            jsonObject.addProperty("hour", "00");
            jsonObject.addProperty("minute", "00");
            jsonObject.addProperty("second", "00");
            // Sent only when a listener is set; otherwise running out of time here produces no
            // report.
            this.listener.onResult(jsonObject.toString());
        }
    }

    public final String padTime(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 4350, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (value < 0 || value >= 10) {
            return android.support.v4.media.PrefixedValue.a(value, "");
        }
        return android.support.v4.media.PrefixedValue.a(value, "");
    }
}
