/*
 * Serializable row model that pairs any data object with a uiType code and an isTop flag for a
 * composition list.
 */
package com.baidu.homework.activity.composition;

import java.io.Serializable;

public class ListItem implements Serializable {
    /**
     * Tab indices use 0 to 3 and 5, and no constant here uses 4.
     */
    public static final int EXCELLENT_TAB = 2;
    public static final int FEATURE_TAB = 3;
    public static final int IDEA_TAB = 1;
    public static final int TOPIC_TAB = 0;
    /**
     * Row type codes are 0 to 3 for composition rows and 11 and 12 for the error and empty rows,
     * so the two groups never collide.
     */
    public static final int TYPE_COMP_NORMAL = 0;
    public static final int TYPE_COMP_RELATED = 3;
    public static final int TYPE_COMP_SAMPLE = 2;
    public static final int TYPE_COMP_TOPIC = 1;
    public static final int TYPE_NETWORK_ERROR = 11;
    public static final int TYPE_NO_CONTENT = 12;
    public static final int VIP_VIDEO_TAB = 5;
    /**
     * Stored as a plain Object, so whoever reads a row must cast data themselves.
     */
    public Object data;
    public boolean isTop;
    public int uiType;

    public ListItem(Object data, int uiType, boolean isTop) {
        this.data = data;
        this.uiType = uiType;
        this.isTop = isTop;
    }
}
