/*
 * Draws the word's yearly frequency chart into the fragment's chartView. It pins the view's layout
 * size to its measured size, builds a styled PolylineItem and derives a vertical resolution from
 * the free height. Each frequency entry then becomes one category and one data point, and the item
 * is loaded. Measured sizes are zero until chartView has been measured, so this runnable only
 * works after layout.
 */
package com.baidu.homework.activity.word;

import android.view.ViewGroup;

import com.baidu.homework.activity.web.chart.ChartItem;
import com.baidu.homework.activity.web.chart.PolylineItem;
import com.baidu.homework.common.net.model.v1.DictionarySearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

/**
 * 周波数統計レポートruneble
 */
public final class FrequencyChartRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List frequencies;
    public final WordSearchEnglishWordDetailsFragment fragment;

    public FrequencyChartRunnable(WordSearchEnglishWordDetailsFragment fragment, List frequencies) {
        this.fragment = fragment;
        this.frequencies = frequencies;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14748,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = fragment.chartView.getLayoutParams();
        // Copying the measured size into the layout params fixes the view at its current size
        // before the chart is loaded into it.
        layoutParams.width = fragment.chartView.getMeasuredWidth();
        layoutParams.height = fragment.chartView.getMeasuredHeight();
        fragment.chartView.setLayoutParams(layoutParams);
        PolylineItem item = new PolylineItem();
        item.isNoAxisX = true;
        item.isNoAxisY = true;
        item.title.fontSize = 12f;
        item.title.text = "\u9ad8\u8003\u590d\u73b0\u7edf\u8ba1";
        item.title.color = "#cdebff";
        item.title.textAlign = "right";
        item.widthPercent = 1;
        item.opacity = 0.8f;
        item.line.color = "#cdebff";
        item.line.dot.radius = 5;
        item.line.dot.color = "#cdebff";
        item.xAxis.text.color = "#cdebff";
        item.xAxis.text.fontSize = 10;
        item.yAxis.orientation = "RIGHT";
        item.yAxis.division = 5;
        item.yAxis.text.fontSize = 10;
        item.yAxis.text.color = "#cdebff";
        item.yAxis.unit = 1;
        // Skipped for a zero width, which would give an infinite or NaN resolution; resolution
        // then stays as PolylineItem set it. Example: a view 200 tall and 400 wide, with header
        // margins of 8 and 4, gives (200 - 12 - 8 - 4) / (400 * 1) = 0.44.
        if (fragment.chartView.getMeasuredWidth() > 0) {
            float size = (fragment.chartView.getMeasuredHeight() -
                    item.title.fontSize -
                    item.headerMarginTop -
                    item.headerMarginBottom);
            float resolution = size /
                    (fragment.chartView.getMeasuredWidth() * item.widthPercent);
            item.resolution = resolution;
        }
        LinkedList<Float> tempDataSet = new LinkedList<>();

        // Entries are cast to FrequencyItem and null entries are skipped, so categories and the
        // single data series stay aligned by index, with each year paired with its times value.
        for (Object object : frequencies) {
            DictionarySearch.FrequencyItem frequencyItem = (DictionarySearch.FrequencyItem) object;
            if (frequencyItem == null) {
                continue;
            }
            item.categories.add(frequencyItem.year);
            tempDataSet.add(Float.valueOf(frequencyItem.times));
        }

        item.dataSet.add(tempDataSet);
        fragment.chartView.loadData(item);
    }
}
