/*
 * Plain entity behind ShareItemInfo: getType returns id (default -1), getTitle returns label
 * (default empty) and getIconRes returns resId.
 */
package com.baidu.homework.share;

/**
 * 分享界面 Item 实体
 */
public class ShareItem implements ShareItemInfo {
    // id
    public int id = -1;
    public int resId;
    // label
    public String label = "";

    public ShareItem() {
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public int getType() {
        return id;
    }

    public int getIconRes() {
        return resId;
    }
}
