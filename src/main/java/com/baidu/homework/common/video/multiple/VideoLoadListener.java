/*
 * Receives the result of a VideoInfoLoader load on the main thread: either the resolved info or an
 * error.
 */
package com.baidu.homework.common.video.multiple;

import com.baidu.homework.common.video.multiple.model.VideoInfo;

public interface VideoLoadListener {
    void onVideoInfo(VideoInfo info);

    void onVideoError(String url, String type, String errorMsg);
}
