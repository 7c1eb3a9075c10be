/*
 * Holds a single static ChangeQuickRedirect field and declares nothing else.
 */
package vip.ask.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
