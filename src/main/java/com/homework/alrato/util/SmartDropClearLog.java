/*
 * Builds a log message about clearing SmartDrop cool states when invoked. The message carries a
 * reason label chosen by appSwitchOff and the size of store.coolStates at that moment. A
 * PatchProxy redirect registered on CodePosStateTracker may supply the text instead.
 */
package com.homework.alrato.util;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class SmartDropClearLog implements Function0 {
    public final boolean appSwitchOff;
    public final CodePosStateTracker store;

    public SmartDropClearLog(boolean appSwitchOff, CodePosStateTracker store) {
        this.appSwitchOff = appSwitchOff;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // The boolean is passed to the proxy as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte((byte) (appSwitchOff ? 1 : 0)), store}, null, CodePosStateTracker.changeQuickRedirect, true, 30670, new Class[]{boolean.class, CodePosStateTracker.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "SmartDrop 清空 reason=" + (appSwitchOff ? "应用开关关闭" : "跨天") + ", count=" + store.coolStates.size();
    }
}
