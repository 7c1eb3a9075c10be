package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Icon;

import com.baidu.homework.R;

/**
 * Launcher shortcut icon (API 25) of the search shortcut.
 */
public final class SearchShortcutIcon {
    public static Icon b(Context context) {
        return Icon.createWithResource(context, R.drawable.shortcut_icon_type4);
    }
}
