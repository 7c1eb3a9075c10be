/*
 * In-process error listener that, when told the core is installed and the remote feature is
 * enabled, registers the player core's download listener with the analysis repository.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.os.IBinder;

import com.baidu.cyberplayer.sdk.ChainStatHelper;
import com.baidu.cyberplayer.sdk.PlayerCore;

public class PageLoadCallback extends IRemoteErrorListener.Stub {
    final RemoteCallbackHost owner;

    public PageLoadCallback(RemoteCallbackHost host) {
        owner = host;
    }

    @Override
    public void onCoreInstalled() {
        // Reached through RemoteServiceImpl's errorListener once ActionProvider sees a successful
        // install.
        if (ChainStatHelper.isRemoteFeatureEnabled()) {
            AnalysisRepository repository = AnalysisRepository.getInstance();
            repository.registerDownloadListener(PlayerCore.downloadListener);
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
