/*
 * Supplies a new ImpFillHomeIndicatorAction on each invoke, for callers that build the action
 * lazily.
 */
package com.baidu.homework.activity.web.actions.plugin;

import kotlin.jvm.functions.Function0;

public final class PluginInstanceSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ImpFillHomeIndicatorAction();
    }
}
