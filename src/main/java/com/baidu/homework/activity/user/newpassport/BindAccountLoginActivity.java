/*
 * Hosts the account-binding login screen. It reuses the login-mode activity's title bar and layout
 * but puts a BindAccountModeFragment into the container instead. Touch, activity-result and back
 * events are forwarded to that fragment. Because each override also calls the parent version, the
 * parent's own PhonePasswordLoginFragment receives the same events.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 绑定账号登录页面
 */
@Route(path = "/login/choiceLogin_bind")
public class BindAccountLoginActivity extends ChoiceLoginModeNewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindAccountModeFragment accountFragment = new BindAccountModeFragment();

    /**
     * Unless a patch proxy supplies a result, this only builds the route card for this page's
     * path, and the caller still has to navigate with it.
     */
    public static Postcard buildPostcard(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 11787, new Class[]{Context.class}, Postcard.class);
        if (result.isSupported) {
            return (Postcard) result.result;
        }
        return ARouter.getInstance().build("/login/choiceLogin_bind");
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 11789, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The fragment sees every touch before normal dispatch, so it gets events even when a
        // child view consumes them.
        if (this.accountFragment != null) {
            this.accountFragment.handleTouch(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setSwapBackEnabled(false);
        initTitleBar();
        // These are the same steps as the parent initView, but with the bind fragment, so the
        // parent's modeFragment is never added here. commitAllowingStateLoss lets the commit run
        // after state is saved, at the cost of losing it on restore.
        getFragmentManager().beginTransaction().replace(2131299633, this.accountFragment).commitAllowingStateLoss();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 11791, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(i, i2, intent);
        if (this.accountFragment != null) {
            this.accountFragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
        }
        // This runs whether or not super's back handling threw, so the fragment is told even when
        // the activity is finishing.
        if (this.accountFragment != null) {
            this.accountFragment.onBackPressed();
        }
    }
}
