/*
 * Keeps the theme card's views on the edit screen in step with the draft. bindTheme stores the
 * draft, disables the card for resubmissions and fills the views. prepareThemeItem loads the theme
 * image or hides it, and shows either the trimmed theme title or a placeholder with a hint.
 * Through setTitleFilled, it also tells the activity whether a title is present. Tapping the card
 * opens theme selection for a result.
 */
package com.baidu.homework.activity.composition.submit;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import imageloader.ImageRequestOptions;
import app.stat2.StatisticsLogger;

public final class ThemeCardHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ZuoWenSubmitEditActivity activity;
    public RelativeLayout themeLayout;
    public RoundRecyclingImageView themeImage;
    public TextView themeTitle;
    public TextView themeHint;
    /**
     * This is the draft last passed to bindTheme. It stays null until then, and prepareThemeItem
     * fills nothing while it is null.
     */
    public ZuoWenSubmitInfo theme;

    public final void bindTheme(ZuoWenSubmitInfo data) {
        View context = themeLayout;
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1598, new Class[]{ZuoWenSubmitInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument is ignored, so the earlier theme and views stay as they were.
        if (data != null) {
            theme = data;
            // A disabled view gets no clicks, so a resubmitted composition cannot open theme
            // selection from the card.
            if (theme.isSubmitAgain) {
                context.setEnabled(false);
            } else {
                context.setEnabled(true);
            }
            prepareThemeItem(themeHint, themeTitle, activity, themeImage);
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1597, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the card layout's id reacts; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.zuowen_submit_edit_theme_card_layout:
                StatisticsLogger.logEvent("ZW_N14_1_2");
                activity.startActivityForResult(ZuoWenThemeSelectActivity.createIntent(activity), 1001);
                break;
        }
    }

    private void prepareThemeItem(TextView hint, TextView title, ZuoWenSubmitEditActivity context
            , RoundRecyclingImageView image) {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is cleared first, so returning early on a null theme leaves the title reported
        // as unfilled.
        if (context != null) {
            context.setTitleFilled(false);
        }
        if (theme == null) {
            return;
        }
        image.setVisibility(View.VISIBLE);
        // With an image URL, the picture is loaded and given a 0.5 border. An empty URL hides the
        // image view again.
        if (!TextUtils.isEmpty(theme.themeItem.img)) {
            ImageRequestOptions options = ImageRequestOptions.create();
            options.url = theme.themeItem.img;
            options.loadInto(image);
            image.setBorderWidth(0.5f);
            image.setBorderColor(Color.parseColor("#10000000"));
        } else {
            image.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(theme.themeItem.title)) {
            if (context != null) {
                context.setTitleFilled(false);
            }
            title.setText("选择作文主题");
            hint.setVisibility(View.VISIBLE);
        } else {
            title.setText(theme.themeItem.title.trim());
            hint.setVisibility(View.GONE);
            if (context != null) {
                context.setTitleFilled(true);
            }
        }
    }
}
