/*
 * Sets a fixed long label on a shortcut builder and returns the builder for chaining.
 */
package app.shortcut;

import android.content.pm.ShortcutInfo;

public final class ShortcutLabels {

    public static ShortcutInfo.Builder applyCalculatorLabel(ShortcutInfo.Builder builder) {
        return builder.setLongLabel("计算器");
    }
}
