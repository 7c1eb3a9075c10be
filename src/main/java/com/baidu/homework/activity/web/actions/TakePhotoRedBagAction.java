/*
 * Reacts to a web page's red-bag display request on a search activity, hiding the red-bag view
 * when asked not to show it.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

@FeAction(name="takePhotoRedBag")
public class TakePhotoRedBagAction extends WebAction {
	
	private static final String INPUT_IS_SHOW = "is_show";
	private static final String INPUT_JUMPURL = "jumpUrl";
	private static final String INPUT_IMGURL = "imgUrl";
	public static ChangeQuickRedirect changeQuickRedirect;
	
	@Override
	public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) {
		if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14262, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		// optInt yields 0 when is_show is missing, so an absent field also counts as hidden.
		int isShow = jsonObject.optInt(INPUT_IS_SHOW);
		String jumpUrl = jsonObject.optString(INPUT_JUMPURL);
		String imgUrl = jsonObject.optString(INPUT_IMGURL);
		// Other activity types ignore the call.
		if(activity instanceof AbstractSearchActivity){
			AbstractSearchActivity searchActivity = (AbstractSearchActivity) activity;
			// 不显示时隐藏红包入口
			if (!PatchProxy.proxy(new Object[]{new Integer(isShow), jumpUrl, imgUrl}, searchActivity, AbstractSearchActivity.changeQuickRedirect, false, 6229, new Class[]{int.class, String.class, String.class}, Void.TYPE).isSupported && isShow == 0) {
				searchActivity.redBagView.setVisibility(View.GONE);
			}
		}
		
	}
}
