/*
 * Static entry point that returns the running app processes for a given ActivityManager. After a
 * PatchProxy check that may supply the list instead, it delegates to the instance returned by
 * ActivityManagerHook.Companion.getInstance().
 */
package com.dradenor.privacy;

import android.app.ActivityManager;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

@Keep
public class ActivityManagerAdapter {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager manager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{manager}, null, changeQuickRedirect, true, 51877, new Class[]{ActivityManager.class}, List.class);
    if (proxy.isSupported) {
      return (List) proxy.result;
    }
    // A null manager yields null rather than an empty list, so callers must check for null.
    if(manager == null){
      return null;
    }
    return ActivityManagerHook.Companion.getInstance().getRunningAppProcesses(manager);
  }

}
