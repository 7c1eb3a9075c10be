/*
 * Declares only a static Robust patch redirect and the AbTestListener type.
 */
package app.config;

import com.meituan.robust.ChangeQuickRedirect;

import io.AbTestListener;

public final class RedirectHolderA implements AbTestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
}
