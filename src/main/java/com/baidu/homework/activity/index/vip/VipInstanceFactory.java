/*
 * Produces one of several lazily built values, chosen by the case number passed to the
 * constructor, exposed as Kotlin's Function0 so it can serve as an initializer. Cases 0–2 and the
 * default first offer the call to a registered patch through PatchProxy.proxy and return its
 * result when isSupported; case 3 does not.
 */
package com.baidu.homework.activity.index.vip;

import animation2.FadeHelper;

import app.search.share.MultiPhotoCorrectManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.homework.fastad.common.tool.LazyDefaults;
import com.homework.alrato.model.local.DynamicsWaterfallModel;
import com.homework.alrato.strategy.ComparatorUtil;
import com.homework.alrato.util.AlraToPreference;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.CommunityMatisseActivity;

import collect.MapUtils;

import com.baidu.homework.base.Pair2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class VipInstanceFactory implements Function0 {
    /**
     * Fixed at construction, so every invoke on one instance takes the same branch.
     */
    public final int caseId;

    public VipInstanceFactory(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, ZhiboShowConfig.changeQuickRedirect, true, 3966, new Class[0], CoroutineScope.class);
                if (proxy.isSupported) {
                    return (CoroutineScope) proxy.result;
                }
                // A supervisor job on the IO dispatcher, so one failing child does not cancel the
                // others.
                return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
            case 1:
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], null, LazyDefaults.changeQuickRedirect, true, 28991, new Class[0], Map.class);
                if (proxy2.isSupported) {
                    return (Map) proxy2.result;
                }
                // Keys 2 and 4 both map to "2", so the map has four entries but three distinct
                // values.
                return MapUtils.mapOf(new Pair2(1, "0"), new Pair2(3, "1"), new Pair2(2, "2"), new Pair2(4, "2"));
            case 2:
                PatchProxyResult proxy3 = PatchProxy.proxy(new Object[0], null, ComparatorUtil.changeQuickRedirect, true, 30269, new Class[0], DynamicsWaterfallModel.class);
                if (proxy3.isSupported) {
                    return (DynamicsWaterfallModel) proxy3.result;
                }
                DynamicsWaterfallModel dynamicsWaterfallModel = (DynamicsWaterfallModel) PreferenceHelper.getObject(AlraToPreference.FAST_DYNAMICS_WATERFALL_MODEL, DynamicsWaterfallModel.class);
                // A missing stored model falls back to a fresh default instance, so this branch
                // returns a non-null model unless a patch supplies the result.
                return dynamicsWaterfallModel == null ? new DynamicsWaterfallModel() : dynamicsWaterfallModel;
            case 3:
                int flags = CommunityMatisseActivity.DEFAULT_VALUE;
                return new FadeHelper();
            // Any caseId other than 0–3, including negative ones, lands here and builds a
            // MultiPhotoCorrectManager with an empty string argument.
            default:
                PatchProxyResult proxy4 = PatchProxy.proxy(new Object[0], null, MultiPhotoCorrectManager.changeQuickRedirect, true, 8129, new Class[0], MultiPhotoCorrectManager.class);
                return proxy4.isSupported ? (MultiPhotoCorrectManager) proxy4.result : new MultiPhotoCorrectManager("");
        }
    }
}
