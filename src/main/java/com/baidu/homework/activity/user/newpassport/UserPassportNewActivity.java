/*
 * Hosts the passport login screen reached through the router path "/login/passport". Callers build
 * a postcard with buildPassportPostcard carrying a phone number, an invite-view flag and a login
 * type. onCreate reads those same extras back and, for login types 1 and 3, puts a
 * verification-code fragment holding them into the container. pageState records whether that
 * verify step was shown; it is written to the saved instance state and decides whether a back
 * press reports stats. Every method first hands its call to the patch proxy and returns early when
 * the proxy reports the call as supported.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.common.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.alibaba.android.arouter.launcher.ARouter;
import stats.StatsReporter;

@Route(path = "/login/passport")
public class UserPassportNewActivity extends LoginBaseActivity {
    /**
     * Redirect the patch proxy consults for this class; the static and the instance methods all
     * pass it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int STATE_PHONE = 1;
    private final int STATE_VERIFY = 2;
    /**
     * Starts at 0 and becomes STATE_VERIFY in switchToVerifyFragment; no shown code assigns
     * STATE_PHONE.
     */
    public int pageState = 0;

    public String phoneNumber;
    public boolean showInviteView;
    public int loginType;

    /**
     * The extra keys here match the ones onCreate reads, so the values reach the screen unchanged;
     * for example, loginType 3 makes onCreate open the verify fragment straight away. The postcard
     * is only built, and the caller must still navigate with it.
     */
    public static Postcard buildPassportPostcard(int loginType, Activity activity,
            String phoneNumber, boolean isShowInputInviteView) {
        // The boolean is passed as a Byte of 1 or 0 beside Boolean.TYPE in the signature array,
        // and the same shape is used in switchToVerifyFragment.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, phoneNumber, new Byte(isShowInputInviteView ? (byte) 1 : (byte) 0), new Integer(loginType)}, null, changeQuickRedirect, true, 12006, new Class[]{Context.class, String.class, Boolean.TYPE, Integer.TYPE}, Postcard.class);
        if(proxyResult.isSupported){
            return (Postcard) proxyResult.result;
        }

        return ARouter.getInstance().build("/login/passport")
                .withString("INPUT_PHONE_NUMBER", phoneNumber)
                .withBoolean("INPUT_IS_SHOW_INPUT_INVITE_VIEW", isShowInputInviteView)
                .withInt("INPUT_LOGIN_TYPE", loginType);
    }

    @Override
    public final int getLayoutId() {
        return 2131494149;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12007, new Class[]{Bundle.class}, Void.TYPE).isSupported){
            return;
        }

        // Applied before super.onCreate, and only on devices that DeviceUtils selects.
        if (DeviceUtils.needsUnspecifiedSoftInput()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);

        getIntent().getStringExtra("ACTIVITIES_NAME");
        // With a default of 1, an intent that lacks this extra still leads to the verify fragment
        // below.
        loginType = getIntent().getIntExtra("INPUT_LOGIN_TYPE", 1);
        phoneNumber = getIntent().getStringExtra("INPUT_PHONE_NUMBER");
        showInviteView = getIntent().getBooleanExtra("INPUT_IS_SHOW_INPUT_INVITE_VIEW",
                false);

        setTitleLineVisible(false);
        // For any other login type, nothing is placed in the container here.
        if (loginType == 1 || loginType == 3) {
            switchToVerifyFragment(phoneNumber,showInviteView,loginType);
        }

        LoginUtil.logEvent("phone", "start", "", String.valueOf(loginType));

        findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(2131101460));
    }

    @Override
    public final void onResume() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12008, new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if(PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 12009, new Class[]{Bundle.class}, Void.TYPE).isSupported){
            return;
        }

        super.onSaveInstanceState(outState);
        // Writes the current step so the value survives when the activity is recreated.
        outState.putInt("STATE_STATUS", pageState);
        if (pageState == STATE_PHONE) {
            outState.putString("STATE_PHONE", null);
        }
    }

    @Override
    public final void onStop() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12010, new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12011, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported){
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 305 closes this screen and reports 202 to whoever started it,
        // whatever the inner result code was.
        if (requestCode == 305) {
            setResult(202);
            finish();
        }
    }

    @Override
    public final void initView() {

    }

    private void switchToVerifyFragment(String phone, boolean isShowInputInviteView, int loginType) {
        if(PatchProxy.proxy(new Object[]{phone, new Byte(isShowInputInviteView ? (byte) 1 : (byte) 0), new Integer(loginType)}, this, changeQuickRedirect, false, 12014, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        // destroyed is only set in onDestroy, so this keeps a fragment transaction from starting
        // on an activity that is closing or already torn down.
        if(isFinishing() ||  destroyed){
            return;
        }

        // Set before the transaction so that a back press from this point reports the verify-step
        // stats.
        pageState = STATE_VERIFY;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment verifyFragment;
        // Creating the fragment has its own patch entry, and a patched result is used as returned.
        // Otherwise the fragment is built here with the same three values as arguments.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone, new Byte(isShowInputInviteView ? (byte) 1 : (byte) 0), new Integer(loginType)}, null, UserVerifyCodeNewFragment.changeQuickRedirect, true, 12016, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, UserVerifyCodeNewFragment.class);
        if (proxyResult.isSupported) {
            verifyFragment = (UserVerifyCodeNewFragment) proxyResult.result;
        } else {
            verifyFragment = new UserVerifyCodeNewFragment();
            Bundle arguments = new Bundle();
            arguments.putString("INPUT_PHONE_NUMBER", phone);
            arguments.putBoolean("INPUT_IS_SHOW_INPUT_INVITE_VIEW", isShowInputInviteView);
            arguments.putInt("INPUT_LOGIN_TYPE", loginType);
            verifyFragment.setArguments(arguments);
        }
        // commitAllowingStateLoss lets the replace go ahead even after the state has been saved.
        // The back stack entry is named "HISTORY_TAG_PHONE".
        fragmentTransaction.replace(R.id.container, verifyFragment).addToBackStack("HISTORY_TAG_PHONE").commitAllowingStateLoss();
    }

    /**
     * Set to true only after super.onDestroy returns, and read in switchToVerifyFragment.
     */
    public boolean destroyed;
    @Override
    public final void onDestroy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12013, new Class[0], Void.TYPE).isSupported){
            return;
        }

        super.onDestroy();
        destroyed = true;
    }

    @Override
    public final void onBackPressed() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12015, new Class[0], Void.TYPE).isSupported){
            return;
        }

        finish();
        // The back event and stat id are sent only once the verify fragment has been shown.
        if(pageState == STATE_VERIFY){
            StatsReporter.reportEvent("USER_PASSPORT_BACK");
            StatsReporter.reportStatId("NB_N76_3_2");
        }
        super.onBackPressed();
    }
}
