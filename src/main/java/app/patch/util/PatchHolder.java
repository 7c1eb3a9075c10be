/*
 * Holds a static patch redirect field and one shared instance, with no behaviour of its own.
 */
package app.patch.util;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class PatchHolder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NotNull
  public static final PatchHolder INSTANCE = new PatchHolder();
}
