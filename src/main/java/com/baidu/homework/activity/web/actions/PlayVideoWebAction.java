/*
 * Plays a video requested by the page after reading many optional fields from its data and logging
 * the request. Values not starting with http open the player at once. http URLs need a network:
 * they open at once on Wi-Fi, and otherwise a confirmation dialog's play button calls
 * startPlayFromDialog. Every path that opens the player goes through the private startActivity. It
 * chooses, by rateType, between the full player intent and a landscape intent that carries only
 * the URL and title. lastfrom, blockId and tagId are kept in fields from the latest call.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public class PlayVideoWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ACTION_VIDEO_PARAM_URL = "playUrl";
    private static final String ACTION_VIDEO_PARAM_LANDSCAPE = "landscape";
    /**
     * Public key name for the autoExit flag in the page data.
     */
    public static final String ACTION_VIDEO_AUTO_EXIT = "autoExit";
    private static final String ACTION_VIDEO_PARAM_TID = "tid";
    private static final String ACTION_VIDEO_PARAM_FROM = "from";
    private static final String ACTION_VIDEO_PARAM_TITLE = "title";
    private static final String ACTION_VIDEO_PARAM_LINK_URL = "linkUrl";
    private static final String ACTION_VIDEO_PARAM_SRC_TYPE = "srcType";
    private static final String ACTION_VIDEO_PARAM_RATETYPE = "rateType";
    private static final String ACTION_VIDEO_PARAM_ENCRYTION = "encryption";
    private static final String ACTION_VIDEO_PARAM_ORIETATION_CHANGE = "orientationChange";
    private static final String ACTION_VIDEO_PARAM_LASTFROM = "lastfrom";
    private static final String ACTION_VIDEO_PARAM_BLOCKID = "blockId";
    private static final String ACTION_VIDEO_ASSIGN_PLAY_POSITION = "assignPlayPosition";
    private static final String ACTION_VIDEO_PARAM_TAGID = "tagId";
    private static final String ACTION_VIDEO_SALE_USE = "isSaleUse";
    private static final String ACTION_SHARE_PARAM_KEY = "playType";
    /**
     * These fields keep their defaults until the first onAction, and each call then overwrites
     * them with the page values or the fallbacks '' and 0.
     */
    private String lastfrom = "";
    private int blockId;
    private int tagId;


    /**
     * isCustomKey is true for non-http values and dialog confirmations and false for the direct
     * Wi-Fi start. The other arguments pass through to the chosen intent.
     */
    private void startActivity(final boolean rateType, final Activity mContext, final String playUrl, final String key,
                               final String tid, final String from, final String title, String linkUrl,
                               final int srcType, final boolean isLanscap, final String encryption,
                               final boolean oriantationChange, final boolean isCustomKey, final boolean autoExit) {
        if (PatchProxy.proxy(new Object[]{new Byte(rateType ? (byte) 1 : (byte) 0), mContext, playUrl, key, tid, from, title, linkUrl, new Integer(srcType), new Byte(isLanscap ? (byte) 1 : (byte) 0), encryption, new Byte(oriantationChange ? (byte) 1 : (byte) 0), new Byte(isCustomKey ? (byte) 1 : (byte) 0), new Byte(autoExit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14127, new Class[]{Boolean.TYPE, Activity.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // rateType false, the default, builds the full intent with every option.
        if (!rateType) {
            mContext.startActivity(VideoPlayActivity.createIntentCustomStatKey(mContext, playUrl, key, tid, from, title, linkUrl, srcType, isLanscap, oriantationChange, isCustomKey, autoExit));
        } else {
            // With rateType true and a null URL nothing starts; onAction only ever passes a
            // non-empty playUrl.
            if (null != playUrl) {
                // 横屏播放，仅带地址和标题
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mContext, playUrl, title}, null, VideoPlayActivity.changeQuickRedirect, true, 13477, new Class[]{Context.class, String.class, String.class}, Intent.class);
                Intent intent;
                if (proxyResult.isSupported) {
                    intent = (Intent) proxyResult.result;
                } else {
                    intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("INPUT_URL", playUrl);
                    // This branch always forces landscape and ignores the landscape value from the
                    // page.
                    intent.putExtra("INPUT_NEED_LANDSCAPE", true);
                    intent.putExtra("INPUT_TITLE", title);
                }
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void onAction(final Activity mContext, JSONObject data, final HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{mContext, data, callback}, this, changeQuickRedirect, false, 14126, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests without playUrl skip all of the handling below.
        if (data.has(ACTION_VIDEO_PARAM_URL)) {
            final String playUrl = data.optString(ACTION_VIDEO_PARAM_URL);
            final String key = data.optString(ACTION_SHARE_PARAM_KEY);
            final String tid = data.optString(ACTION_VIDEO_PARAM_TID);
            final String from = data.optString(ACTION_VIDEO_PARAM_FROM);
            final String title = data.optString(ACTION_VIDEO_PARAM_TITLE);
            final String linkUrl = data.optString(ACTION_VIDEO_PARAM_LINK_URL);
            // Fallbacks: srcType 0, rateType false, landscape true, orientationChange false,
            // autoExit false.
            final int srcType = data.optInt(ACTION_VIDEO_PARAM_SRC_TYPE, 0);
            final boolean rateType = data.optBoolean(ACTION_VIDEO_PARAM_RATETYPE);
            final boolean landscape = data.optBoolean(ACTION_VIDEO_PARAM_LANDSCAPE, true);
            final boolean oriantationChange = data.optBoolean(ACTION_VIDEO_PARAM_ORIETATION_CHANGE, false);
            final String encryption = data.optString(ACTION_VIDEO_PARAM_ENCRYTION);
            data.optInt(ACTION_VIDEO_ASSIGN_PLAY_POSITION, 0);
            final boolean autoExit = data.optBoolean(ACTION_VIDEO_AUTO_EXIT, false);
            lastfrom = data.optString(ACTION_VIDEO_PARAM_LASTFROM);
            blockId = data.optInt(ACTION_VIDEO_PARAM_BLOCKID, 0);
            tagId = data.optInt(ACTION_VIDEO_PARAM_TAGID, 0);
            // The log uses the best page URL it can find: the input URL of a ZybWebActivity host,
            // otherwise the HybridWebView's first URL, otherwise only the play URL.
            if (mContext instanceof ZybWebActivity) {
                StatisticsLogger.logEvent("ZYB_PlayVideoWebAction", "playUrl", playUrl, "inputUrl", ((ZybWebActivity) mContext).getInputUrl());
            } else if (callback.getWebview() instanceof HybridWebView) {
                StatisticsLogger.logEvent("ZYB_PlayVideoWebAction", "playUrl", playUrl, "inputUrl", ((HybridWebView) callback.getWebview()).getFirstUrl());
            } else {
                StatisticsLogger.logEvent("ZYB_PlayVideoWebAction", "playUrl", playUrl);
            }

            if (!TextUtils.isEmpty(playUrl)) {
                if (!playUrl.startsWith("http")) {
                    startActivity(rateType, mContext, playUrl, key, tid, from,
                            title, linkUrl, srcType, landscape, encryption, oriantationChange, true, autoExit);
                } else {
                    // With no connection only a toast is shown.
                    if (!NetworkUtils.isNetworkConnected2()) {
                        ToastUtil.showToast(mContext.getString(R.string.video_not_wifi_connect));
                    } else if (NetworkUtils.isWifiConnected2()) { // wifi下面就直接进入视频页面
                        // This direct Wi-Fi start is the only call that passes isCustomKey false.
                        startActivity(rateType, mContext, playUrl, key, tid, from,
                                title, linkUrl, srcType, landscape, encryption, oriantationChange, false, autoExit);
                    } else {
                        ToastUtil toastUtil = new ToastUtil();
                        // Play confirms through startPlayFromDialog; Cancel drops the request.
                        toastUtil.showDialog(mContext, null, "播放", "取消", new ToastUtil.DialogButtonListener() {
                            @Override
                            public void OnLeftButtonClick() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14128, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                startPlayFromDialog(PlayVideoWebAction.this, rateType, mContext, playUrl, key, tid, from, title, linkUrl, srcType, landscape, encryption, oriantationChange, autoExit);
                            }

                            @Override
                            public void OnRightButtonClick() {
                            }
                        }, "使用非Wifi网络观看演示会消耗手机流量，确认打开？");
                    }
                }
            }
        }
        if (callback != null && callback.getWebview() != null && !TextUtils.isEmpty(callback.getWebview().getUrl())) {
            callback.getWebview().getUrl().contains("teacherDetail");
        }
    }

    /**
     * Static entry used by the dialog listener. It always passes isCustomKey true, unlike the
     * direct Wi-Fi start.
     */
    public static void startPlayFromDialog(PlayVideoWebAction action, boolean rateType, Activity mContext, String playUrl, String key, String tid, String from, String title, String linkUrl, int srcType, boolean landscape, String encryption, boolean oriantationChange, boolean autoExit) {
        action.startActivity(rateType, mContext, playUrl, key, tid, from, title, linkUrl, srcType, landscape, encryption, oriantationChange, true, autoExit);
    }
}
