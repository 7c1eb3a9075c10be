/*
 * Serializable model of one subject group: an int type code with an optional opaque data object, a
 * list of SubjectItem children, selection and expansion flags, and display values such as title,
 * subtitle, picture URL, rank and count. Values are stored and returned as given, with no
 * validation.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class SubjectGroup implements Serializable {
    /**
     * Being static, this hook is shared by every instance and is not part of the serialized state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int type;
    private Object data;
    /**
     * String fields start as empty strings, so their getters return non-null unless a setter is
     * handed null.
     */
    private String tag = "";
    private int pageIndex = 0;
    private int pageSize = 0;
    /**
     * Stays null until setItems is called; getItems returns this same reference, so callers that
     * change the list change the group.
     */
    private List<SubjectItem> items;
    private boolean isSelected = false;
    private boolean isExpand = false;

    private int count;
    private String picUrl = "";
    private String title = "";
    private String subtitle = "";
    private int rank = 0;
    private String desc = "";

    /**
     * The data object stays null with this constructor.
     */
    public SubjectGroup(int type) {
        this.type = type;
    }

    public SubjectGroup(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isExpanded() {
        return isExpand;
    }

    public void setExpanded(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<SubjectItem> getItems() {
        return items;
    }

    public void setItems(List<SubjectItem> items) {
        this.items = items;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
