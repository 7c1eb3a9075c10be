/*
 * Abstract base whose only member is a static patch redirect field.
 */
package stats;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class PreferenceBase {
    public static ChangeQuickRedirect changeQuickRedirect;
}
