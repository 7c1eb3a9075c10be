/*
 * Handles the page's directShare request. onAction reads the share fields from the JSON request
 * with defaults, clamps the share-mode index and passes everything to shareAct. shareAct fills a
 * ShareUtils.ShareData and starts the share through ShareUtilsFacade. An interceptor on that data
 * takes over mini-program shares on channels 2 and 3: it builds a page URL that wraps the share
 * link and loads a share image before handing off to helper callbacks. The JavaScript callback is
 * kept in a field so the share-result path can reach it through onShareFinished, and errors in
 * either stage are printed and swallowed.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.favorite.ImageShareCallback;
import com.baidu.homework.activity.favorite.SharePhotoCallback;
import com.baidu.homework.activity.favorite.ShareImageHelper;
import com.baidu.homework.activity.web.chart.ShareResultUtil;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.baidu.homework.common.login.LoginManager;
import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;

@FeAction(name = "directShare")
public class ShareDirectWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String ACTION_SHARE_PARAM_TITLE = "share_title";//分享标题
    private static final String ACTION_SHARE_PARAM_TEXT = "share_text";//分享的题目文本
    private static final String ACTION_SHARE_PARAM_IMG = "share_img";//分享的题目图片
    private static final String ACTION_SHARE_PARAM_ORIGIN = "share_origin";//原文
    private static final String ACTION_SHARE_PARAM_TEXT_WEIBO = "share_text_weibo";//微博分享文案
    private static final String ACTION_SHARE_PARAM_URL = "share_url";//分享的链接地址
    private static final String ACTION_SHARE_PARAM_SHARE_FILE = "share_file";// 分享的文件地址
    private static final String ACTION_SHARE_PARAM_SHARE_FILE_EXTENSION = "share_file_extension"; // 分享的文件后缀
    private static final String ACTION_SHARE_PARAM_SHARE_MINI_PROGRAM_TYPE = "share_program_type"; // 分享小程序类型
    private static final String ACTION_SHARE_PARAM_SHARE_MINI_PROGRAM_PATH = "share_program_path";//分享小程序path
    private static final String ACTION_SHARE_PARAM_SHARE_MINI_PROGRAM_PAGE = "share_program_page";//分享小程序page url
    private static final String ACTION_SHARE_PARAM_SHARE_MINI_PROGRAM_IMAGE = "share_program_image";//分享小程序分享图
    private static final String ACTION_SHARE_PARAM_SHARE_TYPE = "share_type";//重点分享渠道

    private static final String ACTION_SHARE_PARAM_STYLE = "share_style"; // 分享面板风格
    private static final String ACTION_SHARE_PARAM_ST = "st";

    /**
     * Replaced on every onAction call, so a result from an earlier share reads whichever callback
     * was stored last.
     */
    private HybridWebView.JsCallback callback;

    @Override
    public void onAction(final Activity activity, JSONObject req, HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, req, callback},
                this, changeQuickRedirect, false, 14212,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        this.callback = callback;
        try {
            // Logged before any parsing, so the click is counted even when the request later
            // fails.
            StatisticsLogger.logEvent("WEBVIEW_SHARE_CLICK");
            String shareTitle = req.optString(ACTION_SHARE_PARAM_TITLE, "知学园");
            String shareText = req.optString(ACTION_SHARE_PARAM_TEXT, "");
            String shareImg = req.optString(ACTION_SHARE_PARAM_IMG, "");
            String shareOrigin = req.optString(ACTION_SHARE_PARAM_ORIGIN, "");
            String shareTextWeibo = req.optString(ACTION_SHARE_PARAM_TEXT_WEIBO, "");
            // When share_url is missing, the link defaults to the app's share_url string resource.
            String shareUrl = req.optString(ACTION_SHARE_PARAM_URL, activity.getString(R.string.share_url));
            String shareFile = req.optString(ACTION_SHARE_PARAM_SHARE_FILE, "");
            String shareFileExtension = req.optString(ACTION_SHARE_PARAM_SHARE_FILE_EXTENSION, "");
            String shareProgramType = req.optString(ACTION_SHARE_PARAM_SHARE_MINI_PROGRAM_TYPE, "");
            String shareProgramPath = req.optString(ACTION_SHARE_PARAM_SHARE_MINI_PROGRAM_PATH, "");
            String shareProgramPage = req.optString(ACTION_SHARE_PARAM_SHARE_MINI_PROGRAM_PAGE, "");
            String shareProgramImage = req.optString(ACTION_SHARE_PARAM_SHARE_MINI_PROGRAM_IMAGE, "");
            // A missing st defaults to the ordinal of SHARE_NG.
            int st = req.optInt(ACTION_SHARE_PARAM_ST, ShareUtils.ShareMode.SHARE_NG.ordinal());
            // Keeps the index inside ShareMode.values(): with five modes, -3 becomes 0 and 7
            // becomes 4, so the array lookup below cannot go out of range.
            st = Math.min(Math.max(st, 0), ShareUtils.ShareMode.values().length - 1);
            // A missing share_type gives 0, so the channel list always holds exactly one entry,
            // which is 0 when the key is absent.
            int sortChanel = req.optInt(ACTION_SHARE_PARAM_SHARE_TYPE);
            List<Integer> sortChanelList = new ArrayList<>();
            sortChanelList.add(sortChanel);
            int shareStyle = req.optInt(ACTION_SHARE_PARAM_STYLE, 0);
            // optString without a default returns "" for a missing exif.
            String exif = req.optString("exif");

            shareAct(activity, shareTitle,
                    shareText, shareImg, shareTextWeibo, shareUrl, shareFile,
                    shareFileExtension, shareProgramType, shareProgramPath, shareProgramPage, shareProgramImage, shareOrigin,
                    sortChanelList, shareStyle, ShareUtils.ShareMode.values()[st], exif);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareAct(final Activity context, final String shareTitle,
                          final String shareText, final String shareImg, final String shareTextWeibo, final String shareUrl,
                          final String shareFile, final String shareFileExtension, final String shareProgramType,
                          final String shareProgramPath, final String shareProgramPage, final String shareProgramImage,
                          final String shareOrigin, final List<Integer> shareSort, final int shareStyle,
                          final ShareUtils.ShareMode shareMode, final String shareExif) {
        if (PatchProxy.proxy(new Object[]{context, shareTitle, shareText, shareImg, shareTextWeibo, shareUrl,
                        shareFile, shareFileExtension, shareProgramType, shareProgramPath, shareProgramPage, shareProgramImage,
                        shareOrigin, shareSort, new Integer(shareStyle), shareMode, shareExif},
                this, changeQuickRedirect, false, 14213,
                new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class, String.class, String.class, String.class, List.class,
                        int.class, ShareUtils.ShareMode.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        try {
            // The result callback ignores isCanceled and shareMedia, so finished and cancelled
            // shares both reach onShareFinished.
            ShareResultUtil shareResultUtil = new ShareResultUtil(new ShareResultUtil.ShareResultCallback() {
                @Override
                public void shareResultCallback(boolean isCanceled, int shareMedia) {
                    ShareDirectWebAction.onShareFinished(ShareDirectWebAction.this);
                }
            });
            ShareUtils.ShareData shareData = new ShareUtils.ShareData();
            shareData.activity = context;
            shareData.title = shareTitle;
            shareData.content = shareText;
            // Request fields are stored into ShareData by position: the link goes into
            // description, the file into extra, its extension into tag, the origin text into path,
            // and exif into shareTitle.
            shareData.description = shareUrl;
            shareData.extra = shareFile;
            shareData.tag = shareFileExtension;
            shareData.path = shareOrigin;
            shareData.imageUrl = shareImg;
            shareData.mode = shareMode;
            shareData.shareTitle = shareExif;
            shareData.listener = shareResultUtil.listener;
            // Captured by the interceptor to build the mini-program page URL.
            String originUrl = shareUrl;
            // beforeShare returns true only when the mode is SHARE_MINIPROGRAM and the channel is
            // 2 or 3, and only then may it start its own loading; in every other case it returns
            // false without side effects.
            shareData.interceptor = new ShareUtils.ShareInterceptor() {
                @Override
                public boolean beforeShare(Activity activity, int shareChannel, ShareUtils.ShareData shareData, ShareUtils.ShareCallback shareCallback) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, new Integer(shareChannel), shareData, shareCallback},
                            this, changeQuickRedirect, false, 14214,
                            new Class[]{Activity.class, int.class, ShareUtils.ShareData.class, ShareUtils.ShareCallback.class},
                            Boolean.TYPE);
                    // A patched implementation's Boolean result is returned as-is.
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    if (shareData.mode == ShareUtils.ShareMode.SHARE_MINIPROGRAM
                            && (shareChannel == 2 || shareChannel == 3)) {
                        String title = shareTitle;
                        String url = "";
                        try {
                            // The link is URL-encoded as a query value: page "p" and link "a b"
                            // give "p?url=a+b".
                            url = shareProgramPage + "?url=" + URLEncoder.encode(originUrl, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // If a Robust patch on the ShareImageHelper entry handles the call, or if
                        // there is no program image, nothing is loaded here, yet true is still
                        // returned below.
                        if (!PatchProxy.proxy(new Object[]{activity, new Integer(shareChannel), shareData, shareCallback,
                                        shareProgramType, shareProgramImage, title, shareProgramPath, shareProgramPage, url},
                                null, ShareImageHelper.changeQuickRedirect, true, 2884,
                                new Class[]{Activity.class, int.class, ShareUtils.ShareData.class, ShareUtils.ShareCallback.class,
                                        String.class, String.class, String.class, String.class, String.class, String.class},
                                Void.TYPE).isSupported
                                && !TextUtils.isEmpty(shareProgramImage)) {
                            // The same DialogFactory that shows the waiting dialog is passed into
                            // the callback object created for each channel.
                            DialogFactory dialogHelper = new DialogFactory();
                            if (shareChannel == 2) {
                                dialogHelper.showWaitingDialog(activity, "\u52a0\u8f7d\u4e2d...");
                                // Channel 2 requests a share code for the program type, path and
                                // page; ImageShareCallback then receives the image, share data,
                                // URL, title and channel.
                                ShareImageHelper.requestShareCode(activity, shareProgramType, shareProgramPath, shareProgramPage,
                                        new ImageShareCallback(shareProgramImage, shareData, url, title, shareCallback, shareChannel, dialogHelper));
                            } else if (shareChannel == 3) {
                                dialogHelper.showWaitingDialog(activity, "\u52a0\u8f7d\u4e2d...");
                                // 朋友圈分享图带上当前用户的头像和昵称
                                User user = LoginManager.getInstance().getUser();
                                // When no user is logged in, the avatar URL is empty and a default
                                // nickname is used.
                                String avatarUrl = user != null ? StringUtils.getImageUrl(user.avatar) : "";
                                String userName = user == null ? "知学园用户" : user.uname;
                                // Downloads the program image into a new temp file, and
                                // SharePhotoCallback carries the user details, URL and dialog for
                                // the next step.
                                NetRequest.getInstance()
                                        .download(ShareImageHelper.createShareTempFile().getAbsolutePath(), shareProgramImage,
                                                new SharePhotoCallback(user, avatarUrl, activity, shareChannel, shareData, shareCallback,
                                                        title, shareProgramPath, shareProgramPage, url, dialogHelper, userName));
                            }
                        }
                        // True is returned even when neither branch started loading.
                        return true;
                    }
                    return false;
                }
            };
            // The panel style is 0 when share_style is absent, and the channel list is the single
            // entry built in onAction.
            shareData.type = shareStyle;
            shareData.channels = shareSort;
            ShareUtilsFacade.share(shareData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge from the share-result callback; it reads the JavaScript callback stored by the
     * latest onAction.
     */
    public static void onShareFinished(ShareDirectWebAction action) {
        HybridWebView.JsCallback callback = action.callback;
    }
}
