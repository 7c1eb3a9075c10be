/*
 * Handles a click in the left group list of TextbookNewChoiceActivity. It stores the clicked id as
 * the selected major, passes the area name to the activity's selectMajor, then logs the click with
 * the grade and that id.
 */
package com.baidu.homework.activity.exercises;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class LeftListClickListener implements TextBookNewGroupAdapter.OnGroupClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextbookNewChoiceActivity activity;
    public LeftListClickListener(TextbookNewChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupClick(int groupIndex, String areaName, String provinceId) {
        if (PatchProxy.proxy(new Object[]{areaName, provinceId, new Integer(groupIndex)}, this, changeQuickRedirect, false, 2470, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextbookNewChoiceActivity textbookNewChoiceActivity = this.activity;
        // Set before selectMajor and before logging, so both see the new id; the logged version is
        // this id.
        textbookNewChoiceActivity.selectedMajorId = provinceId;
        TextbookNewChoiceActivity.selectMajor(textbookNewChoiceActivity, areaName);
        String[] strArr = new String[4];
        strArr[0] = "grade";
        // gradeId is turned into its string form, e.g. 7 gives "7".
        StringBuilder sb = new StringBuilder();
        sb.append(this.activity.gradeId);
        sb.append("");
        strArr[1] = sb.toString();
        strArr[2] = "version";
        strArr[3] = this.activity.selectedMajorId;
        StatisticsLogger.logEvent("SYNC_CHOOSEBOOKS_LEFTLIST_CLICK", strArr);
    }
}
