/*
 * Holds the static patch redirect that FeedClickListener's type 0 branch checks.
 */
package app.feedback;

import com.meituan.robust.ChangeQuickRedirect;

public final class FeedbackPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

}
