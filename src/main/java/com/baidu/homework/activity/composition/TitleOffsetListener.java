/*
 * Fades the header of CompChMidColUnitActivity as its AppBarLayout collapses, turning the collapse
 * offset into an alpha from 0 to 255 for a white header background. Below 125 the title and
 * placeholder are hidden and the back and filter icons use their tinted images. From 125 up, the
 * header turns fully opaque and the title, placeholder and plain icons are shown. The status bar
 * style is switched along with each state.
 */
package com.baidu.homework.activity.composition;

import android.graphics.Color;
import android.view.View;

import com.baidu.homework.activity.user.UserUiUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.drawable.DrawableUtil;

/**
 * AppBar偏移监听模块
 *
 */
public final class TitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final CompChMidColUnitActivity activity;

    public TitleOffsetListener (CompChMidColUnitActivity activity) {
        this.activity = activity;
    }

    /**
     *
     * @param appBarLayout 响应的AppbarLayout
     * @param offset 偏移量
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        if (PatchProxy.proxy(new Object[] {appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, 589, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        int appBarHeight = appBarLayout.getHeight();
        // offset is 0 when expanded and negative when collapsing, so this reduces to 255 * -offset
        // / (app bar height - filter height). For example, height 500, filter 100 and offset -100
        // give 63, and offset -200 gives 127.
        int offsetPercent = (int) (255 * (1 - ((float) offset / (appBarHeight - activity.filterView.getHeight()) + 1)));
        if (offsetPercent < 125) {
            UserUiUtils.setStatusBarStyle(activity, true);
            activity.placeholderView.setVisibility(View.GONE);
            activity.titleView.setVisibility(View.GONE);
            activity.backButton.setImageDrawable(DrawableUtil.getTintedDrawable(activity, 2131233166));
            activity.filterIcon.setImageDrawable(DrawableUtil.getTintedDrawable(activity, 2131233161));
        } else {
            // Past the threshold the alpha snaps to 255 instead of continuing to fade.
            if (offsetPercent >= 125) {
                offsetPercent = 255;
            }
            activity.placeholderView.setVisibility(View.VISIBLE);
            activity.titleView.setVisibility(View.VISIBLE);
            activity.backButton.setImageDrawable(DrawableUtil.getDrawable(activity, 2131233166));
            activity.filterIcon.setImageDrawable(DrawableUtil.getDrawable(activity, 2131233161));
            UserUiUtils.setStatusBarStyle(activity, false);
        }
        // Applied on every offset change, so below the threshold the white background follows the
        // computed alpha; for example, 63 gives a mostly transparent header.
        activity.headerLayout.setBackgroundColor(Color.argb(offsetPercent, 255, 255, 255));
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
