/*
 * Turns the confirmed text into a base URL, activates it as the TEMP environment through
 * DebugPrefs.applyEnvironment, updates the clicked row and the activity's host row, and then
 * refreshes the list.
 */
package debug;

import android.text.TextUtils;
import android.widget.EditText;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.debug.DebugMenuListener;
import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib.LibPreference;
import app.debug.DebugItem;

/**
 * Switches the app to a temporary test host built from the entered name.
 */
public final class TempHostApplier implements DebugNewActivity.TextInputCallback {
    public final DebugItem state;
    public final DebugMenuListener activityHolder;

    public TempHostApplier(DebugMenuListener debugMenuListener, DebugItem debugItem) {
        this.activityHolder = debugMenuListener;
        this.state = debugItem;
    }

    @Override // com.baidu.homework.debug.DebugNewActivity.TextInputCallback
    public final void onTextConfirmed(EditText editText) {
        ChangeQuickRedirect changeQuickRedirect = DebugMenuListener.changeQuickRedirect;
        DebugMenuListener debugMenuListener = this.activityHolder;
        // Empty text returns early. Whitespace-only text passes this check but trims to an empty
        // name.
        if (PatchProxy.proxy(new Object[]{this.state, editText}, debugMenuListener, changeQuickRedirect, false, 22110, new Class[]{DebugItem.class, EditText.class}, Void.TYPE).isSupported || TextUtils.isEmpty(editText.getText())) {
            return;
        }
        boolean useHttps = PreferenceUtils2.getBoolean(LibPreference.HTTPS);
        String hostName = editText.getText().toString().trim() + "-e.devhost.example";
        String baseUrl = (useHttps ? "https" : "http") + "://www-" + hostName;
        AppEnvironment.Env env = AppEnvironment.Env.TEMP;
        // true, true: the subdomain flag is turned on and the page router is repointed to baseUrl.
        DebugPrefs.applyEnvironment(env, baseUrl, true, true);
        // The row shows the base URL read back from AppEnvironment after the switch, and the title
        // becomes "TEMP".
        this.state.value = AppEnvironment.getBaseUrl();
        this.state.title = env.name();
        DebugNewActivity debugNewActivity = debugMenuListener.activity;
        debugNewActivity.hostItem.value = baseUrl;
        // The refresh comes after both rows are updated, so one redraw shows both.
        debugNewActivity.adapter.refresh();
    }
}
