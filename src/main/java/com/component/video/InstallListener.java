/*
 * Receives the install outcome for a CyberInitializer and marks it installed in either case. It
 * then answers each queued InstallCallback with true on success or false on error, and logs the
 * details.
 */
package com.component.video;

import com.baidu.cyberplayer.sdk.k_2;

public class InstallListener implements k_2.b_2 {
    final CyberInitializer owner;

    public InstallListener(CyberInitializer cyberInitializer) {
        owner = cyberInitializer;
    }

    @Override
    public void onInstallError(int installType, int errorType, String detail) {
        // The flag is set before draining, so a concurrent addCallback that sees it answers on its
        // own, and one that missed it is still in the list.
        CyberInitializer.getInstalledFlag(owner).set(true);
        for (CyberInitializer.InstallCallback callback : CyberInitializer.getCallbacks(owner)) {
            // Whoever removes a callback answers it, so each queued callback is notified once.
            if (CyberInitializer.getCallbacks(owner).remove(callback)) {
                callback.onInstalled(false);
            }
        }
        com.baidu.mobads.container.l.g_2.e("DuMedia", "onInstallError.installType: " + installType + ", errorType: " + errorType + ", detail:" + detail);
    }

    /**
     * Progress is ignored, so callbacks hear only the final result.
     */
    @Override
    public void onInstallProgress(int installType, int progress) {

    }

    @Override
    public void onInstallSuccess(int installType, String coreVersion) {
        CyberInitializer.getInstalledFlag(owner).set(true);
        for (CyberInitializer.InstallCallback callback : CyberInitializer.getCallbacks(owner)) {
            if (CyberInitializer.getCallbacks(owner).remove(callback)) {
                callback.onInstalled(true);
            }
        }
        com.baidu.mobads.container.l.g_2.e("DuMedia", "onInstallSuccess.installType: " + installType + ", coreVer:" + coreVersion);
    }
}
