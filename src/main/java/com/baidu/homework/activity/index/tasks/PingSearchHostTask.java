/*
 * Startup task that builds a DnsPrefetchCoroutine for the search host name and passes it to
 * b00.g_2.b, together with b00.m1_2.b0 and the value 3. Two patch checks guard it, one for run and
 * one for the CommonUtilsSingleton call that carries the host name, and either being handled stops
 * the prefetch.
 */
package com.baidu.homework.activity.index.tasks;

import com.baidu.homework.common.utils.CommonUtilsSingleton;
import com.baidu.homework.common.utils.DnsPrefetchCoroutine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ranking.RankedItem;

public final class PingSearchHostTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{"search.app.example"}, CommonUtilsSingleton.INSTANCE, CommonUtilsSingleton.changeQuickRedirect, false, 20844, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DnsPrefetchCoroutine block = new DnsPrefetchCoroutine("search.app.example", null);
        b00.g_2.b(b00.m1_2.b0, null, null, block, 3);
    }

    public PingSearchHostTask(String name) {
        super(name);
    }
}
