package com.homework.alrato.flow.feedback;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keeps the dialog it was created for; this class declares no listener methods of its own.
 */
public final class FeedbackReportCallback implements AlraToReportFuncAdapter.ReportListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AlraToReportDialog host;

    public FeedbackReportCallback(AlraToReportDialog alraToReportDialog) {
        this.host = alraToReportDialog;
    }
}
