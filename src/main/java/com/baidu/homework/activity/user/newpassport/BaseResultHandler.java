/*
 * Handles a successful send-code response for the bind screen. It re-enables the phone field that
 * BindAccountModeFragment disabled before sending. If the result is non-null, it toasts success
 * and builds an ARouter Postcard that carries the number. The Postcard is launched from the
 * fragment with request code 101, so the outcome comes back to that fragment.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Authaccount_sendmsgcode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.alibaba.android.arouter.launcher.ARouter;
import stats.LoginManager;
import ui.ToastUtil;

public final class BaseResultHandler extends NetRequest.ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindAccountModeFragment fragment;
    /**
     * The number with spaces already removed, exactly as BindAccountModeFragment.onClick passed it
     * in.
     */
    public final String phone;

    public BaseResultHandler(BindAccountModeFragment fragment, String str) {
        this.fragment = fragment;
        this.phone = str;
    }

    public final void onResponse(Object obj) {
        // Each nested PatchProxy.proxy check lets an installed patch take over that step; when one
        // reports isSupported, everything inside it is skipped.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11800, new Class[]{Object.class}, Void.TYPE).isSupported) {
            Authaccount_sendmsgcode output = (Authaccount_sendmsgcode) obj;
            if (!PatchProxy.proxy(new Object[]{output}, this, changeQuickRedirect, false, 11799, new Class[]{Authaccount_sendmsgcode.class}, Void.TYPE).isSupported) {
                this.fragment.phoneInput.setEnabled(true);
                // A null body gets no success toast and no navigation, only the re-enabled field.
                if (output != null) {
                    ToastUtil.showToast("发送成功");
                    if (!PatchProxy.proxy(new Object[]{this.fragment, this.phone}, null, BindAccountModeFragment.changeQuickRedirect, true, 11798, new Class[]{BindAccountModeFragment.class, String.class}, Void.TYPE).isSupported
                            && !PatchProxy.proxy(new Object[]{this.phone}, this.fragment, BindAccountModeFragment.changeQuickRedirect, false, 11797, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // The invite input stays hidden: the flag is cleared here and read back
                        // two lines down into the route extra.
                        this.fragment.showInviteView = false;
                        if (this.fragment.getActivity() != null) {
                            Activity activity = this.fragment.getActivity();
                            boolean showInviteView = this.fragment.showInviteView;
                            // Opens the passport binding page for the phone number the code was sent to
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, this.phone, new Byte(showInviteView ? (byte) 1 : (byte) 0), new Integer(3)}, null, BindAccountPassportActivity.changeQuickRedirect, true, 11802, new Class[]{Context.class, String.class, Boolean.TYPE, Integer.TYPE}, Postcard.class);
                            Postcard postcard;
                            // A patch may supply the Postcard itself; otherwise one is built for
                            // the bind route with the number, the invite flag and login type 3.
                            if (result.isSupported) {
                                postcard = (Postcard) result.result;
                            } else {
                                ARouter.getInstance();
                                postcard = ARouter.getInstance().build("/login/passport_bind").withString("INPUT_PHONE_NUMBER", this.phone)
                                        .withBoolean("INPUT_IS_SHOW_INPUT_INVITE_VIEW", showInviteView)
                                        .withInt("INPUT_LOGIN_TYPE", 3);
                            }
                            // LoginManager turns the Postcard into an Intent, and starting it
                            // through the fragment delivers the result to the fragment's
                            // onActivityResult.
                            this.fragment.startActivityForResult(LoginManager.createFragmentIntent(this.fragment.getActivity(), postcard), 101);
                        }
                    }
                }
            }
        }
    }
}
