/*
 * Finishes the most recently tracked activities, as many as the page's "count" asks for, and drops
 * them from ActivityLifecycleTracker's shared list. Entries whose activity has already been
 * collected are removed without a finish call. No reply is sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.base.ActivityLifecycleTracker;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关闭最近打开的若干个页面
 */
@FeAction(name = "saleDestroyPage")
public class SaleDestroyPageAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String INPUT_COUNT = "count"; //销毁几个页面

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 14182, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        LinkedList<WeakReference<Activity>> activities = ActivityLifecycleTracker.activities;
        // A missing or non-numeric count gives 0, and the method returns early.
        int count = jsonObject.optInt(INPUT_COUNT);
        int end = activities.size();
        if (count <= 0) {
            return;
        }
        // Selects the last count entries. With 5 tracked and a count of 2, start is 3, so entries
        // 3 and 4 close; a count above the size closes every entry.
        int start = Math.max(0, end - count);
        //关掉最后 count 个页面
        List<WeakReference<Activity>> list = new LinkedList<>(activities.subList(start, end));
        Iterator<WeakReference<Activity>> iterator = list.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> weakReference = iterator.next();
            // Entries whose activity was already collected are skipped here but still removed
            // below.
            if (weakReference.get() != null) {
                weakReference.get().finish();
            }
        }
        // Removes those exact reference objects, so the tracker no longer lists the finished
        // pages.
        activities.removeAll(list);
    }
}
