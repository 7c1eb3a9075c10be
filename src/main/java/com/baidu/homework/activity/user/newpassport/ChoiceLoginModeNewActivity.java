/*
 * Login-mode choice page, built on LoginBaseActivity. Two static builders make ARouter cards for
 * its path, one from a typed hint and one from a full set of extras. initView sets up the title
 * bar and puts a PhonePasswordLoginFragment into the container, and touch, activity-result and
 * back events are forwarded to that fragment. The INPUT_IS_FORCE_LOGIN extra decides whether the
 * title bar offers back or skip. BindAccountLoginActivity extends this page with its own fragment
 * and reuses initTitleBar.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.newhomepage.d_home.publish.ActionDispatchClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import stats.StatsReporter;

/**
 * 登录方式选择页面
 */
@Route(path = "/login/choiceLogin")
public class ChoiceLoginModeNewActivity extends LoginBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is static, so it is shared by every instance; onDestroy resets it to an empty
     * string.
     */
    public static String lastLoginSource = "";
    /**
     * The fragment is created with the activity, so touch and back forwarding can reach it even
     * before initView adds it.
     */
    public final PhonePasswordLoginFragment modeFragment = new PhonePasswordLoginFragment();

    /**
     * Route to this page for a login of the given type; the hint is the source (1), the force-login
     * flag "1" (2) or the from value (3), as for the one-key login page.
     */
    public static Postcard newLoginPostcardByType(int inputType, String inputHint) {
        Postcard postcard = ARouter.getInstance().build("/login/choiceLogin").withInt("INPUT_TYPE", inputType);
        // Example: type 2 with hint "1" sets force login to true, and any other hint gives false.
        // Types other than 1 to 3 carry only INPUT_TYPE, with no hint or style extra.
        switch (inputType) {
            case 1:
                postcard.withString("INPUT_HINT", inputHint).withInt("INPUT_STYLE_TYPE", 1);
                break;
            case 2:
                postcard.withBoolean("INPUT_IS_FORCE_LOGIN", "1".equals(inputHint)).withInt("INPUT_STYLE_TYPE", 1);
                break;
            case 3:
                postcard.withString("INPUT_FROM", inputHint).withInt("INPUT_STYLE_TYPE", 1);
                break;
        }
        return postcard;
    }

    /**
     * Route to this page with the caller's intent params (OneKeyApproveNewActivity builds the same
     * route inline): hint, style and input type, from, the force-login flag, the login type and
     * INPUT_NO_UNION.
     */
    public static Postcard newLoginPostcard(Context context, String hint, boolean isForceLogin, String from, int styleType, int inputType, boolean loginType, boolean noUnion) {
        // Booleans travel to the patch proxy boxed as Byte 1 or 0, while the Class array still
        // declares them boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, hint, new Byte(isForceLogin ? (byte) 1 : (byte) 0), from,
                        new Integer(styleType), new Integer(inputType), new Byte(loginType ? (byte) 1 : (byte) 0), new Byte(noUnion ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 11866,
                new Class[]{Context.class, String.class, Boolean.TYPE, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE},
                Postcard.class);
        if (result.isSupported) {
            return (Postcard) result.result;
        }
        // Unlike the typed builder, this one writes every extra, null strings included, and
        // INPUT_LOGIN_TYPE is a boolean here.
        return ARouter.getInstance().build("/login/choiceLogin").withString("INPUT_HINT", hint).withInt("INPUT_STYLE_TYPE", styleType)
                .withInt("INPUT_TYPE", inputType).withString("INPUT_FROM", from).withBoolean("INPUT_IS_FORCE_LOGIN", isForceLogin)
                .withBoolean("INPUT_LOGIN_TYPE", loginType).withBoolean("INPUT_NO_UNION", noUnion);
    }

    @Override
    public final int getLayoutId() {
        return 2131493961;
    }

    public final void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText("");
        setTitleLineVisible(false);
        // A missing extra means the login is not forced: the back button is shown and skip is
        // hidden.
        boolean isForceLogin = getIntent().getBooleanExtra("INPUT_IS_FORCE_LOGIN", false);
        TextView rightTextView = getTitleBar().setRightTextView();
        ImageButton leftButton = getTitleBar().getLeftButton();
        // A forced login hides the back arrow and offers a skip text whose click goes to
        // ActionDispatchClickListener with action 2. The early return keeps the back-arrow setup
        // below from running.
        if (isForceLogin) {
            leftButton.setVisibility(View.GONE);
            rightTextView.setVisibility(View.VISIBLE);
            StatsReporter.reportRegister("JC_N16_1_1");
            rightTextView.setText("跳过");
            rightTextView.setOnClickListener(new ActionDispatchClickListener(this, 2));
            return;
        }
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(2131233142);
        rightTextView.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 11871, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The event is forwarded before normal dispatch, so the fragment sees touches that child
        // views consume.
        if (this.modeFragment != null) {
            this.modeFragment.handleTouch(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Swipe-back is turned off, and the title bar is set before the fragment goes in. The
        // fragment then replaces whatever is in the container.
        setSwapBackEnabled(false);
        initTitleBar();
        getFragmentManager().beginTransaction().replace(2131299633, this.modeFragment).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 11873, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first, then the fragment gets the same request code, result code and data.
        super.onActivityResult(i, i2, intent);
        if (this.modeFragment != null) {
            this.modeFragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If the platform's back handling throws IllegalStateException, the page finishes instead.
        // Either way, modeFragment.onBackPressed still runs afterwards.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
        }
        if (this.modeFragment != null) {
            this.modeFragment.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11868, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
        }
    }

    @Override
    public final void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11875, new Class[0], Void.TYPE).isSupported) {
            super.finish();
        }
    }

    @Override
    public final void onDestroy() {
        // lastLoginSource is cleared only when no patch takes over this call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11874, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            lastLoginSource = "";
        }
    }
}
