package com.dradenor.oaid.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.nlog.statistics.Statistics;

/**
 * Reports each step of the OAID permission request as one statistics event, the step as its
 * "step" parameter.
 */
public class PermissionStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EVENT_ID = "OAID_PERMISSION";

    public enum PermissionStep {
        OAID_REQUEST_FIRST,
        START_SHOW_PERMISSION_DIALOG,
        CONFIRM_DIALOG,
        CANCEL_DIALOG,
        EXP_HOST_ACTIVITY_NULL,
        EXP_NO_CONTENT_TITLE,
        REQUEST_PERMISSION,
        PERMISSION_GRANTED,
        PERMISSION_DENY,
        PERMISSION_ASK_AGAIN,
        PERMISSION_CALLBACK_NOT_INVOKE,
        OAID_INVOKE_FINISH,
        OAID_REQUEST_FINAL
    }

    public static void log(PermissionStep step) {
        Statistics.INSTANCE.onNlogStatEvent(EVENT_ID, "step", step.name());
    }

    /** Also reports the flags of the lookup result. */
    public static void logWithState(PermissionStep step, boolean limited, boolean supported, boolean supportRequestPermission) {
        Statistics.INSTANCE.onNlogStatEvent(EVENT_ID, "step", step.name(), "limited", String.valueOf(limited),
                "supported", String.valueOf(supported), "supportRequest", String.valueOf(supportRequestPermission));
    }
}
