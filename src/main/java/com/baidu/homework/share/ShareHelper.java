/*
 * Builds WeChat share requests for web pages, music, images, files and mini programs, and reports
 * their outcome through a ShareCallback. Each public share method first gets an API handle from
 * createApi. When WeChat is missing, too old for the timeline, or fails registration, createApi
 * shows a toast and returns null, and the share stops there. Otherwise the method fills a
 * WXMediaMessage, attaches a thumbnail decoded from a file, and passes it to sendMessageRaw with a
 * scene and a timestamped transaction id. createApi also registers wxCallback with
 * WXAPIEntryActivity, so later results reach onWxResponse, which maps them onto the callback set
 * through setCallback.
 */
package com.baidu.homework.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.share.action.ShareToast;
import com.baidu.homework.share.callback.WXAPIEntryActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class ShareHelper {
    /**
     * Handed to every PatchProxy.proxy call in this class. When that call reports isSupported, the
     * method returns the proxy's result (or simply returns) instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May stay null. Every use checks it first, so shares still run, toast and log without a
     * callback.
     */
    private ShareCallback callback;
    /**
     * Routes results from WXAPIEntryActivity into onWxResponse. Success arrives as code 0, and a
     * failure passes the SDK error code through unchanged. Both send an empty message.
     */
    private final WXAPIEntryActivity.ResultCallback wxCallback = new WXAPIEntryActivity.ResultCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20313, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ShareHelper.this.onWxResponse(0, "");
        }

        @Override
        public void onFailure(int errCode) {
            if (PatchProxy.proxy(new Object[]{new Integer(errCode)}, this, changeQuickRedirect, false, 20314, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ShareHelper.this.onWxResponse(errCode, "");
        }
    };

    /**
     * sendMessageToScene maps SESSION to scene 0 and TIMELINE to scene 1. TIMELINE also needs a
     * newer WeChat in checkWeixinAvailable and changes how titles are filled.
     */
    public enum ShareScene {
        TIMELINE,
        SESSION;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * onFail receives -1 when WeChat is unavailable and -2 when app registration fails. It
     * receives -3 when WeChat reports code -2 and -4 for any other nonzero code.
     */
    public interface ShareCallback {
        void onFail(int code);

        void onSuccess();
    }

    public void shareWebPage(Activity activity, ShareScene shareScene, String title, String description, File thumbFile, String webpageUrl) {
        String shortDescription;
        if (PatchProxy.proxy(new Object[]{activity, shareScene, title, description, thumbFile, webpageUrl}, this, changeQuickRedirect, false, 20286, new Class[]{Activity.class, ShareScene.class, String.class, String.class, File.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IWXAPI api = createApi(activity, shareScene);
        if (api == null) {
            return;
        }
        // A timeline share keeps at most 512 description characters. A session share keeps 1024
        // description characters and 512 title characters. With a 700-character description, the
        // timeline gets the first 512 and the session gets all 700.
        if (shareScene == ShareScene.TIMELINE) {
            shortDescription = truncate(description, 512);
        } else {
            shortDescription = truncate(description, 1024);
            title = truncate(title, 512);
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        // The sharePath query value differs by scene, "5" for TIMELINE and "4" for SESSION.
        // appendQuery adds it with "?" or "&" depending on whether the URL already has a query.
        webpageObject.webpageUrl = shareScene == ShareScene.TIMELINE ? appendQuery(webpageUrl, "sharePath", "5") : appendQuery(webpageUrl, "sharePath", "4");
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = webpageObject;
        // For TIMELINE the shortened description also becomes the title, so the title argument has
        // no effect there.
        message.title = shareScene == ShareScene.TIMELINE ? shortDescription : title;
        message.description = shortDescription;
        // thumbData is null when thumbFile is null, missing or cannot be decoded; the message is
        // still sent.
        message.thumbData = createThumbnail(thumbFile);
        sendMessageToScene(activity, api, message, shareScene, "webPage");
    }

    public void shareMusic(Activity activity, ShareScene shareScene, String title, String description, File thumbFile, String musicUrl, String musicDataUrl) {
        if (PatchProxy.proxy(new Object[]{activity, shareScene, title, description, thumbFile, musicUrl, musicDataUrl}, this, changeQuickRedirect, false, 20287, new Class[]{Activity.class, ShareScene.class, String.class, String.class, File.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IWXAPI api = createApi(activity, shareScene);
        if (api == null) {
            return;
        }
        WXMusicObject musicObject = new WXMusicObject();
        musicObject.musicUrl = musicUrl;
        musicObject.musicDataUrl = musicDataUrl;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = musicObject;
        // Uses the same title rule as shareWebPage, but neither text is truncated here.
        message.title = shareScene == ShareScene.TIMELINE ? description : title;
        message.description = description;
        message.thumbData = createThumbnail(thumbFile);
        sendMessageToScene(activity, api, message, shareScene, "audio");
    }

    public void shareImage(Activity activity, ShareScene shareScene, File file) {
        if (PatchProxy.proxy(new Object[]{activity, shareScene, file}, this, changeQuickRedirect, false, 20288, new Class[]{Activity.class, ShareScene.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        IWXAPI api = createApi(activity, shareScene);
        if (api == null) {
            return;
        }
        try {
            WXImageObject imageObject = new WXImageObject();
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = imageObject;
            // The full image is downscaled to fit 1280x1280 at quality 90, and a separate 150x150
            // thumbnail is built from the same file. Any exception in these steps, including
            // creating the file URI, shows the failure toast and logs SHARE_ERROR instead of
            // sending.
            byte[] imageData = compressImage(file, 1280, 1280, 90);
            message.thumbData = createThumbnail(file);
            imageObject.imageData = imageData;
            imageObject.imagePath = getShareFileUri(activity, api, file);
            sendMessageToScene(activity, api, message, shareScene, "image");
        } catch (Exception e) {
            showShareFailure(activity, shareScene);
        }
    }

    public void shareImageViaPath(Activity activity, ShareScene shareScene, File file) {
        if (PatchProxy.proxy(new Object[]{activity, shareScene, file}, this, changeQuickRedirect, false, 20289, new Class[]{Activity.class, ShareScene.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        IWXAPI api = createApi(activity, shareScene);
        if (api == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        try {
            // Unlike shareImage, no image bytes are attached, so WeChat must read the file from
            // this path or URI. A missing file yields a null path.
            imageObject.imagePath = getShareFileUri(activity, api, file);
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = imageObject;
            message.thumbData = createThumbnail(file);
            sendMessageToScene(activity, api, message, shareScene, "image");
        } catch (Exception e) {
            showShareFailure(activity, shareScene);
        }
    }

    public void shareFile(Activity activity, ShareScene shareScene, File file) {
        if (PatchProxy.proxy(new Object[]{activity, shareScene, file}, this, changeQuickRedirect, false, 20290, new Class[]{Activity.class, ShareScene.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        IWXAPI api = createApi(activity, shareScene);
        // createApi runs first, so WeChat availability is checked and its toast shown before the
        // size check. checkFileSize shows its own toast and does not notify the callback.
        if (api == null || !checkFileSize(file)) {
            return;
        }
        WXFileObject fileObject = new WXFileObject();
        WXMediaMessage message = new WXMediaMessage();
        try {
            fileObject.filePath = getShareFileUri(activity, api, file);
            message.mediaObject = fileObject;
            // The file name serves as the message title.
            message.title = file.getName();
            sendMessageToScene(activity, api, message, shareScene, "file");
        } catch (Exception e) {
            showShareFailure(activity, shareScene);
        }
    }

    public void shareMiniProgram(Activity activity, String userName, String title, String description, File thumbFile, String webpageUrl, String path, int miniprogramType) {
        if (PatchProxy.proxy(new Object[]{activity, userName, title, description, thumbFile, webpageUrl, path, new Integer(miniprogramType)}, this, changeQuickRedirect, false, 20293, new Class[]{Activity.class, String.class, String.class, String.class, File.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Mini programs always go to a chat, so availability is checked for SESSION and the
        // message is sent through sendMessage with fixed scene 0.
        IWXAPI api = createApi(activity, ShareScene.SESSION);
        if (api == null) {
            return;
        }
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = webpageUrl;
        miniProgramObject.miniprogramType = miniprogramType;
        miniProgramObject.userName = userName;
        miniProgramObject.path = path;
        WXMediaMessage message = new WXMediaMessage(miniProgramObject);
        message.title = title;
        message.description = description;
        // The thumbnail limit here is 800x600, larger than the 150x150 of createThumbnail, still
        // at quality 80.
        message.thumbData = scaleImage(thumbFile, 800, 600);
        sendMessage(activity, api, message, "miniProgram");
    }

    /**
     * Always targets scene 0, the same value sendMessageToScene uses for SESSION.
     */
    private void sendMessage(Activity activity, IWXAPI iwxapi, WXMediaMessage message, String transactionType) {
        if (PatchProxy.proxy(new Object[]{activity, iwxapi, message, transactionType}, this, changeQuickRedirect, false, 20295, new Class[]{Activity.class, IWXAPI.class, WXMediaMessage.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        sendMessageRaw(activity, iwxapi, message, 0, transactionType);
    }

    private void sendMessageToScene(Activity activity, IWXAPI iwxapi, WXMediaMessage message, ShareScene shareScene, String transactionType) {
        if (PatchProxy.proxy(new Object[]{activity, iwxapi, message, shareScene, transactionType}, this, changeQuickRedirect, false, 20296, new Class[]{Activity.class, IWXAPI.class, WXMediaMessage.class, ShareScene.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        sendMessageRaw(activity, iwxapi, message, shareScene == ShareScene.SESSION ? 0 : 1, transactionType);
    }

    /**
     * The sendReq return value is not checked. The outcome arrives later through wxCallback. The
     * transaction id is the type name followed by the current millisecond time, such as "image"
     * plus that number. overridePendingTransition(0, 0) turns off the transition animation for the
     * activity switch.
     */
    private void sendMessageRaw(Activity activity, IWXAPI iwxapi, WXMediaMessage message, int scene, String transactionType) {
        if (PatchProxy.proxy(new Object[]{activity, iwxapi, message, new Integer(scene), transactionType}, this, changeQuickRedirect, false, 20297, new Class[]{Activity.class, IWXAPI.class, WXMediaMessage.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp(transactionType);
        req.message = message;
        req.scene = scene;
        iwxapi.sendReq(req);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The order matters. Availability is checked first, then the app id is registered, and only
     * then is wxCallback installed. The failure paths report differently: an unavailable WeChat
     * gets the checker's toast plus onFail(-1). A failed registration gets onFail(-2), a generic
     * toast and a stats event.
     */
    private IWXAPI createApi(Context context, ShareScene shareScene) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, shareScene}, this, changeQuickRedirect, false, 20298, new Class[]{Context.class, ShareScene.class}, IWXAPI.class);
        if (proxy.isSupported) {
            return (IWXAPI) proxy.result;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, ShareConfig.getInstance().getWxAppId());
        if (checkWeixinAvailable(api, shareScene, context)) {
            notifyError();
            return null;
        } else if (!api.registerApp(ShareConfig.getInstance().getWxAppId())) {
            reportShareFailure(shareScene);
            return null;
        } else {
            WXAPIEntryActivity.setCallback(this.wxCallback);
            return api;
        }
    }

    /** Returns true when WeChat cannot be used for this share; a toast has then been shown. */
    private boolean checkWeixinAvailable(IWXAPI iwxapi, ShareScene shareScene, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iwxapi, shareScene, context}, this, changeQuickRedirect, false, 20299, new Class[]{IWXAPI.class, ShareScene.class, Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!iwxapi.isWXAppInstalled()) {
            ShareToast.showToastRes(context, R.string.common_weixin_not_installed);
            return true;
        } else if (iwxapi.getWXAppSupportAPI() < 553779201 && shareScene == ShareScene.TIMELINE) {
            ShareToast.showToastRes(context, R.string.common_timeline_unsupport);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null or empty text is returned as is, and so is text within the limit. Longer text is cut to
     * its first maxLength characters. With maxLength 512, a 600-character string becomes 512
     * characters, and a 400-character one comes back unchanged.
     */
    private String truncate(String text, int maxLength) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, new Integer(maxLength)}, this, changeQuickRedirect, false, 20300, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String truncated = (TextUtils.isEmpty(text) || text.length() <= maxLength) ? "" : text.substring(0, maxLength);
        return !TextUtils.isEmpty(truncated) ? truncated : text;
    }

    /**
     * The limit 10485760 is 10 × 1024 × 1024 bytes, and a file of exactly that size passes. A
     * non-null file that does not exist has length 0 and also passes; getShareFileUri later
     * returns null for it.
     */
    private boolean checkFileSize(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 20301, new Class[]{File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (file == null) {
            ShareToast.showToast("分享文件不存在");
            return false;
        } else if (file.length() > 10485760) {
            ShareToast.showToast("文件超过10M，暂不支持");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Thumbnails fit within 150x150 and are encoded at quality 80 through scaleImage.
     */
    private byte[] createThumbnail(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 20302, new Class[]{File.class}, byte[].class);
        return proxy.isSupported ? (byte[]) proxy.result : scaleImage(file, 150, 150);
    }

    private byte[] scaleImage(File file, int maxWidth, int maxHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, new Integer(maxWidth), new Integer(maxHeight)}, this, changeQuickRedirect, false, 20303, new Class[]{File.class, Integer.TYPE, Integer.TYPE}, byte[].class);
        return proxy.isSupported ? (byte[]) proxy.result : compressImage(file, maxWidth, maxHeight, 80);
    }

    /**
     * Returns null when the file is null or missing, or when decoding yields no bitmap. The bitmap
     * is recycled right after encoding, since only the bytes are kept.
     */
    private byte[] compressImage(File file, int maxWidth, int maxHeight, int quality) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, new Integer(maxWidth), new Integer(maxHeight), new Integer(quality)}, this, changeQuickRedirect, false, 20304, new Class[]{File.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        byte[] bytes = null;
        if (file == null || !file.exists()) {
            return null;
        }
        Bitmap bitmap = BitmapUtils2.decodeScaledBitmap(file, maxWidth, maxHeight);
        if (bitmap != null) {
            bytes = BitmapUtils2.compressToBytes(bitmap, quality);
            bitmap.recycle();
        }
        return bytes;
    }

    /**
     * The stats tag is "WEIXIN" for SESSION and "TIMELINE" otherwise. Unlike reportShareFailure,
     * this does not notify the callback.
     */
    private void showShareFailure(Context context, ShareScene shareScene) {
        if (PatchProxy.proxy(new Object[]{context, shareScene}, this, changeQuickRedirect, false, 20305, new Class[]{Context.class, ShareScene.class}, Void.TYPE).isSupported) {
            return;
        }
        ShareToast.showToastRes(context, R.string.common_share_weixin_fail);
        if (shareScene == ShareScene.SESSION) {
            StatsManager.logTagEventDirect("SHARE_ERROR", "WEIXIN");
        } else {
            StatsManager.logTagEventDirect("SHARE_ERROR", "TIMELINE");
        }
    }

    private void notifyError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20306, new Class[0], Void.TYPE).isSupported || this.callback == null) {
            return;
        }
        this.callback.onFail(-1);
    }

    /**
     * Reports in three ways: the callback gets -2 if set, a generic failure toast is shown, and a
     * SHARE_ERROR event is logged with the same scene tag as showShareFailure.
     */
    public void reportShareFailure(ShareScene shareScene) {
        if (PatchProxy.proxy(new Object[]{shareScene}, this, changeQuickRedirect, false, 20307, new Class[]{ShareScene.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.callback != null) {
            this.callback.onFail(-2);
        }
        ShareToast.showToast("分享失败了~");
        StatsManager.logTagEventDirect("SHARE_ERROR", shareScene == ShareScene.SESSION ? "WEIXIN" : "TIMELINE");
    }

    /**
     * Only code 0 shows the success toast and calls onSuccess. Code -2 becomes onFail(-3), and
     * every other code becomes onFail(-4). Toasts appear only on success.
     */
    public void onWxResponse(int errCode, String errMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMessage}, this, changeQuickRedirect, false, 20308, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (errCode != -2) {
            if (errCode != 0) {
                if (this.callback != null) {
                    this.callback.onFail(-4);
                }
            } else {
                ShareToast.showToast("分享成功");
                if (this.callback != null) {
                    this.callback.onSuccess();
                }
            }
        } else if (this.callback != null) {
            this.callback.onFail(-3);
        }
    }

    /**
     * Returns null when the file is null or missing. Below Android 7, or when WeChat's API level
     * is under the FileProvider threshold, the plain file path is returned. Otherwise it returns a
     * content URI under the authority "<package>.fileprovider". FileProvider.getUriForFile throws
     * if no provider or path entry matches, and callers inside try blocks turn that into a failure
     * toast.
     */
    public static String getShareFileUri(Context context, IWXAPI iwxapi, File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, iwxapi, file}, null, changeQuickRedirect, true, 20309, new Class[]{Context.class, IWXAPI.class, File.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (file == null || !file.exists()) {
            return null;
        }
        if (!isNougatOrAbove() || !supportsFileProvider(iwxapi)) {
            return file.getPath();
        }
        // Hand WeChat a content URI and grant it read access to the file
        Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        context.grantUriPermission("com.tencent.mm", uriForFile, 1);
        return uriForFile.toString();
    }

    public static boolean supportsFileProvider(IWXAPI iwxapi) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iwxapi}, null, changeQuickRedirect, true, 20310, new Class[]{IWXAPI.class}, Boolean.TYPE);
        // True when WeChat's supported API level is at least this threshold. getShareFileUri then
        // hands out a content URI instead of a raw path.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : iwxapi.getWXAppSupportAPI() >= 654314752;
    }

    public static boolean isNougatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    private String appendTimestamp(String prefix) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefix}, this, changeQuickRedirect, false, 20311, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null prefix yields only the millisecond time.
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * Returns the URL unchanged when the key or value is empty. "a/b" with sharePath=4 becomes
     * "a/b?sharePath=4", and "a/b?x=1" becomes "a/b?x=1&sharePath=4". The check looks only for "?"
     * anywhere in the URL.
     */
    public static String appendQuery(String url, String key, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, key, value}, null, changeQuickRedirect, true, 20312, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (TextUtils.isEmpty(url) || !url.contains("?")) {
                url = url + "?" + key + "=" + value;
            } else {
                url = url + "&" + key + "=" + value;
            }
        }
        return url;
    }

    /**
     * Passing null turns off callback notification. The field is read when each result arrives, so
     * the callback in place at that moment is the one notified.
     */
    public void setCallback(ShareCallback shareCallback) {
        this.callback = shareCallback;
    }
}
