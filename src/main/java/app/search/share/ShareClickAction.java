/*
 * Kotlin function object that performs a share once a channel is picked. invoke takes the channel
 * index, renders the stored view to a bitmap and passes it, with the result data, type and image
 * bytes, to ShareImageDialog.checkAndShare. After a share it dismisses and clears the dialog and
 * logs two statistics events, one through logStat and one DQO_001 event. Two Robust patch checks,
 * a static one and one on the dialog instance, can replace this work.
 */
package app.search.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.utils.BitmapUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Every value the share needs is captured at construction, since invoke receives only the channel
 * index.
 */
public final class ShareClickAction implements Function1 {
    public final ShareImageDialog shareDialog;
    public final FuseResultV2 fuseResult;
    public final boolean flag;
    /**
     * Forwarded to checkAndShare as its fourth argument for every channel.
     */
    public final int type;
    public final String sitytitle;
    public final String siteurl;
    public final boolean hasHeanMei;
    public final View view;
    public final byte[] imageBytes;
    public final String shareUrl;

    public ShareClickAction(ShareImageDialog shareImageDialog, FuseResultV2 fuseResultV2, boolean z, int i, String str, String str2, boolean z2, View view, byte[] bArr, String str3) {
        this.shareDialog = shareImageDialog;
        this.fuseResult = fuseResultV2;
        this.flag = z;
        this.type = i;
        this.sitytitle = str;
        this.siteurl = str2;
        this.hasHeanMei = z2;
        this.view = view;
        this.imageBytes = bArr;
        this.shareUrl = str3;
    }

    // The argument is the chosen share channel: 0 QQ friends, 1 QQ zone, 2 WeChat friends, 3 WeChat.
    @Override
    public final Object invoke(Object o) {
        // Unboxing the argument means a non-Integer throws ClassCastException and null throws
        // NullPointerException.
        int i = (Integer) o;
        ChangeQuickRedirect changeQuickRedirect = ShareImageDialog.changeQuickRedirect;
        Class cls = Boolean.TYPE;
        Class cls2 = Integer.TYPE;
        // Boolean fields go to the patch as bytes, 1 for true and 0 for false, matched against
        // Boolean.TYPE in the class array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{this.shareDialog, this.fuseResult, new Byte((byte) (this.flag ? 1 : 0)), new Integer(this.type), new Byte((byte) 1), this.sitytitle, this.siteurl, new Byte((byte) (this.hasHeanMei ? 1 : 0)), this.view, new Byte((byte) 0), "9", this.imageBytes, this.shareUrl, new Integer(i)}, null, changeQuickRedirect, true, 8085, new Class[]{ShareImageDialog.class, FuseResultV2.class, cls, cls2, cls, String.class, String.class, cls, View.class, cls, String.class, byte[].class, String.class, cls2}, Unit.class);
        if (proxy.isSupported) {
            // Only this early return can give anything but Unit.INSTANCE, namely the patch's own
            // result.
            return (Unit) proxy.result;
        }
        ShareImageDialog shareImageDialog = this.shareDialog;
        // A patch on the dialog's instance method skips the switch, yet invoke still returns
        // Unit.INSTANCE.
        if (!PatchProxy.proxy(new Object[]{this.fuseResult, new Integer(i), new Byte((byte) (this.flag ? 1 : 0)), new Integer(this.type), new Byte((byte) 1), this.sitytitle, this.siteurl, new Byte((byte) (this.hasHeanMei ? 1 : 0)), this.view, new Byte((byte) 0), "9", this.imageBytes, this.shareUrl}, shareImageDialog, ShareImageDialog.changeQuickRedirect, false, 8077, new Class[]{FuseResultV2.class, cls2, cls, cls2, cls, String.class, String.class, cls, View.class, cls, String.class, byte[].class, String.class}, Void.TYPE).isSupported) {
            // Each case differs only in the channel passed to checkAndShare and in the stat keys.
            // For example, channel 2 logs SEARCHRESULT_WECHAT_FRIENDS_SHARE_CLICK and share_id 1,
            // while channel 3 logs share_id 2.
            switch (i) {
                case 0: {
                    // A null bitmap leaves the dialog open and logs nothing for that channel.
                    Bitmap bitmap = BitmapUtils.INSTANCE.createBitmapFromView(this.view);
                    if (bitmap != null) {
                        // The standalone QQ click listeners fix the type at 0, but here the
                        // captured type is passed.
                        shareImageDialog.checkAndShare(this.fuseResult, bitmap, 0, this.type, this.imageBytes);
                        Dialog dialog = shareImageDialog.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Nulling the field after dismiss leaves no stale dialog reference in
                        // ShareImageDialog.
                        shareImageDialog.dialog = null;
                        shareImageDialog.logStat("SEARCHRESULT_QQ_FRIENDS_SHARE_CLICK");
                        // share_id for QQ friends is 3 here, the same value
                        // QqFriendsShareClickListener logs.
                        StatisticsLogger.logEvent("DQO_001", "share_id", "3", "auto_pop", "2", "mode", "9");
                    }
                    break;
                }
                case 1: {
                    Bitmap bitmap = BitmapUtils.INSTANCE.createBitmapFromView(this.view);
                    if (bitmap != null) {
                        shareImageDialog.checkAndShare(this.fuseResult, bitmap, 1, this.type, this.imageBytes);
                        Dialog dialog = shareImageDialog.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        shareImageDialog.dialog = null;
                        shareImageDialog.logStat("SEARCHRESULT_QQ_ZONE_SHARE_CLICK");
                        StatisticsLogger.logEvent("DQO_001", "share_id", "4", "auto_pop", "2", "mode", "9");
                    }
                    break;
                }
                case 2: {
                    Bitmap bitmap = BitmapUtils.INSTANCE.createBitmapFromView(this.view);
                    if (bitmap != null) {
                        shareImageDialog.checkAndShare(this.fuseResult, bitmap, 2, this.type, this.imageBytes);
                        Dialog dialog = shareImageDialog.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        shareImageDialog.dialog = null;
                        shareImageDialog.logStat("SEARCHRESULT_WECHAT_FRIENDS_SHARE_CLICK");
                        StatisticsLogger.logEvent("DQO_001", "share_id", "1", "auto_pop", "2", "mode", "9");
                    }
                    break;
                }
                case 3: {
                    Bitmap bitmap = BitmapUtils.INSTANCE.createBitmapFromView(this.view);
                    if (bitmap != null) {
                        shareImageDialog.checkAndShare(this.fuseResult, bitmap, 3, this.type, this.imageBytes);
                        Dialog dialog = shareImageDialog.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        shareImageDialog.dialog = null;
                        shareImageDialog.logStat("SEARCHRESULT_WECHAT_SHARE_CLICK");
                        StatisticsLogger.logEvent("DQO_001", "share_id", "2", "auto_pop", "2", "mode", "9");
                    }
                    break;
                }
                // Any other index shares nothing but still returns Unit.INSTANCE.
                default:
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
