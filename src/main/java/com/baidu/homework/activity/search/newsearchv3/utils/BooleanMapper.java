package com.baidu.homework.activity.search.newsearchv3.utils;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * The boolean is used only for the PatchProxy call. Otherwise Unit.INSTANCE is always returned, whatever
 * the value.
 */
public final class BooleanMapper implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        int b = ((Boolean) p1).booleanValue() ? 1 : 0;
        Object[] objArr = {new Byte((byte) b)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, SearchPanelController.changeQuickRedirect, true, 8617, new Class[]{Boolean.TYPE}, Unit.class);
        if (proxyResult.isSupported) {
            return (Unit) proxyResult.result;
        }
        return Unit.INSTANCE;
    }
}
