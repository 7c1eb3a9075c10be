package action;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Hot-fix hook holder of the click action that invokes a given function (ClickDispatcher's default
 * case, patch id 28793, static (Function0, View)).
 */
public final class ClickActionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ClickActionHelper() {
    }
}
