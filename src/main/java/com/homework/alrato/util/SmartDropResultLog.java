/*
 * Builds a log message for a SmartDrop result received for a code position. It shows the position
 * id, the result's code and whether the result itself was null. A PatchProxy redirect on
 * CodePosStateTracker may supply the text instead.
 */
package com.homework.alrato.util;

import com.homework.alrato.model.SmartDropResult;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class SmartDropResultLog implements Function0 {
    public final String codePosId;
    public final SmartDropResult result;

    public SmartDropResultLog(String codePosId, SmartDropResult result) {
        this.codePosId = codePosId;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{codePosId, result}, null, CodePosStateTracker.changeQuickRedirect, true, 30673, new Class[]{String.class, SmartDropResult.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Integer code;
        SmartDropResult smartDropResult = result;
        // A null result gives "code=null, entryNull=true". A result whose code is 0 gives "code=0,
        // entryNull=false", which tells a missing result apart from a null code.
        if (smartDropResult != null) {
            code = smartDropResult.getCode();
        } else {
            code = null;
        }
        return "SmartDrop 结果输入 codePosId=" + codePosId + ", code=" + code + ", entryNull=" + (result == null);
    }
}
