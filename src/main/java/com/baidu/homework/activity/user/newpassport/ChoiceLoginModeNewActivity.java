package com.baidu.homework.activity.user.newpassport;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.init.ActionClickListener;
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
     * Static, so it is shared by all instances. onDestroy of any instance resets it to empty, even
     * while another instance is still open.
     */
    public static String lastLoginSource = "";
    /**
     * Created with the activity, so the null checks below never fail.
     */
    public final PhonePasswordLoginFragment modeFragment = new PhonePasswordLoginFragment();

    /**
     * Route to this page for a login of the given type; the hint is the source (1), the force-login
     * flag "1" (2) or the from value (3), as for the one-key login page.
     */
    public static Postcard newLoginPostcardByType(int inputType, String inputHint) {
        Postcard postcard = ARouter.getInstance().build("/login/choiceLogin").withInt("INPUT_TYPE", inputType);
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

    @Override
    public final int getLayoutId() {
        return 2131493961;
    }

    /**
     * With INPUT_IS_FORCE_LOGIN true, back is hidden, only the skip action is offered, and its
     * display is reported. Otherwise back is shown and the right text is GONE.
     */
    public final void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText("");
        setTitleLineVisible(false);
        boolean isForceLogin = getIntent().getBooleanExtra("INPUT_IS_FORCE_LOGIN", false);
        TextView rightTextView = getTitleBar().setRightTextView();
        ImageButton leftButton = getTitleBar().getLeftButton();
        if (isForceLogin) {
            leftButton.setVisibility(View.GONE);
            rightTextView.setVisibility(View.VISIBLE);
            StatsReporter.reportRegister("JC_N16_1_1");
            rightTextView.setText("跳过");
            rightTextView.setOnClickListener(new ActionClickListener(this, 2));
            return;
        }
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(2131233142);
        rightTextView.setVisibility(8);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 11871, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The fragment sees every touch before normal dispatch.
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
        setSwapBackEnabled(false);
        initTitleBar();
        // commitAllowingStateLoss lets the replace run after state was saved, at the risk of
        // losing it on restore.
        getFragmentManager().beginTransaction().replace(2131299633, this.modeFragment).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 11873, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The super chain handles results first, then the fragment.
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
        // A fragment pop after state was saved throws IllegalStateException; the page finishes
        // instead. The fragment is told of the back press in both cases.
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
        // When a patch handles onCreate, super.onCreate is skipped entirely.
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
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11874, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Cleared only when the super call actually ran.
            lastLoginSource = "";
        }
    }
}
