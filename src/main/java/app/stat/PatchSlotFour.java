/*
 * Holds only the static changeQuickRedirect hook and has no other members.
 */
package app.stat;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchSlotFour {
    public static ChangeQuickRedirect changeQuickRedirect;
}
