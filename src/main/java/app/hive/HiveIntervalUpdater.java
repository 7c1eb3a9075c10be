/*
 * Bridge action handler that turns a JSON message into a countdown for the hive view holder. It
 * reads an interval and a finish time from the message and builds a CountdownManager from them,
 * with the caller's callback as its listener. It then stores that manager on the holder and starts
 * it. Each call replaces the holder's manager with a new one.
 */
package app.hive;

import app.countdown.CountdownManager;
import app.bridano.message.ActionHandler;

import com.baidu.homework.activity.newhomepage.a_home.holder.HPHiveViewHolder;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class HiveIntervalUpdater implements ActionHandler {
    public final HPHiveViewHolder holder;

    public HiveIntervalUpdater(HPHiveViewHolder hPHiveViewHolder) {
        this.holder = hPHiveViewHolder;
    }

    @Override // app.bridano.message.ActionHandler
    public final void handle(JsonObject json, ActionHandler.ActionCallback actionCallback) {
        ChangeQuickRedirect changeQuickRedirect = HPHiveViewHolder.changeQuickRedirect;
        HPHiveViewHolder hPHiveViewHolder = this.holder;
        // When the patch proxy on the holder reports the call as handled, none of the countdown
        // setup runs.
        if (PatchProxy.proxy(new Object[]{json, actionCallback}, hPHiveViewHolder, changeQuickRedirect, false, 4334, new Class[]{JsonObject.class, ActionHandler.ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        JsonPrimitive asJsonPrimitive = json.getAsJsonPrimitive("interval");
        // A missing key gives 1; otherwise the string is parsed with 1 as the fallback, so
        // {"interval":"5"} yields 5.
        int parseIntOrDefault = asJsonPrimitive != null ? NumberParseUtils.parseIntOrDefault(asJsonPrimitive.getAsString(), 1) : 1;
        JsonPrimitive asJsonPrimitive2 = json.getAsJsonPrimitive("finishtime");
        // The finish time falls back to 0 the same way; this parser takes the default as its first
        // argument.
        long parseLongOrDefault = asJsonPrimitive2 != null ? NumberParseUtils.parseLongOrDefault(0L, asJsonPrimitive2.getAsString()) : 0L;
        Reference reference = new WeakReference(actionCallback);
        CountdownManager countdownManager = new CountdownManager();
        countdownManager.remainingSeconds = 0L;
        countdownManager.intervalSeconds = parseIntOrDefault;
        countdownManager.endTime = parseLongOrDefault;
        countdownManager.listener = (ActionHandler.ActionCallback) reference.get();
        // The manager is stored on the holder before start2, so the holder can reach the running
        // countdown.
        hPHiveViewHolder.hiveController = countdownManager;
        countdownManager.start2();
    }
}
