/*
 * Records share statistics through StatsManager: a generic share-button click, per-channel click
 * events, QQ and Qzone error events, and per-channel success events. Channel numbers 0 to 5 index
 * the channelEventNames table, which both logShareChannelClick and logShareSuccess read.
 * logShareSuccess also reports the shared URL to the server through
 * ShareRequests.ShareSuccessRequest, and ignores both the response and any error.
 */
package com.baidu.homework.share.action;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.share.request.ShareRequests;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分享日志
 * <p> 1. 分享渠道的点击、失败、成功事件统计
 * <p> 2. 向服务器发送分享成功数据
 */

public class ShareLogger {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a channel number to a two-element array. Element 0 is the share event name and element
     * 1 the invite event name; channel 5 uses the same link-click name for both.
     */
    protected static SparseArray<String[]> channelEventNames = new SparseArray<>();
    //渠道 -> {分享事件, 邀请事件}
    static {
        channelEventNames.put(0,new String[]{"SHARE_CHANNEL_QQ_CLICK","INVITE_CHANNEL_QQ_CLICK"});
        channelEventNames.put(1,new String[]{"SHARE_CHANNEL_QZONE_CLICK","INVITE_CHANNEL_QZONE_CLICK"});
        channelEventNames.put(2,new String[]{"SHARE_CHANNEL_WEIXIN_MSG_CLK","INVITE_CHANNEL_WEIXIN_MSG_CLK"});
        channelEventNames.put(3,new String[]{"SHARE_CHANNEL_WEIXIN_TL_CLK","INVITE_CHANNEL_WEIXIN_TL_CLK"});
        channelEventNames.put(4,new String[]{"SHARE_CHANNEL_WEIBO_CLICK","INVITE_CHANNEL_WEIBO_CLICK"});
        channelEventNames.put(5,new String[]{"SHARE_CHANNEL_LINK_CLICK","SHARE_CHANNEL_LINK_CLICK"});
    }

    public static void logShareClick(String type,String source) {
        if (PatchProxy.proxy(new Object[]{type,source}, null, changeQuickRedirect, true, 20329, new Class[]{String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Parameters are passed as a flat key, value array, so type and source become two pairs on
        // the AT_SHARE_CLICK event.
        StatsManager.logParamsEvent("AT_SHARE_CLICK",new String[]{"type",type,"source",source});
    }

    public static void logShareChannelClick(int channel,int index,
                                            String shareUrl,String imageUrl,String share_origin,String share_pageName) {
        if (PatchProxy.proxy(new Object[]{new Integer(channel), new Integer(index), shareUrl,imageUrl,share_origin,share_pageName}, null, changeQuickRedirect, true, 20330, new Class[]{Integer.TYPE, Integer.TYPE, String.class,String.class,String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        // channel must be a key of channelEventNames (0 to 5), and index must be 0 for the share
        // event or 1 for the invite event. For example, channel 2 with index 1 logs
        // INVITE_CHANNEL_WEIXIN_MSG_CLK.
        StatsManager.logParamsEvent(channelEventNames.get(channel)[index],
                new String[]{"shareUrl", shareUrl, "imageUrl", imageUrl, "share_origin", share_origin,
                        "share_pageName", share_pageName});
    }

    //QQ和Qzone特殊处理
    public static void logQqShareError(String share_pageName) {
        if (PatchProxy.proxy(new Object[]{share_pageName}, null, changeQuickRedirect, true, 20331, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first pair repeats the channel name as both key and value. isShareSuccess is 0 on
        // these error events, against 1 in logShareSuccess.
        StatsManager.logParamsEvent("SHARE_ERROR", new String[]{"QQ", "QQ", "isShareSuccess", "0",
                "share_pageName", share_pageName});
    }

    public static void logQzoneShareError(String share_pageName) {
        if (PatchProxy.proxy(new Object[]{share_pageName}, null, changeQuickRedirect, true, 20332, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatsManager.logParamsEvent("SHARE_ERROR", new String[]{"QZONE", "QZONE", "isShareSuccess", "0",
                        "share_pageName", share_pageName});
    }

    public static void logShareSuccess(Activity activity,
                                       int channel,
                                       String shareUrl, String imageUrl, String share_origin,
                                       String share_pageName) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(channel), shareUrl, imageUrl, share_origin, share_pageName}, null, changeQuickRedirect, true, 20334, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String[] eventNames = channelEventNames.get(channel);
        // An unknown channel returns before anything is logged or sent.
        if (eventNames == null || eventNames.length < 1) {
            return;
        }
        // The success event name is the channel's share event name plus a suffix; channel 0, for
        // example, gives SHARE_CHANNEL_QQ_CLICK_SHARE_SUCCESS.
        StatsManager.logParamsEvent(eventNames[0] + "_SHARE_SUCCESS",
                new String[]{"shareUrl", shareUrl, "imageUrl", imageUrl, "share_origin", share_origin,
                        "isShareSuccess", "1", "share_pageName", share_pageName});
        // The server report goes out only for a non-empty share URL, while the statistics event
        // above is logged either way.
        if (!TextUtils.isEmpty(shareUrl)) {
            NetRequest.request(activity, ShareRequests.ShareSuccessRequest.of(shareUrl), new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 20335, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResponse((ShareRequests)o);
                }

                //请求成功, 无需处理
                public void handleResponse(ShareRequests response){
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException exception) {
                    //失败不影响主流程
                }
            });
        }
    }

}
