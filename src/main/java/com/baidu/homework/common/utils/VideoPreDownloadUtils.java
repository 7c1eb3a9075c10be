package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.sdk.player.ui.download.VideoPreDownloadData;

import event.EventDispatcher;

public final class VideoPreDownloadUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only posts the data to EventDispatcher. Subscribers to that type do the actual pre-download.
     */
    public static void submitPreDownload(VideoPreDownloadData obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 20890, new Class[]{Object.class}, Void.TYPE).isSupported) {
            EventDispatcher.getInstance().post(obj);
        }
    }
}
