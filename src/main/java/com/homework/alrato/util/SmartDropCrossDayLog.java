/*
 * Builds a day-change log message from the store's current day, the new day and the cool-state
 * count. StatTextHelper.d joins the five strings into a builder, and the count is then appended to
 * it.
 */
package com.homework.alrato.util;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class SmartDropCrossDayLog implements Function0 {
    public final CodePosStateTracker store;
    public final String newDay;

    public SmartDropCrossDayLog(CodePosStateTracker store, String newDay) {
        this.store = store;
        this.newDay = newDay;
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{this.store, this.newDay}, null, CodePosStateTracker.changeQuickRedirect, true, 30676, new Class[]{CodePosStateTracker.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // currentDay and the count are read when invoke runs, so they show the old day's values
        // only if that happens before the store switches days.
        return androidx.constraintlayout.core.parser.StatTextHelper.d("SmartDrop 跨天清空 oldDay=", this.store.currentDay, ", newDay=", this.newDay, ", count=").append(this.store.coolStates.size()).toString();
    }
}
