/*
 * Groups the URL lists an ad reports to on exposure, on click and during video playback, where
 * playback is split into progress, pause and resume events; every nested type is a plain
 * serializable holder of those lists.
 */
package com.alrato.api.request;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.List;

public class AdnReport implements INoProguard, Serializable {
    //Adn广告曝光上报
    public ReportUrls show;
    //Adn广告点击上报
    public ReportUrls click;
    //Adn广告视频播放上报
    public VideoPlayReport videoPlay;

    public static class VideoPlayReport implements INoProguard, Serializable {
        //播放进度上报列表
        public List<PlayProgressUrls> process;
        //暂停播放时的上报
        public ReportUrls pause;
        //继续播放时的上报
        public ReportUrls resume;
    }

    /**
     * Each progress entry pairs a percent value with the URLs to report at that point of playback.
     */
    public static class PlayProgressUrls implements INoProguard, Serializable {
        //进度
        public int percent;
        //播放上报
        public List<String> urls;
    }

    public static class ReportUrls implements INoProguard, Serializable {
        //上报地址列表
        public List<String> urls;
    }
}
