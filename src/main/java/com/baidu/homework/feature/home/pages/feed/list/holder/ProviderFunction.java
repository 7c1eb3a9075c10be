package com.baidu.homework.feature.home.pages.feed.list.holder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.CorrectResultActivity;
import com.dradenor.parent.activity.practice.PracticeSoundManager;
import com.dradenor.sdk.player.ui.component.bottom.segment.widget.SegmentSeekBarView;

import adconfig.AdGroupConfig;
import diagnostics.Logger2;
import dispatch.Dispatcher;
import kotlin.jvm.functions.Function0;

/**
 * Returns a value chosen by id. Case 0 returns a boxed Long, and callers must cast the Object
 * result.
 */
public final class ProviderFunction implements Function0 {
    public final int id;

    public ProviderFunction(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, ADNewGroupBaseHolder.changeQuickRedirect, true, 23393, new Class[0], Long.TYPE);
                // Uses AdGroupConfig.delayMillis unless PatchProxy supplies the value.
                return result.isSupported ? ((Long) result.result).longValue() : AdGroupConfig.delayMillis;
            }
            case 1:
                return PracticeSoundManager.createInstance();
            case 2: {
                ChangeQuickRedirect changeQuickRedirect = CorrectResultActivity.changeQuickRedirect;
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, Dispatcher.changeQuickRedirect, true, 31248, new Class[0], Logger2.class);
                // Without a PatchProxy result, a logger named "DispatcherLog" is returned.
                return result.isSupported ? (Logger2) result.result : Logger2.forTag("DispatcherLog");
            }
            // Every id other than 0 to 3 falls through to here.
            default:
                return SegmentSeekBarView.createSegmentRect();
        }
    }
}
