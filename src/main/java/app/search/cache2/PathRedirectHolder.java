/*
 * Holds one static ChangeQuickRedirect slot and has no behavior of its own.
 */
package app.search.cache2;

import com.meituan.robust.ChangeQuickRedirect;

public final class PathRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
