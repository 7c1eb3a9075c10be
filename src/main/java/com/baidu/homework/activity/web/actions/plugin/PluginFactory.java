/*
 * Lazily builds one of five unrelated values, picked by the kind fixed at construction: a
 * ZybPluginQuestionAction, a LifeCycleManager, a map of report fields, the SelectionSpec singleton
 * or, for every other kind, an AdClickRequestAction. The LifeCycleManager and map branches ask
 * Robust's PatchProxy first and return the patch's result when isSupported is true. Results differ
 * in type, so each caller casts by the kind it built.
 */
package com.baidu.homework.activity.web.actions.plugin;

import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment;
import com.homework.alrato.util.AdReportManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import collect.MapUtils;
import com.homework.alrato.AlraToSDK;
import lifecycle.LifeCycleManager;
import app.provider.SelectionSpec;
import com.baidu.homework.base.Pair2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

import ad.click.AdClickRequestAction;

public final class PluginFactory implements Function0 {
    // Selects which value invoke() produces.
    public final int kind;

    public PluginFactory(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ZybPluginQuestionAction();
            case 1:
                // A patch reached through Knowledge2Fragment's redirect may supply the manager;
                // otherwise each call builds a new one.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, Knowledge2Fragment.changeQuickRedirect, true, 23701, new Class[0], LifeCycleManager.class);
                if (proxyResult.isSupported) {
                    return (LifeCycleManager) proxyResult.result;
                }
                return new LifeCycleManager();
            case 2:
                PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[0], null, AdReportManager.changeQuickRedirect, true, 30553, new Class[0], Map.class);
                if (proxyResult2.isSupported) {
                    return (Map) proxyResult2.result;
                }
                // eventTime is read when invoke runs, so each call stamps the current milliseconds
                // since the epoch as a decimal string.
                Pair2 pair2 = new Pair2("eventTime", String.valueOf(System.currentTimeMillis()));
                Pair2 pair22 = new Pair2("role", "pm");
                // The same common fields as the ad SDK's reports (ReportInfo).
                return MapUtils.mapOfPairs(pair2, pair22, new Pair2("uid", AlraToSDK.getUserId()));
            case 3:
                // Returns the shared holder instance instead of a new object, unlike the other
                // branches.
                return SelectionSpec.InstanceHolder.INSTANCE;
            default:
                return new AdClickRequestAction();
        }
    }
}
