/*
 * Routes statistics events and fragment pause and resume calls to the Statistics.INSTANCE
 * singleton. Each method first checks PatchProxy and returns early when a patch handles the call.
 * isEnabled returns a constant false.
 */
package com.baidu.homework.base;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.stat.StatsDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.Statistics;

public class StatisticsSinkImpl implements StatsDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;


    public void logEvent(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 13455, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(str);
    }

    public void logEventWithParams(String str, String... strArr) {
        if (PatchProxy.proxy(new Object[]{str, strArr}, this, changeQuickRedirect, false, 13457, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The varargs reach the sink as one array, unchanged.
        Statistics.INSTANCE.onNlogStatEvent(str, strArr);
    }

    public void onPause(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 13458, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the fragment as is and keeps no state here.
        Statistics.INSTANCE.onPause(fragment);
    }

    public void onResume(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 13459, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onResume(fragment);
    }

    public boolean isEnabled() {
        // Returns false no matter what state the sink is in.
        return false;
    }
}
