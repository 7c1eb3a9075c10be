/*
 * Rewrites statistics event names before they are reported, with a static mode deciding whether to
 * rewrite. In mode 11, mapEventName looks the name up in a static table and returns the input when
 * no entry exists. In any other mode names pass through unchanged. Only initEventNames fills the
 * table, and setMode calls it when switching to 11. So even under the default mode 11 the table
 * stays empty until setMode(11) or initEventNames runs.
 */
package com.syronix.sport.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 按模式把打点事件名映射成上报用的事件名
 */
public class EventNameMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static int mode = 11;

    private static Map<String, String> eventNames = new HashMap();

    public static void setMode(int m) {
        if (PatchProxy.proxy(new Object[]{new Integer(m)}, (Object) null, changeQuickRedirect, true, 29377, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mode = m;
        if (mode == 11) {
            // Calling this again re-puts the same pairs; HashMap.put replaces equal keys, so no
            // duplicates build up, and leaving mode 11 keeps the filled table.
            initEventNames();
        }
    }

    public static void initEventNames() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 29378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        eventNames.put("jumpRopeStartJoin", "switchJumpStartJoin");
        eventNames.put("jumpRopeInitSuc", "switchJumpInitSuc");
        eventNames.put("jumpRopeJumperPreparedSuc", "switchJumpJumperPreparedSuc");
        eventNames.put("jumpRopeRecordVideoSuc", "switchJumpRecordVideoSuc");
        eventNames.put("jumpRopeRecordVideoFail", "switchJumpRecordVideoFail");
        eventNames.put("jumpRopeAlgFps", "switchJumpAlgFps");
        eventNames.put("EUE_022", "switchJumpEUE_022");
    }

    public static String mapEventName(String eventName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName}, (Object) null, changeQuickRedirect, true, 29379, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (mode == 11) {
            String mapped = eventNames.get(eventName);
            // Example: in mode 11 after init, "jumpRopeAlgFps" becomes "switchJumpAlgFps", while
            // an unknown name comes back as it was.
            return mapped != null ? mapped : eventName;
        } else {
            return eventName;
        }
    }
}
