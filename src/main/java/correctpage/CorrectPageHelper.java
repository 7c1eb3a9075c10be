package correctpage;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The correct page's helper. Its patch slot covers the deferred clicks that the page's cards run
 * (see LogicTrainCallbacks.onClick).
 */
public final class CorrectPageHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
}
