/*
 * Looks up a player provider and, when one is set, asks it for its A/B test interface; the entry
 * point is static and synchronized.
 */
package app.abtest3;

import com.baidu.cyberplayer.sdk.Keep;
import com.baidu.cyberplayer.sdk.n0_2;

import java.util.HashMap;

import provider.PlayerProvider;

@Keep
public final class AbTestTrigger {

    static {
        new HashMap();
    }

    @Keep
    public static synchronized void triggerAbTest() {
        PlayerProvider abTestInterface = n0_2.b;
        if (abTestInterface == null) {
            return;
        }
        abTestInterface.getAbTestInterface();
    }
}
