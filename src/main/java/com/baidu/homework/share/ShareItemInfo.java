package com.baidu.homework.share;

/**
 * 分享方式信息接口
 */
public interface ShareItemInfo {
    /**
     * ShareItem answers these with its label, its id and its icon's drawable.
     */
    String getTitle();
    int getType();
    int getIconRes();
}
