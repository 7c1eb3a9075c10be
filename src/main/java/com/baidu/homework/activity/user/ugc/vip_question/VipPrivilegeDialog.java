/*
 * Shows a full-screen VIP privilege dialog whose rows come from a JSON list of icon and title
 * entries. show looks up the views, picks the default image and label for two rows by the current
 * grade, and parses vipPrivilege. More than three entries fill the eight-row layout through
 * showPrivileges, and up to three fill the three-row layout through showSimplePrivileges. It then
 * sets the title, bottom tip, count text and button text, and shows the dialog unless the activity
 * is finishing. The button reports to the listener given to setListener, and dismiss closes the
 * last dialog shown.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.view.Gravity;
import app.display2.DisplayUtils;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.grade.GradeManager;
import com.baidu.homework.common.model.VideoVipInfo;
import com.baidu.homework.common.net.img.ImageLoader;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;
import com.dradenor.gson.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VipPrivilegeDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog from the latest show call, which is the one dismiss acts on.
     */
    Dialog dialog;
    /**
     * The open button calls this without a null check, so setListener has to run before the user
     * can tap it.
     */
    private OnBtnClickListener listener;
    /**
     * The fill methods and the parse fallback make one of these layouts visible and hide the
     * other. When vipPrivilege is empty, both keep their layout defaults.
     */
    View newPrivilegeView;
    View oldPrivilegeView;

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    /**
     * vipTips becomes the title, fiveNewTips the button text, vipBottomTips the bottom tip and
     * redioText the count text. vipPrivilege is a JSON array of VideoVipInfo entries.
     */
    public void show(Activity activity, String vipTips, String fiveNewTips, String vipBottomTips, String vipPrivilege, String redioText) {
        if (!PatchProxy.proxy(new Object[]{activity, vipTips, fiveNewTips, vipBottomTips, vipPrivilege, redioText}, this, changeQuickRedirect, false, 10449, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            this.dialog = new Dialog(activity, R.style.TransparentFullscreenDialog);
            View contentView = View.inflate(activity, R.layout.arl_vip_privilege, (ViewGroup) null);
            this.oldPrivilegeView = contentView.findViewById(R.id.ll_linear_parent_old);
            this.newPrivilegeView = contentView.findViewById(R.id.ll_linear_parent_new);
            ImageView closeIMG = contentView.findViewById(R.id.iv_close_img);
            TextView openImmediately = contentView.findViewById(R.id.tv_open_immediately);
            TextView vipTipsText = contentView.findViewById(R.id.tv_vip_title);
            TextView vipBottomTipsText = contentView.findViewById(R.id.tv_vip_small_icon);
            TextView redioTextView = contentView.findViewById(R.id.tv_open_num);
            LinearLayout vipSecondTitleContainer = contentView.findViewById(R.id.ll_vip_second_title);
            View line01Container = contentView.findViewById(R.id.ll_line01_container);
            View line02Container = contentView.findViewById(R.id.ll_line02_container);
            View line03Container = contentView.findViewById(R.id.ll_line03_container);
            View line04Container = contentView.findViewById(R.id.ll_line04_container);
            View line11Container = contentView.findViewById(R.id.ll_line11_container);
            View line12Container = contentView.findViewById(R.id.ll_line12_container);
            View line13Container = contentView.findViewById(R.id.ll_line13_container);
            View line14Container = contentView.findViewById(R.id.ll_line14_container);
            View line31Container = contentView.findViewById(R.id.ll_line31_container);
            View line32Container = contentView.findViewById(R.id.ll_line32_container);
            View line33Container = contentView.findViewById(R.id.ll_line33_container);
            ImageView line01IMG = contentView.findViewById(R.id.img_line01);
            ImageView line02IMG = contentView.findViewById(R.id.img_line02);
            ImageView line03IMG = contentView.findViewById(R.id.img_line03);
            ImageView line04IMG = contentView.findViewById(R.id.img_line04);
            ImageView line11IMG = contentView.findViewById(R.id.img_line11);
            ImageView line12IMG = contentView.findViewById(R.id.img_line12);
            ImageView line13IMG = contentView.findViewById(R.id.img_line13);
            ImageView line14IMG = contentView.findViewById(R.id.img_line14);
            ImageView line31IMG = contentView.findViewById(R.id.img_line31);
            ImageView line32IMG = contentView.findViewById(R.id.img_line32);
            ImageView line33IMG = contentView.findViewById(R.id.img_line33);
            TextView line01Text = contentView.findViewById(R.id.tv_line01);
            TextView line02Text = contentView.findViewById(R.id.tv_line02);
            TextView line03Text = contentView.findViewById(R.id.tv_line03);
            TextView line04Text = contentView.findViewById(R.id.tv_line04);
            TextView line11Text = contentView.findViewById(R.id.tv_line11);
            TextView line12Text = contentView.findViewById(R.id.tv_line12);
            TextView line13Text = contentView.findViewById(R.id.tv_line13);
            TextView line14Text = contentView.findViewById(R.id.tv_line14);
            TextView line31Text = contentView.findViewById(R.id.tv_line31);
            TextView line32Text = contentView.findViewById(R.id.tv_line32);
            TextView line33Text = contentView.findViewById(R.id.tv_line33);
            // The arrays line up by index, so slot i of the containers, images and texts is one
            // row. The full layout has eight rows in the order 01 to 04 and then 11 to 14; the
            // simple layout has three.
            final View[] vipPrivilegeContainers = {line01Container, line02Container, line03Container, line04Container, line11Container, line12Container, line13Container, line14Container};
            final TextView[] vipPrivilegeText = {line01Text, line02Text, line03Text, line04Text, line11Text, line12Text, line13Text, line14Text};
            final ImageView[] vipPrivilegeIMG = {line01IMG, line02IMG, line03IMG, line04IMG, line11IMG, line12IMG, line13IMG, line14IMG};
            final View[] fiveNewContainers = {line31Container, line32Container, line33Container};
            final TextView[] fiveNewText = {line31Text, line32Text, line33Text};
            final ImageView[] fiveNewIMG = {line31IMG, line32IMG, line33IMG};
            closeIMG.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10453, new Class[]{View.class}, Void.TYPE).isSupported) {
                        VipPrivilegeDialog.this.dismiss();
                    }
                }
            });
            this.dialog.setCanceledOnTouchOutside(true);
            this.dialog.setCancelable(true);
            // Grades 11 to 16 and preschool grades get one pair of images and labels for rows 04
            // and 12, and every other grade gets the other pair. A server entry with an icon in
            // either of those slots replaces the default later.
            int grade = GradeUtils.resolveGrade();
            if (grade <= 16 && grade >= 11 || GradeManager.isPreschoolGrade(grade)) {
                line04IMG.setImageDrawable(activity.getResources().getDrawable(R.drawable.vip_exam_skill));
                line04Text.setText("考点大招");
                line12IMG.setImageDrawable(activity.getResources().getDrawable(R.drawable.vip_composition_explain));
                line12Text.setText("作文精讲");
            } else {
                line04IMG.setImageDrawable(activity.getResources().getDrawable(R.drawable.vip_special_book));
                line12IMG.setImageDrawable(activity.getResources().getDrawable(R.drawable.vip_premium_logo));
                line12Text.setText("尊贵标识");
                line04Text.setText("专属读书");
            }
            // The screen width in pixels decides the icon sizing below.
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            try {
                // The TypeToken keeps the generic type ArrayList<VideoVipInfo>, so the JSON is
                // read as a typed list.
                Type type = new TypeToken<ArrayList<VideoVipInfo>>() {
                }.getType();
                // An empty vipPrivilege skips all row filling.
                if (!TextUtils.isEmpty(vipPrivilege)) {
                    List<VideoVipInfo> vipInfoList = (List) GsonUtils.fromJsonSafe(vipPrivilege, type);
                    // For example, five entries fill rows 01 to 04 and 11 and hide rows 12, 13 and
                    // 14.
                    if (vipInfoList == null || vipInfoList.size() > 3) {
                        // Larger icons and spacing on wide screens
                        if (screenWidth >= 720) {
                            ((LinearLayout.LayoutParams) vipSecondTitleContainer.getLayoutParams()).bottomMargin = DisplayUtils.dpToPx(28.0f);
                            // Only the eight full-layout icons are resized to 45 dp square; the
                            // three-row icons keep their layout size.
                            for (int i = 0; i < 8; i++) {
                                ViewGroup.LayoutParams layoutParams = vipPrivilegeIMG[i].getLayoutParams();
                                layoutParams.width = DisplayUtils.dpToPx(45.0f);
                                layoutParams.height = DisplayUtils.dpToPx(45.0f);
                            }
                        }
                        showPrivileges(vipInfoList, vipPrivilegeContainers, vipPrivilegeIMG, vipPrivilegeText);
                    } else {
                        showSimplePrivileges(vipInfoList, fiveNewContainers, fiveNewIMG, fiveNewText);
                    }
                }
            } catch (Exception e) {
                // Any exception during parsing or filling leaves the three-row layout visible and
                // the eight-row one hidden, with whatever rows were already set.
                this.oldPrivilegeView.setVisibility(View.GONE);
                this.newPrivilegeView.setVisibility(View.VISIBLE);
            }
            // An empty bottom tip hides its view rather than leaving a blank line.
            if (!TextUtils.isEmpty(vipBottomTips)) {
                vipBottomTipsText.setVisibility(View.VISIBLE);
                vipBottomTipsText.setText(vipBottomTips);
            } else {
                vipBottomTipsText.setVisibility(View.GONE);
            }
            // The title and button text keep their layout defaults when the given strings are
            // empty, while the count text is set whatever its value.
            if (!TextUtils.isEmpty(vipTips)) {
                vipTipsText.setText(vipTips);
            }
            redioTextView.setText(redioText);
            if (!TextUtils.isEmpty(fiveNewTips)) {
                openImmediately.setText(fiveNewTips);
            }
            openImmediately.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10454, new Class[]{View.class}, Void.TYPE).isSupported) {
                        VipPrivilegeDialog.this.listener.onBtnClick();
                    }
                }
            });
            // As with the guide dialog, a finishing activity gets no dialog. The window attributes
            // are applied after show, and the content view is attached last.
            if (!activity.isFinishing()) {
                this.dialog.show();
                Window window = this.dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // With the decor padding
                // zeroed, the window fills the screen.
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(lp);
                this.dialog.setContentView(contentView);
            }
        }
    }

    /**
     * Fills at most the first eight entries into the eight-row layout and makes that layout
     * visible. Slots past the list size are hidden, and an entry that is null or has no icon keeps
     * the layout's image and text. Entries beyond the slot count are ignored, and an empty list
     * only switches the layout.
     */
    private void showPrivileges(List<VideoVipInfo> vipInfoList, View[] vipPrivilegeContainers, ImageView[] vipPrivilegeIMG, TextView[] vipPrivilegeText) {
        if (!PatchProxy.proxy(new Object[]{vipInfoList, vipPrivilegeContainers, vipPrivilegeIMG, vipPrivilegeText}, this, changeQuickRedirect, false, 10450, new Class[]{List.class, View[].class, ImageView[].class, TextView[].class}, Void.TYPE).isSupported) {
            this.oldPrivilegeView.setVisibility(View.VISIBLE);
            this.newPrivilegeView.setVisibility(View.GONE);
            int size = vipInfoList.size();
            if (size > 0) {
                for (int i = 0; i < vipPrivilegeContainers.length; i++) {
                    if (size <= i) {
                        vipPrivilegeContainers[i].setVisibility(View.GONE);
                    } else if (vipInfoList.get(i) != null && !TextUtils.isEmpty(vipInfoList.get(i).icon)) {
                        ImageLoader.create().setUrl(vipInfoList.get(i).icon).load(vipPrivilegeIMG[i]);
                        vipPrivilegeText[i].setText(vipInfoList.get(i).title);
                    }
                }
            }
        }
    }

    /**
     * Does the same filling against the three-row layout, which it makes visible. show calls it
     * only for lists of up to three, so every entry has a slot.
     */
    private void showSimplePrivileges(List<VideoVipInfo> vipInfoList, View[] vipPrivilegeContainers, ImageView[] vipPrivilegeIMG, TextView[] vipPrivilegeText) {
        if (!PatchProxy.proxy(new Object[]{vipInfoList, vipPrivilegeContainers, vipPrivilegeIMG, vipPrivilegeText}, this, changeQuickRedirect, false, 10451, new Class[]{List.class, View[].class, ImageView[].class, TextView[].class}, Void.TYPE).isSupported) {
            this.oldPrivilegeView.setVisibility(View.GONE);
            this.newPrivilegeView.setVisibility(View.VISIBLE);
            int size = vipInfoList.size();
            if (size > 0) {
                for (int i = 0; i < vipPrivilegeContainers.length; i++) {
                    if (size <= i) {
                        vipPrivilegeContainers[i].setVisibility(View.GONE);
                    } else if (vipInfoList.get(i) != null && !TextUtils.isEmpty(vipInfoList.get(i).icon)) {
                        ImageLoader.create().setUrl(vipInfoList.get(i).icon).load(vipPrivilegeIMG[i]);
                        vipPrivilegeText[i].setText(vipInfoList.get(i).title);
                    }
                }
            }
        }
    }

    /**
     * This must be set before the button is tapped, since its click calls the listener directly.
     */
    public void setListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Closes only the dialog from the latest show; before any show nothing happens.
     */
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10452, new Class[0], Void.TYPE).isSupported) {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
