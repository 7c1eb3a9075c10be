package com.dradenor.lib_sport_player.bean;

import java.io.Serializable;

/** The video a sport player page plays, handed over as an intent extra: url, name and id. */
public class VideoInfo implements Serializable {
    private String videoUrl = "";
    private String videoName = "";
    private String videoId = "";

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
