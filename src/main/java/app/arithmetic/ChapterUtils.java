/*
 * Holds only the static patch redirect checked when chapters are flattened.
 */
package app.arithmetic;

import com.meituan.robust.ChangeQuickRedirect;

public final class ChapterUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
