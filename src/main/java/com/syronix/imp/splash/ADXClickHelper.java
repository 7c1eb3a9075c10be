/*
 * Handles a click on an ad. A ClickContext or ClickBuilder carries the activity, index, label and
 * ad details, and isPreClickHandled hands it to the listener held by AdxModuleHelper. The default
 * listener claims nothing, so ClickBuilder.execute falls back to opening the label as a URL with a
 * VIEW intent. checkDeepLink builds a dial, send-to or browsable view intent for a URL and returns
 * it only when some activity can take it.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ADXClickHelper implements INoProguard {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ClickContext {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Activity activity;
        public int index;
        /**
         * The URL that execute opens when no listener takes the click.
         */
        public String label;
        /**
         * Written by both setSourceType and setClickTarget, so whichever runs last wins.
         */
        public int mode;
        public String text;

        public ClickContext(Activity activity, int index, String label) {
            this.activity = activity;
            this.index = index;
            this.label = label;
        }

        public boolean isPreClickHandled() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38918, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else {
                // Any listener installed later with AdxModuleHelper.setClickHelper takes over
                // every click from then on.
                return AdxModuleHelper.getInstance().getClickHelper().handlePreClick(this);
            }
        }
    }

    /**
     * A click with the ad's details, set step by step; isPreClickHandled hands it to the listener
     * registered on AdxModuleHelper, and execute also opens the url when no listener takes it.
     */
    public static class ClickBuilder extends ClickContext {
        public int clickCode;
        public String pageName;
        public AdxAdExchange.ListItem.Shareclick shareClick;

        public ClickBuilder(Activity activity, int index, String label) {
            super(activity, index, label);
        }

        /** The ad's position, which the listener reads as mode (the banner index). */
        public ClickBuilder setSourceType(int sourceType) {
            this.mode = sourceType;
            return this;
        }

        public ClickBuilder setClickCode(int clickCode) {
            this.clickCode = clickCode;
            return this;
        }

        public ClickBuilder setClickTarget(int clickTarget) {
            this.mode = clickTarget;
            return this;
        }

        public ClickBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        /** The ad's handle scheme, which the listener reads as text (the ad info). */
        public ClickBuilder setExtraInfo(String extraInfo) {
            this.text = extraInfo;
            return this;
        }

        public ClickBuilder setShareClick(AdxAdExchange.ListItem.Shareclick shareClick) {
            this.shareClick = shareClick;
            return this;
        }

        /** Opens the url when no registered listener takes the click. */
        public void execute() {
            if (!isPreClickHandled()) {
                openUrlInBrowserWithoutDialog(activity, label);
            }
        }
    }

    public static class ADXRealClickListener implements INoProguard {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * By default no click is claimed, so execute opens the URL unless a subclass returns true.
         */
        public boolean handlePreClick(ClickContext clickContext) {
            return false;
        }

        /**
         * Empty by default, so pings go nowhere unless a subclass overrides this.
         */
        public void sendNAClickPing(int i, int i2) {
        }
    }

    public static void openUrlInBrowserWithoutDialog(Activity activity, String url) {
        // Nothing happens for a null or empty URL. A failure to start the activity, such as when
        // no app can view the URI, is caught and ignored.
        if (!PatchProxy.proxy(new Object[]{activity, url}, null, changeQuickRedirect, true, 38917, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported && StringUtils.isNotEmpty(url)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (Exception unused) {
            }
        }
    }

    public static Intent checkDeepLink(Context context, String url) {
        Intent intent;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 38916, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        try {
            // tel: opens the dialer; sms, smsto, mms, mmsto and mailto use SENDTO; anything else
            // becomes a VIEW limited to browsable handlers.
            if (url.startsWith("tel:")) {
                intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
            } else if (url.startsWith("sms:") || url.startsWith("mailto:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                intent = new Intent("android.intent.action.SENDTO", Uri.parse(url));
            } else {
                intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse(url));
            }
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the
            // default category count. With none, or on any Throwable such as from a null url, null
            // is returned.
            if (context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
                // setFlags replaces any flags set so far with NEW_TASK alone, so the intent can be
                // started from a non-activity Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent;
            }
        } catch (Throwable unused) {
        }
        return null;
    }
}
