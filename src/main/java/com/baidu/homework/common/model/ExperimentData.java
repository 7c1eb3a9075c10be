package com.baidu.homework.common.model;

import java.io.Serializable;

/**
 * The experiment part of a video's data: the background image and the VIP title and subtitle that
 * the player page shows for a video of a group. Filled by Gson; missing keys stay empty.
 */
public class ExperimentData implements Serializable {
    private String bgUrl = "";
    private String title = "";
    private String subTitle = "";

    public String getBgUrl() {
        return bgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
