/*
 * Deprecated handler that plays a video from a URL given by the page after checking the network.
 * With no connection it shows a toast, on Wi-Fi it opens the landscape player directly, and on
 * other networks it asks the user to confirm data use first. The page callback is not answered on
 * any path.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

import ui.ToastUtil;

/**
 * 此Action用于播放视频，已废弃
 */
@Deprecated
public class PlayVideoHintWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ACTION_VIDEO_PARAM_URL = "playUrl";
    private static final String ACTION_SHARE_PARAM_KEY = "playType";
    private static final String ACTION_VIDEO_PARAM_TID = "tid";
    private static final String ACTION_VIDEO_PARAM_FROM = "from";

    @Override
    public void onAction(final Activity mContext, JSONObject data, HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{mContext, data, callback}, this, changeQuickRedirect, false, 14124, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests without playUrl are ignored; a present but empty playUrl also ends with no
        // action through the isEmpty check below.
        if (!data.has(ACTION_VIDEO_PARAM_URL)) {
            return;
        }

        // The other fields default to empty strings when absent.
        final String playUrl = data.optString(ACTION_VIDEO_PARAM_URL);
        final String playType = data.optString(ACTION_SHARE_PARAM_KEY);
        final String tid = data.optString(ACTION_VIDEO_PARAM_TID);
        final String from = data.optString(ACTION_VIDEO_PARAM_FROM);

        if (!TextUtils.isEmpty(playUrl)) {
            // With no connection only a toast is shown and nothing is opened.
            if (!NetworkUtils.isNetworkConnected2()) {
                ToastUtil.showToast(mContext.getString(R.string.video_not_wifi_connect));
                return;
            }
            if (NetworkUtils.isWifiConnected2()) { // wifi下面就直接进入视频页面
                mContext.startActivity(VideoPlayActivity.createIntentLandCustomStatKey(mContext, playUrl, playType, tid, from, false));
                return;
            }
            ToastUtil toastUtil = new ToastUtil();
            // The left (play) button starts the player, and the right (cancel) button does
            // nothing, so cancelling simply drops the request.
            toastUtil.showDialog(mContext, null, "播放", "取消", new ToastUtil.DialogButtonListener() {
                @Override
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14125, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    mContext.startActivity(VideoPlayActivity.createIntentLandCustomStatKey(mContext, playUrl, playType, tid, from, false));
                }

                @Override
                public void OnRightButtonClick() {
                }
            }, "使用非Wifi网络观看演示会消耗手机流量，确认打开？");
        }
    }
}
