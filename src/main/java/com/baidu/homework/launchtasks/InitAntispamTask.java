/*
 * Startup task that prepares the anti-spam string utilities after the base parameter and network
 * statistics tasks it lists as dependencies. When the stored base URL plus version name differs
 * from the current one, it saves the new value and resets cipher state. It then registers an event
 * forwarder and initializes StringUtils, reporting any failure instead of throwing.
 */
package com.baidu.homework.launchtasks;

import android.os.SystemClock;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.crypto.CipherHelper;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.launch.init.BaseNetStatisticsTask;
import com.baidu.homework.launch.init.BaseParameterTask;
import com.homework.launchmanager.task.LaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.baseutil.StringUtils;
import com.dradenor.base.ExceptionReporter;

import java.util.ArrayList;
import java.util.List;

public class InitAntispamTask extends LaunchTask {

	public static ChangeQuickRedirect changeQuickRedirect;

	public InitAntispamTask() {
		super("InitAntispamIfNeededTask");
	}

	@Override
	public List<Class<? extends LaunchTask>> dependencies() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19815, new Class[0], List.class);
		// When the patch proxy supports the call, its result replaces the dependency list.
		if (proxy.isSupported) {
			return (List) proxy.result;
		}
		List<Class<? extends LaunchTask>> arrayList = new ArrayList<>();
		arrayList.add(BaseParameterTask.class);
		arrayList.add(BaseNetStatisticsTask.class);
		return arrayList;
	}

	@Override
	public void run() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19816, new Class[0], Void.TYPE).isSupported) {
			// The key joins the base URL and the version name, so a change in either one triggers
			// a single reset; a missing stored value also mismatches.
			if (!PreferenceUtils2.getString(CommonPreference.SERVER_VC_NAME).equals(ServerConfig.getBaseUrl() + BaseApplication.getVersionName())) {
				PreferenceUtils2.setString(CommonPreference.SERVER_VC_NAME, ServerConfig.getBaseUrl() + BaseApplication.getVersionName());
				// NoClassDefFoundError is swallowed, so a missing class skips the reset but not
				// the init below; the new key is already saved, so the reset is not retried.
				try {
					StringUtils.setElapsedRealtime(SystemClock.elapsedRealtime());
					CipherHelper.getInstance().reset();
				} catch (NoClassDefFoundError e) {
				}
			}
			try {
				StringUtils.setEventReporter(InitAntispamTask::forwardAntispam);
				StringUtils.init();
			} catch (Throwable th) {
				ExceptionReporter.report(th);
			}
		}
	}

	private static void forwardAntispam(String str, String[] strArr) {
		if (!PatchProxy.proxy(new Object[]{str, strArr}, null, changeQuickRedirect, true, 19817, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
			try {
				// Exceptions from logging are reported and never rethrown to the caller.
				StatsManager.logParamsEvent(str, strArr);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
		}
	}
}
