/*
 * Static window helpers for the player. setFullscreen toggles the fullscreen and no-limits layout
 * flags on an activity's window, and throttledCallback lets a callback run at most once per 500 ms
 * using one shared static timestamp. Both first defer to the patch proxy.
 */
package com.baidu.homework.common.video.multiple.exo;

import android.app.Activity;
import android.os.SystemClock;
import android.view.WindowManager;

import com.baidu.homework.base.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *
 * 倍速，Exo player 全屏下，UI显示与隐藏帮助工具类
 *
 */
public class ScreenHelper {

	public static ChangeQuickRedirect changeQuickRedirect;

	public static void setFullscreen(Activity activity, boolean fullscreen){
		if (PatchProxy.proxy(new Object[] {activity, new Byte(fullscreen ? (byte) 1 : (byte) 0)}, 
				null, changeQuickRedirect, true, 19180, new Class[] {Activity.class, Boolean.TYPE}, 
				Void.TYPE).isSupported) {
			return;
		}
		if (activity!=null) {
			// FLAG_FULLSCREEN is changed on the attributes object and applied with setAttributes,
			// while FLAG_LAYOUT_NO_LIMITS is set through addFlags or clearFlags. A null activity
			// is ignored.
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
	        if (fullscreen) {
		        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		        activity.getWindow().setAttributes(lp);
		        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	        } else {
		        lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		        activity.getWindow().setAttributes(lp);
		        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	        }
        }
	}

	/**
	 * Shared by all callers in the process, so a single throttle window covers every callback
	 * passed in. It starts at 0.
	 */
	private static long lastCallbackTime;

	/**
	 * 每0.5秒最多回调一次
	 */
	public static void throttledCallback(Callback resultCallback) {
		if (PatchProxy.proxy(new Object[] {resultCallback}, null, changeQuickRedirect,
				true, 19181, new Class[] {Callback.class}, Void.TYPE).isSupported) {
			return;
		}
		long now = SystemClock.elapsedRealtime();
		// With calls at 1000 and 1400 ms, the first fires and stores 1000, and the second is
		// dropped because 400 is not over 500. A call at 1501 fires. A dropped call or a null
		// callback leaves the timestamp unchanged.
		if ((now - lastCallbackTime > 500) && resultCallback != null) {
			resultCallback.callback(null);
			lastCallbackTime = now;
		}
	}
}
