package click;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Hot-fix hook holder of the flow ad's click action (DelegatingCallback.onClick, patch id 28762),
 * which invokes the flow view supplier.
 */
public final class ClickActions {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ClickActions() {
    }
}
