/*
 * Asynchronous startup task that sets up the login, UBA and payment SDKs in that order. The UBA
 * SDK is initialized only when the stored KEY_UBASDKINIT flag is true. Each step first checks the
 * patch proxy.
 */
package com.baidu.homework.launchtasks;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.AccountSwitchHandler;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.uba.api.IUBAInitService;
import com.baidu.homework.uba.api.UbaConfig;
import com.homework.launchmanager.task.LaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.router.ServiceFactory;
import com.syronix.config.ConfigFlags;
import com.syronix.pay.PayChannelFlags;

import stats.PreferenceRegistry;

public class RunSpeedupTask extends LaunchTask {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public boolean isAsync() {

		return true;
	}

	public RunSpeedupTask() {
		super("RunSpeedupTask");
	}

	@Override
	public void run() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19824, new Class[0], Void.TYPE).isSupported) {
			initLoginSdk();
			if (PreferenceUtils2.getBoolean(CommonPreference.KEY_UBASDKINIT)) {
				initUbaSdk();
			}
			initPaySdk();
		}
	}

	/**
	 * Sets the account listener, then the switch delegate, then clears the passport session; any
	 * Exception is printed and the later steps in run still go ahead.
	 */
	private void initLoginSdk() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19825, new Class[0], Void.TYPE).isSupported) {
			try {
				stats.LoginManager.getInstance().accountListener = new PreferenceRegistry();
				LoginManager.getInstance().setDelegate(new AccountSwitchHandler()).clearPassportSession();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initUbaSdk() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19826, new Class[0], Void.TYPE).isSupported) {
			// The service lookup may return null, and then UBA setup is skipped without any
			// report.
			IUBAInitService iUBAInitService = ServiceFactory.getService(IUBAInitService.class);
			if (iUBAInitService != null) {
				// The config joins the application, an app id, the CUID, the tracking flag from
				// ConfigFlags, a 1 and 100 sample-rate pair, the channel and a report URL.
				iUBAInitService.init2(new UbaConfig.Builder().context(BaseApplication.getApplication()).appId("YOUR_UBA_APP_ID").cuid(BaseApplication.getCuid()).trackingEnabled(ConfigFlags.enableTracking).sampleRate(1, 100).channel(BaseApplication.getChannel()).reportUrl("https://logs.example/log/performance/uba/na").build());
			}
		}
	}

	private void initPaySdk() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19827, new Class[0], Void.TYPE).isSupported) {
			// Debug is turned off and three pay channels are enabled before init; there is no
			// catch here, so an exception propagates out of run.
			PayChannelFlags.getInstance().setDebug(false).enableAlipay().enableWechatPay().enableQqPay().init();
		}
	}
}
