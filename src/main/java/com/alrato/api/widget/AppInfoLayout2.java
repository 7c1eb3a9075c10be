package com.alrato.api.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.homework.alrato.common.tool.AppInfoLayout;

/**
 * The API ad's app facts (name, version, developer and the privacy policy, permissions and
 * feature links) as AppInfoLayout shows them; a tap on a link opens its page.
 */
public class AppInfoLayout2 extends AppInfoLayout {
    public AppInfoLayout2(Context context) {
        super(context);
    }

    public AppInfoLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onInfoClick(AppInfoLayout2 layout, View view) {
        AppInfoLayout.onInfoClick(layout, view);
    }

    public static void onDetailClick(AppInfoLayout2 layout, View view) {
        AppInfoLayout.onInfoClick(layout, view);
    }

    public static void handleInfoClick(AppInfoLayout2 layout, View view) {
        AppInfoLayout.onInfoClick(layout, view);
    }
}
