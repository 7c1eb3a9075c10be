package animation;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the Robust redirect field and has no other members.
 */
public final class PatchRedirectHolder {

  /**
   * Redirect used by Robust patches.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
