/*
 * Holds only a static ChangeQuickRedirect field for PatchProxy checks to read.
 */
package com.baidu.homework.activity.index.compliance_mode;

import com.meituan.robust.ChangeQuickRedirect;

public final class ComplianceModeRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
