/*
 * A login callback that marks the InitActivity's callback as done and, when the activity is ready,
 * runs its pending step no more than once.
 */
package com.baidu.homework.activity.init;

import com.android.volley.toolbox.c_2;
import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.PatchProxy;

public final class InitReadyCallback implements LoginCallback {
  public final InitActivity activity;

  public InitReadyCallback(InitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    c_2 runnable = activity.pendingRunnable;
    if (!PatchProxy.proxy(new Object[0], activity, InitActivity.changeQuickRedirect, false, 4004, new Class[0], Void.TYPE).isSupported) {
      activity.callbackDone = true;
      // run the pending step only once, and only when the activity is ready for it
      if (activity.readyToProceed && runnable != null && !activity.proceeded) {
        // Set before running, so a second call, even one made from inside runnable.run, finds
        // proceeded true and skips.
        activity.proceeded = true;
        // A null token clears every callback and message queued on the handler, so none of them
        // runs once the step starts.
        activity.handler.removeCallbacksAndMessages(null);
        runnable.run();
      }
    }
  }
}
