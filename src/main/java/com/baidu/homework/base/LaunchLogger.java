/*
 * Writes debug messages through a Logger2 created for "LaunchLog"; log() first offers each call to
 * Robust's PatchProxy and skips its own body when a loaded patch handles it.
 */
package com.baidu.homework.base;

import diagnostics.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LaunchLogger {
    private static Logger2 logger = Logger2.forTag("LaunchLog");
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void log(String message) {
        if (!PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 13330, new Class[]{String.class}, Void.TYPE).isSupported) {
            logger.debug(message);
        }
    }
}
