package permission.setting;

import com.yanzhenjie.permission.Setting;
import com.yanzhenjie.permission.runtime.setting.RuntimeSetting;

import permission.source.ActionConfig;

/**
 * Sends the user to the app's permission settings from config's context; action runs once the
 * user comes back.
 */
public final class ActionDialog {
    /** Read (and left unused) by callers before they make a dialog. */
    public static final Object DEFAULT = new Object();

    public ActionConfig config;
    public Setting.Action action;

    public void start() {
        new RuntimeSetting(config).onComeback(action).start();
    }
}
