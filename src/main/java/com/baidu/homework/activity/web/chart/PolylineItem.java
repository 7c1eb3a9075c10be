/*
 * Models one polyline chart: the constructor tags the item as "polyline" and starts empty
 * categories and dataSet lists, dataSet being a list of float lists; the line and both axes start
 * as fresh Line and Axis objects.
 */
package com.baidu.homework.activity.web.chart;

import java.util.ArrayList;
import java.util.List;

public class PolylineItem extends ChartItem {

    public List<String> categories;

    public List<List<Float>> dataSet;

    public float widthPercent = 0.2f;

    public float resolution = 0.75f;

    /**
     * 是否不显示X轴
     */
    public boolean isNoAxisX = false;

    /**
     * 是否不显示Y轴
     */
    public boolean isNoAxisY = false;

    /**
     * 线条
     */
    public Line line = new Line();

    /**
     * X轴
     */
    public Axis xAxis = new Axis();

    /**
     * Y轴
     */
    public Axis yAxis = new Axis();

    public PolylineItem() {
        type = "polyline";
        categories = new ArrayList<String>();
        dataSet = new ArrayList<List<Float>>();
    }
}
