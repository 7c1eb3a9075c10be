package com.homework.handwriting;

import android.view.View;

import com.homework.handwriting.helper.HandwritingContentViewHelper;
import com.homework.handwriting.helper.ResultPanelHelper;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the search activity as a panel marker and as the result sheet's listener: the sheet's state
 * changes go to the activity's onSheetStateChanged. The reference is strong, not weak.
 */
public final class ActivityRefCallback implements ResultPanelHelper.PanelMarker, HandwritingContentViewHelper.HandwritingSheetListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HandwritingSearchActivity activity;

    public ActivityRefCallback(HandwritingSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSheetSlide(Integer parentHeight, int top) {
    }

    @Override
    public void onSheetStateChanged(View sheet, int state) {
        activity.onSheetStateChanged(state);
    }

    @Override
    public void onPageSelected(int position) {
    }
}
