package app.report;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Process-wide config whose single instance is created lazily by InstanceHolder.
 */
public final class ReportConfig {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String value;

	public static final class InstanceHolder {
		public static final ReportConfig instance = new ReportConfig();

		static {
			// Runs right after construction, so readers of instance never see value as null.
			instance.value = "";
		}
	}
}
