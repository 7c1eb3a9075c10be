/*
 * Plain serializable record of a picture's pid, width, height and url, defaulting to empty strings
 * and zeros.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

import java.io.Serializable;

public class PictureInfo implements Serializable {
    public String pid = "";
    public int width = 0;
    public int height = 0;
    public String url = "";
}
