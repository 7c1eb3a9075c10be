/*
 * Serializable row of the recommendation list, holding a type (title, subtitle or content), its
 * text, and whether a point marker is shown.
 */
package com.dradenor.practice.paper.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * @Description 推荐项
 */

public class RecommendItem  implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;
    public  static  final int TYPE_TITLE  = 1;
    public  static  final int TYPE_SUBTITLE  = 2;
    public  static  final int TYPE_CONTENT  = 3;
    private int type;

    public String getTxt() {
        return txt;
    }

    private String txt;
    boolean needPoint;

    public int getType() {
        return type;
    }

    /**
     * Delegates with needPoint set to false, so rows built this way hide the marker.
     */
    public RecommendItem(int type, String txt) {
        this(type,txt,false);

    }

    public boolean isNeedPoint() {
        return needPoint;
    }

    public RecommendItem(int type, String txt, boolean needPoint) {
        this.txt = txt;
        this.needPoint = needPoint;
        this.type = type;
    }
}
