/*
 * Supplies lazily built values that need no source object. invoke() switches on kind and returns a
 * login manager, a map of encoded strings, a config holder, an empty SparseArray, or a value from
 * SegmentSeekBarView. Kinds 0, 1 and 3 first consult a PatchProxy hook and return the patch's
 * result when one claims the call. invoke() keeps no state of its own, so kind 3 builds a new
 * array on each call.
 */
package com.baidu.homework.activity.search;

import android.util.SparseArray;

import com.baidu.homework.activity.user.searchhistory.update.adapter.UserAskCategoryRecordAdapter;
import com.homework.fastad.common.tool.LazyDefaults;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.ui.component.bottom.segment.widget.SegmentSeekBarView;

import config.SpecConfig;

import collect.MapUtils;

import com.baidu.homework.base.Pair2;

import stats.LoginManager;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Lazy value factory without a source object; {@code kind} selects the value.
 */
public final class SearchLazyInitializer implements Function0 {
    /**
     * Values 0 to 3 pick the cases below; any other value, negatives included, falls through to
     * the SegmentSeekBarView default.
     */
    public final int kind;

    public SearchLazyInitializer(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The hook declares LoginManager as its return type, which is why a patched result
                // can be cast to LoginManager below.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, EssayCorrectUtils.EssayUserInfo.changeQuickRedirect, true, 6083, new Class[0], LoginManager.class);
                if (!proxy.isSupported) {
                    return LoginManager.getInstance();
                }
                return (LoginManager) proxy.result;
            case 1:
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], null, LazyDefaults.changeQuickRedirect, true, 28994, new Class[0], Map.class);
                if (!proxy2.isSupported) {
                    // Keys 0 to 6 and 9 receive entries, while keys 7 and 8 get no entry at all,
                    // so a lookup for them finds nothing in this map.
                    return MapUtils.mapOf((Pair2) new Pair2(0, "%7B%5C%22type%5C%22%3A0%7D"), (Pair2) new Pair2(1, "%7B%5C%22type%5C%22%3A1%7D"), (Pair2) new Pair2(2, "%7B%5C%22type%5C%22%3A2%7D"), (Pair2) new Pair2(3, "%7B%5C%22type%5C%22%3A3%7D"), (Pair2) new Pair2(4, "%7B%5C%22type%5C%22%3A4%7D"), (Pair2) new Pair2(5, "%7B%5C%22type%5C%22%3A5%7D"), (Pair2) new Pair2(6, "%7B%5C%22type%5C%22%3A6%7D"), (Pair2) new Pair2(9, "%7B%5C%22type%5C%22%3A9%7D"));
                }
                return (Map) proxy2.result;
            case 2:
                return SpecConfig.Holder.INSTANCE;
            case 3:
                PatchProxyResult proxy3 = PatchProxy.proxy(new Object[0], null, UserAskCategoryRecordAdapter.changeQuickRedirect, true, 12392, new Class[0], SparseArray.class);
                if (!proxy3.isSupported) {
                    return new SparseArray();
                }
                return (SparseArray) proxy3.result;
            default:
                return SegmentSeekBarView.initLazyValue();
        }
    }
}
