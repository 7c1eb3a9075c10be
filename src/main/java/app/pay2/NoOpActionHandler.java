/*
 * Implements ExtensionProvider with no members beyond the PatchProxy redirect field.
 */
package app.pay2;

import com.meituan.robust.ChangeQuickRedirect;

import com.syronix.export.ExtensionProvider;

public final class NoOpActionHandler implements ExtensionProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

}
