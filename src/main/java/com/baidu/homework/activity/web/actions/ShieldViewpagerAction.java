/*
 * Lets a page inside the homepage web view stop the surrounding ViewPager from intercepting touch
 * events. The web view must be supplied through setHomepageWebView first; until then onAction does
 * nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.newhomepage.view.HomepageWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class ShieldViewpagerAction extends WebAction {

    private HomepageWebView mHomepageWebView;

    @Override
    public void onAction(Activity act, JSONObject param, HybridWebView.JsCallback callback) throws JSONException {
        if (mHomepageWebView != null) {
            mHomepageWebView.setViewpagerDisallowInterceptTouchEvent();
        }
    }

    public void setHomepageWebView(HomepageWebView webView) {
        this.mHomepageWebView = webView;
    }
}
