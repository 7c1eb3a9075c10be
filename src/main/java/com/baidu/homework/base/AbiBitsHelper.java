/*
 * Reports whether the device runs a 64-bit ABI as the string "64" or "32", through one shared
 * INSTANCE. A hotfix patch can supply the answer before the device check runs.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.nlog.utils.CpuAbiUtils;

import org.jetbrains.annotations.NotNull;

public final class AbiBitsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final AbiBitsHelper INSTANCE = new AbiBitsHelper();

    @NotNull
    public final String getBitness() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15638,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Any device that CpuAbiUtils does not report as 64-bit gets "32", unknown ABIs included.
        return CpuAbiUtils.INSTANCE.is64Bit() ? "64" : "32";
    }
}
