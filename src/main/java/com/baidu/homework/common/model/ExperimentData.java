package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The experiment part of a video's data: the background image and the VIP title and subtitle that
 * the player page shows for a video of a group, with the privilege icons listed under them. Filled
 * by Gson; missing keys stay empty.
 */
public class ExperimentData implements Serializable {
    private String bgUrl = "";
    private String title = "";
    private String subTitle = "";
    private List<VideoVipInfo> icons = new ArrayList<>();

    public String getBgUrl() {
        return bgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<VideoVipInfo> getIcons() {
        return icons;
    }
}
