package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Icon;

import com.baidu.homework.R;

/**
 * Launcher shortcut icon (API 25) of the calculator shortcut.
 */
public final class CalculatorShortcutIcon {
    public static Icon b(Context context) {
        return Icon.createWithResource(context, R.drawable.shortcut_icon_type2);
    }
}
