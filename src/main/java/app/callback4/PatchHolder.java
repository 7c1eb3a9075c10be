/*
 * Holds a single static ChangeQuickRedirect field and no other members.
 */
package app.callback4;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {

  public static ChangeQuickRedirect changeQuickRedirect;
}
