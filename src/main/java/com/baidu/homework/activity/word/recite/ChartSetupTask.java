/*
 * Sizes the result activity's chart view to the screen width and fills it with a line chart built
 * from the activity's chartXValues and chartYValues. As a Runnable it does its work only when run,
 * so chartView and both value lists must be set on the activity before then. The chart is
 * configured entirely here and handed over in one loadData call.
 */
package com.baidu.homework.activity.word.recite;

import android.widget.LinearLayout;

import com.baidu.homework.activity.web.chart.ChartItem;
import com.baidu.homework.activity.web.chart.PolylineItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.display2.DisplayUtils;

public final class ChartSetupTask implements Runnable {

    public final RecitationResultActivity activity;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ChartSetupTask(RecitationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When a Robust patch is installed for this method, the proxy reports isSupported and the
        // patched code replaces everything below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14884, new Class[0], void.class);
        if (proxy.isSupported) {
            return;
        }
        // The cast requires the chart view's parent to be a LinearLayout; any other parent would
        // throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.chartView.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenMetrics().widthPixels;
        // Height is 0.6 of the width plus 100 dp converted to pixels. On a 1080-pixel-wide screen,
        // that is 648 pixels plus the converted margin.
        layoutParams.height = (int) (DisplayUtils.getScreenMetrics().widthPixels * 0.6f + DisplayUtils.dpToPx(100.0f));
        activity.chartView.setLayoutParams(layoutParams);
        // Header margins, title style, blue line and dots, light axes and five y divisions are all
        // fixed here; only the data comes from the activity.
        final PolylineItem polylineItem = new PolylineItem();
        polylineItem.isNoAxisX = false;
        polylineItem.isNoAxisY = false;
        polylineItem.headerMarginTop = 30.0f;
        polylineItem.headerMarginBottom = 20.0f;
        final ChartItem.Title title = polylineItem.title;
        title.fontSize = 16.0f;
        title.text = activity.getString(2131822546);
        title.color = "#333333";
        title.textAlign = "center";
        polylineItem.widthPercent = 1.0f;
        polylineItem.opacity = 1.0f;
        final ChartItem.Line line = polylineItem.line;
        line.color = "#45b7ff";
        final ChartItem.Dot dot = line.dot;
        dot.radius = 4.0f;
        dot.color = "#45b7ff";
        final ChartItem.Axis xAxis = polylineItem.xAxis;
        xAxis.text.color = "#999999";
        xAxis.text.fontSize = 10.0f;
        xAxis.stroke.width = 0.5f;
        xAxis.stroke.color = "#e1f4ff";
        final ChartItem.Axis yAxis = polylineItem.yAxis;
        yAxis.orientation = "LEFT";
        yAxis.text.fontSize = 10.0f;
        yAxis.text.color = "#999999";
        yAxis.stroke.color = "#e1f4ff";
        yAxis.stroke.width = 0.5f;
        yAxis.division = 5.0f;
        polylineItem.resolution = 0.6f;
        // The x values become the category labels and the y values become the single data series.
        // dataSet.add appends, so the item must be new, as it is here.
        polylineItem.categories = activity.chartXValues;
        polylineItem.dataSet.add(activity.chartYValues);
        activity.chartView.loadData(polylineItem);
    }
}
