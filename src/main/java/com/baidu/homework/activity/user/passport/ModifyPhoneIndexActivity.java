/*
 * Screen for changing the account's phone number. It shows the current user's masked number and,
 * on every resume, fetches the appeal status behind a waiting dialog. A success or failure result
 * is stored in appealStatus, and updateButtonState maps it to the button states and labels. The
 * shared click listener then branches on the same appealStatus to start an identity check, open a
 * confirm dialog, show a hint page or open the appeal web page. The retry text repeats the fetch.
 */
package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.newpassport.LoginBaseActivity;
import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.login.LoginModulePreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.UserAppealStatus;
import com.alibaba.android.arouter.launcher.ARouter;
import stats.LoginManager;
import ui.ToastUtil;

@Route(path = "/login/phone/index")
public class ModifyPhoneIndexActivity extends LoginBaseActivity {

    public TextView phoneText;
    public Button primaryButton;
    public Button secondaryButton;
    public View statusView;
    public TextView retryText;
    public User user;
    public final ToastUtil dialogHelper = new ToastUtil();
    /**
     * Stays 0 until the first status response arrives, so a click before then takes the status-0
     * paths. Later values are kept until the next response replaces them.
     */
    public int appealStatus = 0;


    /**
     * Fixed once, when the class loads: the host-built URL is used only if accountListener is already
     * set at that moment; otherwise the hard-coded fallback is kept for the life of the process.
     */
    public static final String appealUrl;

    static {
        LoginManager loginManager = LoginManager.getInstance();
        if (loginManager.accountListener != null) {
            appealUrl = AppEnvironment.toH5Url("/session/user/appeal");
        } else {
            appealUrl = "https://h5.app.example//session/user/appeal";
        }
    }

    public static Postcard getPostcard(Context activity) {
        return ARouter.getInstance().build("/login/phone/index");
    }

    public static Postcard getPostcardClearTop(Context activity) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task to the front and closes
        // the activities above it.
        return getPostcard(activity).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.login_phone_modify_index_activity;
    }

    @Override
    public final void initView() {
        phoneText = findViewById(R.id.phone_text);
        primaryButton = findViewById(R.id.primary_button);
        primaryButton.setOnClickListener(clickListener);
        secondaryButton = findViewById(R.id.secondary_button);
        secondaryButton.setOnClickListener(clickListener);

        statusView = findViewById(R.id.text_status_container);
        retryText = findViewById(R.id.text_retry);
        retryText.setOnClickListener(clickListener);

        setTitleText(R.string.modify_phone_index_title);

        findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(R.color.f_5));
    }

    /**
     * Field initializers run during construction, so this listener already exists when initView
     * attaches it.
     */
    public final ButtonClickListener clickListener = new ButtonClickListener();

    @Override
    public final void onResume() {
        super.onResume();
        // Refetching on each resume means the buttons reflect any status change made while another
        // screen was on top, such as the appeal page or identity check.
        initData();
    }

    public final void initData() {
        user = LoginManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.phone)) {
            // Only the masked form of the phone number is shown. A missing user or an empty phone
            // number gets a fixed failure text instead.
            phoneText.setText(Html.fromHtml(getString(R.string.modify_phone_index_big, LoginUtil.maskPhone(user.phone))));
        } else {
            phoneText.setText("手机号获取失败了");
        }

        String message = getString(R.string.main_loading_text);
        dialogHelper.showWaitingDialog(ModifyPhoneIndexActivity.this, message, false);

        // Each callback stores the status, refreshes the buttons and then closes the waiting
        // dialog opened just above, so the dialog stays up until either path ends.
        ApiCore.getInstance().userAppealStatus(this, new ResultCallback<UserAppealStatus>() {
            @Override
            public void callback(UserAppealStatus status) {
                appealStatus = status.appealStatus;
                // Also saves the appeal id from the response under the login module's preference
                // key.
                PreferenceHelper.setString(LoginModulePreference.KEY_APPEAL_ID, status.appealId);
                updateButtonState();
                dialogHelper.dismissWaitingDialog();
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
                // -1 is set only here, on a network error, and never comes from the server
                // response.
                appealStatus = -1;
                updateButtonState();
                dialogHelper.dismissWaitingDialog();
            }
        });
    }

    public final void updateButtonState() {
        switch (appealStatus) {
            // Both buttons are off and the status container with the retry text is shown; this is
            // the only case that makes statusView visible.
            case -1://无法获取申诉状态
                secondaryButton.setEnabled(false);
                primaryButton.setEnabled(false);
                secondaryButton.setText(R.string.modify_phone_button_status_appeal);
                statusView.setVisibility(View.VISIBLE);
                break;
            // The primary button stays usable but the secondary one is disabled, labelled with the
            // wait string.
            case 1000:
                secondaryButton.setEnabled(false);
                primaryButton.setEnabled(true);
                secondaryButton.setText(R.string.modify_phone_button_status_wait);
                statusView.setVisibility(View.GONE);
                break;
            // The secondary button is labelled with the detail string; its click opens the hint
            // page instead of the appeal web page.
            case 1001:
                secondaryButton.setEnabled(true);
                primaryButton.setEnabled(true);
                secondaryButton.setText(R.string.modify_phone_button_status_detail);
                statusView.setVisibility(View.GONE);
                break;
            case 1002:
                secondaryButton.setEnabled(true);
                primaryButton.setEnabled(true);
                secondaryButton.setText(R.string.modify_phone_button_status_retry);
                statusView.setVisibility(View.GONE);
                break;
            // Unknown codes are treated like 0.
            case 0:
            default:
                secondaryButton.setEnabled(true);
                primaryButton.setEnabled(true);
                secondaryButton.setText(R.string.modify_phone_button_status_appeal);
                statusView.setVisibility(View.GONE);
                break;
        }
    }

    class ButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // The primary button is disabled only at -1, so the confirm-dialog branch here is
            // reached for 1000, 1001, 1002 and unknown codes.
            if (view == primaryButton) {
                if (appealStatus == 0) {
                    checkVcode();
                } else {
                    confirmAppeal();
                }
            } else if (view == secondaryButton) {
                if (appealStatus == 1001) {
                    //显示提示
                    startActivity(ModifyPhoneActivity.createHintIntent(ModifyPhoneIndexActivity.this,
                            getString(R.string.modify_phone_update_dialog_title),
                            getString(R.string.modify_phone_update_dialog_message)
                    ));
                } else {
                    // The secondary button is disabled at -1 and 1000, so the appeal web page
                    // opens for 0, 1002 and unknown codes.
                    startActivity(new BaseCacheHybridActivity.CacheActivityIntentBuilder(ModifyPhoneIndexActivity.this, com.baidu.homework.activity.web.ZybWebActivity.class).setUrl(appealUrl).build());
                }
            } else if (view == retryText) {
                // Runs the full load again, including the waiting dialog and a button refresh.
                initData();
            }
        }
    }

    private void confirmAppeal() {
        String message = getString(R.string.modify_phone_appeal_dialog_message);
        String buttonText = getString(R.string.modify_phone_appeal_dialog_button);
        // AppealDialogListener receives this activity as its context.
        dialogHelper.showDialog(ModifyPhoneIndexActivity.this, null, message, buttonText,
                new AppealDialogListener(ModifyPhoneIndexActivity.this),
                getString(R.string.modify_phone_appeal_dialog_title));
    }

    private void checkVcode() {
        CheckIdentityActivity.createPostcard(ModifyPhoneIndexActivity.this).navigation(ModifyPhoneIndexActivity.this);
    }
}
