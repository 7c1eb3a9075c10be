/*
 * Visibility checker that reports every view as visible, null included, without inspecting it.
 */
package ads;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class AlwaysVisibleChecker implements ViewVisibilityChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isVisible(View view) {
        return true;
    }
}
