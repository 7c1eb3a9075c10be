/*
 * Serializable base entry for one page of a paper, tagged with one of three page type constants, a
 * tid and a data index.
 */
package com.dradenor.practice.paper.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PageItem implements Serializable{
    public static final int TYPE_NORMAL_PAGE = 1;
    public static final int TYPE_MATERIAL_PAGE = 2;
    //native 只有name desc字段
    public static final int TYPE_NATIVE = 3;
    public static ChangeQuickRedirect changeQuickRedirect;
    int pageType;
    protected String tid;
    /**
     * Stays -1 until setDataIndex runs; the setter returns this, so it can be chained right after
     * a constructor.
     */
    int dataIndex  = -1;

    public PageItem(int pageType){
        this.pageType = pageType;
    }
    public String getTid() {
        return tid;
    }

    public int getPageType() {
        return pageType;
    }


    public PageItem setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
        return this;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    /**
     * True for normal and native pages and false for material pages; any other type value also
     * gives false.
     */
    public boolean isSinglePage(){

        return pageType== TYPE_NORMAL_PAGE||pageType== TYPE_NATIVE;
    }
}
