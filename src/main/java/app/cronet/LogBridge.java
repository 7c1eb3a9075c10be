/*
 * Forwards Cronet log lines by tag and message to ShareListenerAdapter and drops the level. Any
 * Throwable is swallowed, so logging never throws back into Cronet.
 */
package app.cronet;

import com.dradenor.org.chromium.net.CronetSetting;

import java.util.ArrayList;

public final class LogBridge implements CronetSetting.LogObserver {
    @Override
    public void onLog(int level, String tag, String message) {
        try {
            ArrayList entries = BaseBrivaDex.entries;
            synchronized (BaseBrivaDex.class) {
            }
            ShareListenerAdapter.log(tag, message);
        } catch (Throwable e) {
        }
    }
}
