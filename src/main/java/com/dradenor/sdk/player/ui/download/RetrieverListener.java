package com.dradenor.sdk.player.ui.download;

import com.baidu.homework.common.video.multiple.model.VideoInfo;

/**
 * Hears the result of MPlayInfoRetriever / VideoDownloadUtil: the resolved VideoInfo (a local or
 * direct play URL), or the source URL with an error type and message.
 */
public interface RetrieverListener {

    void onSuccess(VideoInfo videoInfo);

    void onFail(String videoUrl, String type, String msg);
}
