/*
 * Maps four info codes to player events on its CyberPlayer and ignores every other code and the
 * boolean overload.
 */
package com.component.video;

import com.baidu.cyberplayer.sdk.t_2;
import com.baidu.mobads.container.util.co;

public class PlayerInfoListener implements t_2 {
    final CyberPlayer owner;

    public PlayerInfoListener(CyberPlayer cyberPlayer) {
        owner = cyberPlayer;
    }

    @Override
    public boolean onInfo(int what, int extra, Object obj) {
        switch (what) {
            case 701:
                CyberPlayer.sendEvent(owner, new co("player", 261));
                break;
            case 702:
                CyberPlayer.sendEvent(owner, new co("player", 262));
                break;
            case 904:
                // Sent once per source, because the error-reported flag is set after the first 904
                // and cleared only by reset and setDataSource.
                if (!CyberPlayer.isErrorReported(owner)) {
                    CyberPlayer.sendEvent(owner, new co("player", 260));
                    CyberPlayer.setErrorReported(owner, true);
                }
                break;
            case 10009:
                CyberPlayer.sendEvent(owner, new co("player", 263));
                break;
        }
        // Returns true for every code, whether mapped or not.
        return true;
    }

    @Override
    public boolean onInfo(boolean flag, int what, int extra, Object obj) {
        return true;
    }
}
