/*
 * Carries out an ad banner click according to its type code: an in-app scheme page, another app's
 * scheme, a download, or a deep link behind JumpPopupDialog. The ADX click helper calls
 * handlePreClick with a ClickContext, and the private handleBannerClick unpacks it and dispatches.
 * The deprecated static overloads take a pooled BannerClickRequest, run its pre-click handling and
 * release it. checkDeepLink turns a URI string into an Intent that can be resolved, which
 * startDeepLink launches and checkDeepLinkAndStart defers behind the popup.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.baidu.homework.common.JumpPopupDialog;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.ADXClickHelper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告点击逻辑实现
 */
public class BannerClickHelper extends ADXClickHelper.ADXRealClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static boolean handleBannerClick(Activity activity, int type, String url, int index) {
        // Takes a pooled request, with type stored as index and url as label, then passes the
        // banner index in mode.
        BannerClickRequest request = BannerClickRequest.obtain(activity, type, url);
        request.mode = index;

        // isPreClickHandled also returns the request to the pool before this returns.
        return request.isPreClickHandled();
    }

    @Deprecated
    public static boolean handleBannerClick(Activity activity, int type, String url, int index, String ADInfo, HashMap<String, String> i_params,
                                            String query) {
        // Same steps as the four-argument overload.
        BannerClickRequest request = BannerClickRequest.obtain(activity, type, url);
        request.mode = index;

        return request.isPreClickHandled();
    }


    /**
     * When not patched, this returns true for every type code, unknown ones included; only a
     * failure while building the download JSON returns false.
     */
    private static boolean handleBannerClick(ADXClickHelper.ClickContext clickContext) {
        PatchProxyResult patchProxyResult =
                PatchProxy.proxy(new Object[]{clickContext}, null, changeQuickRedirect, true, 20688, new Class[]{ADXClickHelper.ClickContext.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // The ClickContext fields carry other meanings here: index is the banner type, label the
        // URL, mode the banner index and text the ad info.
        Activity activity = clickContext.activity;
        int type = clickContext.index;
        String url = clickContext.label;
        int index = clickContext.mode;
        String adInfo = clickContext.text;

        if (isOpenWxApplet(url) && !TextUtils.isEmpty(adInfo)) {
            url = url + "&handleScheme=" + Uri.encode(adInfo);
        }

        // Codes 1 and 8 open the URL as an in-app scheme and 4 as another app's scheme. Code 5
        // downloads with confirmation and 9 opens a deep link through a popup. Any other code does
        // nothing but still reports the click as handled.
        switch (type) {
            case 1:
            case 8:
                SchemeIntentUtils.startSchemeActivity(activity, url);
                return true;
            case 4:
                SchemeIntentUtils.openOtherScheme(activity, url);
                return true;
            case 5:
                // The download extra is JSON such as {"bannerId":3,"downloadUrl":url}, where
                // bannerId is the banner index.
                JSONObject ex = new JSONObject();
                try {
                    ex.put("bannerId", index);
                    ex.put("downloadUrl", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                DownloadUtils.downloadWithConfirm(activity, 4, ex.toString(), url, Environment.DIRECTORY_DOWNLOADS);
                return true;
            case 9:
                return checkDeepLinkAndStart(activity, url);
            default:
                break;
        }

        return true;
    }

    @Override
    public void sendNAClickPing(int position, int type) {

    }

    /**
     * 判断是否是唤起微信小程序的URL
     *
     * @return true：是
     */
    private static boolean isOpenWxApplet(String url) {
        PatchProxyResult patchProxyResult =
                PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 20689, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        Uri uri = null;
        // A parse exception is printed and counts as a non-match.
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return uri != null && TextUtils.equals(uri.getScheme(), "app")
                && TextUtils.equals(uri.getPath(), "/wxapplet");
    }


    /**
     * Opens the link directly, without the JumpPopupDialog step used for type 9.
     */
    public static void openDeepLink(Context context, String url) {
        startDeepLink(context, url);
    }

    public static Intent checkDeepLink(Context activity, String uriString) {
        PatchProxyResult patchProxyResult =
                PatchProxy.proxy(new Object[]{activity, uriString}, null, changeQuickRedirect, true, 20691, new Class[]{Context.class, String.class}, Intent.class);
        if (patchProxyResult.isSupported) {
            return (Intent) patchProxyResult.result;
        }
        try {
            Intent intent;
            // The prefix chooses the action: tel: dials, and sms:, smsto:, mms:, mmsto: and
            // mailto: use SENDTO. Anything else becomes a browsable VIEW of the URI.
            if (uriString.startsWith("tel:")) {
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uriString));
            } else if (uriString.startsWith("sms:") || uriString.startsWith("mailto:")
                    || uriString.startsWith("smsto:") || uriString.startsWith("mms:")
                    || uriString.startsWith("mmsto:")) {
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uriString));
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(uriString));
            }
            // An intent is returned only if some activity can handle it by default. No match, a
            // null uriString or any thrown error gives null.
            List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (infos.size() > 0) {
                // NEW_TASK lets a context that is not an Activity start the intent; setFlags
                // replaces any flags already set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent;
            }
        } catch (Throwable e) {
        }
        return null;
    }


    private static void startDeepLink(Context activity, String uriString) {

        if (PatchProxy.proxy(new Object[]{activity, uriString}, null, changeQuickRedirect, true, 20694, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Resolution and launch failures are swallowed, so a link that cannot be opened simply
            // does nothing.
            Intent intent = checkDeepLink(activity, uriString);
            if (intent != null) {
                activity.startActivity(intent);
            }
        } catch (Throwable e) {
        }

    }

    private static boolean checkDeepLinkAndStart(Context context, String uriString) {
        PatchProxyResult patchProxyResult =
                PatchProxy.proxy(new Object[]{context, uriString}, null, changeQuickRedirect, true, 20692, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // The link is opened only through the callback passed to JumpPopupDialog.open, and this
        // returns true whether or not that callback ever runs.
        JumpPopupDialog.open(context, uriString, () -> openDeepLink(context, uriString));
        return true;
    }

    @Override
    public boolean handlePreClick(ADXClickHelper.ClickContext clickContext) {
        PatchProxyResult patchProxyResult =
                PatchProxy.proxy(new Object[]{clickContext}, this, changeQuickRedirect, false, 20693, new Class[]{ADXClickHelper.ClickContext.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // A null context is reported as not handled instead of being dispatched.
        if (clickContext == null) {
            return false;
        }

        return handleBannerClick(clickContext);
    }


    /**
     * Dispatches with the same type codes as the ClickContext path, but uses url as given, with no
     * handleScheme parameter appended.
     */
    public static boolean handleBannerClick(Activity activity, int type, String url, int index, String ADInfo, HashMap<String, String> i_params,
                                            String query, int pageid, AdxAdExchange.ListItem.Shareclick clickTrack) {
        PatchProxyResult patchProxyResult =
                PatchProxy.proxy(new Object[]{activity, type, url, index, ADInfo, i_params, query, pageid, clickTrack}, null, changeQuickRedirect, true, 20690, new Class[]{Activity.class, int.class, String.class, int.class, String.class, HashMap.class, String.class, int.class, AdxAdExchange.ListItem.Shareclick.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        switch (type) {
            case 1:
            case 8:
                SchemeIntentUtils.startSchemeActivity(activity, url);
                return true;
            case 4:
                SchemeIntentUtils.openOtherScheme(activity, url);
                return true;
            case 5:
                JSONObject ex = new JSONObject();
                try {
                    ex.put("bannerId", index);
                    ex.put("downloadUrl", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                DownloadUtils.downloadWithConfirm(activity, 4, ex.toString(), url, Environment.DIRECTORY_DOWNLOADS);
                return true;
            case 9:
                return checkDeepLinkAndStart(activity, url);
            default:
                break;
        }
        return true;
    }


    /**
     * Pooled ClickContext for the deprecated overloads. inUse marks an entry claimed by obtain and
     * not yet released by isPreClickHandled.
     */
    public final static class BannerClickRequest extends ADXClickHelper.ClickContext {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Shared by all callers; it grows by one whenever obtain finds no free entry.
         */
        public static final CopyOnWriteArrayList<BannerClickRequest> pool = new CopyOnWriteArrayList<BannerClickRequest>();
        public boolean inUse;

        @UiThread
        public static BannerClickRequest obtain(Activity activity, int index, String label) {
            // Claiming a free entry takes no lock, so obtain relies on being called on the UI
            // thread, as annotated.
            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{activity, index, label}, null, changeQuickRedirect, true, 20696, new Class[]{Activity.class, int.class, String.class}, BannerClickRequest.class);
            if (patchProxyResult.isSupported) {
                return (BannerClickRequest) patchProxyResult.result;
            }
            BannerClickRequest bannerClickRequest = null;
            for (BannerClickRequest req : pool) {
                if (req != null && !req.inUse) {
                    // A reused entry gets a new activity, index and label. Fields such as mode
                    // keep the previous caller's values until the caller overwrites them.
                    req.inUse = true;
                    req.activity = activity;
                    req.index = index;
                    req.label = label;
                    bannerClickRequest = req;
                    break;
                }
            }
            // When no entry is free, a new one is created and added to the pool with inUse left
            // false.
            if (bannerClickRequest == null) {
                bannerClickRequest = new BannerClickRequest(activity, index, label);
                bannerClickRequest.inUse = false;
                pool.add(bannerClickRequest);
            }
            return bannerClickRequest;
        }

        @Override
        public final boolean isPreClickHandled() {
            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20695, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            // The result is computed before the request is released, so the base handling still
            // sees the activity.
            boolean handled = super.isPreClickHandled();
            // Clearing inUse and activity frees the entry for the next obtain and drops the pooled
            // reference to the Activity.
            inUse = false;
            activity = null;
            return handled;
        }

        public BannerClickRequest(Activity activity, int index, String label) {
            super(activity, index, label);
        }
    }

}
