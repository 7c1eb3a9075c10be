/*
 * Dispatches four kinds of UI events through one class that holds a single untyped target:
 * share-menu taps, share results, web collection results and a dialog's close click. Each callback
 * casts target to the type it expects, so an instance only works for the interface whose target it
 * was built with, and any other callback throws ClassCastException. Every callback first asks
 * PatchProxy with that type's changeQuickRedirect and returns early when the call is reported as
 * supported.
 */
package com.baidu.homework.activity.favorite;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.search.EssayCorrectUtils;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.user.bind.BindDialogUtil;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.baidu.homework.activity.web.chart.ShareResultUtil;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.LoginPhoneChecker;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareItem;
import com.baidu.homework.share.ShareItemClickListener;
import com.baidu.homework.share.ShareItemInfo;
import com.meituan.robust.PatchProxy;

import app.dialog2.DialogFactory;
import app.errorbook.ErrorBookStateHelper;
import ui.dialog.CloseListener;
import stats.LoginManager;
import app.stat2.StatisticsLogger;

/**
 * 分享组件各种功能的回调
 */
public final class FavoriteCallbacks implements ShareItemClickListener, ShareResultUtil.ShareResultCallback, ChangeCollectionAction.OnWebCollectionResultListener, CloseListener {
	/**
	 * Receiver for every callback; its runtime type decides which of the four methods may be
	 * called on this instance.
	 */
	public final Object target;

	public FavoriteCallbacks(Object target) {
		this.target = target;
	}

	/*Share Item Click Listener*/
	@Override
	public void onItemClick(View view, int index, ShareItemInfo item) {
		FavoriteShareInfo info = (FavoriteShareInfo) target;
		ShareItem shareItem = (ShareItem) item;
		CompatTitleActivity mActivity = info.activity;
		// When PatchProxy reports the call as supported, the rest of the method is skipped,
		// including dismissing the share dialog.
		if (PatchProxy.proxy(new Object[]{view, new Integer(index), shareItem}, info, FavoriteShareInfo.changeQuickRedirect, false, 2811, new Class[]{View.class, Integer.TYPE, ShareItem.class}, Void.TYPE).isSupported)
			return;

		int id = shareItem.id;
		// The share dialog closes before any branch runs, so even an unknown item id or a failed
		// login check leaves it dismissed.
		ShareUtilsFacade.dismissShareDialog();
		switch (id) {
		case 2131231459:
		case 2131231461:
		{
			// Items 2131231459 and 2131231461 both hand code 101 to resultCallback, while
			// 2131231460 hands 100; a null callback makes the tap do nothing beyond closing the
			// dialog.
			ResultCallback pageHelper = info.resultCallback;
			if (pageHelper != null) {
				pageHelper.callback(101);
			}
			break;
		}
		case 2131231460:
		{
			ResultCallback pageHelper = info.resultCallback;
			if (pageHelper != null) {
				pageHelper.callback(100);
				return;
			}
			break;
		}
		case 2131231621:
		case 2131231622: {
			// Without a passing login-and-phone check nothing is logged or opened.
			if (!LoginPhoneChecker.checkLoginAndPhone(mActivity)) {
				break;
			}
			if( info.reportType == 0 )
				StatisticsLogger.logEvent("ZW_N7_4_2", "articleID", info.shareIcon);
			// An empty extra ends the branch; otherwise a logged-in user gets a web page built
			// from extra, and anyone else is sent to login with request code 11001.
			if (!TextUtils.isEmpty(info.extra)) {
				if (LoginManager.getInstance().isLoggedIn()) {
					mActivity.startActivity(ZybWebActivity.createIntent(mActivity, TextUtils.isEmpty(info.extra) ? " " :
							info.extra));
				} else {
					LoginManager.getInstance().startLoginActivity(mActivity, 11001);
				}
			}
			break;
		}
		default:
			break;
		}
	}

	/*Share Result Callback*/
	@Override
	public void shareResultCallback(boolean success, int shareType) {
		EssayCorrectUtils.EssayJsBridge bridge = (EssayCorrectUtils.EssayJsBridge) target;
		if (PatchProxy.proxy(new Object[]{bridge, new Byte(success ? (byte) 1 : (byte) 0), new Integer(shareType)}, null, EssayCorrectUtils.EssayJsBridge.changeQuickRedirect, true, 6057, new Class[]{EssayCorrectUtils.EssayJsBridge.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
			return;
		// With no registered JS listener the share result is dropped; otherwise it is sent as the
		// JSON built from success and shareType.
		HybridWebView.JsCallback callback = bridge.getShareListener();
		if (callback != null) {
			callback.call(ShareResultUtil.convertShareResultToJSON(success, shareType));
		}
	}

	/*Web Collection Change Listener*/
	@Override
	public void collectionResultListener(String collectionResult) {
		NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) target;
		if (PatchProxy.proxy(new Object[]{activity, collectionResult}, null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7622, new Class[]{NewV2CorrectSearchActivity.class, String.class}, Void.TYPE).isSupported)
			return;
		ErrorBookStateHelper.getInstance().updateErrorBookButtons(activity, collectionResult);
	}

	/*Bind Dialog Close Listener*/
	@Override
	public void onCloseClick() {
		DialogFactory dialog = (DialogFactory) target;
		if (PatchProxy.proxy(new Object[]{dialog}, null, BindDialogUtil.changeQuickRedirect, true, 11179, new Class[]{DialogFactory.class}, Void.TYPE).isSupported)
			return;

		dialog.dismissDialog();
	}
	
	
}
