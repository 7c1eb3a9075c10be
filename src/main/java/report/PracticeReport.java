package report;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The practice report's hot-fix redirect; its report step (F64_015_2) runs inline at its callers.
 */
public final class PracticeReport {
    public static ChangeQuickRedirect changeQuickRedirect;
}
