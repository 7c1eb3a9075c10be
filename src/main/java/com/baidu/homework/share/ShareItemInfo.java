package com.baidu.homework.share;

/**
 * 分享方式信息接口
 */
public interface ShareItemInfo {
    /**
     * ShareItem answers these with its label and its id.
     */
    String getTitle();
    int getType();
}
