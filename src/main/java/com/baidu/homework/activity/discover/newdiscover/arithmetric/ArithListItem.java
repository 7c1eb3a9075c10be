/*
 * Holds one row of the chapter list: a type code that tells title rows from content rows, an
 * optional payload, the owning chapter's id and name, and flags for the row's position within its
 * chapter group.
 */
package com.baidu.homework.activity.discover.newdiscover.arithmetric;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * List 列表Item
 */
public class ArithListItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    //标题类型
    public static int titleType = 1;
    //内容类型
    public static int contentType = 2;

    /**
     * Payload for content rows, which the builder fills with a subsection object; title rows leave
     * it null.
     */
    private Object data;

    private int type;

    /**
     * Both start as empty strings rather than null, so a row whose chapter was never set reads as
     * empty text.
     */
    private String chapterId = "";
    private String chapterName = "";

    /**
     * The builder sets at most one of these three flags per row, and a middle row of a group gets
     * none.
     */
    private boolean firstInGroup;
    private boolean lastInGroup;
    private boolean singleInGroup;

    public ArithListItem(int listType)
    {
        this.type = listType;
    }

    public ArithListItem(Object data,int listType)
    {
        this.data = data;
        this.type = listType;
    }
    public Object getData()
    {
        return data;
    }

    public int getType()
    {
        return type;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }
    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public boolean isFirstInGroup() {
        return firstInGroup;
    }
    public void setFirstInGroup(boolean firstInGroup) {
        this.firstInGroup = firstInGroup;
    }

    public boolean isLastInGroup() {
        return lastInGroup;
    }
    public void setLastInGroup(boolean lastInGroup) {
        this.lastInGroup = lastInGroup;
    }

    public boolean isSingleInGroup() {
        return singleInGroup;
    }
    public void setSingleInGroup(boolean singleInGroup) {
        this.singleInGroup = singleInGroup;
    }

}
