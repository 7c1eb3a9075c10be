package recordstat;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The search history's statistics: its patch point, which the history page's listeners check
 * before they log their events.
 */
public final class RecordStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;
}
