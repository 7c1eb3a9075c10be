/*
 * Sends images, files and links to QQ and Qzone. Image and link shares go through the Tencent SDK:
 * createTencent builds a client, a Bundle of share fields is filled, and buildUiListener supplies
 * a listener that forwards SDK results to the caller's QQShareListener. shareFileToQQ skips the
 * SDK and starts QQ's own activity with a send intent. Every method first passes its arguments to
 * PatchProxy.proxy with the shared changeQuickRedirect hook; if the result reports isSupported, it
 * returns that result and skips its own body. Link shares tag the target URL through appendQuery,
 * so QQ and Qzone shares carry different values.
 */
package com.baidu.homework.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.FileUriUtils;
import com.baidu.homework.share.action.ShareInvoker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

public class QQShare {
    /**
     * Static patch hook shared by every method here; each method passes it to PatchProxy.proxy
     * together with its own fixed id and signature.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the forwarding listener and also hands that same instance to the activity through
     * ShareInvoker under the method name setIUiListener, so the SDK and the activity hold one and
     * the same object.
     */
    private static IUiListener buildUiListener(Activity activity, final QQShareListener listener) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, listener}, null, changeQuickRedirect
                , true, 20156, new Class[]{Activity.class, QQShareListener.class}, IUiListener.class);
        if (patchProxyResult.isSupported) {
            return (IUiListener) patchProxyResult.result;
        }
        IUiListener iUiListener = createUiListener(listener);

        ShareInvoker.invokeActivityMethod(activity, "setIUiListener", IUiListener.class, iUiListener);
        return iUiListener;
    }

    /**
     * If QQ is absent, the listener gets onError with the not-installed string. Any throwable
     * after that is only printed, and the listener hears nothing.
     */
    public static void shareImageToQQ(final Activity activity, File imageFile, final QQShareListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, imageFile, listener}, null, changeQuickRedirect, true, 20157, new Class[]{Activity.class, File.class, QQShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        try {

            Tencent mTencent = createTencent(activity);
            // createTencent returns null both when no client could be made and when QQ isn't
            // installed, so both cases report the same message.
            if (mTencent == null) {
                listener.onError(activity.getString(R.string.common_qq_not_installed));
                return;
            }
            Bundle params = new Bundle();
            params.putInt("req_type", 5);
            params.putString("appName", activity.getString(R.string.app_name));
            // A null or missing file does not stop the share; the bundle is then sent without
            // imageLocalUrl.
            if (imageFile != null && imageFile.exists()) {
                params.putString("imageLocalUrl", imageFile.getAbsolutePath());
            }
            mTencent.shareToQQ(activity, params, buildUiListener(activity, listener));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A plain ACTION_SEND intent is aimed straight at QQ's JumpActivity. A null file, or any
     * throwable while starting it (for example when QQ is not installed), shows a toast instead.
     */
    public static void shareFileToQQ(final Activity activity, File file, final QQShareListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, file, listener}, null, changeQuickRedirect, true, 20159, new Class[]{Activity.class, File.class, QQShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (file == null) {
                DialogUtils.showToast((Context) activity, "暂不支持该版本QQ文件分享。", false);
                return;
            }

            Intent qqIntent = new Intent(Intent.ACTION_SEND);
            Uri uri = FileUriUtils.getUriForFile(activity, file, qqIntent);

            qqIntent.putExtra(Intent.EXTRA_STREAM, uri);
            //分享给哪里
            qqIntent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
            qqIntent.setPackage("com.tencent.mobileqq");
            qqIntent.setType("*/*");

            activity.startActivity(qqIntent);
            // Zero for both resources turns off the transition animation when QQ opens.
            activity.overridePendingTransition(0, 0);

        } catch (Throwable e) {
            DialogUtils.showToast((Context) activity, "暂不支持该版本QQ文件分享。", false);
            e.printStackTrace();
        }
    }

    /**
     * Shares a link card. targetUrl is tagged before use: for example, page?id=7 becomes
     * page?id=7&SHARE_PATH=SHARE_PATH_QQ, with the constants' values filled in.
     */
    public static void shareUrlToQQ(final Activity activity, String title, String content, String imageUrl, String
            targetUrl, final QQShareListener listener) {

        if (PatchProxy.proxy(new Object[]{activity, title, content, imageUrl, targetUrl, listener}, null, changeQuickRedirect, true, 20160, new Class[]{Activity.class, String.class, String.class, String.class, String.class, QQShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tencent mTencent = createTencent(activity);
            if (mTencent == null) {
                listener.onError(activity.getString(R.string.common_qq_not_installed));
                return;
            }
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            targetUrl = appendQuery(targetUrl, ShareUtils.SHARE_PATH, ShareUtils.SHARE_PATH_QQ);
            params.putString("targetUrl", targetUrl);
            params.putString("appName", activity.getString(R.string.app_name));
            params.putString("title", title);
            // imageUrl is passed through as given, unlike the Qzone link path, which adds a random
            // parameter.
            params.putString("imageUrl", imageUrl);
            params.putString("summary", content);
            mTencent.shareToQQ(activity, params, buildUiListener(activity, listener));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same bundle as shareImageToQQ plus cflag set to 1, and still sends it with
     * shareToQQ.
     */
    public static void shareImageToQzone(final Activity activity, File imageFile, final QQShareListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, imageFile, listener}, null, changeQuickRedirect, true, 20161, new Class[]{Activity.class, File.class, QQShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        try {

            Tencent mTencent = createTencent(activity);
            if (mTencent == null) {
                listener.onError(activity.getString(R.string.common_qq_not_installed));
                return;
            }
            Bundle params = new Bundle();
            params.putInt("req_type", 5);
            params.putString("appName", activity.getString(R.string.app_name));
            params.putInt("cflag", 1);

            if (imageFile != null && imageFile.exists()) {
                params.putString("imageLocalUrl", imageFile.getAbsolutePath());
            }
            mTencent.shareToQQ(activity, params, buildUiListener(activity, listener));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Qzone takes its images as a list, so the single URL is wrapped in a one-element ArrayList.
     */
    public static void shareUrlToQzone(final Activity activity, String title, String content, String imageUrl, String
            targetUrl, final QQShareListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, title, content, imageUrl, targetUrl, listener}, null, changeQuickRedirect, true, 20162, new Class[]{Activity.class, String.class, String.class, String.class, String.class, QQShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tencent mTencent = createTencent(activity);

            if (mTencent == null) {
                listener.onError(activity.getString(R.string.common_qq_not_installed));
                return;
            }
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);

            // 图片链接加随机参数，避免缓存
            ArrayList<String> imageUrls = new ArrayList<>(1);
            // For example, pic.png becomes pic.png?_dc_=0.37…, while pic.png?w=1 becomes
            // pic.png?w=1&_dc_=0.37…; the random double differs on each call.
            if (imageUrl.contains("?")) {
                imageUrls.add(imageUrl + "&_dc_=" + Math.random());
            } else {
                imageUrls.add(imageUrl + "?_dc_=" + Math.random());
            }
            params.putStringArrayList("imageUrl", imageUrls);
            // Tagged with the Qzone path value rather than the QQ one, so the two channels differ
            // in the target URL.
            targetUrl = appendQuery(targetUrl, ShareUtils.SHARE_PATH, ShareUtils.SHARE_PATH_QZ);
            params.putString("targetUrl", targetUrl);
            params.putString("summary", content);
            // Uses shareToQzone here, where the other SDK shares use shareToQQ.
            mTencent.shareToQzone(activity, params, buildUiListener(activity, listener));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a new Tencent client on every call, using the QQ app id from ShareConfig, the
     * application context rather than the activity, and the file provider authority. Returns null
     * if no client was made or QQ isn't installed.
     */
    private static Tencent createTencent(Activity activity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 20163, new Class[]{Activity.class}, Tencent.class);
        if (patchProxyResult.isSupported) {
            return (Tencent) patchProxyResult.result;
        }

        Tencent mTencent = Tencent.createInstance(ShareConfig.getInstance().getQqAppId(), activity.getApplicationContext(), FileUriUtils.fileProviderAuthority);

        // Static SDK flag, set after createInstance and before the installed check and any share
        // call.
        Tencent.setIsPermissionGranted(true);
        if (mTencent != null && mTencent.isQQInstalled(activity)) {
            return mTencent;
        }
        return null;
    }

    /**
     * Adapts the SDK's callbacks to QQShareListener. The captured listener is called directly, so
     * it must be non-null when a callback fires.
     */
    private static IUiListener createUiListener(final QQShareListener listener) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 20164, new Class[]{QQShareListener.class}, IUiListener.class);
        if (patchProxyResult.isSupported) {
            return (IUiListener) patchProxyResult.result;
        }
        return new IUiListener() {

            @Override
            public void onComplete(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 20166, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The SDK's result object is dropped; the caller learns only that the share
                // finished.
                listener.onComplete();
            }

            @Override
            public void onError(UiError uiError) {
                if (PatchProxy.proxy(new Object[]{uiError}, this, changeQuickRedirect, false, 20167, new Class[]{UiError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the message text of UiError is passed on.
                listener.onError(uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20168, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                listener.onCancel();
            }

            // Warnings are ignored and reach no caller.
            @Override
            public void onWarning(int i) {
            }
        };
    }

    /**
     * Adds name=value to url, using & when url already has a ? and ? otherwise: page?id=7 with sp
     * and qq gives page?id=7&sp=qq, and page gives page?sp=qq. An empty name or value returns url
     * unchanged.
     */
    public static String appendQuery(String url, String name, String value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url, name, value}, null, changeQuickRedirect, true, 20165, new Class[]{String.class, String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            // An empty url falls to the ? branch, so it becomes ?name=value.
            if (!TextUtils.isEmpty(url) && url.contains("?")) {
                url = url + "&" + name + "=" + value;
            } else {
                url = url + "?" + name + "=" + value;
            }
        }
        return url;
    }

    /**
     * SDK results reach the caller through these via createUiListener; onError also reports a
     * missing QQ.
     */
    public interface QQShareListener {

        void onComplete();

        void onError(String message);

        void onCancel();
    }
}
