/*
 * Persists a debug toggle: each check change stores the new boolean in SpHelper under the web page
 * real-URL preference key.
 */
package app.debug.switches;

import android.widget.CompoundButton;

import com.meituan.robust.PatchProxy;
import com.syronix.page.activity.debug.DebugHybridActivity;
import com.syronix.router.SpHelper;

/**
 * Web页面真实url开关
 */
public final class RealUrlSwitchListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // If DebugHybridActivity's redirect hook supports this call, it returns before the
        // preference is written; the boolean is passed to the hook as a Byte, 1 or 0.
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, DebugHybridActivity.changeQuickRedirect, true, 40483, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpHelper.putBoolean("sp_debug_web_page_realurl_enable", isChecked);
    }
}
