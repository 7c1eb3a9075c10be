/*
 * Shares web pages, audio, images, files and mini programs to WeChat, and turns the client's
 * response code into listener calls. Each share method calls runWithApi, which creates an IWXAPI
 * for the configured app id and starts a client check task with the share's own ResultCallback
 * wrapped inside. Each of those callbacks treats its argument as an IWXAPI, stops on null, builds
 * a WXMediaMessage and hands it to shareMessage or sendRequest. sendRequest posts the
 * SendMessageToWX request on the TaskExecutor. Response codes enter through resultHandler, which
 * forwards them to handleResponse and so to the one shareCallback field shared by all shares on
 * this instance.
 */
package com.baidu.homework.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.core.FormatBundleCreator;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.stat2.StatisticsLogger;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;
import app.webshare.ExifWriter;
import app.webshare.ToastUtils2;

import java.io.File;
import java.lang.ref.WeakReference;

public final class WeChatShare {
    /**
     * Robust redirect hook: each method of this class first asks PatchProxy, and when the result
     * is supported it returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * While null, handleResponse still shows the toast for code 0 but notifies no one. One field
     * serves every share made through this instance, so setting it for a new share replaces the
     * listener of an earlier one still waiting.
     */
    public ShareCallback shareCallback;
    /**
     * Inner-class instance bound to this object, so onResponse reaches handleResponse of the
     * WeChatShare that created it.
     */
    public final ResultHandler resultHandler = new ResultHandler();

    /** Receives the WeChat response code of a share. */
    public final class ResultHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final void onResponse(int code) {
            if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 25222, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            WeChatShare.this.handleResponse(code);
        }
    }

    /** One image share waiting for its file step: who shares, which file, to which channel. */
    public static final class ShareImageTask {
        public final WeChatShare wechatShare;
        public final File file;
        public final ShareChannel channel;

        /**
         * Only stores the three values; shareThumbnailImage hands it to ImageShareCallback2.
         */
        public ShareImageTask(WeChatShare wechatShare, File file, ShareChannel channel) {
            this.wechatShare = wechatShare;
            this.file = file;
            this.channel = channel;
        }
    }

    /**
     * Listener set by the caller on shareCallback; onFail receives this class's own codes, -3 or
     * -4, not the raw WeChat response code.
     */
    public interface ShareCallback {
        void onFail(int code);

        void onSuccess();
    }

    /** Cuts the text to maxLength characters; text that is empty or not longer is returned unchanged. */
    public static String truncate(WeChatShare share, String text, int maxLength) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, new Integer(maxLength)}, share, changeQuickRedirect, false, 25207, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String truncated;
        // Cuts only when the text is non-empty and longer than maxLength; for example a
        // 600-character description with maxLength 512 becomes its first 512 characters.
        if (!TextUtils.isEmpty(text) && text.length() > maxLength) {
            truncated = text.substring(0, maxLength);
        } else {
            // Empty marker meaning no cut; the check below then returns the original text, null
            // and empty input included.
            truncated = "";
        }
        // A maxLength of 0 also gives an empty substring here, so the full text is returned rather
        // than an empty one.
        if (!TextUtils.isEmpty(truncated)) {
            return truncated;
        }
        return text;
    }

    /**
     * Each branch reads shareCallback once into a local and skips the call when it is null.
     */
    public final void handleResponse(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), ""}, this, changeQuickRedirect, false, 25216, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Code -2 is reported as failure -3, code 0 as success with a toast, and any other code,
        // for example -1, as failure -4.
        switch (code) {
            case -2:
                ShareCallback cancelCallback = this.shareCallback;
                if (cancelCallback != null) {
                    cancelCallback.onFail(-3);
                }
                return;
            case 0:
                ToastUtils2.showAppToast("分享成功");
                ShareCallback successCallback = this.shareCallback;
                if (successCallback != null) {
                    successCallback.onSuccess();
                }
                return;
            default:
                ShareCallback failCallback = this.shareCallback;
                if (failCallback != null) {
                    failCallback.onFail(-4);
                }
                return;
        }
    }

    /**
     * Shows the WeChat share error text and logs a SHARE_ERROR event; SESSION is logged as WEIXIN
     * and every other channel, null included, as TIMELINE.
     */
    public static void showShareError(WeChatShare share, Context context, ShareChannel shareChannel) {
        if (PatchProxy.proxy(new Object[]{context, shareChannel}, share, changeQuickRedirect, false, 25212, new Class[]{Context.class, ShareChannel.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtils2.showResToast(context, R.string.share_wechat_error);
        if (shareChannel == ShareChannel.SESSION) {
            StatisticsLogger.logEvent("SHARE_ERROR", "WEIXIN");
        } else {
            StatisticsLogger.logEvent("SHARE_ERROR", "TIMELINE");
        }
    }

    /**
     * Converts the channel to the WeChat scene number before sending: SESSION becomes 0, TIMELINE
     * or null becomes 1.
     */
    public static void shareMessage(WeChatShare share, Activity activity, IWXAPI iwxapi, WXMediaMessage message, ShareChannel shareChannel, String type) {
        if (PatchProxy.proxy(new Object[]{activity, iwxapi, message, shareChannel, type}, share, changeQuickRedirect, false, 25203, new Class[]{Activity.class, IWXAPI.class, WXMediaMessage.class, ShareChannel.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        share.sendRequest(activity, iwxapi, message, shareChannel == ShareChannel.SESSION ? 0 : 1, type);
    }

    /**
     * Thumbnail for web page, audio and image messages: the file is fitted into 150 by 150 and
     * compressed at quality 80 through getThumbnailBytes, giving null when the file is null,
     * missing or not decodable.
     */
    public static byte[] thumbnail(WeChatShare share, File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, share, changeQuickRedirect, false, 25209, new Class[]{File.class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        return share.getThumbnailBytes(file, 150, 150);
    }

    /**
     * Target of a share; shareMessage maps SESSION to scene 0 and TIMELINE to 1, and
     * showShareError uses it to pick the logged label.
     */
    public enum ShareChannel {
        TIMELINE,
        SESSION;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Shares a link card. The message is built only when the callback given to runWithApi receives
     * a non-null IWXAPI, so nothing is sent when that step ends with null.
     */
    public final void shareWebPage(final Activity activity, final ShareChannel shareChannel, final String title, final String description, final File thumbFile, final String url) {
        if (PatchProxy.proxy(new Object[]{activity, shareChannel, title, description, thumbFile, url}, this, changeQuickRedirect, false, 25193, new Class[]{Activity.class, ShareChannel.class, String.class, String.class, File.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        runWithApi(activity, shareChannel, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void callback(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25228, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                IWXAPI iwxapi = (IWXAPI) obj;
                if (PatchProxy.proxy(new Object[]{iwxapi}, this, changeQuickRedirect, false, 25227, new Class[]{IWXAPI.class}, Void.TYPE).isSupported || iwxapi == null) {
                    return;
                }
                ShareChannel timeline = ShareChannel.TIMELINE;
                String truncatedDescription;
                String truncatedTitle;
                // The timeline shows the description as title
                if (shareChannel == timeline) {
                    // On the timeline the description is cut to 512 characters and is used as both
                    // title and description of the message.
                    truncatedDescription = WeChatShare.truncate(WeChatShare.this, description, 512);
                    truncatedTitle = description;
                } else {
                    // In a chat session the title is cut to 512 characters and the description to
                    // 1024; a 700-character title therefore becomes its first 512.
                    truncatedTitle = WeChatShare.truncate(WeChatShare.this, title, 512);
                    truncatedDescription = WeChatShare.truncate(WeChatShare.this, description, 1024);
                }
                WXWebpageObject webpageObject = new WXWebpageObject();
                // The link gets a sharePath value that differs by channel, 5 for the timeline and
                // 4 otherwise; appendSharePath picks the separator.
                webpageObject.webpageUrl = shareChannel == timeline ? WeChatShare.appendSharePath(url, "5") : WeChatShare.appendSharePath(url, "4");
                WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = webpageObject;
                message.title = shareChannel == timeline ? truncatedDescription : truncatedTitle;
                message.description = truncatedDescription;
                // thumbnail gives null for a missing or undecodable file, in which case thumbData
                // stays null.
                message.thumbData = WeChatShare.thumbnail(WeChatShare.this, thumbFile);
                WeChatShare.shareMessage(WeChatShare.this, activity, iwxapi, message, shareChannel, "webPage");
            }
        });
    }

    /**
     * Shares a music link; unlike shareWebPage, title and description are passed uncut, and on the
     * timeline the description again stands in as the title.
     */
    public final void shareAudio(final Activity activity, final ShareChannel shareChannel, final String title, final String description, final File thumbFile, final String musicUrl, final String musicDataUrl) {
        if (PatchProxy.proxy(new Object[]{activity, shareChannel, title, description, thumbFile, musicUrl, musicDataUrl}, this, changeQuickRedirect, false, 25194, new Class[]{Activity.class, ShareChannel.class, String.class, String.class, File.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        runWithApi(activity, shareChannel, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void callback(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25230, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                IWXAPI iwxapi = (IWXAPI) obj;
                if (PatchProxy.proxy(new Object[]{iwxapi}, this, changeQuickRedirect, false, 25229, new Class[]{IWXAPI.class}, Void.TYPE).isSupported || iwxapi == null) {
                    return;
                }
                WXMusicObject musicObject = new WXMusicObject();
                musicObject.musicUrl = musicUrl;
                musicObject.musicDataUrl = musicDataUrl;
                WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = musicObject;
                message.title = shareChannel == ShareChannel.TIMELINE ? description : title;
                message.description = description;
                message.thumbData = WeChatShare.thumbnail(WeChatShare.this, thumbFile);
                // The type string "audio" feeds the transaction id built in sendRequest.
                WeChatShare.shareMessage(WeChatShare.this, activity, iwxapi, message, shareChannel, "audio");
            }
        });
    }

    /**
     * Shares a whole image with a deferred send: after the client check,
     * ExifWriter.writeCommentAsync receives the file, the comment and an ImageShareCallback, and
     * the message is only built when that callback runs.
     */
    public final void shareImage(final Activity activity, final ShareChannel shareChannel, final File imageFile, final String comment) {
        if (PatchProxy.proxy(new Object[]{activity, shareChannel, comment, imageFile}, this, changeQuickRedirect, false, 25195, new Class[]{Activity.class, ShareChannel.class, String.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        runWithApi(activity, shareChannel, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void callback(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25232, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                IWXAPI iwxapi = (IWXAPI) obj;
                if (PatchProxy.proxy(new Object[]{iwxapi}, this, changeQuickRedirect, false, 25231, new Class[]{IWXAPI.class}, Void.TYPE).isSupported || iwxapi == null) {
                    return;
                }
                // Weak reference so the pending step does not keep the activity alive;
                // ImageShareCallback checks it again before building the message.
                WeakReference<Activity> weakReference = new WeakReference<>(activity);
                ImageShareCallback imageShareCallback = new ImageShareCallback(WeChatShare.this, imageFile, shareChannel, weakReference, iwxapi);
                ExifWriter.writeCommentAsync(imageFile, comment, imageShareCallback);
            }
        });
    }

    /**
     * Same flow as shareImage, but the deferred step is ImageShareCallback2, given a
     * ShareImageTask bundling this instance, the file and the channel.
     */
    public final void shareThumbnailImage(final Activity activity, final ShareChannel shareChannel, final File imageFile, final String comment) {
        if (PatchProxy.proxy(new Object[]{activity, shareChannel, imageFile, comment}, this, changeQuickRedirect, false, 25196, new Class[]{Activity.class, ShareChannel.class, File.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        runWithApi(activity, shareChannel, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void callback(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25236, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                IWXAPI iwxapi = (IWXAPI) obj;
                if (PatchProxy.proxy(new Object[]{iwxapi}, this, changeQuickRedirect, false, 25235, new Class[]{IWXAPI.class}, Void.TYPE).isSupported || iwxapi == null) {
                    return;
                }
                WeakReference<Activity> weakReference = new WeakReference<>(activity);
                ImageShareCallback2 imageShareCallback2 = new ImageShareCallback2(new ShareImageTask(WeChatShare.this, imageFile, shareChannel), weakReference, iwxapi);
                ExifWriter.writeCommentAsync(imageFile, comment, imageShareCallback2);
            }
        });
    }

    /**
     * Shares a file. The client check in runWithApi always runs with SESSION here, while the send
     * itself uses the shareChannel argument.
     */
    public final void shareFile(final Activity activity, final ShareChannel shareChannel, final File file) {
        if (PatchProxy.proxy(new Object[]{activity, shareChannel, file}, this, changeQuickRedirect, false, 25197, new Class[]{Activity.class, ShareChannel.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        runWithApi(activity, ShareChannel.SESSION, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void callback(Object obj) {
                // Starts as accepted; only the null and size checks below turn it off.
                boolean fileAccepted = true;
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25240, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                IWXAPI iwxapi = (IWXAPI) obj;
                if (PatchProxy.proxy(new Object[]{iwxapi}, this, changeQuickRedirect, false, 25239, new Class[]{IWXAPI.class}, Void.TYPE).isSupported || iwxapi == null) {
                    return;
                }
                // Only a non-null file of at most 10 MB is shared
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, WeChatShare.this, WeChatShare.changeQuickRedirect, false, 25208, new Class[]{File.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    fileAccepted = (Boolean) proxy.result;
                } else if (file == null) {
                    ToastUtils2.showAppToast("分享文件不存在");
                    fileAccepted = false;
                } else if (file.length() > 10485760L) {
                    ToastUtils2.showAppToast("文件超过10M，暂不支持");
                    fileAccepted = false;
                }
                if (!fileAccepted) {
                    return;
                }
                WXFileObject fileObject = new WXFileObject();
                try {
                    // For a file that no longer exists getFileUri returns null, and filePath is
                    // left null.
                    fileObject.filePath = WeChatShare.getFileUri(activity, iwxapi, file);
                    WXMediaMessage message = new WXMediaMessage();
                    message.mediaObject = fileObject;
                    // The message title is the file's bare name, for example report.pdf, without
                    // its directory.
                    message.title = file.getName();
                    WeChatShare.shareMessage(WeChatShare.this, activity, iwxapi, message, shareChannel, "file");
                } catch (Exception e) {
                    WeChatShare.showShareError(WeChatShare.this, activity, shareChannel);
                }
            }
        });
    }

    /**
     * Shares a mini program card, always through the SESSION client check and to scene 0;
     * webpageUrl, miniProgramType, userName and path are copied unchanged into the
     * WXMiniProgramObject.
     */
    public final void shareMiniProgram(final Activity activity, final String userName, final String title, final String description, final File thumbFile, final String webpageUrl, final String path, final int miniProgramType) {
        if (PatchProxy.proxy(new Object[]{activity, userName, title, description, thumbFile, webpageUrl, path, new Integer(miniProgramType)}, this, changeQuickRedirect, false, 25200, new Class[]{Activity.class, String.class, String.class, String.class, File.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        runWithApi(activity, ShareChannel.SESSION, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void callback(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25242, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                IWXAPI iwxapi = (IWXAPI) obj;
                if (PatchProxy.proxy(new Object[]{iwxapi}, this, changeQuickRedirect, false, 25241, new Class[]{IWXAPI.class}, Void.TYPE).isSupported || iwxapi == null) {
                    return;
                }
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                miniProgramObject.webpageUrl = webpageUrl;
                miniProgramObject.miniprogramType = miniProgramType;
                miniProgramObject.userName = userName;
                miniProgramObject.path = path;
                WXMediaMessage message = new WXMediaMessage(miniProgramObject);
                message.title = title;
                message.description = description;
                // Mini program thumbnails are larger than the 150 by 150 used elsewhere: the file
                // is fitted into 800 by 600 at quality 80, or null when missing.
                message.thumbData = WeChatShare.this.getThumbnailBytes(thumbFile, 800, 600);
                // Mini programs are always sent to a chat session (scene 0)
                if (!PatchProxy.proxy(new Object[]{activity, iwxapi, message, "miniProgram"}, WeChatShare.this, WeChatShare.changeQuickRedirect, false, 25202, new Class[]{Activity.class, IWXAPI.class, WXMediaMessage.class, String.class}, Void.TYPE).isSupported) {
                    WeChatShare.this.sendRequest(activity, iwxapi, message, 0, "miniProgram");
                }
            }
        });
    }

    /**
     * Queues the send on TaskExecutor; the request and its transaction id are built inside the
     * task when it runs, not at call time.
     */
    public final void sendRequest(Activity activity, final IWXAPI iwxapi, final WXMediaMessage message, final int scene, final String type) {
        if (PatchProxy.proxy(new Object[]{activity, iwxapi, message, new Integer(scene), type}, this, changeQuickRedirect, false, 25204, new Class[]{Activity.class, IWXAPI.class, WXMediaMessage.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskExecutor.post(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25243, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Transaction id: the current time when no type is given, else derived from the type
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, WeChatShare.this, WeChatShare.changeQuickRedirect, false, 25219, new Class[]{String.class}, String.class);
                req.transaction = proxy.isSupported ? (String) proxy.result
                        : type == null ? String.valueOf(System.currentTimeMillis())
                        : FormatBundleCreator.appendTimestamp(androidx.constraintlayout.core.BuilderMapHelper.c(type));
                req.message = message;
                // scene comes from the caller: 0 for a session, 1 for the timeline as mapped in
                // shareMessage, and always 0 for mini programs.
                req.scene = scene;
                iwxapi.sendReq(req);
            }
        });
        // Runs on the calling thread right after queuing, so it does not wait for the request;
        // passing 0 and 0 asks Android for no enter or exit animation.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Shared first step of every share: builds an IWXAPI for ShareConfig.wxAppId and starts
     * WxInstallCheckTask, with resultCallback wrapped in a ShareRegisterCallback that also holds
     * the API, channel and activity.
     */
    public final void runWithApi(Activity activity, ShareChannel shareChannel, ResultCallback resultCallback) {
        if (PatchProxy.proxy(new Object[]{activity, shareChannel, resultCallback}, this, changeQuickRedirect, false, 25205, new Class[]{Context.class, ShareChannel.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, ShareConfig.wxAppId);
        ShareRegisterCallback registerCallback = new ShareRegisterCallback(this, resultCallback, wxApi, shareChannel, activity);
        // Checks the WeChat client before the share runs
        if (!PatchProxy.proxy(new Object[]{wxApi, shareChannel, activity, registerCallback}, this, changeQuickRedirect, false, 25206, new Class[]{IWXAPI.class, ShareChannel.class, Context.class, ResultCallback.class}, Void.TYPE).isSupported) {
            TaskExecutor.execute(new WxInstallCheckTask(wxApi, activity, shareChannel, registerCallback));
        }
    }

    /**
     * Used by thumbnail with 150 by 150 and by shareMiniProgram with 800 by 600; the quality is
     * fixed at 80.
     */
    public final byte[] getThumbnailBytes(File file, int width, int height) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 25210, new Class[]{File.class, Integer.TYPE, Integer.TYPE}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        return encodeScaledBitmap(file, width, height, 80);
    }

    /**
     * Returns the compressed bytes of the file scaled to fit width by height, or null when the
     * file is null, missing, or BitmapUtils2 cannot decode it.
     */
    public final byte[] encodeScaledBitmap(File file, int width, int height, int quality) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, new Integer(width), new Integer(height), new Integer(quality)}, this, changeQuickRedirect, false, 25211, new Class[]{File.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        if (file != null && file.exists()) {
            Bitmap scaledBitmap = BitmapUtils2.decodeScaledBitmap(file, width, height);
            if (scaledBitmap != null) {
                byte[] bytes = BitmapUtils2.compressToBytes(scaledBitmap, quality);
                // The scaled bitmap is recycled right after compression because only the bytes are
                // returned; it must not be used after this line.
                scaledBitmap.recycle();
                return bytes;
            }
        }
        return null;
    }

    /** Returns a FileProvider uri granted to WeChat when the client supports it, else the plain path. */
    public static String getFileUri(Context context, IWXAPI iwxapi, File file) {
        // Stays false unless the client version check below passes.
        boolean supportsFileProvider = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, iwxapi, file}, null, changeQuickRedirect, true, 25217, new Class[]{Context.class, IWXAPI.class, File.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null or missing file gives null, which callers store as the path.
        if (file == null || !file.exists()) {
            return null;
        }
        // Before Android N (API 24) the plain file path is returned without the FileProvider step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return file.getPath();
        }
        PatchProxyResult versionProxy = PatchProxy.proxy(new Object[]{iwxapi}, null, changeQuickRedirect, true, 25218, new Class[]{IWXAPI.class}, Boolean.TYPE);
        if (versionProxy.isSupported) {
            supportsFileProvider = (Boolean) versionProxy.result;
        } else if (iwxapi.getWXAppSupportAPI() >= 654314752) {
            supportsFileProvider = true;
        }
        if (!supportsFileProvider) {
            return file.getPath();
        }
        // The authority is the app's package name plus .fileprovider; it has to match a provider
        // the app declares or getUriForFile throws, which the calling share code catches and
        // reports as a share error.
        Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, giving the WeChat package
        // com.tencent.mm read access to this uri.
        context.grantUriPermission("com.tencent.mm", uriForFile, 1);
        return uriForFile.toString();
    }

    /**
     * True when the reference is null or the activity is finishing or destroyed;
     * ImageShareCallback uses it to drop a share whose screen has closed.
     */
    public static boolean isActivityGone(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 25214, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Returns url unchanged when sharePath is empty or null; otherwise the result comes from
     * ThreePartText.e with a separator chosen by whether url already holds a '?'.
     */
    public static String appendSharePath(String url, String sharePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, "sharePath", sharePath}, null, changeQuickRedirect, true, 25220, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The literal key is never empty, so only sharePath decides this branch.
        if (!TextUtils.isEmpty("sharePath") && !TextUtils.isEmpty(sharePath)) {
            // A url containing '?' takes the '&sharePath=' separator; a url without one, or a null
            // or empty url, takes '?sharePath='.
            if (!TextUtils.isEmpty(url) && url.contains("?")) {
                return androidx.appcompat.app.ThreePartText.e(url, "&sharePath=", sharePath);
            }
            url = androidx.appcompat.app.ThreePartText.e(url, "?sharePath=", sharePath);
        }
        return url;
    }
}
