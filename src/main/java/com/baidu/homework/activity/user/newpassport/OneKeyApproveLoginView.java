/*
 * Compound view for the one-key login screen. It inflates its own children, shows a masked phone
 * number grouped 3-4-4, and toggles a bottom divider and a binding hint. Two events end in the
 * same RetryListener.onRetry call: a click on the switch-account view, and an empty number passed
 * to setPhoneSecureNum. The owner therefore handles both as one fallback path. setLoginListener
 * must be called before either event happens; with no listener, both events do nothing.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 手机号登录布局
 */
public class OneKeyApproveLoginView extends RelativeLayout implements View.OnClickListener {
    /**
     * Robust patch hook shared by all instances. Each method first asks PatchProxy whether a patch
     * handles the call, and if so it returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mPhoneSecureNum;
    private TextView mSwitchAccount;
    private View mDividerBottom;
    private TextView mBindingTxt;
    /**
     * Receives onRetry from switch-account clicks and from empty numbers. It stays null until
     * setLoginListener is called, and while it is null both events are ignored.
     */
    private RetryListener mListener;

    public OneKeyApproveLoginView(Context context) {
        // Delegates to the two-argument constructor, so code-built and XML-inflated views run the
        // same initView.
        this(context, null);
    }

    public OneKeyApproveLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates into this RelativeLayout itself, so the findViewById lookups below must come
        // after it or they would find nothing.
        inflate(getContext(), R.layout.layout_one_key_login_view, this);
        mPhoneSecureNum = findViewById(R.id.mb_txt);
        mSwitchAccount = findViewById(R.id.switch_account);
        mDividerBottom = findViewById(R.id.divider_bottom);
        mBindingTxt = findViewById(R.id.binding_txt);
        // Only the switch-account view is wired to onClick; the other children are display-only.
        mSwitchAccount.setOnClickListener(this);

    }

    public TextView getSecureNumTextView(){
        return mPhoneSecureNum;
    }

    /**
     * Shows or hides the divider and the binding text together; setDividerVisible and
     * setBindTxtVisible change them one at a time.
     */
    public void setViewVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11939, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        mDividerBottom.setVisibility(isVisible ? VISIBLE : GONE);
        mBindingTxt.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11937, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        mDividerBottom.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setBindTxtVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11938, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        mBindingTxt.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setSwitchAccountText(String content){
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 11936, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty string keeps the current label instead of blanking it.
        if (TextUtils.isEmpty(content)){
            return;
        }
        mSwitchAccount.setText(content);
    }

    /**
     * Takes a raw View visibility constant (VISIBLE, INVISIBLE or GONE) and passes it straight
     * through.
     */
    public void setSwitchAccountView(int state){
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 11935, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        mSwitchAccount.setVisibility(state);
    }

    public void setLoginListener(RetryListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11940, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (R.id.switch_account == view.getId()) {
            if (mListener != null) {
                mListener.onRetry();
            }
        }
    }

    public void setPhoneSecureNum(String secureNum) {
        if (PatchProxy.proxy(new Object[]{secureNum}, this, changeQuickRedirect, false, 11941, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty number is formatted for display. A null or empty one is treated as a failed
        // lookup and fires the retry fallback, if a listener is set.
        if (!TextUtils.isEmpty(secureNum)) {
            phoneNumberFormat(secureNum);
        } else {
            if (mListener != null) {
                mListener.onRetry();
            }
        }
    }

    /**
     * 手机号按 3-4-4 分段显示
     */
    private void phoneNumberFormat(String secureNum){
        if (PatchProxy.proxy(new Object[]{secureNum}, this, changeQuickRedirect, false, 11942, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Strings shorter than 11 characters are ignored and leave the text unchanged. For
        // example, "123****4567" splits into "123", "****" and "4567" and is shown as "123 ****
        // 4567". Any characters past the eleventh stay in the last group.
        if(TextUtils.isEmpty(secureNum) || secureNum.length()<11){
            return;
        }
        String formatPhone = secureNum.substring(0,3).concat(" ").concat(secureNum.substring(3,7)).concat(" ").concat(secureNum.substring(7));
        mPhoneSecureNum.setText(formatPhone);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }

}
