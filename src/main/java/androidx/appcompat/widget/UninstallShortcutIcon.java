package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Icon;

import com.baidu.homework.R;

/**
 * Launcher shortcut icon (API 25) of the uninstall shortcut.
 */
public final class UninstallShortcutIcon {
    public static Icon a(Context context) {
        return Icon.createWithResource(context, R.drawable.shortcut_icon_type1);
    }
}
