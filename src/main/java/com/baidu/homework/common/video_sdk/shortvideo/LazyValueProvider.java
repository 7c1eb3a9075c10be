package com.baidu.homework.common.video_sdk.shortvideo;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dialog2.DialogFactory;
import app.share2.ShareImageClickListener;
import kotlin.jvm.functions.Function0;

/**
 * A single Function0 serves several lazy values, chosen by type. 0 gives a report manager, 2 a fixed
 * string, and any other value a DialogFactory.
 */
public final class LazyValueProvider implements Function0 {

    public final int type;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, ShareWrapperManager.changeQuickRedirect, true, 21965, new Class[0], ShortVideoReportManager.class);
                if (proxy.isSupported) {
                    return (ShortVideoReportManager) proxy.result;
                }
                return new ShortVideoReportManager();
            case 1:
                // Nothing builds kind 1: CustomLetteringShareAction keeps its lazy values inline (by lazy).
                throw new UnsupportedOperationException("CustomLetteringShareAction keeps its lazy values inline");
            case 2:
                return "无此代码位 点击组频控记录";
            default:
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], null, ShareImageClickListener.changeQuickRedirect, true, 8208, new Class[0], DialogFactory.class);
                if (proxy2.isSupported) {
                    return (DialogFactory) proxy2.result;
                }
                return new DialogFactory();
        }
    }

    public LazyValueProvider(int i) {
        this.type = i;
    }
}
