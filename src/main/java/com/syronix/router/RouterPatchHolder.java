/*
 * Declares only a static ChangeQuickRedirect field, which starts as null.
 */
package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;

public final class RouterPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
