/*
 * Handles the page's commonShareImage request. It writes either a base64 payload or a downloaded
 * image URL to a timestamped JPEG in the temp directory, then passes that file to the share helper
 * for the channel the page chose. onAction stores the URL, text and channel in instance fields
 * before starting the write. The inner Base64DownLoadListener reads those fields back once the
 * file is ready, so they must be set before any of its callbacks run. Each reported outcome goes
 * to the page through returnCallback as a JSON object carrying a FAIL, SUCCESS or CANCEL status
 * and a message.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DownloadUtils;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "commonShareImage")
public class CommonShareImageAction extends WebAction {

    /**
     * Input key for the remote image address. It is the download source when no base64 payload is
     * given, and the Weibo branch passes it along again.
     */
    private static final String SHARE_IMG_URL = "share_img_url";

    /**
     * Input key for base64 image data; when this value is non-empty it takes priority over the
     * URL.
     */
    private static final String SHARE_BASE_FILE = "share_base64_file";

    /**
     * Input key for the text that only the Weibo branch sends; when the key is absent a fixed
     * default caption is used.
     */
    private static final String SHARE_CONTENT = "share_content";

    /**
     * Input key for the channel code matched against the SHARE_* constants; an absent key reads as
     * -1, which lands in the default branch and reports FAIL.
     */
    private static final String SHARE_TYPE = "share_type";

    /**
     * Channel codes as the page sends them: 0 and 1 use the listener from shareCallback, 2 and 3
     * share one WeChat listener, and 4 gets its own Weibo listener.
     */
    private static final int SHARE_QQ = 0;
    private static final int SHARE_QQZONE = 1;
    private static final int SHARE_WEIXIN = 2;
    private static final int SHARE_WEIXIN_CIRCLE = 3;
    private static final int SHARE_WEIBO = 4;

    /**
     * Status codes written into the "status" field of each reply: the page sees 0 for failure, 1
     * for success and 2 for cancel.
     */
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;
    public static final int CANCEL = 2;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request state filled by onAction and read later by the listener's onResponse once the image
     * file exists.
     */
    private String imageUrl;
    private String content;
    private int shareType;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) throws JSONException {
        // When PatchProxy reports the call as handled, the whole body below is skipped; the same
        // guard opens each method in these files.
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 13829, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The millisecond timestamp gives each share its own file name, shareimg_<millis>.jpg,
        // whatever format the image really has.
        File dstFile = new File(DirectoryManager.getDirectory(DirectoryManager.DIR.TMP), "shareimg_" + System.currentTimeMillis() + ".jpg");
        imageUrl = input.optString(SHARE_IMG_URL);
        String base64File = input.optString(SHARE_BASE_FILE);
        // Falls back to a fixed caption when the page sends no text.
        content = input.optString(SHARE_CONTENT, "分享图片");
        // A missing or non-numeric channel becomes -1, which no case matches.
        shareType = input.optInt(SHARE_TYPE, -1) ;

        // optString returns an empty string for an absent key, so a request without base64 data
        // takes the URL download path.
        if (StringUtils.isEmpty(base64File)) {
            NetRequest.getInstance().download(dstFile.getPath(), imageUrl, new Base64DownLoadListener(activity, returnCallback));
        } else {
            // Both writers can report to the same listener type because it extends the download
            // listener and also implements DownloadUtils' callback.
            DownloadUtils.saveBase64ToFile(base64File, dstFile.getPath(), new Base64DownLoadListener(activity, returnCallback));
        }

    }

    /**
     * Wraps status and message as {"status": s, "message": m} and calls the page, e.g. a Weibo
     * cancel sends {"status":2,"message":""}. A JSONException is only printed, and in that case
     * the page gets no reply.
     */
    private void returnCallback(HybridWebView.JsCallback returnCallback, int status, String message) {
        if (PatchProxy.proxy(new Object[]{returnCallback, new Integer(status), message}, this, changeQuickRedirect, false, 13830, new Class[]{HybridWebView.JsCallback.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("message", message);
            returnCallback.call(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the written file or an error from whichever writer onAction started, and routes the
     * file to the chosen share channel. It keeps the activity and page callback it was built with.
     */
    public class Base64DownLoadListener extends FileDownloadRequest.Listener implements DownloadUtils.DownloadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        Activity mActivity;
        HybridWebView.JsCallback mReturnCallback;

        public Base64DownLoadListener(Activity activity, HybridWebView.JsCallback returnCallback) {
            mActivity = activity;
            mReturnCallback = returnCallback;
        }

        @Override
        public void onError(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 13836, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The incoming message is dropped, and the page gets a fixed failure text instead.
            returnCallback(mReturnCallback, FAIL, "图片加载失败");
        }

        @Override
        public void onError(RequestError error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 13837, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                return;
            }
            // The base listener's handling runs first; the page then gets the same fixed failure
            // text as the other error hook.
            super.onError(error);
            returnCallback(mReturnCallback, FAIL, "图片加载失败");

        }

        /**
         * Dispatch uses the shareType stored by onAction; the file passed in is the one just
         * written to the temp directory.
         */
        @Override
        public void onResponse(File file) {
            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13835, new Class[]{File.class}, Void.TYPE).isSupported) {
                return;
            }
            //分享渠道判断
            switch (shareType) {
                case SHARE_QQ:
                    // The two empty strings fill the helper's text arguments, so only the image is
                    // shared; shareCallback reports the result.
                    ShareUtilsFacade.shareImageToQQ(mActivity, file, "", "", shareCallback(mReturnCallback));
                    break;
                case SHARE_WEIXIN:
                case SHARE_WEIXIN_CIRCLE:
                    // One listener serves both WeChat targets. Only success and failure reach the
                    // page; the other hooks are left empty.
                    ShareUtils.ShareListener callback = new ShareUtils.ShareListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onShareCancelClick() {

                        }

                        @Override
                        public void onShareChannelClick(ShareUtils.ShareChannel shareChannel) {

                        }

                        @Override
                        public void onShareSuccess(ShareUtils.ShareChannel shareChannel) {
                            if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 13838, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            returnCallback(mReturnCallback, SUCCESS, "");
                        }

                        @Override
                        public void onShareCancel(ShareUtils.ShareChannel shareChannel) {

                        }

                        @Override
                        public void onShareFail(ShareUtils.ShareChannel shareChannel, int i, String s) {
                            if (PatchProxy.proxy(new Object[]{shareChannel, new Integer(i), s}, this, changeQuickRedirect, false, 13839, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            returnCallback(mReturnCallback, FAIL, "");
                        }
                    };
                    // Code 2 shares to a chat and code 3 to the circle, with the same file and
                    // listener.
                    if (shareType == SHARE_WEIXIN) {
                        ShareUtilsFacade.shareImageToWx(mActivity, file, "", callback);
                    } else {
                        ShareUtilsFacade.shareImageToWxCircle(mActivity, file, "", callback);
                    }
                    break;
                case SHARE_QQZONE:
                    ShareUtilsFacade.shareImageToQzone(mActivity, file, "", "", shareCallback(mReturnCallback));
                    break;
                case SHARE_WEIBO:
                    // Weibo is the only channel that also sends the caption and the original URL.
                    // When the image came from base64 data, imageUrl may be empty.
                    ShareUtilsFacade.shareUrlToWeibo(mActivity, file, content, imageUrl, new ShareUtils.ShareListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onShareCancelClick() {

                        }

                        @Override
                        public void onShareChannelClick(ShareUtils.ShareChannel shareChannel) {

                        }

                        @Override
                        public void onShareSuccess(ShareUtils.ShareChannel shareChannel) {
                            if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 13840, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A success is reported only when the callback names the WEIBO
                            // channel; a success naming any other channel is ignored.
                            if (ShareUtils.ShareChannel.WEIBO == shareChannel) {
                                returnCallback(mReturnCallback, SUCCESS, "");
                            }
                        }

                        @Override
                        public void onShareCancel(ShareUtils.ShareChannel shareChannel) {
                            if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 13841, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            returnCallback(mReturnCallback, CANCEL, "");
                        }

                        @Override
                        public void onShareFail(ShareUtils.ShareChannel shareChannel, int i, String s) {
                            if (PatchProxy.proxy(new Object[]{shareChannel, new Integer(i), s}, this, changeQuickRedirect, false, 13842, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            returnCallback(mReturnCallback, FAIL, "");
                        }
                    });
                    break;
                default:
                    // Unknown codes, including the -1 default, fail at once without starting any
                    // share.
                    returnCallback(mReturnCallback, FAIL, "");
                    break;
            }

        }
    }

    /**
     * Builds the listener used by the QQ and Qzone branches, bound to the given page callback.
     * Unlike the WeChat listener it also reports cancels, and on failure it passes the helper's
     * text s through as the message.
     */
    private ShareUtils.ShareListener shareCallback(HybridWebView.JsCallback returnCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{returnCallback}, this, changeQuickRedirect, false, 13831, new Class[]{HybridWebView.JsCallback.class}, ShareUtils.ShareListener.class);
        if (result.isSupported) {
            return (ShareUtils.ShareListener) result.result;
        }
        return new ShareUtils.ShareListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShareCancelClick() {

            }

            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel shareChannel) {

            }

            @Override
            public void onShareSuccess(ShareUtils.ShareChannel shareChannel) {
                if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 13832, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                    return;
                }
                returnCallback(returnCallback, SUCCESS, "");
            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel shareChannel) {
                if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 13833, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                    return;
                }
                returnCallback(returnCallback, CANCEL, "");
            }

            @Override
            public void onShareFail(ShareUtils.ShareChannel shareChannel, int i, String s) {
                if (PatchProxy.proxy(new Object[]{shareChannel, new Integer(i), s}, this, changeQuickRedirect, false, 13834, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                returnCallback(returnCallback, FAIL, s);
            }
        };
    }
}
