/*
 * Closes every open web screen that belongs to a named flow. onAction reads "flowName" and, when
 * it is non-empty, hands it to closePage. closePage scans the activities tracked by
 * ActivityLifecycleTracker for ZybWebActivity instances whose current URL carries that flow name
 * as a parameter, as judged by shouldClose. Matching screens are finished and dropped from the
 * tracker's list, and no reply is sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ActivityLifecycleTracker;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关闭Web页
 */
@FeAction(name = "exitWebviewFlow")
public class ExitWebviewFlowAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String FLOW_NAME = "flowName";

    public ExitWebviewFlowAction() {

    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject,
                            HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13889, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String flowName = jsonObject.optString(FLOW_NAME);
        if (!TextUtils.isEmpty(flowName)) {
            closePage(flowName);
        }
    }

    public void closePage(String flowName) {

        if (PatchProxy.proxy(new Object[]{flowName}, this, changeQuickRedirect, false, 13891, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This is the tracker's shared list itself, so removals below change it for every other
        // user.
        LinkedList<WeakReference<Activity>> activities = ActivityLifecycleTracker.activities;
        // Walks from the last index down; removing entry i then shifts only entries already
        // visited, so no entry is skipped.
        for (int i = activities.size() - 1; i >= 0; i--) {
            WeakReference reference = activities.get(i);
            // Cleared references are skipped and stay in the list.
            if (reference.get() != null) {
                Activity activity = (Activity) reference.get();
                if (activity instanceof ZybWebActivity) {
                    String currentUrl = ((ZybWebActivity) activity).getCurrentUrl();
                    if (!TextUtils.isEmpty(currentUrl)) {
                        if (shouldClose(currentUrl, flowName)) {
                            ((Activity) reference.get()).finish();
                            // remove(Object) drops the first entry equal to this reference, and
                            // WeakReference uses identity equality, so this is the entry that
                            // goes.
                            activities.remove(reference);
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否需要关闭这个页面
     *
     * @param url
     * @param flowName
     */
    public boolean shouldClose(String url, String flowName) {
        // Matches the whole flowName value. Flow "pay" matches "...?flowName=pay", but not
        // "...flowName=payment". An empty url never matches.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, flowName}, this, changeQuickRedirect, false, 13890, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (StringUtils.isEmpty(url)) {
            return false;
        } else {
            String key = "flowName=" + flowName;
            int index = url.indexOf(key);
            while (index >= 0) {
                int end = index + key.length();
                // A hit counts only when the value ends the URL or is followed by '&' or '#';
                // otherwise the search resumes one character past the hit. For example, with
                // "a?flowName=payment&flowName=pay" and flow "pay", the first hit fails on 'm' and
                // the second succeeds because it ends the string.
                if (end == url.length() || url.charAt(end) == '&' || url.charAt(end) == '#') {
                    return true;
                }
                index = url.indexOf(key, index + 1);
            }
            return false;
        }
    }
}
