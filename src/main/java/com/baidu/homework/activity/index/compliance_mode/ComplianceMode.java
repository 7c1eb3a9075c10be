package com.baidu.homework.activity.index.compliance_mode;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.base.PrivacyProtocolHelper;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The compliance facts a share request reports: the install channel, whether the compliance
 * (student) mode is on, and whether the privacy agreement has been accepted.
 */
public final class ComplianceMode {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ComplianceMode() {
    }

    public static String getChannel() {
        return AppContextHolder.getChannel();
    }

    public static boolean isComplianceMode() {
        return ComplianceModeUtils.isComplianceMode();
    }

    /** True once the user has accepted the privacy agreement (a stored acceptance exists). */
    public static boolean isPrivacyAgreed() {
        return !PrivacyProtocolHelper.isAgreementPending();
    }
}
