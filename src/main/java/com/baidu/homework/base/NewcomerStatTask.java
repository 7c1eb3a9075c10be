/*
 * Runs as a Task that flushes pending newcomer chain counts. The first pass walks
 * NewcomerChainStatCounter.preferences and keeps each entry whose count is above zero. The second
 * pass checks each kept entry again, logs an event named after the preference, and resets its
 * stored value to 0. Each step can be taken over by a hotfix patch through PatchProxy.
 */
package com.baidu.homework.base;

import app.stat2.StatisticsLogger;
import com.baidu.homework.common.NewcomerChainStatPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.Task;

import java.util.ArrayList;

/**
 * Reports every newcomer chain statistic that still has a pending count and resets it.
 */
public final class NewcomerStatTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void work() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15872,
                new Class[0], Void.TYPE).isSupported){
            return;
        }
        //For the remaining count send
        Iterable<NewcomerChainStatPreference> preferences = (Iterable<NewcomerChainStatPreference>) NewcomerChainStatCounter.preferences;
        // Entries are collected first and reported in a second loop, so the set being iterated is
        // not walked while counts are being reset.
        ArrayList<NewcomerChainStatPreference> startings = new ArrayList<>();
        for (NewcomerChainStatPreference preference : preferences) {
            NewcomerChainStatCounter counter = NewcomerChainStatCounter.INSTANCE;
            // The count lookup can be answered by a patch; otherwise counter.getCount supplies it.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{counter, preference}, null,
                    NewcomerChainStatCounter.changeQuickRedirect, true, 15870,
                    new Class[]{NewcomerChainStatCounter.class, NewcomerChainStatPreference.class}, int.class);
            // A zero or negative count means nothing is pending, so such entries are skipped; for
            // example, counts 3 and 0 leave only the first entry.
            int count = result.isSupported ? (Integer) result.result : counter.getCount(preference);
            if (count > 0) {
                startings.add(preference);
            }
        }
        for (NewcomerChainStatPreference preference : startings) {
            NewcomerChainStatCounter counter = NewcomerChainStatCounter.INSTANCE;
            if (PatchProxy.proxy(new Object[]{counter, preference}, null, NewcomerChainStatCounter.changeQuickRedirect,
                    true, 15871, new Class[]{NewcomerChainStatCounter.class, NewcomerChainStatPreference.class},
                    Void.TYPE).isSupported) {
                continue;
            }
            // The count is read again here, so an entry that dropped to zero after the first pass
            // is not reported.
            if (PatchProxy.proxy(new Object[]{preference}, counter, NewcomerChainStatCounter.changeQuickRedirect,
                    false, 15867, new Class[]{NewcomerChainStatPreference.class}, Void.TYPE).isSupported
                    || counter.getCount(preference) <= 0) {
                continue;
            }
            StatisticsLogger.logEvent(preference.name());
            // The event is logged before the reset, so a preference with count 2 sends one event
            // named after it and is then stored as 0.
            PreferenceHelper.setInt(preference, 0);
        }
    }
}
