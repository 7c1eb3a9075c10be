package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.sdk.player.ui.download.VideoPreDownloadData;

import eventbus.EventBus;

public final class VideoPreDownloadUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only posts the data to EventBus, sticky, so that a subscriber registering later still gets
     * it. Subscribers to that type do the actual pre-download.
     */
    public static void submitPreDownload(VideoPreDownloadData obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 20890, new Class[]{Object.class}, Void.TYPE).isSupported) {
            EventBus.getDefault().postSticky(obj);
        }
    }
}
