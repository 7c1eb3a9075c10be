/*
 * Removes the view with id custom_ai_video_view from the activity's window. It looks first in a
 * BaseCacheHybridActivity's rootContainer, then in the android.R.id.content frame, and last in the
 * decor view. At most one removal is made per call, and nothing changes when no such view is
 * found.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "hideHandWriteDiscern")
public class HideHandWriteDiscernAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject paramJson, HybridWebView.JsCallback returnCallback)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, paramJson, returnCallback}, this, changeQuickRedirect, false, 13981, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || activity == null) {
            return;
        }
        View videoPlayer;
        // For a hybrid activity with a root container, the search starts there; a hit ends the
        // action and skips the window search below, while a miss falls through to it.
        if(activity instanceof BaseCacheHybridActivity && ((BaseCacheHybridActivity) activity).rootContainer != null) {
            videoPlayer = ((BaseCacheHybridActivity) activity).rootContainer.findViewById(R.id.custom_ai_video_view);
            if (videoPlayer != null) {
                ((BaseCacheHybridActivity) activity).rootContainer.removeView(videoPlayer);
                return;
            }
        }
        // The cast requires the decor view to be a FrameLayout; any other decor class would throw
        // ClassCastException here.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();

        FrameLayout contentView = decorView.findViewById(android.R.id.content);

        if (contentView != null) {
            videoPlayer = contentView.findViewById(R.id.custom_ai_video_view);
            if (videoPlayer != null) {
                contentView.removeView(videoPlayer);
            } else {
                // findViewById on the decor view searches the whole window tree, but removeView on
                // the decor view detaches the found view only when it is a direct child.
                videoPlayer = decorView.findViewById(R.id.custom_ai_video_view);
                if (videoPlayer != null) {
                    decorView.removeView(videoPlayer);
                }
            }
        } else {//没有android.R.id.content的情况，找decorView
            videoPlayer = decorView.findViewById(R.id.custom_ai_video_view);
            if (videoPlayer != null) {
                decorView.removeView(videoPlayer);
            }
        }
    }
}
