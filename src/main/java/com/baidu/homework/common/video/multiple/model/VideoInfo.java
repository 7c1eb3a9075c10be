/*
 * Plain serializable holder for one video's playback details, read and written through its public
 * fields. Most strings start empty, but courseId and subId start null until assigned.
 */
package com.baidu.homework.common.video.multiple.model;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public String resolutionType = "";
    public String videoId = "";
    public String videoName = "";
    public String videoUrl = "";
    public String tsOriginalDomain = "";
    public boolean autoRotate;
    public boolean is3Screen = false;
    public int avatarHeight = 0;
    public int avatarWidth = 0;

    public String courseId;
    public String subId;
    public int productLine;
    public int type;

}
