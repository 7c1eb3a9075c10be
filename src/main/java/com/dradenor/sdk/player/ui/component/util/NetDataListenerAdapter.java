/*
 * Implements DownloadComponent.INetDataListener with all four callbacks left empty, so a subclass
 * can override only the ones it needs.
 */
package com.dradenor.sdk.player.ui.component.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.sdk.player.ui.component.DownloadComponent;

public class NetDataListenerAdapter implements DownloadComponent.INetDataListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onM3u8DownloadSuccess() {

    }

    @Override
    public void onM3u8DownloadFailed(String errorCode) {

    }

    @Override
    public void onChangeToVip() {

    }

    @Override
    public void notifyUpdateAutoRetryStatus(boolean autoRetryEnabled) {

    }
}
