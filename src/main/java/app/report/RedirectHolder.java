/*
 * Holds only a static patch redirect field and no other state.
 */
package app.report;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolder  {
	public static ChangeQuickRedirect changeQuickRedirect;
	
}
