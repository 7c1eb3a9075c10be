/*
 * Sizes the study-statistics line chart and fills it with a review-frequency series. It first
 * fixes the chart's layout size, then builds a styled polyline description from the activity's x
 * labels and y values and hands it to the chart to draw. It reads the chart's measured width, so
 * it has to run after the chart has been laid out; before that the width is 0.
 */
package com.baidu.homework.activity.word.recite;

import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.chart.PolylineItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public final class LineChartRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StudyStatisticsActivity activity;

    public LineChartRunnable(StudyStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams lineParams = this.activity.lineChart.getLayoutParams();
        lineParams.width = this.activity.lineChart.getMeasuredWidth();
        // Height grows with screen width: if dpToPx(100f) returns 300 and the screen is 1080 px
        // wide, height = (int)(300 + 648) = 948.
        lineParams.height = (int) (DisplayUtils.dpToPx(100.0f) + (DisplayUtils.getScreenMetrics().widthPixels * 0.6f));
        this.activity.lineChart.setLayoutParams(lineParams);

        PolylineItem lineItem = new PolylineItem();
        lineItem.isNoAxisY = false;
        lineItem.isNoAxisX = false;

        lineItem.headerMarginTop = 30;
        lineItem.headerMarginBottom = 20;

        lineItem.title.fontSize = 16;
        lineItem.title.text = this.activity.getString(R.string.review_frequency);
        lineItem.title.color = "#333333";
        lineItem.title.textAlign = "center";

        lineItem.widthPercent = 1f;
        lineItem.opacity = 1f;

        lineItem.line.color = "#45b7ff";
        lineItem.line.dot.radius = 4.0f;
        lineItem.line.dot.color = "#45b7ff";

        lineItem.xAxis.text.color = "#999999";
        lineItem.xAxis.text.fontSize = 10;
        lineItem.xAxis.stroke.width = 0.5f;
        lineItem.xAxis.stroke.color = "#e1f4ff";

        lineItem.yAxis.orientation = "LEFT";
        lineItem.yAxis.text.fontSize = 10;
        lineItem.yAxis.text.color = "#999999";
        lineItem.yAxis.stroke.color = "#e1f4ff";
        lineItem.yAxis.stroke.width = 0.5f;
        lineItem.yAxis.division = 5;

        lineItem.resolution = 0.6f;
        // The chart gets a single series, the activity's y values, with chartXValues as the x-axis
        // categories.
        lineItem.dataSet.add(this.activity.chartYValues);
        lineItem.categories = this.activity.chartXValues;

        this.activity.lineChart.loadData(lineItem);
    }
}
