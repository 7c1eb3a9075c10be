package androidx.core.app;

import android.content.Context;
import android.graphics.drawable.Icon;

import com.baidu.homework.R;

/**
 * Launcher shortcut icon (API 25) of the home shortcut.
 */
public final class HomeShortcutIcon {
    public static Icon c(Context context) {
        return Icon.createWithResource(context, R.drawable.shortcut_icon_type3);
    }
}
