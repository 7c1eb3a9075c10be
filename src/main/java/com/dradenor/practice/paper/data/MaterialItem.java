/*
 * Holds one material-type page of a paper: a shared passage in content plus the sub-question tids
 * that are paged through inside that page. The constructor fixes the page type to
 * TYPE_MATERIAL_PAGE, so isSinglePage in PageItem returns false for it. The inner page position,
 * top content height, collected flag and favorite id are mutable state that setters change after
 * construction.
 */
package com.dradenor.practice.paper.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 描述  材料型试卷
 */

public class MaterialItem extends PageItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept as the same array reference passed to the constructor and returned as is by
     * getInnerDataIndexes.
     */
    private int[]innerDataIndexes;
    public String content;
    private List<String> subTids;
    int mShowSlideFrame;
    /**
     * Stays -1 until setTopContentHeight stores a value.
     */
    int mTopContentHeight = -1;
    /**
     * Starts at 0 until setCollected runs; favId starts as an empty string rather than null.
     */
    private int collected = 0;
    private String favId = "";
    //材料型试卷内部分页展示   当前位置
    int mInnerPagePos;


    public int getCollected() {
        return collected;
    }

    public String getFavId() {
        return favId;
    }

    public int[] getInnerDataIndexes() {
        return innerDataIndexes;
    }

    public int getInnerPagePos() {
        return mInnerPagePos;
    }

    public List<String> getSubTids() {
        return subTids;
    }

    public int getTopContentHeight() {
        return mTopContentHeight;
    }

    public int getmShowSlideFrame() {
        return mShowSlideFrame;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public void setFavId(String favId) {
        this.favId = favId;
    }

    public void setInnerPagePos(int mInnerPagePos) {
        this.mInnerPagePos = mInnerPagePos;
    }

    public void setTopContentHeight(int mTopContentHeight) {
        this.mTopContentHeight = mTopContentHeight;
    }

    public MaterialItem(String tid, String content, int mShowSlideFrame, List<String> subTids, int[]innerDataIndexes) {
        super(TYPE_MATERIAL_PAGE);
        // tid is the protected field inherited from PageItem, so getTid returns this value.
        this.tid = tid;
        this.content = content;
        this.subTids = subTids;
        this.mShowSlideFrame = mShowSlideFrame;
        this.innerDataIndexes = innerDataIndexes;
    }

}
