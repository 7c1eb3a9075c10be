/*
 * Class holding only the static patch redirect field and nothing else.
 */
package app.log;

import androidx.annotation.RestrictTo;

import com.meituan.robust.ChangeQuickRedirect;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class PatchSwitch {
    public static ChangeQuickRedirect changeQuickRedirect;
}
