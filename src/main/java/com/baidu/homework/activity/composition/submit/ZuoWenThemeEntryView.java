/*
 * Drives the theme selection row on the composition submit edit screen. A click on the row logs an
 * event and opens the theme selection screen for a result with request code 1001. setThemeInfo
 * stores the given theme, enables or greys out the row, and redraws the image, title and hint.
 * While redrawing, it tells the activity whether a theme title is filled.
 */
package com.baidu.homework.activity.composition.submit;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.knowledge.R;

public class ZuoWenThemeEntryView implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity supplies the views, starts the selection screen and receives the setTitleFilled
     * flag.
     */
    private ZuoWenSubmitEditActivity activity;

    private RelativeLayout container;
    private TextView titleView;
    private TextView hintView;
    private RoundRecyclingImageView themeImage;
    /**
     * Starts as a default instance, so updateThemeView has fields to read even before any theme is
     * set.
     */
    private ZuoWenThemeInfo themeInfo = new ZuoWenThemeInfo();
    private DialogBuilder dialogBuilder = new DialogBuilder();

    /**
     * This must be built after the activity layout holds these ids; otherwise container is null
     * and setOnClickListener throws.
     */
    public ZuoWenThemeEntryView(ZuoWenSubmitEditActivity activity) {
        this.activity = activity;
        container = activity.findViewById(R.id.rl_theme_select_container);
        themeImage = activity.findViewById(R.id.zuowen_submit_theme_img);
        titleView = activity.findViewById(R.id.tv_theme_title);
        hintView = activity.findViewById(R.id.tv_theme_hint);

        container.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1740, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_theme_select_container) {
            StatsManager.logNoParamEvent("ZW_N14_1_2");
            // The activity's result handling has to use the same request code 1001 to tell this
            // result apart.
            activity.startActivityForResult(ZuoWenThemeSelectActivity.createIntent(activity), 1001);
        }
    }

    public void setThemeInfo(ZuoWenThemeInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1741, new Class[]{ZuoWenThemeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument is ignored, so the previous theme and view stay as they were.
        if (info == null) return;
        this.themeInfo = info;
        // 修改view
        if (info.isDisabled) {
            container.setEnabled(false);
        } else {
            container.setEnabled(true);
        }
        updateThemeView();
    }

    private void updateThemeView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            // The flag is reset to false first, so it stays false unless a non-empty title is
            // found below.
            activity.setTitleFilled(false);
        }
        if (themeInfo == null) return;

        // setImg
        themeImage.setVisibility(View.VISIBLE);
        // With no image URL the image view is hidden, and the title and hint still update.
        if (!TextUtils.isEmpty(themeInfo.theme.img)) {
            ImageLoader.create().setUrl(themeInfo.theme.img).load(themeImage);
            themeImage.setBorderWidth(0.5f);
            // Gives the loaded image a thin, faint black border.
            themeImage.setBorderColor(Color.parseColor("#10000000"));
        } else {
            themeImage.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(themeInfo.theme.title)){
            titleView.setText(themeInfo.theme.title.trim());
            hintView.setVisibility(View.GONE);
            if (activity != null) {
                activity.setTitleFilled(true);
            }
        }else{
            if (activity != null) {
                activity.setTitleFilled(false);
            }
            // With no title, the row shows a fixed prompt and the hint, and the activity is told
            // no title is filled.
            titleView.setText("选择作文主题");
            hintView.setVisibility(View.VISIBLE);
        }
    }
}
