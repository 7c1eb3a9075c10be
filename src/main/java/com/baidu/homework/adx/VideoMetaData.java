/*
 * Serializable holder for one video ad's URLs, tracking lists and playback flags. Only isComplete
 * and isPlaying are behind accessors, and setPlaying(true) clears completion so a replayed video
 * is no longer reported complete.
 */
package com.baidu.homework.adx;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoMetaData implements Serializable, INoProguard {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String adUrl;
    public List<String> cpposturl;
    public boolean isApp;
    private boolean isComplete;
    public boolean isPingEndPlay;
    public boolean isPingStartPlay;
    private boolean isPlaying;
    public List<String> lpposturl;
    public int position;
    public boolean repeatShow;
    public int seekTime;
    public List<String> spposturl;
    public String video;
    public String videoSize;
    public int videotime;
    public String video2;
    public String imgUrl;

    public VideoMetaData() {
        this.isComplete = false;
        this.isPlaying = false;
        this.seekTime = -1;
        // The three URL lists start empty rather than null, so callers can add to them without a
        // null check.
        this.spposturl = new ArrayList();
        this.cpposturl = new ArrayList();
        this.lpposturl = new ArrayList();
        this.isPingStartPlay = false;
        this.isPingEndPlay = false;
        this.isApp = false;
        this.adUrl = null;
    }

    public boolean isComplete() {
        return this.isComplete;
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }

    public void setComplete(boolean complete) {
        this.isComplete = complete;
    }

    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
        // setPlaying(false) leaves isComplete as it was.
        if (this.isPlaying) {
            this.isComplete = false;
        }
    }
}
