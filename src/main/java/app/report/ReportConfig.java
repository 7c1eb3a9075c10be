package app.report;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Process-wide config whose single instance is created lazily by InstanceHolder.
 */
public final class ReportConfig {
	public static ChangeQuickRedirect changeQuickRedirect;
	/** The shared config; callers read it as ReportConfig.instance. */
	public static final ReportConfig instance = InstanceHolder.instance;
	public String value;
	/** Where the current photo comes from ("ask_photo", "avatar_photo", "reply_photo"); set by the camera flow. */
	public String photoSource = "";

	public static final class InstanceHolder {
		public static final ReportConfig instance = new ReportConfig();

		static {
			// Runs right after construction, so readers of instance never see value as null.
			instance.value = "";
		}

		/**
		 * The ask camera's status: the info tag the camera page sets on open and sends with its
		 * shutter and crop events.
		 */
		public static final class AskStatusHolder {
			public static ChangeQuickRedirect changeQuickRedirect;
			public static final AskStatusHolder INSTANCE = new AskStatusHolder();
			public static String infoTag = "";

			public static String getStatus() {
				return infoTag;
			}
		}
	}
}
