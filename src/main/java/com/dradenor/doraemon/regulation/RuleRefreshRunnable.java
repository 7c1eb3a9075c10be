/*
 * Wraps RuleHelper.refreshRules so the rule refresh can be scheduled as a Runnable.
 */
package com.dradenor.doraemon.regulation;

/**
 * 规则刷新任务。
 */
public final class RuleRefreshRunnable implements Runnable {

    @Override
    public final void run() {
        RuleHelper.refreshRules();
    }
}
