package com.baidu.homework.activity.newhomepage.header;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.ask_feed.entry.AskRecordLauncher;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.message.MessageUnreadManager;
import com.baidu.homework.activity.newhomepage.contract.EntryListener;
import com.baidu.homework.activity.newhomepage.navigation.HomeNavigator;
import com.baidu.homework.activity.newhomepage.utils.PhoneBindPromptHelper;
import com.baidu.homework.activity.newhomepage.utils.UpgradeTipsHelper;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.user.UserCommon;
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.Callback2;
import com.baidu.homework.common.ZybUrl;
import com.baidu.homework.common.grade.GradeManager;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.NoDecorAvatarView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.syronix.design.badge.BadgeTextView;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.knowledge.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeHeaderView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final MessageUnreadManager.UnreadType[] systemMessageTypes = {MessageUnreadManager.UnreadType.SYSTEM, MessageUnreadManager.UnreadType.SYSTEM_LIKE, MessageUnreadManager.UnreadType.SYSTEM_COMMENT, MessageUnreadManager.UnreadType.SYSTEM_LOGISTICS, MessageUnreadManager.UnreadType.OTHER_SYSTEM};
    private RelativeLayout loginGuideLayout;
    private Activity activity;
    private NoDecorAvatarView avatarView;
    private ImageView historyView;
    private View homeLine;
    private View unreadDot;
    private BadgeTextView unreadCountView;
    private EntryListener entryListener;
    private TextView gradeView;
    private Animation hideAnimation;
    private ImageView newsView;
    public View voiceEntry;
    private View userHomeDot;
    private ImageView topShadow;
    private Animation showAnimation;
    public int scrollThreshold = DisplayUtils.dpToPx(180.0F);
    private MessageUnreadManager.UnreadListener messageListener = new MessageUnreadManager.UnreadListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCountChanged(int i, int i2) {
            if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 4715, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            HomeHeaderView.this.refreshUnreadBadge();
        }
    };

    public void onDestroy() {
    }

    public HomeHeaderView(Activity activity, View headerView, EntryListener entryListener) {
        this.activity = activity;
        this.entryListener = entryListener;
        initViews(headerView);
        bindClickListeners();
    }

    private void initViews(View headerView) {
        if (PatchProxy.proxy(new Object[]{headerView}, this, changeQuickRedirect, false, 4693, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.loginGuideLayout = headerView.findViewById(R.id.rl_login_guide_layout);
        this.userHomeDot = headerView.findViewById(R.id.user_home_img_dot);
        this.gradeView = headerView.findViewById(com.dradenor.jump.R.id.user_grade);
        this.avatarView = headerView.findViewById(R.id.user_home_img);
        this.voiceEntry = headerView.findViewById(R.id.header_voice);
        this.historyView = headerView.findViewById(R.id.header_history);
        this.newsView = headerView.findViewById(R.id.header_news);
        StatsManager.logParamsEvent("JC_N24_2_1", new String[]{"gradeId", GradeUtils.resolveGrade() + ""});
        StatsManager.logParamsEvent("PS_N3_1_1", new String[]{"resultScene", "chn_zuowen"});
        this.unreadCountView = headerView.findViewById(R.id.header_news_unread_cnt);
        this.unreadDot = headerView.findViewById(R.id.header_news_unread_dot);
        refreshUnreadBadge();
        this.homeLine = headerView.findViewById(R.id.home_line);
        this.topShadow = headerView.findViewById(R.id.home_top_shadow);
        this.showAnimation = new AlphaAnimation(0.0f, 1.0f);
        this.showAnimation.setDuration(200L);
        this.hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.hideAnimation.setDuration(200L);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4694, new Class[0], Void.TYPE).isSupported || this.homeLine.getVisibility() != View.GONE) {
            return;
        }
        this.homeLine.setVisibility(View.VISIBLE);
        this.topShadow.clearAnimation();
        this.homeLine.clearAnimation();
        this.homeLine.setAnimation(this.showAnimation);
        this.topShadow.setVisibility(View.VISIBLE);
        this.topShadow.setAnimation(this.showAnimation);
        this.showAnimation.start();
    }

    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4695, new Class[0], Void.TYPE).isSupported || this.homeLine.getVisibility() != View.VISIBLE) {
            return;
        }
        this.homeLine.setVisibility(View.GONE);
        this.topShadow.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.loginGuideLayout.setOnClickListener(this);
        this.gradeView.setOnClickListener(this);
        this.newsView.setOnClickListener(this);
        this.voiceEntry.setOnClickListener(this);
        this.historyView.setOnClickListener(this);
    }

    public void onAppBarOffset(int offset) {
        if (PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 4697, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Math.abs(offset) > this.scrollThreshold) {
            show();
        } else {
            hide();
        }
    }

    private void registerMessageListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (MessageUnreadManager.UnreadType unreadType : systemMessageTypes) {
            MessageUnreadManager.addObserver(unreadType, this.messageListener);
        }
    }

    private void unregisterMessageListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (MessageUnreadManager.UnreadType unreadType : systemMessageTypes) {
            MessageUnreadManager.removeObserver(unreadType, this.messageListener);
        }
    }

    public void refreshUnreadBadge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int totalUnread = MessageUnreadManager.getTotalUnread();
        this.unreadCountView.setVisibility(totalUnread > 0 ? View.VISIBLE : View.GONE);
        if (totalUnread > 0) {
            if (totalUnread > 99) {
                this.unreadCountView.bindUnKnowView();
            } else {
                this.unreadCountView.bindNumView(totalUnread);
            }
        }
        // -1 means unread items exist without a known count
        this.unreadDot.setVisibility(totalUnread == -1 ? View.VISIBLE : View.GONE);
    }

    public void refreshUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateGradeText(GradeUtils.resolveGrade());
        if (LoginManager.getInstance().isLoggedIn()) {
            boolean shouldShowPhoneBind = PhoneBindPromptHelper.instance.shouldShowPhoneBind();
            this.userHomeDot.setVisibility(shouldShowPhoneBind ? View.VISIBLE : View.GONE);
            if (shouldShowPhoneBind) {
                StatsManager.logNoParamEvent("JC_N24_1_1");
            }
            User user = LoginManager.getInstance().getUser();
            if (user != null) {
                this.avatarView.bind(StringUtils.getImageUrl(user.avatar));
                return;
            }
            return;
        }
        this.userHomeDot.setVisibility(PhoneBindPromptHelper.instance.isPhoneBindTimeExpired() ? View.VISIBLE : View.GONE);
        this.avatarView.setImageResource(R.drawable.breakthrough_user_home_head_default_img);
    }

    private void dismissUserHomeDot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PhoneBindPromptHelper.instance.recordPhoneBindClick();
        if (this.userHomeDot.getVisibility() == View.VISIBLE) {
            this.userHomeDot.setVisibility(View.GONE);
        }
    }

    public void updateGradeText(int grade) {
        if (PatchProxy.proxy(new Object[]{new Integer(grade)}, this, changeQuickRedirect, false, 4703, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (grade != 0 && grade != 255) {
            TextView textView = this.gradeView;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                this.gradeView.setText(GradeManager.getClassName(this.activity, grade, null));
                return;
            }
            return;
        }
        this.gradeView.setText("选择年级");
    }

    private void showGradeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsManager.logParamsEvent("JC_N15_0_1", new String[]{"gradeId", GradeUtils.resolveGrade() + "", "gradeSource", "2", "login", LoginManager.getInstance().isLoggedIn() ? "1" : "0"});
        final SelectGradeHelper selectGradeHelper = SelectGradeHelper.getInstance(this.activity);
        selectGradeHelper.setDialogUtil(new DialogBuilder());
        selectGradeHelper.setGradeListener(new SelectGradeHelper.GradeChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGradeChange(int grade, String gradeName) {
                if (PatchProxy.proxy(new Object[]{new Integer(grade), gradeName}, this, changeQuickRedirect, false, 4716, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                HomeHeaderView.this.updateGradeText(grade);
                if (!LoginManager.getInstance().isLoggedIn()) {
                    PreferenceUtils2.setBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE, true);
                    DialogBuilder.showToast("设置成功");
                }
                StatsManager.logParamsEvent("JC_N15_1_2", new String[]{"gradeSource", "2", "gradeId", grade + "", "login", LoginManager.getInstance().isLoggedIn() ? "1" : "0"});
                if (HomeHeaderView.this.entryListener != null) {
                    HomeHeaderView.this.entryListener.showSingleOrDoubleEntries(grade);
                }
            }

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4717, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                StatsManager.logParamsEvent("JC_N15_2_2", new String[]{"gradeSource", "2", "gradeCloseType", selectGradeHelper.getDialogState() + "", "login", LoginManager.getInstance().isLoggedIn() ? "1" : "0"});
            }
        });
        selectGradeHelper.showGradeDialogFor(GradeUtils.resolveGrade(), true);
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshUserInfo();
        registerMessageListeners();
        registerUnreadCallback();
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        unregisterMessageListeners();
    }

    public void setGradeText(boolean type, String msg) {
        TextView textView;
        if (PatchProxy.proxy(new Object[]{new Byte(type ? (byte) 1 : (byte) 0), msg}, this, changeQuickRedirect, false, 4713, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported || !type || (textView = this.gradeView) == null) {
            return;
        }
        UpgradeTipsHelper.show(this.activity, textView, msg);
    }

    private void registerUnreadCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MessageUnreadManager.fetchUnread(new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 4718, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                HomeHeaderView.this.refreshUnreadBadge();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4709, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.header_history:
                AskRecordLauncher.openAskRecord(v);
                StatsManager.logParamsEvent("DVC_004", new String[]{"gradeId", GradeUtils.resolveGrade() + ""});
                return;
            case R.id.header_news:
                Activity activity = this.activity;
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).checkLogin(new Callback2[]{() -> onLoginSuccessGoToNotify()});
                    StatsManager.logParamsEvent("DVC_008", new String[]{"gradeId", GradeUtils.resolveGrade() + ""});
                    return;
                } else if (LoginManager.getInstance().isLoggedIn()) {
                    openNotifyHome();
                    return;
                } else {
                    LoginManager.getInstance().loginForResult(this.activity, 10001);
                    return;
                }
            case R.id.header_voice:
                HomeNavigator.companion.openVoice(this.activity);
                StatsManager.logParamsEvent("DVC_003", new String[]{"gradeId", GradeUtils.resolveGrade() + ""});
                return;
            case R.id.rl_login_guide_layout:
                dismissUserHomeDot();
                if (LoginManager.getInstance().isLoggedIn()) {
                    showGradeDialog();
                    return;
                }
                ChoiceLoginModeNewActivity.lastLoginSource = "1";
                LoginManager.getInstance().loginForResult(this.activity, 10);
                return;
            case com.dradenor.jump.R.id.user_grade:
                if (LoginManager.getInstance().isLoggedIn()) {
                    showGradeDialog();
                } else {
                    ChoiceLoginModeNewActivity.lastLoginSource = "1";
                    LoginManager.getInstance().loginForResult(this.activity, 10);
                }
                StatsManager.logParamsEvent("DVC_010", new String[]{"gradeId", GradeUtils.resolveGrade() + ""});
                return;
            default:
                return;
        }
    }

    private void onLoginSuccessGoToNotify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        openNotifyHome();
    }

    private void openNotifyHome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsManager.logNoParamEvent("JC_N24_2_2");
        Activity activity = this.activity;
        activity.startActivityForResult(ZybWebActivity.createIntent(activity, ZybUrl.ZYB_BASE_NOTIFY_HOME.getUrl() + "?hideNativeTitleBar=1&ZybScreenFull=1"), 10002);
    }
}
