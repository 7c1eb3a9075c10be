package com.homework.alrato.flow.feedback;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keeps the dialog it was created for and records the reason picked in its list.
 */
public final class FeedbackReportCallback implements AlraToReportFuncAdapter.ReportListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AlraToReportDialog host;

    public FeedbackReportCallback(AlraToReportDialog alraToReportDialog) {
        this.host = alraToReportDialog;
    }

    @Override
    public void onItemClick(String item, int position) {
        host.setSelectedReason(item);
    }
}
