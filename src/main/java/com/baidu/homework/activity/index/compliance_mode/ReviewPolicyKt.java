/*
 * Computes shouldRemoveCameraZuoWen as the OR of two signals,
 * DravoBexStateChecker.shouldUseLatestVc() and the zuowenguoshen experiment value, then writes all
 * three to the debug log. A supported patch on this method returns its own answer and skips both
 * signals.
 */
package com.baidu.homework.activity.index.compliance_mode;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.DebugLogger;
import com.baidu.homework.common.utils.MidaRioFeedConfig;
import com.homework.abtest.model.ABItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import abtest.AbTestFacade;
import dravobex.DravoBexStateChecker;
import kotlin.jvm.JvmStatic;

public final class ReviewPolicyKt {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JvmStatic
    public static final boolean shouldRemoveCameraZuoWen() {
        boolean origin = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 3492, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // This call runs on every unpatched invocation, before the experiment lookup and whatever
        // that lookup returns.
        boolean isSubmission = DravoBexStateChecker.shouldUseLatestVc();
        // The patch hook belongs to MidaRioFeedConfig, so a patch there can supply origin.
        PatchProxyResult originResult = PatchProxy.proxy(new Object[0], (Object) null, MidaRioFeedConfig.changeQuickRedirect, true, 20665, new Class[0], Boolean.TYPE);
        if (originResult.isSupported) {
            origin = ((Boolean) originResult.result).booleanValue();
        } else {
            ABItemBean item = AbTestFacade.getItem("zuowenguoshen");
            if (item != null) {
                String value = item.getValue();
                // Only a value that parses to 1 sets origin. Null skips the parse, and other
                // numbers or unparseable text (through the default 0) leave origin false.
                if (value != null && NumberParseUtils.parseIntOrDefault(value, 0) == 1) {
                    origin = true;
                }
            }
        }
        // Same as isSubmission || origin: submission=false with origin=true gives true, and both
        // false gives false.
        boolean shouldRemove = isSubmission ? isSubmission : origin;
        DebugLogger.log("ReviewPolicyDebug", "isRemoveCameraZuoWen submission=" + isSubmission + " origin=" + origin + " result=" + shouldRemove);
        return shouldRemove;
    }
}
