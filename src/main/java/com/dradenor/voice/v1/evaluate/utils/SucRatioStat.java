/*
 * Tracks one request's lifecycle and reports each stage through StatistUtils.statRatio. A bit mask
 * records which stages have been reported. Start, destroy and the success callback each fire at
 * most once. Cancel, success and failure share the FLAG_END mask, so the first of them to arrive
 * is the only outcome reported. Call setRequestConfig before the on* methods: each one sets its
 * bit even when no config is present and nothing is sent, so a later call will not send it.
 */
package com.dradenor.voice.v1.evaluate.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

/**
 * 成功率统计类
 */
public class SucRatioStat {

    public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Bits are only ever added, never cleared, so one instance covers one request.
	 */
	private int flag = 0;
	final private int FLAG_START = 1;
	final private int FLAG_CANCEL = 2;
	final private int FLAG_SUCCESS = 4;
	final private int FLAG_FAILED = 8;
	final private int FLAG_DESTROY = 16;
	final private int FLAG_SUCCESS_CALLBACK = 32;
	/**
	 * 14 is FLAG_CANCEL | FLAG_SUCCESS | FLAG_FAILED (2 + 4 + 8), so testing it asks whether any
	 * outcome has been recorded.
	 */
	final private int FLAG_END = 14;
	private RequestConfig mRequestConfig;
	/**
	 * Sent unchanged as the service type on every event from this instance.
	 */
	private final String serviceType;
	
	public SucRatioStat(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setRequestConfig(RequestConfig config) {
		mRequestConfig = config;
	}

	/**
	 * A status-only report, sent with error code 0 and an empty message.
	 */
	public void doStat(String Status) {
		if (PatchProxy.proxy(new Object[]{Status}, this, changeQuickRedirect, false, 40479,
				new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		doStatError(Status, 0, "");
	}

	public void doStatError(String Status, int errorCode, String errorMsg) {
		if (PatchProxy.proxy(new Object[]{Status, Integer.valueOf(errorCode), errorMsg}, this, changeQuickRedirect, false, 40480,
				new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Without a config nothing is sent, even though the calling on* method has already set its
		// flag bit.
		if(mRequestConfig == null) {
			return;
		}
		StatistUtils.statRatio(mRequestConfig, Status, errorCode, errorMsg, serviceType);
	}

	public void onStart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40481,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if ((flag & FLAG_START) != 0) {
			return;
		}
		flag |= FLAG_START;
		doStat(Constant.STATUS_START);
	}
	
	public void onCancel() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40482,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// For example, after onSuccess sets bit 4, flag & 14 is non-zero, so a later cancel is
		// ignored.
		if ((flag & FLAG_END) != 0) {
			return;
		}
		flag |= FLAG_CANCEL;
		doStat(Constant.STATUS_CANCEL);
	}
	
	public void onSuccess() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40483,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if ((flag & FLAG_END) != 0) {
			return;
		}
		flag |= FLAG_SUCCESS;
		doStat(Constant.STATUS_SUS);
	}
	
	public void onFailed(int errorCode, String errorMsg) {
		if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorMsg}, this, changeQuickRedirect, false, 40484,
				new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if ((flag & FLAG_END) != 0) {
			return;
		}
		flag |= FLAG_FAILED;
		doStatError(Constant.STATUS_FAIL, errorCode, errorMsg);
	}
	
	public void onSuccessCallback() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40485,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// This bit is outside FLAG_END, so the callback is still reported once after a cancel or
		// failure has been recorded.
		if ((flag & FLAG_SUCCESS_CALLBACK) != 0) {
			return;
		}
		flag |= FLAG_SUCCESS_CALLBACK;
		doStat("sucCallback");
	}

	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40486,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Destroy is reported at most once, whatever outcome came before it.
		if ((flag & FLAG_DESTROY) != 0) {
			return;
		}
		flag |= FLAG_DESTROY;
		doStat(Constant.STATUS_DESTROY);
	}
}
