/*
 * Describes one row of a chapter list. Its kind is the int type, taken from the constants at the
 * end of the class, and its optional payload is an untyped object. A row can also carry card items
 * listed under it, an expand state, a picture URL, a unit id and position, and first and last
 * flags for its place in the list. Construction fixes the type and payload, and setters fill in
 * everything else afterwards.
 */
package app.course;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int type;
    private Object object;

    private String title = "";
    private String subTitle = "";
    /**
     * This stays null until setSubList runs, so getSubList can return null.
     */
    private List<CardItem> subList;
    /**
     * Kept as an int rather than a boolean, starting at 0.
     */
    private int isExpand = 0;

    private String unitId = "";
    private int unitPos;
    private String picUrl = "";
    private String progressStr = "";
    private int showType = 0;

    private int itemType = 0;
    private boolean isFirst = false;
    private boolean isLast = false;

    public int getType() {
        return this.type;
    }

    public final Object getObject() {
        return this.object;
    }

    public final String getTitle() {
        return this.title;
    }


    public final String getSubTitle() {
        return this.subTitle;
    }

    public final List<CardItem> getSubList() {
        return this.subList;
    }

    public final int getExpand() {
        return this.isExpand;
    }

    public final int getUnitPos() {
        return this.unitPos;
    }

    public final String getPicUrl() {
        return this.picUrl;
    }

    public final boolean isFirst() {
        return this.isFirst;
    }

    public final boolean isLast() {
        return this.isLast;
    }

    public final void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public final void setExpand(int expand) {
        this.isExpand = expand;
    }

    public final void setItemType(int typeX) {
        this.itemType = typeX;
    }

    public final void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public final void setPicUrl(String url) {
        this.picUrl = url;
    }

    public final void setProgressStr(String str) {
        this.progressStr = str;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getSubList.
     */
    public final void setSubList(ArrayList<CardItem> cardList) {
        this.subList = cardList;
    }

    public final void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setUnitPos(int pos) {
        this.unitPos = pos;
    }

    public ChapterItem(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    /**
     * Leaves the payload null, so getObject returns null for rows built this way.
     */
    public ChapterItem(int type) {
        this.type = type;
    }

    /**
     * Values for the type passed to the constructors.
     */
    public static final int ZHANG_JIE_TYPE = 1;
    public static final int REVIEW_TYPE = 2;
    public static final int QT_TYPE = 3;

    public static final int ARITHMETIC_TYPE = 4;

    public static final int THREE_LEVEL_ZHANG_JIE_TYPE = 5;

}
