/*
 * Web page activity that reads its launch options from the Intent and the page URL into fields of
 * the base web activity. readIntentExtras first applies query parameters from an ACTION_VIEW data
 * URI, then lets the superclass read its extras, then applies explicit Intent extras for share
 * visibility and status-bar and screen options. readUrlParams also runs the superclass first, then
 * applies URL parameters for full-screen mode, status-bar style and loading.
 */
package hybrid.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import uri.BaseWebActivity2;
import app.util2.UriQueries;

public class HybridWebParams extends BaseWebActivity2 {
    public HybridWebParams() {
        // Turns on swipe-back and sets useHybridCoreActionSwitch to 1 when the activity is
        // constructed.
        ableSlipBack = true;
        useHybridCoreActionSwitch = 1;
    }

    @Override
    public final void readIntentExtras(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39879, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // URI parameters are applied only for ACTION_VIEW intents that carry data, and each one
        // only when it is non-empty, so an absent parameter leaves the field's current value.
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39881, new Class[]{Intent.class}, Void.TYPE).isSupported && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            Uri intentData = intent.getData();
            if (!TextUtils.isEmpty(intentData.getQueryParameter("url"))) {
                this.inputUrl = intentData.getQueryParameter("url");
            }
            if (!TextUtils.isEmpty(intentData.getQueryParameter("land"))) {
                this.isLandscape = UriQueries.getIntQuery(intentData.toString(), "land");
            }
            if (!TextUtils.isEmpty(intentData.getQueryParameter("isshare"))) {
                this.isShowShare = UriQueries.getBooleanQuery(intentData.toString(), "isshare");
            }
            if (!TextUtils.isEmpty(intentData.getQueryParameter("stayApp"))) {
                this.stayApp = UriQueries.getBooleanParam(intentData.toString(), "stayApp");
            }
        }

        // Runs between the URI parsing above and the extras below. Extras read later overwrite any
        // field that was set earlier.
        super.readIntentExtras(intent);
        if (intent.hasExtra("ZybShowShare")) {
            isShowShare = intent.getBooleanExtra("ZybShowShare", false);
        }
        if (intent.hasExtra("ZybScreenFull")) {
            mStabarFull = intent.getIntExtra("ZybScreenFull", 0);
        }
        if (intent.hasExtra("ZybStatusBarStyle")) {
            String s = intent.getStringExtra("ZybStatusBarStyle");
            // Only the exact string "dark" gives style 1. Any other value, including null, gives
            // 0.
            if (s != null && s.equals("dark")) {
                mStabarStyle = 1;
            } else {
                mStabarStyle = 0;
            }
        }
        if (intent.hasExtra(INPUT_IS_FROM_ADX)) {
            this.isFromAdx = intent.getBooleanExtra(INPUT_IS_FROM_ADX, false);
        }

        if (intent.hasExtra(INPUT_NOTCH_SCREEN_FULL)) {
            notchScreenFull = intent.getBooleanExtra(INPUT_NOTCH_SCREEN_FULL, false);
        }
    }

    @Override
    public final void readUrlParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.readUrlParams();
        if (UriQueries.hasQueryParam(inputUrl, P_SCREEN_FULL)) {
            mStabarFull = UriQueries.getIntParam(inputUrl, P_SCREEN_FULL);
        }
        // The URL value applies only while mStabarStyle is -1. readIntentExtras sets 0 or 1 when
        // the extra is present, which skips this branch.
        if (UriQueries.hasQueryParam(inputUrl, P_STATUS_BAR_STYLE)
                && mStabarStyle == -1) {
            // 读取 URL 参数，缺省为空串
            String s = "";
            // The string lookup is done inline here. A PatchProxy result wins; otherwise the
            // parameter is parsed from inputUrl. An empty or missing value leaves s as the empty
            // string, which maps to style 0.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{inputUrl, P_STATUS_BAR_STYLE, ""}, null, UriQueries.changeQuickRedirect, true, 40683, new Class[]{String.class, String.class, String.class}, String.class);
            if (result.isSupported) {
                s = (String) result.result;
            } else if (UriQueries.isNonEmpty(inputUrl)) {
                String queryParameter = Uri.parse(inputUrl).getQueryParameter(P_STATUS_BAR_STYLE);
                if (!TextUtils.isEmpty(queryParameter)) {
                    s = queryParameter;
                }
            }
            if (s != null && s.equals("dark")) {
                mStabarStyle = 1;
            } else {
                mStabarStyle = 0;
            }
        }

        // ZybCloseLoading sets hyNoLoading only when the URL has no hyNoLoading parameter of its
        // own, so that parameter takes precedence.
        if (!UriQueries.hasQueryParam(inputUrl, "hyNoLoading")
                && UriQueries.hasQueryParam(inputUrl, P_CLOSE_LOADING)) {
            hyNoLoading = UriQueries.getBooleanParam(inputUrl, P_CLOSE_LOADING);
        }
    }

    /**
     * The screen-full and status-bar keys match the literal extra names read in readIntentExtras,
     * so the same key works as an Intent extra or as a URL parameter.
     */
    public static final String P_SCREEN_FULL = "ZybScreenFull";
    public static final String P_STATUS_BAR_STYLE = "ZybStatusBarStyle";
    public static final String P_CLOSE_LOADING = "ZybCloseLoading";
    public static final String INPUT_IS_FROM_ADX = "isFromAdx";
    public static final String INPUT_NOTCH_SCREEN_FULL = "notchScreenFull";
    public static ChangeQuickRedirect changeQuickRedirect;
    public int mRetryRenderCount = 1;
    public boolean isFromAdx;
    public boolean notchScreenFull;
}
