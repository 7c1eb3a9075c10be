/*
 * Formats a log message comparing the store's current enabled flag and coolConfig with the new
 * values, plus store.loaded. The store fields are read inside invoke, so they show the previous
 * settings only if invoke runs before the store applies the new ones.
 */
package com.homework.alrato.util;

import kotlin.jvm.functions.Function0;

public final class SmartDropConfigChangeLog implements Function0 {
    public final CodePosStateTracker store;
    public final boolean newEnable;
    public final CodePosStateTracker.CoolConfig newRule;

    public SmartDropConfigChangeLog(CodePosStateTracker store, boolean newEnable, CodePosStateTracker.CoolConfig newRule) {
        this.store = store;
        this.newEnable = newEnable;
        this.newRule = newRule;
    }

    @Override
    public final Object invoke() {
        return "SmartDrop 配置变更 oldEnable=" + store.enabled + ", newEnable=" + newEnable + ", oldRule=" + store.coolConfig + ", newRule=" + newRule + ", loaded=" + store.loaded;
    }
}
