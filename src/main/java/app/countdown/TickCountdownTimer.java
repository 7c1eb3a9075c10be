/*
 * Android CountDownTimer that turns each tick's remaining time into hour, minute and second
 * strings and sends them to the owning CountdownManager's listener. onTick computes the fields
 * inline, stores them in manager.times, then copies them into the shared params object. onFinish
 * writes zeros and timeunfinished 0 into the same object. Both callbacks read manager.listener at
 * the moment they run, so clearing it in CountdownManager.reset silences them.
 */
package app.countdown;

import android.os.CountDownTimer;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TickCountdownTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CountdownManager manager;
    /**
     * Changed in place on every tick and at finish, so the listener receives a fresh serialisation
     * of the same object each time.
     */
    public final JsonObject params;

    public TickCountdownTimer(CountdownManager countdownManager, long millisInFuture, long countDownInterval, JsonObject jsonObject) {
        super(millisInFuture, countDownInterval);
        this.manager = countdownManager;
        this.params = jsonObject;
    }

    @Override
    public final void onFinish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4352, new Class[0], Void.TYPE).isSupported && this.manager.listener != null) {
            JsonObject jsonObject = this.params;
            jsonObject.addProperty("timeunfinished", "0");
            jsonObject.addProperty("hour", "00");
            jsonObject.addProperty("minute", "00");
            jsonObject.addProperty("second", "00");
            this.manager.listener.onResult(this.params.toString());
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 4351, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rounds to the nearest second rather than truncating: 59600 ms gives 59.6 + 0.5 = 60.1,
        // which becomes 60.
        long seconds = (long) ((((float) millisUntilFinished) / 1000.0f) + 0.5f);
        CountdownManager countdownManager = this.manager;
        // split the remaining seconds into hour, minute and second strings
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(seconds)}, countdownManager, CountdownManager.changeQuickRedirect, false, 4349, new Class[]{Long.TYPE}, String[].class);
        String[] times;
        if (result.isSupported) {
            times = (String[]) result.result;
        } else {
            times = new String[3];
            // Zero or negative seconds give three zero fields.
            if (seconds <= 0) {
                times[0] = "00";
                times[1] = "00";
                times[2] = "00";
            } else {
                int minutes = (int) (seconds / 60);
                // Under one hour the hour stays 00. Example: 125 s gives 2 minutes and 5 seconds.
                if (minutes < 60) {
                    int restSeconds = (int) (seconds % 60);
                    times[0] = "00";
                    times[1] = countdownManager.padTime(minutes);
                    times[2] = countdownManager.padTime(restSeconds);
                } else {
                    int hours = minutes / 60;
                    // One hundred hours or more are capped at 99:59:59.
                    if (hours > 99) {
                        times[0] = "99";
                        times[1] = "59";
                        times[2] = "59";
                    } else {
                        minutes %= 60;
                        // Example: 3725 s gives 62 minutes, so hours is 1, minutes becomes 2, and
                        // seconds is 3725 - 3600 - 120 = 5.
                        int restSeconds = (int) ((seconds - (hours * 3600)) - (minutes * 60));
                        times[0] = countdownManager.padTime(hours);
                        times[1] = countdownManager.padTime(minutes);
                        times[2] = countdownManager.padTime(restSeconds);
                    }
                }
            }
        }
        countdownManager.times = times;
        // Index 0 fills hour, 1 fills minute and 2 fills second; an array returned by the proxy
        // with other indices only sets the fields it covers.
        for (int i = 0; i < this.manager.times.length; i++) {
            if (i == 0) {
                this.params.addProperty("hour", this.manager.times[i]);
            } else if (i != 1) {
                if (i == 2) {
                    this.params.addProperty("second", this.manager.times[i]);
                }
            } else {
                this.params.addProperty("minute", this.manager.times[i]);
            }
        }
        // Sent only while a listener is still set on the manager.
        if (this.manager.listener != null) {
            this.manager.listener.onResult(this.params.toString());
        }
    }
}
