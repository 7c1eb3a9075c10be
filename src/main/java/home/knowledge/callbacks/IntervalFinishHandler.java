/*
 * Handles a countdown request from a HiveView (registered for "10001" by ContainerCallback). It
 * reads "interval" and "finishtime" from the JSON data, builds and starts a new countdown that
 * reports to the given callback, and stores the countdown and callback on the shared controller so
 * resume can restart them after a pause.
 */
package home.knowledge.callbacks;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.PatchProxy;

import app.countdown.CountdownManager;
import app.bridano.message.ActionHandler;

public final class IntervalFinishHandler implements ActionHandler {
  public final HiveViewController controller;

  public IntervalFinishHandler(HiveViewController controller) {
    this.controller = controller;
  }

  @Override
  public final void handle(JsonObject data, ActionHandler.ActionCallback callback) {
    HiveViewController controller = this.controller;
    int intervalValue = 1;
    if (PatchProxy.proxy(new Object[]{data, callback}, controller,
        HiveViewController.changeQuickRedirect, false, 23873,
        new Class[]{JsonObject.class, ActionHandler.ActionCallback.class}, void.class).isSupported) {
      return;
    }
    JsonPrimitive interval = data.getAsJsonPrimitive("interval");
    if (interval != null) {
      // An absent "interval" key leaves the default of 1.
      intervalValue = NumberParseUtils.parseIntOrDefault(interval.getAsString(), 1);
    }
    JsonPrimitive finishTime = data.getAsJsonPrimitive("finishtime");
    // An absent "finishtime" key gives 0. The long parser takes its default first, the reverse of
    // the int parser above.
    long finishTimeValue = finishTime != null
        ? NumberParseUtils.parseLongOrDefault(0L, finishTime.getAsString()) : 0L;

    // 清理监听后再赋值
    CountdownManager running = controller.runningCountdown;
    if (running != null) {
      running.listener = null;
    }
    // Stored so that resume, after a pause, can reattach the same callback to this countdown.
    controller.callback = callback;
    CountdownManager countdown = new CountdownManager();
    // Each request starts from a fresh countdown, not from the remaining time of the previous one.
    countdown.remainingSeconds = 0L;
    countdown.intervalSeconds = intervalValue;
    countdown.endTime = finishTimeValue;
    controller.countdown = countdown;
    countdown.listener = callback;
    countdown.start2();
    // From here on, the next request or resume detaches this countdown's listener before starting
    // another.
    controller.runningCountdown = controller.countdown;
  }
}
