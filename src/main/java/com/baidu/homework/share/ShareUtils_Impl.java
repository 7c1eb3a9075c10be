/*
 * Shares content to social channels, either through a bottom-sheet picker or straight to one
 * channel, and offers one-call helpers that share a URL, image, file, audio or mini-program card
 * to a given channel. showShareDialog and directShare check the ShareData, prepare its image, turn
 * its type into a mode, and sometimes render the page into an image behind a waiting dialog before
 * going on. A channel tap, or the single direct channel, may get a channel tag added to the
 * description URL and may pass through an optional interceptor. It is then logged, and doShare
 * sends it by integer id to toQQ, toQZone, toWechat, toWechatCircle, toWeibo or toCopy. The bind
 * helpers build per-share callbacks that report stats, call the caller's ShareListener, show
 * toasts and close the dialog held by the shared dialogUtil. Most methods first ask
 * PatchProxy.proxy and skip their own body when the returned result reports isSupported.
 */
package com.baidu.homework.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.favorite.TranslateListenerWrapper;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.share.lifecycle.DefaultLifecycleObserverAdapter;
import com.baidu.homework.share.widgets.ShareListView;
import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import app.webshare.ReflectionInvoker;
import app.webshare.ShareFileHelper;
import app.webshare.ShareReporter;
import app.webshare.ToastUtils2;
import app.webshare.WebViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The router resolves this implementation by the path given here. Each instance owns one
 * DialogFactory, so showing and dismissing must go through the same instance.
 */
@Route(path = "/share/shareUtil/impl")
public class ShareUtils_Impl implements ShareUtils {
    /**
     * This is the static hook that every PatchProxy.proxy call in this class reads. When a call
     * returns a result with isSupported set, the method uses that result, or simply returns, and
     * its own code does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There is one factory per instance, and it shows both the waiting dialog and the bottom
     * sheet. dismissDialog, dismissViewDialog and every callback that closes the sheet all act on
     * this object.
     */
    DialogFactory dialogUtil = new DialogFactory();
    /**
     * This is the table of built-in channels, shared by all instances. The list position must
     * equal the item id, because initShareType checks ids against size() and looks them up with
     * get(id).
     */
    static List<ShareItem> STATIC_SHARE_COMM_ITEM = new ArrayList<>();

    static {
        // Items are added in id order 0 to 5, which keeps position equal to id. Doctor doShare
        // maps id 4 to toWeibo and id 5 to toCopy. The resource numbers and labels are used
        // exactly as written.
        addShareItemToStatic(0, 2131231618, "QQ");
        addShareItemToStatic(1, 2131231620, "QQ\u7a7a\u95f4");
        addShareItemToStatic(2, 2131231630, "\u5fae\u4fe1");
        addShareItemToStatic(3, 2131231628, "\u670b\u53cb\u5708");
        addShareItemToStatic(4, 2131231625, "\u65b0\u6d6a\u5fae\u535a");
        addShareItemToStatic(5, 2131231613, "\u590d\u5236\u94fe\u63a5");
    }

    /**
     * The item is appended without any check for duplicates. Adding an id twice, or out of order,
     * would shift the position-to-id match that initShareType depends on.
     */
    private static void addShareItemToStatic(int i, int i2, String str) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), str}, null, changeQuickRedirect, true, 25088, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            ShareItem shareItem = new ShareItem();
            shareItem.label = str;
            shareItem.resId = i2;
            shareItem.id = i;
            STATIC_SHARE_COMM_ITEM.add(shareItem);
        }
    }

    /**
     * The list is scanned in order and the search stops at the first item whose id matches. An
     * empty list returns false. The list must not be null, because the loop iterates it directly.
     */
    private boolean contain(List<ShareItem> list, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, new Integer(i)}, this, changeQuickRedirect, false, 25104, new Class[]{List.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        for (ShareItem shareItem : list) {
            if (shareItem.id == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 3 becomes SHARE_FILE and type 4 becomes SHARE_MINIPROGRAM. Any other type leaves mode
     * as it was. The callers then handle type 1 themselves, after this method runs.
     */
    private void convertShareType(ShareUtils.ShareData shareParams) {
        int i = shareParams.type;
        if (i == 3) {
            shareParams.mode = ShareUtils.ShareMode.SHARE_FILE;
        } else if (i == 4) {
            shareParams.mode = ShareUtils.ShareMode.SHARE_MINIPROGRAM;
        }
    }

    /**
     * This replaces channels with the defaults 0, 1, 2, 3 and 5, leaving out 4. It then calls
     * initShareType again. Because the list is now non-empty, that second call fills extras and
     * does not come back here.
     */
    private void defaultShareType(ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{shareParams}, this, changeQuickRedirect, false, 25102, new Class[]{ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            shareParams.channels = new ArrayList();
            shareParams.channels.add(0);
            shareParams.channels.add(1);
            shareParams.channels.add(2);
            shareParams.channels.add(3);
            shareParams.channels.add(5);
            initShareType(shareParams);
        }
    }

    private void enableActivityException(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 25107, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            ReflectionInvoker.invokeActivityMethod(activity, "setBlockStartActivityException", Boolean.TYPE, Boolean.TRUE);
        }
    }

    /**
     * For each requested channel id, a copy of the matching built-in item is appended to extras.
     * Ids at or above the table size are skipped, and so are ids already in extras. Example:
     * channels [2, 9, 2] with an empty extras list adds one copy of id 2. Id 9 fails the size
     * check, and the second 2 is found by contain. The items are copied, so later changes to
     * extras do not touch the static table. extras must not be null.
     */
    private void initShareType(ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{shareParams}, this, changeQuickRedirect, false, 25103, new Class[]{ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            List<Integer> list = shareParams.channels;
            ArrayList<ShareItem> arrayList = shareParams.extras;
            if (list == null || list.size() == 0) {
                defaultShareType(shareParams);
                return;
            }
            for (Integer num : shareParams.channels) {
                if (num.intValue() < STATIC_SHARE_COMM_ITEM.size() && !contain(arrayList, num)) {
                    ShareItem shareItem = STATIC_SHARE_COMM_ITEM.get(num.intValue());
                    ShareItem shareItem2 = new ShareItem();
                    shareItem2.label = shareItem.label;
                    shareItem2.resId = shareItem.resId;
                    shareItem2.id = shareItem.id;
                    arrayList.add(shareItem2);
                }
            }
        }
    }

    /**
     * Ids 0 to 5 are turned into a stat type string by the nested conditional, and any other id
     * gets an empty string. The event is still logged with that empty string. The inner proxy
     * check controls the logging call separately from the outer one.
     */
    public static void statAtItemClick(int i, String str) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), str}, null, changeQuickRedirect, true, 25145, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            String str2 = i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "" : "link" : "weibo" : "wxcircle" : "wxfriend" : "qzone" : "qqfriend";
            if (!PatchProxy.proxy(new Object[]{str2, str}, null, changeQuickRedirect, true, 25277, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                StatisticsLogger.logEvent("AT_SHARE_CLICK", "type", str2, "source", str);
            }
        }
    }

    /**
     * INVITE mode picks index 1 of the channel's event-name array, and every other mode picks
     * index 0. Nothing is logged when ShareReporter has no array for the channel, or when the
     * array is too short. Example: channel 2 with INVITE needs an array of at least two names and
     * logs the second one.
     */
    public static void statChannelClick(int i, ShareUtils.ShareMode shareMode, String str, String str2, String str3, String str4) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), shareMode, str, str2, str3, str4}, null, changeQuickRedirect, true, 25146, new Class[]{Integer.TYPE, ShareUtils.ShareMode.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            int i2 = shareMode == ShareUtils.ShareMode.INVITE ? 1 : 0;
            if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), str, str2, str3, str4}, null, changeQuickRedirect, true, 25278, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                SparseArray sparseArray = ShareReporter.channelEvents;
                String[] strArr = (String[]) sparseArray.get(i);
                if (strArr != null && i2 < strArr.length) {
                    StatisticsLogger.logEvent(((String[]) sparseArray.get(i))[i2], "shareUrl", str, "imageUrl", str2, "share_origin", str3, "share_pageName", str4);
                }
            }
        }
    }

    /** Stats of a channel tap whose share an interceptor finished later. */
    static void recordShareParams(ShareUtils_Impl impl, int type, ShareUtils.ShareSource shareSource, ShareUtils.ShareData shareParams) {
        // This gives package-level static access to the private statClickMethod, so that code in
        // this package outside the class can log a tap the same way a direct tap is logged.
        impl.statClickMethod(type, shareSource, shareParams);
    }

    /** Shares to the tapped channel once an interceptor has let the share go on. */
    static void shareWithView(ShareUtils_Impl impl, ShareUtils.ShareData shareParams, int type, View view, int position) {
        // This gives package-level static access to the private doShare. It dispatches by channel
        // id and then closes the sheet, exactly as a direct tap does.
        impl.doShare(shareParams, type, view, position);
    }

    /**
     * Each call logs two events: AT_SHARE_CLICK with the mapped type string, then the per-channel
     * event. For the second one, description is sent as shareUrl, path as share_origin and
     * shareText as share_pageName.
     */
    private void statClickMethod(int i, ShareUtils.ShareSource shareSource, ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), shareSource, shareParams}, this, changeQuickRedirect, false, 25099, new Class[]{Integer.TYPE, ShareUtils.ShareSource.class, ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            statAtItemClick(i, shareParams.statSource);
            statChannelClick(i, shareParams.mode, shareParams.description, shareParams.imageUrl, shareParams.path, shareParams.shareText);
        }
    }

    /**
     * This overload fills the last reporter argument with an empty string.
     */
    private static void statShareSuccess(Activity activity, int i, String str, String str2, String str3) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(i), str, str2, str3}, null, changeQuickRedirect, true, 25147, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            ShareReporter.reportShareSuccess(activity, i, str, str2, str3, "");
        }
    }

    private static void statShareSuccess(Activity activity, int i, String str, String str2, String str3, String str4) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(i), str, str2, str3, str4}, null, changeQuickRedirect, true, 25148, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            ShareReporter.reportShareSuccess(activity, i, str, str2, str3, str4);
        }
    }

    /**
     * Channel ids outside 0 to 5, such as custom grid items, end up here. They are passed to
     * ShareData.callback with the grid position and a new empty ShareItem. If the callback is
     * null, nothing happens. On the direct-share path the view is null and the position is -1.
     */
    private void toOther(ShareUtils.ShareData shareParams, @Nullable View view, int i) {
        if (!PatchProxy.proxy(new Object[]{shareParams, view, new Integer(i)}, this, changeQuickRedirect, false, 25101, new Class[]{ShareUtils.ShareData.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            ShareItemClickListener shareItemClickListener = shareParams.callback;
            if (shareItemClickListener != null) {
                shareItemClickListener.onItemClick(view, i, new ShareItem());
            }
        }
    }

    /**
     * This closes whatever dialogUtil is showing. It does the same thing as dismissViewDialog.
     */
    @Override
    public void dismissDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25089, new Class[0], Void.TYPE).isSupported) {
            getDialogUtil().dismissDialog();
        }
    }

    /**
     * Success, error and cancel callbacks, the lifecycle observer and the dialog listeners all
     * call this method. Calling it again after the sheet is gone just asks the same factory to
     * dismiss once more.
     */
    public void dismissViewDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25090, new Class[0], Void.TYPE).isSupported) {
            getDialogUtil().dismissDialog();
        }
    }

    /**
     * The nested checks map ids to senders: 0 goes to QQ friend, 1 to QZone, 2 to the WeChat
     * session, 3 to the WeChat timeline, 4 to Weibo and 5 to copy. Any other id goes to toOther.
     * The sender is given the activity stored in shareParams, not the activity of the view.
     */
    private void doShare(ShareUtils.ShareData shareParams, int i, @Nullable View view, int i2) {
        if (!PatchProxy.proxy(new Object[]{shareParams, new Integer(i), view, new Integer(i2)}, this, changeQuickRedirect, false, 25100, new Class[]{ShareUtils.ShareData.class, Integer.TYPE, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Activity activity = shareParams.activity;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                if (i != 5) {
                                    toOther(shareParams, view, i2);
                                } else {
                                    toCopy(activity, shareParams);
                                }
                            } else {
                                toWeibo(activity, shareParams);
                            }
                        } else {
                            toWechatCircle(activity, shareParams);
                        }
                    } else {
                        toWechat(activity, shareParams);
                    }
                } else {
                    toQZone(activity, shareParams);
                }
            } else {
                toQQ(activity, shareParams);
            }
            // This runs right after the sender returns, even when the sender has only started a
            // download. The sheet therefore closes at once, and the download callbacks dismiss
            // again when they finish.
            dismissViewDialog();
        }
    }

    /**
     * str3 is the URL. It is passed to the share call and also recorded as the stat URL. str5
     * becomes the stat path, and the page name is fixed to "original".
     */
    @Override
    public void shareAudioToWX(Activity activity, String str, String str2, File file, String str3, String str4, String str5, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, file, str3, str4, str5, shareListener}, this, changeQuickRedirect, false, 25130, new Class[]{Activity.class, String.class, String.class, File.class, String.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            bindWxCallbackAndListener(activity, shareListener, str3, "", str5, "original").shareAudio(activity, WeChatShare.ShareChannel.SESSION, str, str2, file, str3, str4);
        }
    }

    /**
     * This returns the URL with key str2 set to str3. It returns "" when either the URL or the key
     * is empty. If the key is already in the query, the query is rebuilt in the same name order.
     * With z true, the new value is joined to the old one using separator str4, unless the old
     * value is empty. If the key is missing, "key=value" is added as plain text after "?" or "&".
     */
    private String appendQueryIntoUrl(String str, String str2, String str3, boolean z, String str4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3, new Byte(z ? (byte) 1 : 0), str4}, this, changeQuickRedirect, false, 25144, new Class[]{String.class, String.class, String.class, Boolean.TYPE, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return "";
        } else {
            Uri parse = Uri.parse(str);
            // getQueryParameter returns an empty string, not null, for a key that has no value. So
            // "page?sharechannel=" still takes this branch, and the key is then set to str3 alone.
            if (parse.getQueryParameter(str2) != null) {
                Uri.Builder buildUpon = parse.buildUpon();
                // The query is cleared and then added back one name at a time. A name that appears
                // more than once keeps only its first value, because getQueryParameter returns the
                // first match.
                buildUpon.clearQuery();
                for (String str5 : parse.getQueryParameterNames()) {
                    if (str2.equals(str5)) {
                        if (z) {
                            String queryParameter = parse.getQueryParameter(str2);
                            // Example: "page?x=1&sharechannel=qqFriend" with value wechatFriend
                            // and separator "_" gives
                            // "page?x=1&sharechannel=qqFriend_wechatFriend". The builder encodes
                            // the value, while the fallback below adds it as given.
                            buildUpon.appendQueryParameter(str2, TextUtils.isEmpty(queryParameter) ? str3 : queryParameter + str4 + str3);
                        } else {
                            buildUpon.appendQueryParameter(str2, str3);
                        }
                    } else {
                        buildUpon.appendQueryParameter(str5, parse.getQueryParameter(str5));
                    }
                }
                return buildUpon.toString();
            }
            // Example: "page" becomes "page?sharechannel=qqZone", and "page?x=1" becomes
            // "page?x=1&sharechannel=qqZone".
            return str + (str.contains("?") ? "&" + str2 + "=" + str3 : "?" + str2 + "=" + str3);
        }
    }

    /**
     * This mirrors shareAudioToWX but goes to the timeline, and it records an empty stat URL even
     * though str3 is passed on as the share URL.
     */
    @Override
    public void shareAudioToWXCircle(Activity activity, String str, String str2, File file, String str3, String str4, String str5, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, file, str3, str4, str5, shareListener}, this, changeQuickRedirect, false, 25139, new Class[]{Activity.class, String.class, String.class, File.class, String.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            bindWxCircleCallbackAndListener(activity, shareListener, "", "", str5, "original").shareAudio(activity, WeChatShare.ShareChannel.TIMELINE, str, str2, file, str3, str4);
        }
    }

    /**
     * This builds the QQ friend callback around the stat fields, so the result can be reported
     * when the QQ helper calls back. Success logs stat channel 0, tells the listener, shows a
     * resource toast and closes the sheet. Error reports code -1, logs SHARE_ERROR, shows the
     * message and closes the sheet. Cancel tells the listener and closes the sheet.
     */
    private QqShareHelper.ShareCallback bindQQCallbackAndListener(final Activity activity, final ShareUtils.ShareListener shareListener, final String str, final String str2, final String str3, final String str4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, shareListener, str, str2, str3, str4}, this, changeQuickRedirect, false, 25113, new Class[]{Activity.class, ShareUtils.ShareListener.class, String.class, String.class, String.class, String.class}, QqShareHelper.ShareCallback.class);
        if (proxy.isSupported) {
            return (QqShareHelper.ShareCallback) proxy.result;
        }
        QqShareHelper.ShareCallback r0 = new QqShareHelper.ShareCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.share.QqShareHelper.ShareCallback
            public final void onComplete() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25165, new Class[0], Void.TYPE).isSupported) {
                    ShareUtils_Impl.statShareSuccess(activity, 0, str, str2, str3, str4);
                    ShareUtils.ShareListener shareListener2 = shareListener;
                    if (shareListener2 != null) {
                        shareListener2.onShareSuccess(ShareUtils.ShareChannel.QQ_FRIEND);
                    }
                    ToastUtils2.showResToastInternal(activity, 2131821061);
                    ShareUtils_Impl.this.dismissViewDialog();
                }
            }

            @Override // com.baidu.homework.share.QqShareHelper.ShareCallback
            public final void onError(String str) {
                if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 25166, new Class[]{String.class}, Void.TYPE).isSupported) {
                    ShareUtils.ShareListener shareListener2 = shareListener;
                    if (shareListener2 != null) {
                        shareListener2.onShareFail(ShareUtils.ShareChannel.QQ_FRIEND, -1, str);
                    }
                    // This separate proxy check, with a null receiver, controls only the
                    // SHARE_ERROR log. The listener and toast calls around it still run.
                    if (!PatchProxy.proxy(new Object[]{str4}, null, changeQuickRedirect, true, 25279, new Class[]{String.class}, Void.TYPE).isSupported) {
                        StatisticsLogger.logEvent("SHARE_ERROR", "QQ", "QQ", "isShareSuccess", "0", "share_pageName", str4);
                    }
                    ToastUtils2.showToast(activity, str);
                    ShareUtils_Impl.this.dismissViewDialog();
                }
            }

            @Override // com.baidu.homework.share.QqShareHelper.ShareCallback
            public final void onCancel() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25167, new Class[0], Void.TYPE).isSupported) {
                    ShareUtils.ShareListener shareListener2 = shareListener;
                    if (shareListener2 != null) {
                        shareListener2.onShareCancel(ShareUtils.ShareChannel.QQ_FRIEND);
                    }
                    ShareUtils_Impl.this.dismissViewDialog();
                }
            }
        };
        // The channel-click notice is sent when the callback is built, before any share call. It
        // fires even when the caller later finds nothing to share.
        ShareUtils.ShareListener shareListener2 = shareListener;
        if (shareListener2 != null) {
            shareListener2.onShareChannelClick(ShareUtils.ShareChannel.QQ_FRIEND);
        }
        return r0;
    }

    /**
     * This sends the full image with shareImage, while shareImageToWx(File) uses
     * shareThumbnailImage. str is the stat path and str2 is the image description.
     */
    @Override
    public void shareBigImageToWx(Activity activity, File file, String str, String str2, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, file, str, str2, shareListener}, this, changeQuickRedirect, false, 25127, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            bindWxCallbackAndListener(activity, shareListener, "", "", str, "original").shareImage(activity, WeChatShare.ShareChannel.SESSION, file, str2);
        }
    }

    /**
     * This is the timeline version of shareBigImageToWx. It uses the circle binding, so stats and
     * listener events refer to WEIXIN_CIRCLE.
     */
    @Override
    public void shareBigImageWXCircle(Activity activity, File file, String str, String str2, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, file, str, str2, shareListener}, this, changeQuickRedirect, false, 25138, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            bindWxCircleCallbackAndListener(activity, shareListener, "", "", str, "original").shareImage(activity, WeChatShare.ShareChannel.TIMELINE, file, str2);
        }
    }

    /**
     * This is the same as the QQ friend binding, but it reports stat channel 1 and uses QQ_CIRCLE.
     * Unlike the friend binding, success and error leave the sheet as it is, and only cancel
     * closes it here.
     */
    private QqShareHelper.ShareCallback bindQzoneCallbackAndListener(final Activity activity, final ShareUtils.ShareListener shareListener, final String str, final String str2, final String str3, final String str4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, shareListener, str, str2, str3, str4}, this, changeQuickRedirect, false, 25119, new Class[]{Activity.class, ShareUtils.ShareListener.class, String.class, String.class, String.class, String.class}, QqShareHelper.ShareCallback.class);
        if (proxy.isSupported) {
            return (QqShareHelper.ShareCallback) proxy.result;
        }
        QqShareHelper.ShareCallback r0 = new QqShareHelper.ShareCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.share.QqShareHelper.ShareCallback
            public final void onComplete() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25170, new Class[0], Void.TYPE).isSupported) {
                    ShareUtils_Impl.statShareSuccess(activity, 1, str, str2, str3, str4);
                    ShareUtils.ShareListener shareListener2 = shareListener;
                    if (shareListener2 != null) {
                        shareListener2.onShareSuccess(ShareUtils.ShareChannel.QQ_CIRCLE);
                    }
                    ToastUtils2.showResToastInternal(activity, 2131821061);
                }
            }

            @Override // com.baidu.homework.share.QqShareHelper.ShareCallback
            public final void onError(String str) {
                if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 25171, new Class[]{String.class}, Void.TYPE).isSupported) {
                    ShareUtils.ShareListener shareListener2 = shareListener;
                    if (shareListener2 != null) {
                        shareListener2.onShareFail(ShareUtils.ShareChannel.QQ_CIRCLE, -1, str);
                    }
                    // This controls only the SHARE_ERROR log for QZONE and uses its own redirect
                    // index. The listener call and toast around it still run.
                    if (!PatchProxy.proxy(new Object[]{str4}, null, changeQuickRedirect, true, 25280, new Class[]{String.class}, Void.TYPE).isSupported) {
                        StatisticsLogger.logEvent("SHARE_ERROR", "QZONE", "QZONE", "isShareSuccess", "0", "share_pageName", str4);
                    }
                    ToastUtils2.showToast(activity, str);
                }
            }

            @Override // com.baidu.homework.share.QqShareHelper.ShareCallback
            public final void onCancel() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25172, new Class[0], Void.TYPE).isSupported) {
                    ShareUtils.ShareListener shareListener2 = shareListener;
                    if (shareListener2 != null) {
                        shareListener2.onShareCancel(ShareUtils.ShareChannel.QQ_CIRCLE);
                    }
                    ShareUtils_Impl.this.dismissViewDialog();
                }
            }
        };
        // As with the QQ friend binding, the channel-click notice is sent at bind time, before the
        // caller makes any share call.
        ShareUtils.ShareListener shareListener2 = shareListener;
        if (shareListener2 != null) {
            shareListener2.onShareChannelClick(ShareUtils.ShareChannel.QQ_CIRCLE);
        }
        return r0;
    }

    /**
     * This asks ShareFileHelper for the temp file in slot 1 and starts the download into it. The
     * File is returned at once, before the download ends, so its content is only ready once the
     * listener is called with the result.
     */
    private File downloadImage(String str, com.android.volley.FileDownloadRequest.Listener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, listener}, this, changeQuickRedirect, false, 25142, new Class[]{String.class, com.android.volley.FileDownloadRequest.Listener.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        File tmpImageFile = ShareFileHelper.getTmpImageFile(1);
        NetRequest.getInstance().download(tmpImageFile.getAbsolutePath(), str, listener);
        return tmpImageFile;
    }

    /**
     * This calls the activity's setBlockStartActivityException with false, by reflection. toQQ and
     * toQZone call it before the SDK call and call enableActivityException after it.
     */
    private void disableActivityException(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 25106, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            ReflectionInvoker.invokeActivityMethod(activity, "setBlockStartActivityException", Boolean.TYPE, Boolean.FALSE);
        }
    }

    /**
     * Each call creates a new WeChatShare whose callback is a WeixinFriendShareListener. That
     * listener holds the stat fields and the caller's listener. The WEIXIN_FRIEND channel-click
     * notice goes out before the caller starts the share.
     */
    private WeChatShare bindWxCallbackAndListener(Activity activity, ShareUtils.ShareListener shareListener, String str, String str2, String str3, String str4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, shareListener, str, str2, str3, str4}, this, changeQuickRedirect, false, 25123, new Class[]{Activity.class, ShareUtils.ShareListener.class, String.class, String.class, String.class, String.class}, WeChatShare.class);
        if (proxy.isSupported) {
            return (WeChatShare) proxy.result;
        }
        WeChatShare weChatShare = new WeChatShare();
        WeixinFriendShareListener weixinFriendShareListener = new WeixinFriendShareListener(activity, str, str2, str3, str4, shareListener);
        ShareUtils.ShareListener shareListener2 = shareListener;
        if (shareListener2 != null) {
            shareListener2.onShareChannelClick(ShareUtils.ShareChannel.WEIXIN_FRIEND);
        }
        weChatShare.shareCallback = weixinFriendShareListener;
        return weChatShare;
    }

    /**
     * This matches bindWxCallbackAndListener but wraps a WeixinCircleShareListener and sends
     * WEIXIN_CIRCLE to the listener.
     */
    private WeChatShare bindWxCircleCallbackAndListener(Activity activity, ShareUtils.ShareListener shareListener, String str, String str2, String str3, String str4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, shareListener, str, str2, str3, str4}, this, changeQuickRedirect, false, 25134, new Class[]{Activity.class, ShareUtils.ShareListener.class, String.class, String.class, String.class, String.class}, WeChatShare.class);
        if (proxy.isSupported) {
            return (WeChatShare) proxy.result;
        }
        WeChatShare weChatShare = new WeChatShare();
        WeixinCircleShareListener weixinCircleShareListener = new WeixinCircleShareListener(activity, str, str2, str3, str4, shareListener);
        ShareUtils.ShareListener shareListener2 = shareListener;
        if (shareListener2 != null) {
            shareListener2.onShareChannelClick(ShareUtils.ShareChannel.WEIXIN_CIRCLE);
        }
        weChatShare.shareCallback = weixinCircleShareListener;
        return weChatShare;
    }

    /**
     * This is the public entry point for sharing without the picker. All validation and
     * preparation happen in directShareParamFormat.
     */
    @Override
    public void directShare(ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{shareParams}, this, changeQuickRedirect, false, 25091, new Class[]{ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            directShareParamFormat(shareParams);
        }
    }

    /**
     * Exactly one channel id is required. Any other count shows an error toast and stops, and a
     * null channels list throws. An interceptor that returns true from beforeShare takes over: it
     * later calls onSuccess or onError on the callback below. A null interceptor, or a false
     * return, logs and shares at once.
     */
    public void directShareAction(final ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{shareParams}, this, changeQuickRedirect, false, 25093, new Class[]{ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            final Activity activity = shareParams.activity;
            if (shareParams.channels.size() != 1) {
                ToastUtils2.showAppToast("\u53c2\u6570\u9519\u8bef");
                return;
            }
            final int intValue = shareParams.channels.get(0).intValue();
            // With a false flag, getShareUrlWithChannelParams returns the URL unchanged, so the
            // direct path adds no sharechannel tag.
            shareParams.description = getShareUrlWithChannelParams(shareParams.description, false, intValue);
            ShareUtils.ShareInterceptor shareInterceptor = shareParams.interceptor;
            if (shareInterceptor == null || !shareInterceptor.beforeShare(activity, intValue, shareParams, new ShareUtils.ShareCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.share.ShareUtils.ShareCallback
                public final void onError() {
                    // The failure is logged with the original channel id, the sheet is closed and
                    // a failure toast is shown. doShare is not called.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25164, new Class[0], Void.TYPE).isSupported) {
                        ShareUtils_Impl.this.statClickMethod(intValue, null, shareParams);
                        ShareUtils_Impl.this.dismissViewDialog();
                        ToastUtils2.showToast(activity, "\u5206\u4eab\u5931\u8d25");
                    }
                }

                @Override // com.baidu.homework.share.ShareUtils.ShareCallback
                public final void onSuccess(ShareUtils.ShareData shareParams, int i) {
                    // This uses the ShareData and channel id that the interceptor returns, which
                    // can differ from the ones passed to beforeShare. The view is null and the
                    // position is -1, as in the direct case.
                    if (!PatchProxy.proxy(new Object[]{shareParams, new Integer(i)}, this, changeQuickRedirect, false, 25163, new Class[]{ShareUtils.ShareData.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        ShareUtils_Impl.this.statClickMethod(i, null, shareParams);
                        ShareUtils_Impl.this.doShare(shareParams, i, null, -1);
                    }
                }
            })) {
                statClickMethod(intValue, null, shareParams);
                doShare(shareParams, intValue, null, -1);
            }
        }
    }

    /**
     * A null ShareData or a null activity throws NullPointerException with a message. If the image
     * cannot be prepared, a resource toast is shown, the dialog is closed and the method stops.
     * Otherwise type 1 decides the mode: with no image URL, the page is rendered to an image and
     * the mode is SHARE_URL2IMG. With an image URL, the mode is SHARE. Other types keep the mode
     * that convertShareType set.
     */
    public void directShareParamFormat(final ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{shareParams}, this, changeQuickRedirect, false, 25092, new Class[]{ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            if (shareParams != null) {
                Activity activity = shareParams.activity;
                if (activity != null) {
                    if (!ShareFileHelper.prepareImageFile(activity, shareParams.file, shareParams.imageUrl)) {
                        ToastUtils2.showResToastInternal(activity, 2131821055);
                        dismissViewDialog();
                        return;
                    }
                    convertShareType(shareParams);
                    // This is checked before the empty URL is replaced with the default icon URL.
                    // Without it, type 1 would no longer know that the caller gave no image.
                    boolean isEmpty = TextUtils.isEmpty(shareParams.imageUrl);
                    if (isEmpty) {
                        shareParams.imageUrl = ShareUtils.ShareIcon.ICON_URL.url;
                    }
                    if (shareParams.type == 1) {
                        if (isEmpty) {
                            shareParams.mode = ShareUtils.ShareMode.SHARE_URL2IMG;
                            // The waiting dialog is opened on the shared dialogUtil. The capture
                            // callback closes it whether or not the capture works.
                            this.dialogUtil.showWaitingDialog(activity, "\u5904\u7406\u4e2d...");
                            // The page at shareParams.description is rendered into this file. A result of
                            // 0 means success and continues with the file as imageFile. Any other
                            // result only shows a toast, and nothing is shared.
                            final File tmpImageFile = ShareFileHelper.getTmpImageFile(1);
                            WebViewHelper.loadAndCapture(activity, shareParams.description, tmpImageFile, new ResultCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override // com.baidu.homework.base.ResultCallback
                                public final void callback(Object obj) {
                                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25150, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        // ResultCallback delivers an Object, and it is cast to
                                        // Integer here, so the result must be an Integer or the
                                        // cast throws.
                                        Integer num = (Integer) obj;
                                        if (!PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 25149, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                                            ShareUtils_Impl.this.dialogUtil.dismissWaitingDialog();
                                            if (num.intValue() == 0) {
                                                shareParams.file = tmpImageFile;
                                                ShareUtils_Impl.this.directShareAction(shareParams);
                                                return;
                                            }
                                            ToastUtils2.showAppToast("\u56fe\u7247\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                        }
                                    }
                                }
                            });
                            return;
                        }
                        // An image URL was given, so the image can be downloaded later by the
                        // channel's sender. No rendering is needed.
                        shareParams.mode = ShareUtils.ShareMode.SHARE;
                        directShareAction(shareParams);
                        return;
                    }
                    directShareAction(shareParams);
                    return;
                }
                throw new NullPointerException("shareBuilder's activity must not be null");
            }
            throw new NullPointerException("shareBuilder must not be null");
        }
    }

    @Override
    public DialogFactory getDialogUtil() {
        return this.dialogUtil;
    }

    /**
     * This fills the inflated sheet. initShareType turns channel ids into extras before the grid
     * is filled. Common items use the tap handler below, and custom modes use ShareData.callback.
     * The cancel text view notifies the listener and closes the sheet.
     */
    private void initView(View view, final ShareUtils.ShareData shareParams, final boolean z, final ShareUtils.ShareSource shareSource) {
        if (!PatchProxy.proxy(new Object[]{view, shareParams, new Byte(z ? (byte) 1 : 0), shareSource}, this, changeQuickRedirect, false, 25098, new Class[]{View.class, ShareUtils.ShareData.class, Boolean.TYPE, ShareUtils.ShareSource.class}, Void.TYPE).isSupported) {
            final Activity activity = shareParams.activity;
            ShareListView shareListView = view.findViewById(2131301137);
            TextView textView = view.findViewById(2131297230);
            shareListView.getShareCommonGridView();
            initShareType(shareParams);
            // The list is given the same factory that this class dismisses, so the list and this
            // class close the same dialog.
            shareListView.setDialog(this.dialogUtil);
            shareListView.addCommonItems(shareParams.extras);
            shareListView.addCustomItems(shareParams.modes);
            shareListView.setCallBack(shareParams.callback);
            shareListView.setCommonCallBack(new ShareViewRequest(this, shareSource, shareParams, activity) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.share.ShareItemClickListener
                @SuppressLint("WrongConstant")
                public final void onItemClick(View view2, int i, ShareItemInfo shareItemInfo) {
                    if (!PatchProxy.proxy(new Object[]{view2, new Integer(i), shareItemInfo}, this, changeQuickRedirect, false, 25188, new Class[]{View.class, Integer.TYPE, ShareItemInfo.class}, Void.TYPE).isSupported) {
                        // Common items come from extras, which initShareType filled with ShareItem
                        // copies, so the cast holds for them.
                        ShareItem shareItem = (ShareItem) shareItemInfo;
                        if (!PatchProxy.proxy(new Object[]{view2, new Integer(i), shareItem}, this, changeQuickRedirect, false, 25187, new Class[]{View.class, Integer.TYPE, ShareItem.class}, Void.TYPE).isSupported) {
                            // The optional favorite listener is told about every tap, before the
                            // channel tag is added and before interception.
                            TranslateListenerWrapper commonItemClickListener = shareParams.favoriteItem;
                            if (commonItemClickListener != null) {
                                commonItemClickListener.onItemClick(view2, i, shareItem);
                            }
                            // The channel comes from the item id, and i is only the grid position.
                            // A reordered grid therefore still sends each item to the right
                            // channel.
                            int type = shareItem.id;
                            // shareParams.description is overwritten, so each tap in the same dialog
                            // appends to it again. With z true, tapping type 0 and then type 2
                            // gives sharechannel=qqFriend_wechatFriend.
                            shareParams.description = ShareUtils_Impl.this.getShareUrlWithChannelParams(shareParams.description, z, type);
                            ShareUtils.ShareInterceptor shareInterceptor = shareParams.interceptor;
                            if (shareInterceptor != null) {
                                // A true return means the interceptor now controls the share.
                                // ShareViewResultListener is given the view, position and channel
                                // id so the share can go on later. Stats are not logged here in
                                // that case.
                                if (shareInterceptor.beforeShare(activity, type, shareParams, new ShareViewResultListener(this, view2, i, type))) {
                                    return;
                                }
                            }
                            // This is the path with no interceptor, or where the interceptor
                            // declined. The tap is logged before doShare sends it, and doShare
                            // closes the sheet.
                            ShareUtils_Impl.this.statClickMethod(type, shareSource, shareParams);
                            ShareUtils_Impl.this.doShare(shareParams, type, view2, i);
                        }
                    }
                }
            });
            textView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view2) {
                    if (!PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 25191, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The listener hears about the cancel before the sheet closes. A null
                        // listener only skips the notice.
                        ShareUtils.ShareListener shareListener = shareParams.listener;
                        if (shareListener != null) {
                            shareListener.onShareCancelClick();
                        }
                        ShareUtils_Impl.this.dismissViewDialog();
                    }
                }
            });
        }
    }

    /**
     * This inflates the sheet layout and fills it through initView. A default subtitle is used
     * when none is given. In portrait, orientation 1, the sheet size is half the screen height,
     * and otherwise it is 0. Example: a screen 2400 pixels tall gives 1200 for both size
     * arguments.
     */
    private void innerShowShareDialog(ShareUtils.ShareData shareParams, boolean z, ShareUtils.ShareSource shareSource) {
        if (!PatchProxy.proxy(new Object[]{shareParams, new Byte(z ? (byte) 1 : 0), shareSource}, this, changeQuickRedirect, false, 25097, new Class[]{ShareUtils.ShareData.class, Boolean.TYPE, ShareUtils.ShareSource.class}, Void.TYPE).isSupported) {
            Activity activity = shareParams.activity;
            View inflate = View.inflate(activity, 2131493219, null);
            initView(inflate, shareParams, z, shareSource);
            if (TextUtils.isEmpty(shareParams.subTitle)) {
                shareParams.subTitle = activity.getString(2131821059);
            }
            int i = 0;
            if (activity.getResources().getConfiguration().orientation == 1) {
                i = DisplayUtils.getScreenMetrics().heightPixels / 2;
            }
            BottomSheetBuilder builder = this.dialogUtil.createBottomSheetWithSize(activity, i, i);
            // For activities that have a lifecycle, this observer closes the sheet when the
            // activity is destroyed, so the dialog does not outlive its activity.
            DefaultLifecycleObserverAdapter defaultLifecycleObserverAdapter = new DefaultLifecycleObserverAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
                    if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 25184, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
                        ShareUtils_Impl.this.dismissViewDialog();
                    }
                }
            };
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(defaultLifecycleObserverAdapter);
            }
            // A finishing activity gets no sheet. Any dialog the factory still holds is dismissed
            // instead.
            if (!activity.isFinishing()) {
                builder.contentView = inflate;
                // subTitle was filled above when empty, so toString works on a non-null value
                // here.
                builder.title = shareParams.subTitle.toString();
                builder.cancelableOutside = true;
                builder.cancelable = true;
                builder.customLayout = true;
                Dialog build = builder.build();
                // Cancel and dismiss both go through dismissViewDialog, so the factory's state is
                // cleared no matter how the sheet closes.
                build.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 25185, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            ShareUtils_Impl.this.dismissViewDialog();
                        }
                    }
                });
                build.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 25186, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            ShareUtils_Impl.this.dismissViewDialog();
                        }
                    }
                });
                return;
            }
            dismissViewDialog();
        }
    }

    /**
     * This adds a sharechannel tag only when z is true and the channel is 0 to 4. Channel 5
     * (copy), custom ids and z false return str unchanged. Tags are added with the "_" separator,
     * so tapping channel 1 on a URL that already has qqFriend gives sharechannel=qqFriend_qqZone.
     */
    public String getShareUrlWithChannelParams(String str, boolean z, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : 0), new Integer(i)}, this, changeQuickRedirect, false, 25143, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (z) {
            if (i == 0) {
                return appendQueryIntoUrl(str, "sharechannel", "qqFriend", true, "_");
            }
            if (i == 1) {
                return appendQueryIntoUrl(str, "sharechannel", "qqZone", true, "_");
            }
            if (i == 3) {
                return appendQueryIntoUrl(str, "sharechannel", "wechatCircle", true, "_");
            }
            if (i == 2) {
                return appendQueryIntoUrl(str, "sharechannel", "wechatFriend", true, "_");
            }
            if (i == 4) {
                return appendQueryIntoUrl(str, "sharechannel", "sinaWeibo", true, "_");
            }
        }
        return str;
    }

    /**
     * This uses no channel tagging and the FROM_DEFAULT source.
     */
    @Override
    public void showShareDialog(ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{shareParams}, this, changeQuickRedirect, false, 25094, new Class[]{ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            showShareDialog(shareParams, false, ShareUtils.ShareSource.FROM_DEFAULT);
        }
    }

    /**
     * This keeps the caller's source but turns off channel tagging.
     */
    @Override
    public void showShareDialog(ShareUtils.ShareData shareParams, ShareUtils.ShareSource shareSource) {
        if (!PatchProxy.proxy(new Object[]{shareParams, shareSource}, this, changeQuickRedirect, false, 25095, new Class[]{ShareUtils.ShareData.class, ShareUtils.ShareSource.class}, Void.TYPE).isSupported) {
            showShareDialog(shareParams, false, shareSource);
        }
    }

    /**
     * str is the title, str2 the description, file the thumbnail and str3 the page URL. str3 is
     * also the stat URL, and str4 becomes the stat path.
     */
    @Override
    public void shareUrlToWX(Activity activity, String str, String str2, File file, String str3, String str4, ShareUtils.ShareListener shareListener) {
        String str5 = str4;
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, file, str3, str5, shareListener}, this, changeQuickRedirect, false, 25124, new Class[]{Activity.class, String.class, String.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            bindWxCallbackAndListener(activity, shareListener, str3, "", str5, "original").shareWebPage(activity, WeChatShare.ShareChannel.SESSION, str, str2, file, str3);
        }
    }

    /**
     * This is the timeline version of shareUrlToWX, with the same argument roles. It reports
     * WEIXIN_CIRCLE through the circle binding.
     */
    @Override
    public void shareUrlToWXCircle(Activity activity, String str, String str2, File file, String str3, String str4, ShareUtils.ShareListener shareListener) {
        String str5 = str4;
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, file, str3, str5, shareListener}, this, changeQuickRedirect, false, 25135, new Class[]{Activity.class, String.class, String.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            bindWxCircleCallbackAndListener(activity, shareListener, str3, "", str5, "original").shareWebPage(activity, WeChatShare.ShareChannel.TIMELINE, str, str2, file, str3);
        }
    }

    /**
     * The QZone send depends on the mode. SHARE downloads the image and continues in
     * ShareFileSaveCallback. SHARE_URL2IMG sends the rendered file. SHARE_NG sends a web card with
     * imageUrl. SHARE_FILE only shows a toast. SHARE_MINIPROGRAM and any other mode send a web
     * card with the icon URL. The SDK call sits between disableActivityException and
     * enableActivityException.
     */
    public void toQZone(Activity activity, ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{activity, shareParams}, this, changeQuickRedirect, false, 25108, new Class[]{Activity.class, ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            String str = shareParams.description;
            QqShareHelper.ShareCallback bindQzoneCallbackAndListener = bindQzoneCallbackAndListener(activity, shareParams.listener, str, shareParams.imageUrl, shareParams.path, shareParams.shareText);
            disableActivityException(activity);
            if (shareParams.mode == ShareUtils.ShareMode.SHARE) {
                downloadImage(shareParams.imageUrl, new ShareFileSaveCallback(activity, shareParams, bindQzoneCallbackAndListener));
            } else if (shareParams.mode == ShareUtils.ShareMode.SHARE_URL2IMG) {
                QqShareHelper.shareImageToQzone(activity, bindQzoneCallbackAndListener, shareParams.file, shareParams.imageDesc);
            } else if (shareParams.mode == ShareUtils.ShareMode.SHARE_NG) {
                QqShareHelper.shareWebToQzone(activity, bindQzoneCallbackAndListener, shareParams.title, shareParams.content, shareParams.imageUrl, str);
            } else if (shareParams.mode == ShareUtils.ShareMode.SHARE_FILE) {
                ToastUtils2.showToast(activity, "\u4e0d\u652f\u6301\u5206\u4eab\u6587\u4ef6\u5230QQ\u7a7a\u95f4");
            } else if (shareParams.mode == ShareUtils.ShareMode.SHARE_MINIPROGRAM) {
                QqShareHelper.shareWebToQzone(activity, bindQzoneCallbackAndListener, shareParams.title, shareParams.content, shareParams.icon.url, str);
            } else {
                QqShareHelper.shareWebToQzone(activity, bindQzoneCallbackAndListener, shareParams.title, shareParams.content, shareParams.icon.url, str);
            }
            enableActivityException(activity);
        }
    }

    /**
     * This sends the file as a thumbnail image to the session. str is the stat path and str2 the
     * image description.
     */
    @Override
    public void shareImageToWx(Activity activity, File file, String str, String str2, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, file, str, str2, shareListener}, this, changeQuickRedirect, false, 25125, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            bindWxCallbackAndListener(activity, shareListener, "", "", str, "original").shareThumbnailImage(activity, WeChatShare.ShareChannel.SESSION, file, str2);
        }
    }

    /**
     * This is the timeline version of shareImageToWx(File), reporting through the circle binding.
     */
    @Override
    public void shareImageToWXCircle(Activity activity, File file, String str, String str2, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, file, str, str2, shareListener}, this, changeQuickRedirect, false, 25136, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            bindWxCircleCallbackAndListener(activity, shareListener, "", "", str, "original").shareThumbnailImage(activity, WeChatShare.ShareChannel.TIMELINE, file, str2);
        }
    }

    /**
     * This runs the same checks and preparation as directShareParamFormat, but every successful
     * branch ends in innerShowShareDialog with the caller's flag and source. A null ShareData or a
     * null activity throws.
     */
    @Override
    public void showShareDialog(final ShareUtils.ShareData shareParams, final boolean z, final ShareUtils.ShareSource shareSource) {
        if (!PatchProxy.proxy(new Object[]{shareParams, new Byte(z ? (byte) 1 : 0), shareSource}, this, changeQuickRedirect, false, 25096, new Class[]{ShareUtils.ShareData.class, Boolean.TYPE, ShareUtils.ShareSource.class}, Void.TYPE).isSupported) {
            if (shareParams != null) {
                Activity activity = shareParams.activity;
                if (activity != null) {
                    if (!ShareFileHelper.prepareImageFile(activity, shareParams.file, shareParams.imageUrl)) {
                        ToastUtils2.showResToastInternal(activity, 2131821055);
                        dismissViewDialog();
                        return;
                    }
                    convertShareType(shareParams);
                    boolean isEmpty = TextUtils.isEmpty(shareParams.imageUrl);
                    if (isEmpty) {
                        shareParams.imageUrl = ShareUtils.ShareIcon.ICON_URL.url;
                    }
                    if (shareParams.type == 1) {
                        if (isEmpty) {
                            shareParams.mode = ShareUtils.ShareMode.SHARE_URL2IMG;
                            this.dialogUtil.showWaitingDialog(activity, "\u5904\u7406\u4e2d...");
                            // The page at shareParams.description is rendered into this file. A result of
                            // 0 means success and reopens the flow through innerShowShareDialog.
                            // Any other result only shows a toast, and no dialog appears.
                            final File tmpImageFile = ShareFileHelper.getTmpImageFile(1);
                            WebViewHelper.loadAndCapture(activity, shareParams.description, tmpImageFile, new ResultCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override // com.baidu.homework.base.ResultCallback
                                public final void callback(Object obj) {
                                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25182, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        Integer num = (Integer) obj;
                                        if (!PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 25181, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                                            ShareUtils_Impl.this.dialogUtil.dismissWaitingDialog();
                                            if (num.intValue() == 0) {
                                                shareParams.file = tmpImageFile;
                                                ShareUtils_Impl.this.innerShowShareDialog(shareParams, z, shareSource);
                                                return;
                                            }
                                            ToastUtils2.showAppToast("\u56fe\u7247\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                        }
                                    }
                                }
                            });
                            return;
                        }
                        shareParams.mode = ShareUtils.ShareMode.SHARE;
                        innerShowShareDialog(shareParams, z, shareSource);
                        return;
                    }
                    innerShowShareDialog(shareParams, z, shareSource);
                    return;
                }
                throw new NullPointerException("shareBuilder's activity must not be null");
            }
            throw new NullPointerException("shareBuilder must not be null");
        }
    }

    /**
     * Unlike shareFileToQQ(File), this does not check that the file exists before passing it to
     * WeChatShare.
     */
    @Override
    public void shareFileToWx(Activity activity, File file, String str, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, file, str, shareListener}, this, changeQuickRedirect, false, 25128, new Class[]{Activity.class, File.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            bindWxCallbackAndListener(activity, shareListener, "", "", str, "original").shareFile(activity, WeChatShare.ShareChannel.SESSION, file);
        }
    }

    /**
     * The description is copied to the clipboard as plain text labelled "text". Success logs stat
     * channel 5 with an empty image URL and shows a toast. A missing clipboard service or an
     * exception shows a failure toast. A null description does nothing here, but doShare still
     * closes the sheet afterwards.
     */
    public void toCopy(Activity activity, ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{activity, shareParams}, this, changeQuickRedirect, false, 25112, new Class[]{Activity.class, ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            String str = shareParams.description;
            if (str != null) {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData newPlainText = ClipData.newPlainText("text", str);
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(newPlainText);
                        ShareUtils_Impl.statShareSuccess(activity, 5, str, "", shareParams.path);
                        ToastUtils2.showToastInContext(activity, "\u94fe\u63a5\u5df2\u590d\u5236");
                    } else {
                        ToastUtils2.showToastInContext(activity, "\u590d\u5236\u5931\u8d25");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.showToastInContext(activity, "\u590d\u5236\u5931\u8d25");
                }
                dismissViewDialog();
            }
        }
    }

    /**
     * The arguments go to shareWebToQq as title str, content str2, image URL str3 and target URL
     * str4. Stats record str4 as the URL, str3 as the image and str5 as the path.
     */
    @Override
    public void shareUrlToQQ(Activity activity, String str, String str2, String str3, String str4, String str5, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, str3, str4, str5, shareListener}, this, changeQuickRedirect, false, 25114, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            QqShareHelper.shareWebToQq(activity, bindQQCallbackAndListener(activity, shareListener, str4, str3, str5, "original"), str, str2, str3, str4);
        }
    }

    /**
     * The callback is built, and the channel-click notice sent, before the file check. A null or
     * missing file shares nothing and gets no further callback.
     */
    @Override
    public void shareFileToQQ(Activity activity, File file, String str, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, file, str, shareListener}, this, changeQuickRedirect, false, 25117, new Class[]{Activity.class, File.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            QqShareHelper.ShareCallback bindQQCallbackAndListener = bindQQCallbackAndListener(activity, shareListener, "", "", str, "original");
            if (file != null && file.exists()) {
                QqShareHelper.shareFileToQq(activity, bindQQCallbackAndListener, file);
            }
        }
    }

    /**
     * The file is sent as an image with description str2 only when it exists. str is the stat
     * path.
     */
    @Override
    public void shareImageToQQ(Activity activity, File file, String str, String str2, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, file, str, str2, shareListener}, this, changeQuickRedirect, false, 25115, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            QqShareHelper.ShareCallback bindQQCallbackAndListener = bindQQCallbackAndListener(activity, shareListener, "", "", str, "original");
            if (file != null && file.exists()) {
                QqShareHelper.shareImageToQq(activity, bindQQCallbackAndListener, file, str2);
            }
        }
    }

    /**
     * This is the QZone version of shareImageToQQ(File). The file must exist, or nothing is shared
     * after the channel-click notice.
     */
    @Override
    public void shareImageToQzone(Activity activity, File file, String str, String str2, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, file, str, str2, shareListener}, this, changeQuickRedirect, false, 25121, new Class[]{Activity.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            QqShareHelper.ShareCallback bindQzoneCallbackAndListener = bindQzoneCallbackAndListener(activity, shareListener, "", "", str, "original");
            if (file != null && file.exists()) {
                QqShareHelper.shareImageToQzone(activity, bindQzoneCallbackAndListener, file, str2);
            }
        }
    }

    /**
     * The QQ friend send depends on the mode. SHARE downloads the image into
     * ShareFileDownloadCallback. SHARE_URL2IMG needs the rendered file, and shows a toast and
     * returns when it is null. SHARE_NG and SHARE_MINIPROGRAM send a web card with imageUrl.
     * SHARE_FILE downloads extra into a temp file named from title and tag. Any other mode uses
     * the icon URL.
     */
    public void toQQ(final Activity activity, ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{activity, shareParams}, this, changeQuickRedirect, false, 25105, new Class[]{Activity.class, ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            String str = shareParams.description;
            final QqShareHelper.ShareCallback bindQQCallbackAndListener = bindQQCallbackAndListener(activity, shareParams.listener, str, shareParams.imageUrl, shareParams.path, shareParams.shareText);
            disableActivityException(activity);
            if (shareParams.mode == ShareUtils.ShareMode.SHARE) {
                downloadImage(shareParams.imageUrl, new ShareFileDownloadCallback(activity, shareParams, bindQQCallbackAndListener));
            } else if (shareParams.mode == ShareUtils.ShareMode.SHARE_URL2IMG) {
                File file = shareParams.file;
                if (file == null) {
                    ToastUtils2.showToastInContext(activity, "\u56fe\u7247\u8def\u5f84\u4e0d\u5b58\u5728\uff01");
                    return;
                }
                QqShareHelper.shareImageToQq(activity, bindQQCallbackAndListener, file, shareParams.imageDesc);
            } else if (shareParams.mode == ShareUtils.ShareMode.SHARE_NG) {
                QqShareHelper.shareWebToQq(activity, bindQQCallbackAndListener, shareParams.title, shareParams.content, shareParams.imageUrl, str);
            } else if (shareParams.mode == ShareUtils.ShareMode.SHARE_FILE) {
                // An empty download URL in extra skips the file share entirely. No toast is shown.
                if (!TextUtils.isEmpty(shareParams.extra)) {
                    File createUniqueTmpFile = ShareFileHelper.createUniqueTmpFile(shareParams.title, shareParams.tag);
                    NetRequest.getInstance().download(createUniqueTmpFile.getPath(), shareParams.extra, new com.android.volley.FileDownloadRequest.Listener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.android.volley.FileDownloadRequest.Listener
                        public void onResponse(File file) {
                            if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25151, new Class[]{File.class}, Void.TYPE).isSupported) {
                                // The downloaded file goes to the QQ file share, and the sheet is
                                // closed again after it is handed off.
                                QqShareHelper.shareFileToQq(activity, bindQQCallbackAndListener, file);
                                ShareUtils_Impl.this.dismissViewDialog();
                            }
                        }
                    });
                }
            } else if (shareParams.mode == ShareUtils.ShareMode.SHARE_MINIPROGRAM) {
                QqShareHelper.shareWebToQq(activity, bindQQCallbackAndListener, shareParams.title, shareParams.content, shareParams.imageUrl, str);
            } else {
                QqShareHelper.shareWebToQq(activity, bindQQCallbackAndListener, shareParams.title, shareParams.content, shareParams.icon.url, str);
            }
            enableActivityException(activity);
        }
    }

    /**
     * Weibo is not sent. Only a toast is shown, and doShare then closes the sheet.
     */
    public void toWeibo(Activity activity, ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{activity, shareParams}, this, changeQuickRedirect, false, 25111, new Class[]{Activity.class, ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            ToastUtils2.showToast(activity, "\u6682\u4e0d\u652f\u6301\u5fae\u535a\u5206\u4eab");
        }
    }

    /**
     * This delegates to the nine-argument File overload with 0 as its int argument, which reaches
     * shareMiniProgram as its last argument.
     */
    @Override
    public void shareProgramToWx(Activity activity, String str, String str2, String str3, File file, String str4, String str5, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, str3, file, str4, str5, shareListener}, this, changeQuickRedirect, false, 25131, new Class[]{Activity.class, String.class, String.class, String.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            shareProgramToWx(activity, str, str2, str3, file, str4, str5, 0, shareListener);
        }
    }

    /**
     * str and str2 name the temp file, the same way title and tag do in toQQ. str3 is the download
     * URL and the stat URL. An empty URL downloads nothing, after the channel-click notice.
     */
    @Override
    public void shareFileToQQ(Activity activity, String str, String str2, String str3, String str4, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, str3, str4, shareListener}, this, changeQuickRedirect, false, 25118, new Class[]{Activity.class, String.class, String.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            QqShareHelper.ShareCallback bindQQCallbackAndListener = bindQQCallbackAndListener(activity, shareListener, str3, "", str4, "original");
            if (!TextUtils.isEmpty(str3)) {
                NetRequest.getInstance().download(ShareFileHelper.createUniqueTmpFile(str, str2).getPath(), str3, new ShareFileDefaultSaveCallback(activity, bindQQCallbackAndListener));
            }
        }
    }

    /**
     * The listener gets a WEIBO failure with code -1, a toast is shown, and the tap is still
     * logged as channel 4 using the mode given.
     */
    @Override
    public void shareToWeibo(Activity activity, ShareUtils.ShareMode shareMode, String str, File file, String str2, String str3, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, shareMode, str, file, str2, str3, shareListener}, this, changeQuickRedirect, false, 25141, new Class[]{Activity.class, ShareUtils.ShareMode.class, String.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            if (shareListener != null) {
                shareListener.onShareFail(ShareUtils.ShareChannel.WEIBO, -1, "\u6682\u4e0d\u652f\u6301\u5fae\u535a\u5206\u4eab");
            }
            ToastUtils2.showToast(activity, "\u6682\u4e0d\u652f\u6301\u5fae\u535a\u5206\u4eab");
            statChannelClick(4, shareMode, str2, str3, "", "original");
        }
    }

    /**
     * This uses the same argument roles as shareUrlToQQ but sends through the QZone helper and
     * binding.
     */
    @Override
    public void shareUrlToQzone(Activity activity, String str, String str2, String str3, String str4, String str5, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, str3, str4, str5, shareListener}, this, changeQuickRedirect, false, 25120, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            QqShareHelper.shareWebToQzone(activity, bindQzoneCallbackAndListener(activity, shareListener, str4, str3, str5, "original"), str, str2, str3, str4);
        }
    }

    /**
     * As with shareToWeibo, this reports a WEIBO failure and a toast, then logs channel 4 in SHARE
     * mode with str2 as the URL.
     */
    @Override
    public void shareUrlToWeibo(Activity activity, String str, File file, String str2, String str3, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, file, str2, str3, shareListener}, this, changeQuickRedirect, false, 25140, new Class[]{Activity.class, String.class, File.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            if (shareListener != null) {
                shareListener.onShareFail(ShareUtils.ShareChannel.WEIBO, -1, "\u6682\u4e0d\u652f\u6301\u5fae\u535a\u5206\u4eab");
            }
            ToastUtils2.showToast(activity, "\u6682\u4e0d\u652f\u6301\u5fae\u535a\u5206\u4eab");
            statChannelClick(4, ShareUtils.ShareMode.SHARE, str2, "", "", "original");
        }
    }

    /**
     * This builds the session share once and chooses a branch by mode. Download branches send from
     * the listener and then close the sheet. SHARE_MINIPROGRAM downloads imageUrl only when there
     * is no file. The default branch needs external storage and sends a web page with either the
     * raw icon resource or a downloaded image.
     */
    public void toWechat(final Activity activity, final ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{activity, shareParams}, this, changeQuickRedirect, false, 25109, new Class[]{Activity.class, ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            final String str = shareParams.description;
            final WeChatShare bindWxCallbackAndListener = bindWxCallbackAndListener(activity, shareParams.listener, str, shareParams.imageUrl, shareParams.path, shareParams.shareText);
            // The title is kept in a one-element array, which is passed to the helper callbacks.
            String[] strArr = {shareParams.title};
            String str2 = shareParams.content;
            final WeChatShare.ShareChannel shareChannel = WeChatShare.ShareChannel.SESSION;
            if (shareParams.mode == ShareUtils.ShareMode.SHARE) {
                downloadImage(shareParams.imageUrl, new com.android.volley.FileDownloadRequest.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.android.volley.FileDownloadRequest.Listener
                    public void onResponse(File file) {
                        if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25153, new Class[]{File.class}, Void.TYPE).isSupported) {
                            bindWxCallbackAndListener.shareThumbnailImage(activity, shareChannel, file, shareParams.imageDesc);
                            ShareUtils_Impl.this.dismissViewDialog();
                        }
                    }
                });
                return;
            }
            WeChatShare.ShareChannel shareChannel2 = shareChannel;
            final WeChatShare weChatShare = bindWxCallbackAndListener;
            if (shareParams.mode == ShareUtils.ShareMode.SHARE_URL2IMG) {
                // SHARE_URL2IMG sends the file rendered by the showShareDialog or directShare
                // flow, with no download.
                weChatShare.shareThumbnailImage(activity, shareChannel2, shareParams.file, shareParams.imageDesc);
                dismissViewDialog();
            } else if (shareParams.mode == ShareUtils.ShareMode.SHARE_NG) {
                downloadImage(shareParams.imageUrl, new ShareFileDismissCallback(activity, this, shareChannel2, weChatShare, str2, str, strArr));
            } else if (shareParams.mode == ShareUtils.ShareMode.SHARE_FILE) {
                // An empty extra URL skips the file share without a toast.
                if (!TextUtils.isEmpty(shareParams.extra)) {
                    File createUniqueTmpFile = ShareFileHelper.createUniqueTmpFile(shareParams.title, shareParams.tag);
                    NetRequest.getInstance().download(createUniqueTmpFile.getPath(), shareParams.extra, new com.android.volley.FileDownloadRequest.Listener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.android.volley.FileDownloadRequest.Listener
                        public void onResponse(File file) {
                            if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25155, new Class[]{File.class}, Void.TYPE).isSupported) {
                                weChatShare.shareFile(activity, shareChannel, file);
                                ShareUtils_Impl.this.dismissViewDialog();
                            }
                        }
                    });
                }
            } else if (shareParams.mode == ShareUtils.ShareMode.SHARE_MINIPROGRAM) {
                // With no file, imageUrl is downloaded and used as the card image. If imageUrl is
                // empty too, a toast is shown and nothing is sent.
                if (shareParams.file == null) {
                    if (!TextUtils.isEmpty(shareParams.imageUrl)) {
                        downloadImage(shareParams.imageUrl, new com.android.volley.FileDownloadRequest.Listener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // com.android.volley.FileDownloadRequest.Listener
                            public void onResponse(File file) {
                                if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25156, new Class[]{File.class}, Void.TYPE).isSupported) {
                                    weChatShare.shareMiniProgram(activity, shareParams.thumbUrl, shareParams.title, shareParams.content, file, str, shareParams.shareUrl, 0);
                                    ShareUtils_Impl.this.dismissViewDialog();
                                }
                            }
                        });
                        return;
                    }
                    ToastUtils2.showToastInContext(activity, "\u56fe\u7247\u8def\u5f84\u4e0d\u5b58\u5728\uff01");
                    return;
                }
                weChatShare.shareMiniProgram(activity, shareParams.thumbUrl, strArr[0], str2, shareParams.file, str, shareParams.shareUrl, 0);
            } else if (ShareFileHelper.isExternalStorageReady(activity)) {
                // When there is no image URL, the icon's raw resource is written to temp slot 0
                // and used as the page thumbnail, with no download.
                if (TextUtils.isEmpty(shareParams.imageUrl)) {
                    File tmpImageFile = ShareFileHelper.getTmpImageFile(0);
                    FileUtils.saveResourceToFile(shareParams.icon.rawResId, activity, tmpImageFile);
                    weChatShare.shareWebPage(activity, shareChannel2, strArr[0], str2, tmpImageFile, str);
                    return;
                }
                downloadImage(shareParams.imageUrl, new ShareFileWithToastCallback(activity, this, shareChannel2, weChatShare, str2, str, strArr));
            } else {
                // This resource toast is shown when ShareFileHelper reports that external storage
                // is not ready.
                ToastUtils2.showResToastInternal(activity, 2131821056);
            }
        }
    }

    /**
     * This works like toWechat but targets the timeline through the circle binding. SHARE_URL2IMG
     * uses the checked file, SHARE_FILE only shows a toast, and SHARE_MINIPROGRAM sends
     * shareParams.file as a plain image. The default branch writes the icon resource to temp slot
     * 1 instead of slot 0.
     */
    public void toWechatCircle(final Activity activity, final ShareUtils.ShareData shareParams) {
        if (!PatchProxy.proxy(new Object[]{activity, shareParams}, this, changeQuickRedirect, false, 25110, new Class[]{Activity.class, ShareUtils.ShareData.class}, Void.TYPE).isSupported) {
            String str = shareParams.description;
            final WeChatShare weChatShare = bindWxCircleCallbackAndListener(activity, shareParams.listener, str, shareParams.imageUrl, shareParams.path, shareParams.shareText);
            String[] strArr = {shareParams.title};
            String str2 = shareParams.content;
            final WeChatShare.ShareChannel shareChannel = WeChatShare.ShareChannel.TIMELINE;
            // Falls back to a temporary image file when the given one is missing or empty
            File file = shareParams.file;
            // This separate static proxy check controls only the choice of fallback file. When it
            // applies, its result replaces the file.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 25314, new Class[]{File.class}, File.class);
            if (proxy.isSupported) {
                file = (File) proxy.result;
            } else if (file == null || !file.exists() || file.length() <= 0L) {
                file = ShareFileHelper.getTmpImageFile(0);
            }
            ShareUtils.ShareMode shareMode = shareParams.mode;
            if (shareMode == ShareUtils.ShareMode.SHARE) {
                downloadImage(shareParams.imageUrl, new com.android.volley.FileDownloadRequest.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.android.volley.FileDownloadRequest.Listener
                    public void onResponse(File file1) {
                        if (!PatchProxy.proxy(new Object[]{file1}, this, changeQuickRedirect, false, 25159, new Class[]{File.class}, Void.TYPE).isSupported) {
                            weChatShare.shareThumbnailImage(activity, shareChannel, file1, shareParams.imageDesc);
                            ShareUtils_Impl.this.dismissViewDialog();
                        }
                    }
                });
                return;
            }
            if (shareMode == ShareUtils.ShareMode.SHARE_URL2IMG) {
                weChatShare.shareThumbnailImage(activity, shareChannel, file, shareParams.imageDesc);
                dismissViewDialog();
                return;
            }
            if (shareMode == ShareUtils.ShareMode.SHARE_NG) {
                downloadImage(shareParams.imageUrl, new ShareFileNamedCallback(activity, this, shareChannel, weChatShare, str2, str, strArr));
                return;
            }
            if (shareMode == ShareUtils.ShareMode.SHARE_FILE) {
                ToastUtils2.showToast(activity, "\u4e0d\u652f\u6301\u5206\u4eab\u6587\u4ef6\u5230\u670b\u53cb\u5708");
                return;
            }
            if (shareMode == ShareUtils.ShareMode.SHARE_MINIPROGRAM) {
                // This uses shareParams.file directly, not the checked file above.
                weChatShare.shareImage(activity, shareChannel, shareParams.file, shareParams.imageDesc);
                dismissViewDialog();
                return;
            }
            if (ShareFileHelper.isExternalStorageReady(activity)) {
                if (TextUtils.isEmpty(shareParams.imageUrl)) {
                    File tmpImageFile = ShareFileHelper.getTmpImageFile(1);
                    FileUtils.saveResourceToFile(shareParams.icon.rawResId, activity, tmpImageFile);
                    weChatShare.shareWebPage(activity, shareChannel, strArr[0], str2, tmpImageFile, str);
                    return;
                }
                downloadImage(shareParams.imageUrl, new ShareFileToastCallback(activity, this, shareChannel, weChatShare, str2, str, strArr));
                return;
            }
            ToastUtils2.showResToastInternal(activity, 2131821056);
        }
    }

    /**
     * str is both the image URL that is downloaded and the stat URL. str2 is the stat path, and
     * str3 is the description passed to ShareFileForwardCallback with the downloaded file.
     */
    @Override
    public void shareImageToQQ(Activity activity, String str, String str2, String str3, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, str3, shareListener}, this, changeQuickRedirect, false, 25116, new Class[]{Activity.class, String.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            QqShareHelper.ShareCallback bindQQCallbackAndListener = bindQQCallbackAndListener(activity, shareListener, str, "", str2, "original");
            downloadImage(str, new ShareFileForwardCallback(activity, str3, bindQQCallbackAndListener));
        }
    }

    /**
     * This is the QZone version of shareImageToQQ(String). It downloads str and passes the result
     * to ShareFileSendCallback with the description str3.
     */
    @Override
    public void shareImageToQzone(Activity activity, String str, String str2, String str3, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, str3, shareListener}, this, changeQuickRedirect, false, 25122, new Class[]{Activity.class, String.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            QqShareHelper.ShareCallback bindQzoneCallbackAndListener = bindQzoneCallbackAndListener(activity, shareListener, str, "", str2, "original");
            downloadImage(str, new ShareFileSendCallback(activity, str3, bindQzoneCallbackAndListener));
        }
    }

    /**
     * The thumbnail URL str4 is downloaded first. ShareFileWithParamsCallback then gets the other
     * strings and the int. The stat fields are all empty except the "original" page name.
     */
    @Override
    public void shareProgramToWx(Activity activity, String str, String str2, String str3, String str4, String str5, String str6, int i, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, str3, str4, str5, str6, new Integer(i), shareListener}, this, changeQuickRedirect, false, 25133, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            WeChatShare bindWxCallbackAndListener = bindWxCallbackAndListener(activity, shareListener, "", "", "", "original");
            downloadImage(str4, new ShareFileWithParamsCallback(bindWxCallbackAndListener, activity, str, str2, str3, str5, str6, i));
        }
    }

    /**
     * str and str2 name the temp file, and str3 is the download and stat URL. An empty str3 skips
     * the download after the channel-click notice.
     */
    @Override
    public void shareFileToWx(Activity activity, String str, String str2, String str3, String str4, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, str3, str4, shareListener}, this, changeQuickRedirect, false, 25129, new Class[]{Activity.class, String.class, String.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            WeChatShare bindWxCallbackAndListener = bindWxCallbackAndListener(activity, shareListener, str3, "", str4, "original");
            if (!TextUtils.isEmpty(str3)) {
                NetRequest.getInstance().download(ShareFileHelper.createUniqueTmpFile(str, str2).getPath(), str3, new SessionShareFileSimpleCallback(bindWxCallbackAndListener, activity));
            }
        }
    }

    /**
     * The image URL str is recorded as the stat image and downloaded. SessionShareFileCallback
     * gets the file with description str3.
     */
    @Override
    public void shareImageToWx(Activity activity, String str, String str2, String str3, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, str3, shareListener}, this, changeQuickRedirect, false, 25126, new Class[]{Activity.class, String.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            WeChatShare bindWxCallbackAndListener = bindWxCallbackAndListener(activity, shareListener, "", str, str2, "original");
            downloadImage(str, new SessionShareFileCallback(bindWxCallbackAndListener, activity, str3));
        }
    }

    /**
     * The router calls init with a context. This implementation keeps no context and does no setup
     * here.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * This is the timeline version of shareImageToWx(String). Here str is recorded as the stat
     * URL, not the stat image.
     */
    @Override
    public void shareImageToWXCircle(Activity activity, String str, String str2, String str3, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, str3, shareListener}, this, changeQuickRedirect, false, 25137, new Class[]{Activity.class, String.class, String.class, String.class, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            WeChatShare bindWxCircleCallbackAndListener = bindWxCircleCallbackAndListener(activity, shareListener, str, "", str2, "original");
            downloadImage(str, new TimelineShareFileCallback(bindWxCircleCallbackAndListener, activity, str3));
        }
    }

    /**
     * The card is sent only when file is not null. The channel-click notice from the binding has
     * already gone out either way.
     */
    @Override
    public void shareProgramToWx(Activity activity, String str, String str2, String str3, File file, String str4, String str5, int i, ShareUtils.ShareListener shareListener) {
        if (!PatchProxy.proxy(new Object[]{activity, str, str2, str3, file, str4, str5, new Integer(i), shareListener}, this, changeQuickRedirect, false, 25132, new Class[]{Activity.class, String.class, String.class, String.class, File.class, String.class, String.class, Integer.TYPE, ShareUtils.ShareListener.class}, Void.TYPE).isSupported) {
            WeChatShare bindWxCallbackAndListener = bindWxCallbackAndListener(activity, shareListener, "", "", "", "original");
            if (file != null) {
                bindWxCallbackAndListener.shareMiniProgram(activity, str, str2, str3, file, str4, str5, i);
            }
        }
    }
}
