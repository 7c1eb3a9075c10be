/*
 * Creates a home-screen shortcut that opens a page or route given by the web page. onAction reads
 * name, url and from, picks the shortcut id and icon from the channel, and turns the url into a
 * VIEW intent with getIntentFromUrl. It then uses the pinned-shortcut API through ShortcutManager
 * on Android O and later, or the INSTALL_SHORTCUT broadcast on older versions. Each of the two
 * paths checks the SDK level again itself, so calling the wrong one does nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ToastUtil;

@FeAction(name = "addDesktopShortcutAction")
public class AddDesktopShortcutAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String PARAM_NAME = "name";
    private static final String PARAM_URL = "url";
    private static final String PARAM_FROM = "from";

    private static final int LIZI_STUDY_CHANNEL = 1;
    private static final String LIZI_STUDY_ID = "zyb_lizi_study";

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback callback) throws JSONException {
        // The "url" key is required, and without it the call returns silently. "name" and "from"
        // are read with getString and getInt, so a missing one throws JSONException out of
        // onAction.
        if (PatchProxy.proxy(new Object[]{activity, json, callback}, this, changeQuickRedirect, false, 13669, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || !json.has(PARAM_URL)) {
            return;
        }

        String name = json.getString(PARAM_NAME);
        // An empty name also ends the call, and no shortcut is created.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        String id;
        int from = json.getInt(PARAM_FROM);
        int iconResId;

        // Channel 1 gets the fixed id "zyb_lizi_study" and its own icon; every other channel uses
        // the default launcher icon.
        if (from == LIZI_STUDY_CHANNEL) {
            /* 该入口使用独立的快捷方式 id 和图标 */
            id = LIZI_STUDY_ID;
            iconResId = R.drawable.ic_launcher_lizi_study;
        } else {
            id = android.support.v4.media.PrefixedValue.a(from, "unknown");
            iconResId = R.mipmap.ic_launcher;
        }

        String url = json.getString(PARAM_URL);
        Intent intent = getIntentFromUrl(url);

        // getIntentFromUrl returns null only for an empty url, and in that case no shortcut is
        // made.
        if (intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                addShortcutO(activity, id, name, iconResId, intent);
            } else {
                addShortcut(activity, name, iconResId, intent);
            }

        }
    }

    /**
     * Maps a url to the intent the shortcut will fire. The prefix checks run in order, so a url
     * starting with "https" matches the first branch because it also starts with "http".
     */
    private Intent getIntentFromUrl(String url) {
        Intent intent = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13670, new Class[]{String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (url.startsWith("http")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("homework://com.baidu.homework/web?url=" + url));
        } else if (url.startsWith("app")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("homework://com.baidu.homework/jumpApp?url=" + url));
        } else {
            /* 其他协议直接交给App去处理 */
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        return intent;
    }

    /**
     * Pre-O path: it returns at once on O and later, where addShortcutO is used instead.
     */
    private void addShortcut(Context context, String name, int iconResId, Intent intent) {

        if (PatchProxy.proxy(new Object[]{context, name, iconResId, intent}, this, changeQuickRedirect, false, 13671, new Class[]{Context.class, String.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }

        Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        addShortcutIntent.putExtra(android.content.Intent.EXTRA_SHORTCUT_INTENT,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // 快捷方式的标题
        addShortcutIntent.putExtra(android.content.Intent.EXTRA_SHORTCUT_NAME, name);

        // 不允许重复创建
        addShortcutIntent.putExtra("duplicate", false);

        // 快捷方式的图标
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
                context, iconResId);

        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        // 快捷方式的打开动作
        addShortcutIntent.putExtra(android.content.Intent.EXTRA_SHORTCUT_INTENT, intent);

        // sendBroadcast gives no result back, so whether the launcher created the shortcut is not
        // reported to the page.
        context.sendBroadcast(addShortcutIntent);
    }

    /**
     * O and later: needs a ShortcutManager that supports pin requests, and otherwise shows an "add
     * failed" toast instead.
     */
    private void addShortcutO(Context context, String id, String name, int iconResId, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, id, name, iconResId, intent}, this, changeQuickRedirect, false, 13672, new Class[]{Context.class, String.class, String.class, int.class, Intent.class}, Void.TYPE).isSupported || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        ShortcutManager sm = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        if (sm != null && sm.isRequestPinShortcutSupported()) {
            // The ShortcutInfo carries the chosen id, the resource icon, the name as short label
            // and the target intent.
            ShortcutInfo si = androidx.core.content.pm.ShortcutBuilderFactory.a(context, id)
                    .setIcon(Icon.createWithResource(context, iconResId))
                    .setShortLabel(name)
                    .setIntent(intent)
                    .build();

            // The system's result intent for this shortcut is wrapped in an immutable broadcast
            // PendingIntent with request code 0.
            Intent pinnedShortcutCallbackIntent = sm.createShortcutResultIntent(si);
            PendingIntent successCallback = PendingIntent.getBroadcast(context, /* request code */
                    0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
            androidx.core.app.PinShortcutHelper.e(sm, si,
                    successCallback.getIntentSender());
        } else {
            ToastUtil.showToast("添加失败");
        }
    }
}
