/*
 * Bridges core installation events to the remote player service. When an install succeeds, it
 * swaps the global service holder for a wrapper around the service, prepares the player core and
 * marks the service as installed. If the remote feature is on, it then tells the registered error
 * listener. The other install callbacks ignore their events, and both collaborators are fixed at
 * construction.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.os.RemoteException;

import com.baidu.cyberplayer.sdk.ChainStatHelper;
import com.baidu.cyberplayer.sdk.CoreInstaller;
import com.baidu.cyberplayer.sdk.InstallListener;
import com.baidu.cyberplayer.sdk.PlayerCore;
import com.baidu.cyberplayer.sdk.ServiceRegistry;

public final class ActionProvider implements CoreInstaller.EventListener, InstallListener {
    public final RemoteServiceImpl remoteService;
    public final DuMediaRemotePlayerService service;

    public ActionProvider(DuMediaRemotePlayerService duMediaRemotePlayerService, RemoteServiceImpl remoteServiceImpl) {
        remoteService = remoteServiceImpl;
        service = duMediaRemotePlayerService;
    }

    @Override
    public final void onInstallEvent(int i, int i2, Object obj) {
    }

    @Override
    public final void onInstallSuccess(int i, String str) throws RemoteException {
        final DuMediaRemotePlayerService duMediaRemotePlayerService = service;
        int serviceFlag = DuMediaRemotePlayerService.serviceFlag;
        final RemoteServiceImpl remoteServiceImpl = remoteService;
        // All of these steps run while holding the service's monitor, so other code synchronized
        // on the same service cannot interleave with them.
        synchronized (duMediaRemotePlayerService) {
            ServiceRegistry.serviceHolder = new AudioFloatLayout(duMediaRemotePlayerService);
            PlayerCore.prepare();
            duMediaRemotePlayerService.coreInstalled = true;
            if (ChainStatHelper.isRemoteFeatureEnabled()) {
                // The listener is read once into a local, so a concurrent re-registration cannot
                // make it null between the check and the call.
                IRemoteErrorListener remoteErrorListener = remoteServiceImpl.errorListener;
                if (remoteErrorListener != null) {
                    remoteErrorListener.onCoreInstalled();
                }
            }
        }
    }

    @Override
    public final void onInstallError(int i, int i2, String str) {
    }

    @Override
    public final void onInstallProgress(int i, int i2) {
    }
}
