/*
 * Kotlin Function1 that handles a tap on a share channel. It is built with the controller, the
 * score details, the texts, the image view and the view to capture, and invoke receives the
 * channel as an Integer. For channels 0 to 3 it flattens the image view's corners, posts a
 * runnable on that view, and logs two statistics events. The posted runnable captures shareView
 * and calls shareBitmap with the same channel number. Other channel values do nothing. It returns
 * Unit.INSTANCE unless the first Robust check supplies its own result.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.RoundRecyclingImageView;

import kotlin.Unit;

import app.stat2.StatisticsLogger;

import kotlin.jvm.functions.Function1;

public final class ShareClickFunction implements Function1 {

    public final CorrectShareController controller;

    public final boolean isFullScore;

    public final int score;

    public final boolean isAutoPop;

    public final String title;

    public final String subTitle;

    public final boolean showQrCode;

    public final RoundRecyclingImageView imageView;

    public final View shareView;

    public final String from;

    public ShareClickFunction(CorrectShareController correctShareController, boolean isFullScore, int score, boolean isAutoPop, String title, String subTitle, boolean showQrCode, RoundRecyclingImageView roundRecyclingImageView, View view, String from) {
        this.controller = correctShareController;
        this.isFullScore = isFullScore;
        this.score = score;
        this.isAutoPop = isAutoPop;
        this.title = title;
        this.subTitle = subTitle;
        this.showQrCode = showQrCode;
        this.imageView = roundRecyclingImageView;
        this.shareView = view;
        this.from = from;
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing throws NullPointerException for a null argument and ClassCastException for a
        // non-Integer.
        int channel = (Integer) o;
        // Booleans become 0 or 1 here and are boxed as Byte for the PatchProxy argument arrays.
        int fullScore = this.isFullScore ? 1 : 0;
        int score = this.score;
        int autoPop = this.isAutoPop ? 1 : 0;
        int qrCode = this.showQrCode ? 1 : 0;
        CorrectShareController controller = this.controller;
        String title = this.title;
        String subTitle = this.subTitle;
        RoundRecyclingImageView imageView = this.imageView;
        View shareView = this.shareView;
        String from = this.from;
        ChangeQuickRedirect changeQuickRedirect = CorrectShareController.changeQuickRedirect;
        // Two Robust checks run in turn. The static check (7699) returns its result when handled.
        // The check on the controller (7690) skips the share body but still leads to
        // Unit.INSTANCE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{controller, new Byte((byte) fullScore), new Integer(score), new Byte((byte) autoPop), title, subTitle, new Byte((byte) qrCode), imageView, shareView, new Byte((byte) 0), "else", from, new Integer(channel)}, null, changeQuickRedirect, true, 7699, new Class[]{CorrectShareController.class, boolean.class, int.class, boolean.class, String.class, String.class, boolean.class, RoundRecyclingImageView.class, View.class, boolean.class, String.class, String.class, int.class}, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        // Both checks pass a constant false and the label "else" in place of values held by this
        // object.
        if (!PatchProxy.proxy(new Object[]{new Integer(channel), new Byte((byte) fullScore), new Integer(score), new Byte((byte) autoPop), title, subTitle, new Byte((byte) qrCode), imageView, shareView, new Byte((byte) 0), "else", from}, controller, CorrectShareController.changeQuickRedirect, false, 7690, new Class[]{int.class, boolean.class, int.class, boolean.class, String.class, String.class, boolean.class, RoundRecyclingImageView.class, View.class, boolean.class, String.class, String.class}, void.class).isSupported) {
            // channel: 0 QQ friends, 1 QQ zone, 2 WeChat friends, 3 WeChat
            if (channel == 0) {
                // The corner radius is set to 0 before the capture is posted, and post defers the
                // capture to a later pass of the view's queue. With a null image view nothing is
                // posted and nothing is shared, but the statistics are still logged.
                if (imageView != null) {
                    imageView.setCornerRadius(0);
                }
                if (imageView != null) {
                    // ShareBitmapRunnable shares with channel 0. The other branches use type 0 of
                    // QqShareRunnable, ShareDismissRunnable and WechatShareRunnable, which pass 1,
                    // 2 and 3.
                    imageView.post(new ShareBitmapRunnable(controller, shareView));
                }
                controller.statLog("SEARCHRESULT_QQ_FRIENDS_SHARE_CLICK");
                // share_id does not follow the channel number: channels 0, 1, 2 and 3 log 3, 4, 1
                // and 2. auto_pop and score_ratio are fixed at "2" and "else".
                StatisticsLogger.logEvent("DQO_001", "share_id", "3", "auto_pop", "2", "score_ratio", "else");
            } else if (channel == 1) {
                if (imageView != null) {
                    imageView.setCornerRadius(0);
                }
                if (imageView != null) {
                    imageView.post(new QqShareRunnable(0, controller, shareView));
                }
                controller.statLog("SEARCHRESULT_QQ_ZONE_SHARE_CLICK");
                StatisticsLogger.logEvent("DQO_001", "share_id", "4", "auto_pop", "2", "score_ratio", "else");
            } else if (channel == 2) {
                if (imageView != null) {
                    imageView.setCornerRadius(0);
                }
                if (imageView != null) {
                    imageView.post(new ShareDismissRunnable(0, controller, shareView));
                }
                controller.statLog("SEARCHRESULT_WECHAT_FRIENDS_SHARE_CLICK");
                StatisticsLogger.logEvent("DQO_001", "share_id", "1", "auto_pop", "2", "score_ratio", "else");
            } else if (channel == 3) {
                if (imageView != null) {
                    imageView.setCornerRadius(0);
                }
                if (imageView != null) {
                    imageView.post(new WechatShareRunnable(0, controller, shareView));
                }
                controller.statLog("SEARCHRESULT_WECHAT_SHARE_CLICK");
                StatisticsLogger.logEvent("DQO_001", "share_id", "2", "auto_pop", "2", "score_ratio", "else");
            }
        }
        return Unit.INSTANCE;
    }
}
