/*
 * Sends debug messages to one shared Logger2 tagged "LaunchLog", and skips the write when an
 * installed patch handles the call.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import diagnostics.Logger2;

public final class RawResourceHelper {
    public static final Logger2 LOGGER = Logger2.forTag("LaunchLog");
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void log(String message) {
        if (!PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 15799, new Class[]{String.class}, Void.TYPE).isSupported) {
            LOGGER.debug(message);
        }
    }
}
