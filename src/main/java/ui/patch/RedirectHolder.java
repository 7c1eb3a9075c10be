/*
 * Holds only the patch redirect field, with no other members or behavior.
 */
package ui.patch;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Robust补丁类
 */
public final class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

}
