package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.widget.ImageView;

import com.baidu.homework.R;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * A view lookup for a feed holder's lazy; kind 0 (the only kind used) is HPVideoHolder's play
 * icon, looked up under its itemView.
 */
public final class HolderSupplier implements Function0 {
    public final Object target;
    public final int kind;

    public HolderSupplier(Object obj, int kind) {
        this.target = obj;
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HPVideoHolder holder = (HPVideoHolder) this.target;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, HPVideoHolder.changeQuickRedirect,
                true, 23634, new Class[]{HPVideoHolder.class}, ImageView.class);
        return result.isSupported ? (ImageView) result.result : (ImageView) holder.itemView.findViewById(R.id.iv_play);
    }
}
