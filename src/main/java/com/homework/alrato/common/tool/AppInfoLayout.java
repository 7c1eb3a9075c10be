/*
 * Builds its own children in code: one info line, then a horizontal row of three links, all 10dip,
 * single-line and cut with an ellipsis at the end. The click handlers are wired in the
 * constructor. setDownloadAppInfo stores the info that onInfoClick later reads to find the tapped
 * view's URL. setTextColor recolours the info line and all three links together.
 */
package com.homework.alrato.common.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrato.api.activity.ApiWebActivity;
import com.alrato.api.request.DownloadAppInfo;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The app facts a download ad has to show: name, version and developer on one line, and the
 * privacy policy, permissions and feature description links on the next; a link opens its page.
 */
public class AppInfoLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final TextView infoView;
    private final TextView privacyView;
    private final TextView permissionView;
    private final TextView funcDescView;
    private DownloadAppInfo appInfo;

    /**
     * Delegates so the children are built in one place.
     */
    public AppInfoLayout(Context context) {
        this(context, null);
    }

    public AppInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        infoView = newText(context);
        addView(infoView);
        LinearLayout links = new LinearLayout(context);
        links.setOrientation(HORIZONTAL);
        privacyView = newText(context);
        privacyView.setText("隐私政策");
        permissionView = newText(context);
        // The separator is part of the link's text, so a tap on " | " also opens that link.
        permissionView.setText(" | 权限说明");
        funcDescView = newText(context);
        funcDescView.setText(" | 功能介绍");
        for (TextView link : new TextView[]{privacyView, permissionView, funcDescView}) {
            // onInfoClick is static, so the lambda passes this layout along with the tapped view.
            link.setOnClickListener(view -> onInfoClick(this, view));
            links.addView(link);
        }
        addView(links);
    }

    private static TextView newText(Context context) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        return text;
    }

    /** colorRes: a colour resource id. */
    public void setTextColor(int colorRes) {
        // colorRes is resolved as a colour resource, so an id that is not a colour fails here.
        int color = ContextCompat.getColor(getContext(), colorRes);
        for (TextView text : new TextView[]{infoView, privacyView, permissionView, funcDescView}) {
            text.setTextColor(color);
        }
    }

    public void setDownloadAppInfo(DownloadAppInfo appInfo) {
        this.appInfo = appInfo;
        // Null only blanks the info line. The links stay visible, and taps on them do nothing,
        // because onInfoClick returns when no info is stored.
        if (appInfo == null) {
            infoView.setText("");
            return;
        }
        // A missing field shows as an empty value after its label. For example, name "A", a null
        // version and developer "B" give the A label, an empty version and the B label.
        infoView.setText("应用名称：" + nullToEmpty(appInfo.name) + " | 版本：" + nullToEmpty(appInfo.version)
                + " | 开发者：" + nullToEmpty(appInfo.developer));
        // Only the feature link hides when its URL is empty. The privacy and permission links stay
        // visible even without URLs, and a tap on them then opens nothing.
        funcDescView.setVisibility(TextUtils.isEmpty(appInfo.funcDescUrl) ? GONE : VISIBLE);
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** A tap on one of the links opens its page. */
    public static void onInfoClick(AppInfoLayout layout, View view) {
        DownloadAppInfo info = layout.appInfo;
        if (info == null) {
            return;
        }
        // The URL is matched by view identity. Any other view yields null, and a null or empty URL
        // opens no page.
        String url = view == layout.privacyView ? info.privacyUrl
                : view == layout.permissionView ? info.permissionUrl
                : view == layout.funcDescView ? info.funcDescUrl : null;
        if (!TextUtils.isEmpty(url)) {
            ApiWebActivity.Companion.startApiWebActivity(layout.getContext(), url);
        }
    }
}
