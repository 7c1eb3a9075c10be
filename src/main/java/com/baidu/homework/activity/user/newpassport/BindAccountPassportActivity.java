/*
 * Opens the bind flow's passport page straight on the verification-code step. After the parent
 * onCreate, it puts a BindAccountVerifyCodeFragment for the current phone number into the
 * container and pushes it onto the back stack.
 */
package com.baidu.homework.activity.user.newpassport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.common.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

@Route(path = "/login/passport_bind")
public class BindAccountPassportActivity extends UserPassportNewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11803, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (DeviceUtils.isPad()) {
            // On tablets, mode 0 leaves both the keyboard state and the adjust behaviour
            // unspecified, and it is set before super.onCreate runs.
            getWindow().setSoftInputMode(0);
        }
        super.onCreate(bundle);
        setTitleLineVisible(false);
        jumpToVerifyCode(this.phoneNumber);
    }

    public void jumpToVerifyCode(String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 11804, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The commit is skipped for a finishing or destroyed activity, and pageState 2 is set only
        // when the step is actually shown.
        if (!isFinishing() && !destroyed) {
            pageState = 2;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            PatchProxyResult result = PatchProxy.proxy(new Object[]{phoneNumber}, null, BindAccountVerifyCodeFragment.changeQuickRedirect, true, 11806, new Class[]{String.class}, BindAccountVerifyCodeFragment.class);
            Fragment fragment;
            if (result.isSupported) {
                fragment = (BindAccountVerifyCodeFragment) result.result;
            } else {
                fragment = new BindAccountVerifyCodeFragment();
                Bundle arguments = new Bundle();
                arguments.putString("INPUT_PHONE_NUMBER", phoneNumber);
                arguments.putBoolean("INPUT_IS_SHOW_INPUT_INVITE_VIEW", false);
                // The fragment gets the phone number, a hidden invite-code view and login type 3
                // as arguments; a patch may instead supply the whole fragment.
                arguments.putInt("INPUT_LOGIN_TYPE", 3);
                fragment.setArguments(arguments);
            }
            // Because it is added to the back stack under HISTORY_TAG_PHONE, Back pops this step
            // instead of leaving the page at once.
            transaction.replace(R.id.container, fragment).addToBackStack("HISTORY_TAG_PHONE").commitAllowingStateLoss();
        }
    }
}
