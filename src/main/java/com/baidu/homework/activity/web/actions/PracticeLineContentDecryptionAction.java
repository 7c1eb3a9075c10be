/*
 * Bridges a page request to a network call: the string under "param" is sent as a
 * Practice_webprac_testpaper request, a waiting dialog covers the wait, and the reply goes back to
 * the page as an errNo/errStr/data object. The dialog helper is kept in a field so both listeners
 * can reach it, and each listener dismisses it before answering the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Practice_webprac_testpaper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PracticeLineContentDecryptionAction practiceLineContent解密接口
 */
@FeAction(name = "practiceLineContentDecryption")
public class PracticeLineContentDecryptionAction extends WebAction {
	
	private static final String ACTION_PARAMS = "param"; //接口请求参数
	/**
	 * JS端如何调用该方法：
	 * params: String
	 * parse end
	 * 返回值: {
	 * "errNo": 0,	// 0成功； -99解密失败 ；其他（见错误码规定）
	 * "errStr":"",		// 错误时候的提示；
	 * data:{–brokenDesinationContent-解密后的内容}
	 * }
	 * output end
	 */
    ToastUtil dialogUtil;
	@Override
	public void onAction(final Activity activity, JSONObject input, final HybridWebView.JsCallback returnCallback) throws JSONException {
		// A null input ends the call with no dialog, no request and no reply to the page.
		if (input == null) {
			return;
		}
		//get参数
		String param = input.optString(ACTION_PARAMS);
		
		dialogUtil = new ToastUtil();
    	dialogUtil.showWaitingDialog(activity, "");
		Practice_webprac_testpaper.Input input2 = Practice_webprac_testpaper.Input.buildInput(param, "homework");
		NetRequest.request(activity, input2, new NetRequest.ResponseListener<Practice_webprac_testpaper>() {
            @Override
            public void onResponse(Practice_webprac_testpaper response) {
				// Dismissal is skipped once the activity is finishing, so no dialog call is made
				// on a window that is going away.
				if (activity!=null&&!activity.isFinishing()) {
					if (dialogUtil!=null) dialogUtil.dismissWaitingDialog();
				}
				if (returnCallback!=null) {
					try {
						JSONObject returnJson = new JSONObject();
						// TextUtils.isEmpty is true for both null and "" content, so either one is
						// reported as errNo -99; content "abc" gives
						// {"errNo":0,"errStr":"","data":"abc"}.
						if (TextUtils.isEmpty(response.content)) {
							returnJson.put("errNo", -99);
							returnJson.put("errStr", "解密失败");
							// JSONObject.put with a null value removes the key, so this reply
							// carries no "data" field at all.
							returnJson.put("data", null);
						}else {
							returnJson.put("errNo", 0);
							returnJson.put("errStr", "");
							returnJson.put("data", response.content);
						}
						returnCallback.call(returnJson);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
				if (activity!=null&&!activity.isFinishing()) {
					if (dialogUtil!=null) dialogUtil.dismissWaitingDialog();
				}
				// A null error sends no reply to the page.
				if (error!=null) {
					try {
						JSONObject returnJson = new JSONObject();
						returnJson.put("errNo", error.getErrorCode().code);
						returnJson.put("errStr", error.getErrorCode().message);
						returnJson.put("data", null);
						returnCallback.call(returnJson);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
            }
        });
	}

}
