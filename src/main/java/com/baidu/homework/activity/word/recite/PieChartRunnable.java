/*
 * Sizes the study-statistics pie chart and fills it with three mastery slices. It sets the chart's
 * layout size from its measured width and the screen width, builds a styled pie description, then
 * hands it to the chart to draw. Each slice takes its share from masteryDegreeList and its caption
 * from labelArray at the same index.
 */
package com.baidu.homework.activity.word.recite;

import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.chart.PieItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import app.display2.DisplayUtils;

public final class PieChartRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StudyStatisticsActivity activity;

    public PieChartRunnable(StudyStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams pieParams = this.activity.pieChart.getLayoutParams();
        pieParams.width = this.activity.pieChart.getMeasuredWidth();
        // With dpToPx(140f) returning 420 and a 1080 px wide screen, height = (int)(420 + 324) =
        // 744.
        pieParams.height = (int) (DisplayUtils.dpToPx(140.0f) + (DisplayUtils.getScreenMetrics().widthPixels * 0.3f));
        this.activity.pieChart.setLayoutParams(pieParams);

        PieItem pieItem = new PieItem();
        pieItem.title.text = this.activity.getString(R.string.master_degree);
        pieItem.headerMarginTop = 30;
        pieItem.headerMarginBottom = 20;

        pieItem.title.fontSize = 16;
        pieItem.title.color = "#333333";
        pieItem.title.textAlign = "center";

        pieItem.pieRPercent = 0.18f;
        pieItem.descLineHeight = 2;
        ArrayList<PieItem.Slice> sliceList = new ArrayList<>();
        // Exactly three slices are read, so masteryDegreeList and labelArray must each hold at
        // least three entries, or the lookups throw.
        for (int i = 0; i < 3; i++) {
            PieItem.Slice slice = new PieItem.Slice();
            // 每个扇区的颜色
            String color = "#45b7ff";
            // Slice 0 keeps #45b7ff, slice 1 takes #e9e9e9 and slice 2 takes #ffb070.
            if (i == 1) {
                color = "#e9e9e9";
            } else if (i == 2) {
                color = "#ffb070";
            }
            slice.color = color;
            slice.percent = this.activity.masteryDegreeList.get(i).floatValue();
            slice.desc = this.activity.labelArray[i];
            sliceList.add(slice);
        }
        pieItem.slices = sliceList;

        this.activity.pieChart.loadData(pieItem);
    }
}
