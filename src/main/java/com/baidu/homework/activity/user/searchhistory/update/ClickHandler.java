/*
 * One click listener class shared by three kinds of view, with the int type picking the action.
 * Type 0 puts a SearchRecordTabController into edit mode, 1 forwards to
 * AiCameraSearchResultBottomView.onSendClick, and any other value forwards to
 * AdTemplatePhoneSubmitBindView.handleSubmitClick. The target must be an instance of the class its
 * type expects, or the cast throws ClassCastException on the first click.
 */
package com.baidu.homework.activity.user.searchhistory.update;

import android.view.View;

import com.baidu.homework.activity.web.lorbenix.AdTemplatePhoneSubmitBindView;
import com.homework.ai_camera_search.widget.AiCameraSearchResultBottomView;
import com.meituan.robust.PatchProxy;

import searchstat.SearchRecordStat;
import app.stat2.StatisticsLogger;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls to the default branch.
     */
    public final int type;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0: {
                SearchRecordTabController searchRecordTabController = (SearchRecordTabController) obj;
                if (!PatchProxy.proxy(new Object[]{searchRecordTabController, view}, null, SearchRecordTabController.changeQuickRedirect, true, 12342, new Class[]{SearchRecordTabController.class, View.class}, Void.TYPE).isSupported) {
                    // Logs event F64_011_2 before any view changes, unless SearchRecordStat's own
                    // changeQuickRedirect handles the call.
                    if (!PatchProxy.proxy(new Object[0], null, SearchRecordStat.changeQuickRedirect, true, 12312, new Class[0], Void.TYPE).isSupported) {
                        StatisticsLogger.logEvent("F64_011_2");
                    }
                    // Switch the tab into edit mode
                    View addButton = searchRecordTabController.getAddButton();
                    // Either view may be null, so each is checked separately; edit mode is still
                    // set even when neither view exists.
                    if (addButton != null) {
                        addButton.setVisibility(View.GONE);
                    }
                    View editPanel = searchRecordTabController.editPanel;
                    if (editPanel != null) {
                        editPanel.setVisibility(View.VISIBLE);
                    }
                    searchRecordTabController.setEditMode(true);
                }
                return;
            }
            case 1:
                AiCameraSearchResultBottomView.onSendClick((AiCameraSearchResultBottomView) obj, view);
                return;
            default:
                AdTemplatePhoneSubmitBindView.handleSubmitClick((AdTemplatePhoneSubmitBindView) obj, view);
                return;
        }
    }

    public ClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
