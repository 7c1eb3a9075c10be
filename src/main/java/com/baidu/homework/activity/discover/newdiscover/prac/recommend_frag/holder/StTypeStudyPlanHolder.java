/*
 * Fills a recommended custom study plan card from a Card_practice_custom.Resources payload and
 * ignores any other payload type. bindData writes the plan count, title, greeting, up to three
 * avatars, the cover height and the tip text, and logs one statistics event per bind. It
 * dereferences the public view fields, avatarViews and tipsHelper, so they must be non-null before
 * the first bind. The greeting masks names that look like phone numbers.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.grade.GradeIdHelper;

import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.baidu.homework.common.ui.widget.AvatarView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.RecommendPopTip;

import messaging.TypedPayload;

import stats.LoginManager;

import app.display2.DisplayUtils;

/**
 * Describe:练习Tab页推荐Tab内容自定义学习计划
 */
public class StTypeStudyPlanHolder extends StudyRecommendBaseHolder {


    public String customUrl;
    public PracticeTabFragment.GradeRequestCallback tabListener;
    public RecommendPopTip tipsHelper;

    public TextView titleView, countView, greetingView, tipsView;
    public ImageView coverView;
    public AvatarView[] avatarViews;

    public Practice_found_indexv2.Card_practice_custom.Resources resources;

    public StTypeStudyPlanHolder(int layoutId, Activity activity, ViewGroup parent) {
        super(layoutId, activity, parent);
    }

    @Override
    public final void bindData(int position, TypedPayload payload) {
        if (payload.payload instanceof Practice_found_indexv2.Card_practice_custom.Resources) {
            resources = (Practice_found_indexv2.Card_practice_custom.Resources) payload.payload;
            customUrl = resources.customUrl;
            countView.setText(resources.customNum);
            if (!TextUtils.isEmpty(resources.title)) {
                titleView.setText(resources.title);
            }
            // When logged out or without a user object, the greeting is left untouched, so a
            // recycled holder keeps whatever text it last showed.
            if (LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().getUser() != null) {
                String name = LoginManager.getInstance().getUser().uname;
                if (!TextUtils.isEmpty(name)) {
                    greetingView.setText("Hi，" + getNameFormat(name));
                } else {
                    greetingView.setText("Hi，同学");
                }
            }

            // Binds exactly three avatar slots and clears the unused ones with an empty string. A
            // null slot returns at once, which also skips the cover sizing, the logged event and
            // the tip update.
            for (int i = 0; i < 3; i++) {
                if (avatarViews[i] == null)
                    return;
                if (resources.pics.size() > i) {
                    avatarViews[i].bind(resources.pics.get(i));
                } else {
                    avatarViews[i].bind("");
                }
            }
            //按656:430的宽高比计算封面图高度
            setCoverViewHeight(coverView);
            StatisticsLogger.logEvent("LX_N3_0_1", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "userStatus", "1", "pageType", "1");

            tipsHelper.updateText(resources.tips);
        }
    }

    //封面图宽度为屏幕宽度减去左右边距，高度按656:430的比例计算
    private void setCoverViewHeight(View view) {
        // The multiplication runs before the integer division to keep precision. For example, a
        // 1080 px wide screen at density 3 gives (1080 - 96) * 430 / 656 = 645 px.
        int targetHeight = (DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(16 * 2)) * 430 / 656;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = targetHeight;
        view.setLayoutParams(layoutParams);
    }

    //11位纯数字的用户名视为手机号，中间四位数字替换为****
    private String getNameFormat(String name) {
        if (isPhoneNumberValid(name)) {
            // Only reached for 11 digits, so the indexes are in range. For example, 13812345678
            // becomes 138****5678.
            return name.substring(0, 3) + "****" + name.substring(7, name.length());
        }

        return name;
    }

    /**
     * True only for non-empty strings of exactly 11 ASCII digits. The length check runs before the
     * regex, and null or empty input returns false.
     */
    public boolean isPhoneNumberValid(String phoneNumber) {
        String MOBILE = "^[0-9]*$";

        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else if (phoneNumber.length() != 11) {
            return false;
        } else {
            Pattern pattern = Pattern.compile(MOBILE);
            Matcher matcher = pattern.matcher(phoneNumber);
            return matcher.matches();
        }
    }
}
