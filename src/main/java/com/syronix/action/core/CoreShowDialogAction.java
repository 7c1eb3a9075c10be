/*
 * Shows the dialog a page asks for and tells the page which button was pressed. onAction copies
 * the page's texts into a DialogBean and hands it to CoreDialogFromActionUtils.showDialog. The
 * click listener calls handleButtonClick, which answers {"res": ...} with the button string the
 * utility reports.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.action.base.HybridWebAction;
import com.syronix.action.utils.CoreDialogFromActionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a dialog with the page's texts and answers {"res": button} when a button is pressed.
 */
public class CoreShowDialogAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The texts of the dialog; cancelOutSide 1 lets a touch outside close it.
     */
    public static class DialogBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String description;
        public String negative;
        public String positive;
        public String neutral;
        public int cancelOutSide;
    }

    @Override
    public void onAction(Activity activity, JSONObject params, final HybridWebView.JsCallback callback) throws JSONException {
        // Missing keys become "" through optString, and showDialog leaves out any title, message
        // or button whose text is empty.
        DialogBean bean = new DialogBean();
        bean.title = params.optString("title");
        bean.description = params.optString("description");
        bean.negative = params.optString("negativeText");
        bean.positive = params.optString("positiveText");
        bean.neutral = params.optString("neutralText");
        // The page's key is "cancelOutside"; only the value 1 lets an outside touch close the
        // dialog.
        bean.cancelOutSide = params.optInt("cancelOutside");
        CoreDialogFromActionUtils.showDialog(activity, bean, new CoreDialogFromActionUtils.IOnButtonClick() {
            @Override
            public void onButtonClick(String res) {
                handleButtonClick(callback, res);
            }
        });
    }

    /**
     * The value comes from CoreDialogFromActionUtils and is "positive", "negative" or "neutral". A
     * dialog closed with no button press never reaches this method, so the page gets no answer.
     */
    public static void handleButtonClick(HybridWebView.JsCallback callback, String res) {
        if (callback == null) {
            return;
        }
        try {
            callback.call(new JSONObject().put("res", res));
        } catch (JSONException ignored) {
            // a String key does not throw
        }
    }
}
