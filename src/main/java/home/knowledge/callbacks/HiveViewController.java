/*
 * Holds the countdown state shared by IntervalFinishHandler, which creates and starts a countdown,
 * and by the page lifecycle, which calls resume and pause. The resumed flag makes both calls
 * idempotent. A restart needs a HiveView, a countdown and a callback; otherwise resume only sets
 * the flag. runningCountdown tracks which countdown currently reports to the callback, so a newer
 * one can take over without two reporting at once.
 */
package home.knowledge.callbacks;

import app.countdown.CountdownManager;
import app.bridano.message.ActionHandler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.bridano.shell.HiveView;

public final class HiveViewController {
  public static ChangeQuickRedirect changeQuickRedirect;
  public CountdownManager countdown;
  /**
   * Kept apart from countdown so the previous instance's listener can be cleared before another
   * one starts.
   */
  public CountdownManager runningCountdown;
  public HiveView hiveView;
  public ActionHandler.ActionCallback callback;
  public boolean adAttached;
  public boolean resumed;

  public final void resume() {
    if (PatchProxy.proxy(new Object[0], this, HiveViewController.changeQuickRedirect,
        false, 23871, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // A second resume without a pause would start the countdown twice, so it is ignored.
    if (resumed) {
      return;
    }
    if (hiveView != null) {
      CountdownManager current = countdown;
      if (current != null) {
        ActionHandler.ActionCallback actionCallback = callback;
        if (actionCallback != null) {
          CountdownManager running = runningCountdown;
          if (running != null) {
            // Detaches the earlier countdown so only the current one reports to the callback.
            running.listener = null;
          }
          current.listener = actionCallback;
          current.start2();
          runningCountdown = countdown;
        }
      }
    }
    // Set even when nothing was started, so a later pause still runs and a repeated resume stays a
    // no-op.
    resumed = true;
  }

  public final void pause() {
    if (PatchProxy.proxy(new Object[0], this, HiveViewController.changeQuickRedirect,
        false, 23872, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Pause stops the countdown and detaches its listener; the controller keeps the callback, so
    // resume can attach it and start again.
    if (!resumed) {
      // Pause before any resume, or a second pause, does nothing.
      return;
    }
    CountdownManager current = countdown;
    if (current != null) {
      current.reset();
    }
    resumed = false;
  }
}
