/*
 * Gives each demand-side source a name string and tests an incoming name against that name by
 * exact, case-sensitive equality.
 */
package com.syronix.imp.splash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**dsp信息枚举类. matchesDspName 判断是否属于该dsp*/
public enum DspType {
    BAP("bap"),
    IMP("IMP");
    public static ChangeQuickRedirect changeQuickRedirect;
    private String dspName;

    DspType(String dspName) {
        this.dspName = dspName;
    }

    /**
     * Returns the Robust patch result when a patch handles the call. Otherwise it uses
     * String.equals, so null gives false and "imp" does not match IMP.
     */
    public final boolean matchesDspName(String currentName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{currentName}, this, changeQuickRedirect, false, 39068, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return this.dspName.equals(currentName);
    }

    /** matchesDspName under the name other callers use. */
    public final boolean matches(String currentName) {
        return matchesDspName(currentName);
    }
}
