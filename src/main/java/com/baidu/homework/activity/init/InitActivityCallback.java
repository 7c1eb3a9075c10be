/*
 * A login callback that runs the InitActivity's pending step, unless a redirect takes the call.
 */
package com.baidu.homework.activity.init;

import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.PatchProxy;

public final class InitActivityCallback implements LoginCallback {
  public final InitActivity activity;

  public InitActivityCallback(InitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    if (PatchProxy.proxy(new Object[0], activity, InitActivity.changeQuickRedirect, false, 4002, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // pendingRunnable must already be set, because a null value throws NullPointerException here.
    activity.pendingRunnable.run();
  }
}
