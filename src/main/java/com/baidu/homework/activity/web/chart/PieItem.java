/*
 * Models one pie chart: the constructor tags the item as "pie" and starts an empty list of slices,
 * each holding a colour, a percent and a description; the float settings keep their defaults until
 * changed.
 */
package com.baidu.homework.activity.web.chart;

import java.util.ArrayList;
import java.util.List;

public class PieItem extends ChartItem {

    /**
     * 饼状图份额信息
     */
    public List<Slice> slices;

    public float pieRPercent = 0.4f;

    public float donutWidth = 0;

    public float descLineHeight = 1.5f;

    public PieItem() {
        type = "pie";
        slices = new ArrayList<Slice>();
    }

    public static class Slice {
        /**
         * 每块的颜色
         */
        public String color = "";

        /**
         * 百分比
         */
        public float  percent = 0f;

        /**
         * 描述
         */
        public String desc    = "";
    }
}
