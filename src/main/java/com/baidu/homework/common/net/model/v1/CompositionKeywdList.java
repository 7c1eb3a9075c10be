/*
 * Holds search keywords, each paired with its display colour string; list starts empty, not null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompositionKeywdList implements Serializable {

    public List<ListItem> list = new ArrayList<ListItem>(); // 结果数据

    public static class ListItem implements Serializable {
        public String keyWord = ""; // 搜索关键词
        public String keyWordColor = ""; // 搜索关键词颜色
    }
}
