package com.syronix.design.spin;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Hot-fix anchor of the step that tags an activity's content view with a page kind; the callers
 * write the tag themselves.
 */
public final class ContentTagHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ContentTagHelper() {
    }
}
