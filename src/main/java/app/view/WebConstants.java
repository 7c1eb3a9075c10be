/*
 * Holds only the static Robust patch redirect field and no other members.
 */
package app.view;

import com.meituan.robust.ChangeQuickRedirect;

public final class WebConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
}
