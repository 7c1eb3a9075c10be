/*
 * Reports a successful share. It maps a channel id to event names and logs a statistics event with
 * the share details. When a URL is present, it then sends a share-success request to the server
 * and ignores both the response and the error. Only channel ids 0 to 5 are registered; any other
 * id makes the report do nothing.
 */
package app.webshare;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import app.stat2.StatisticsLogger;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;

import com.baidu.homework.share.request.ShareRequests;

/**
 * <pre>
 * <p> 分享相关统计 </p>
 * </pre>
 */

public final class ShareReporter {
    /**
     * Each entry holds two event names, and only index 0 is read here; channel 5 stores the same
     * name in both slots.
     */
    public final static SparseArray<String[]> channelEvents = new SparseArray<>();

    static {
        channelEvents.put(0, new String[]{"SHARE_CHANNEL_QQ_CLICK",
                "INVITE_CHANNEL_QQ_CLICK"});
        channelEvents.put(1, new String[]{"SHARE_CHANNEL_QZONE_CLICK",
                "INVITE_CHANNEL_QZONE_CLICK"});
        channelEvents.put(2, new String[]{"SHARE_CHANNEL_WEIXIN_MSG_CLK",
                "INVITE_CHANNEL_WEIXIN_MSG_CLK"});
        channelEvents.put(3, new String[]{"SHARE_CHANNEL_WEIXIN_TL_CLK",
                "INVITE_CHANNEL_WEIXIN_TL_CLK"});
        channelEvents.put(4, new String[]{"SHARE_CHANNEL_WEIBO_CLICK",
                "INVITE_CHANNEL_WEIBO_CLICK"});
        channelEvents.put(5, new String[]{"SHARE_CHANNEL_LINK_CLICK",
                "SHARE_CHANNEL_LINK_CLICK"});
    }

    public static void reportShareSuccess(Activity activity, int channelId,
                                          String url, String source, String shareOrigin, String pageName) {
        String[] events = channelEvents.get(channelId);
        if (events == null || events.length < 1) {
            return;
        }

        // Channel 5 gives "SHARE_CHANNEL_LINK_CLICK_SHARE_SUCCESS"; a missing or empty entry has
        // already returned above.
        String shareStatKey = events[0] + "_SHARE_SUCCESS";
        // Arguments follow the event name as alternating keys and values, and isShareSuccess is
        // always "1".
        StatisticsLogger.logEvent(shareStatKey,
                "shareUrl", url,
                "imageUrl", source,
                "share_origin", shareOrigin,
                "isShareSuccess", "1",
                "share_pageName", pageName);


        // The statistics event above is logged even without a URL; only the server request needs
        // one.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ShareRequests.ShareSuccessRequest input = ShareRequests.ShareSuccessRequest.of(url);

        NetRequest.request(activity,
                input,
                new NetRequest.ResponseListener<ShareRequests>() {
                    @Override
                    public void onResponse(ShareRequests response) {

                    }
                },
                new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException error) {

                    }
                });
    }
}
