/*
 * Serializable record of text fields plus an int icon id, defaulting to empty strings and zero.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;

public class VideoVipInfo implements Serializable {
    public String icon = "";
    public int iconId = 0;
    public String subTitle = "";
    public String title = "";
    public String url = "";
}
