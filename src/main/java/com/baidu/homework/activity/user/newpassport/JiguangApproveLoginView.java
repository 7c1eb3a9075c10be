/*
 * Shows a phone number for one-tap login approval, plus a switch-account button, a divider and a
 * binding text whose visibility callers toggle. Construction inflates the layout and caches the
 * child views, so every setter relies on the constructor having run first. A number passes through
 * setPhoneSecureNum, which formats usable input into groups or, when empty, asks the registered
 * listener to switch account. A tap on the switch button makes the same listener call. Each method
 * first offers the call to the Robust patch hook and returns early if the hook handles it.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.login.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class JiguangApproveLoginView extends RelativeLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mPhoneSecureNum;
    private PassportCompletionListener mListener;
    private TextView mSwitchAccount;
    private View mDividerBottom;
    private TextView mBindingTxt;

    /**
     * May be null or set at any time; both listener calls below check for null first.
     */
    public void setLoginListener(PassportCompletionListener mListener) {
        this.mListener = mListener;
    }

    public JiguangApproveLoginView(Context context) {
        this(context, null);
    }

    public JiguangApproveLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating into this view must come before the findViewById calls, which look up children
        // of the inflated layout.
        inflate(getContext(), R.layout.login_common_jiguang_approve_view, this);

        mPhoneSecureNum = findViewById(R.id.passport_phone_number_input_text);
        mSwitchAccount = findViewById(R.id.tv_switch_account);
        mDividerBottom = findViewById(R.id.divider_bottom);
        mBindingTxt = findViewById(R.id.tv_binding_txt);
        // Only the switch button gets this view as its click listener, so onClick only has to
        // handle that id.
        mSwitchAccount.setOnClickListener(this);
    }

    /*
    设置切换账号按钮的可见性
     */
    public void setSwitchAccountView(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 9725, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mSwitchAccount.setVisibility(visibility);
    }

    /**
     * 设置切换账号按钮的文案，为空时不修改
     */
    public void setSwitchAccountText(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 9726, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty text keeps the current label.
        if (!TextUtils.isEmpty(content)) {
            mSwitchAccount.setText(content);
        }
    }

    /**
     * 是否显示分割线
     */
    public void setDividerVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9727, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden divider takes no layout space.
        mDividerBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /*
    返回显示号码的控件
     */
    public TextView getSecureNumTextView() {
        return mPhoneSecureNum;
    }

    /**
     * 是否展示绑定的手机号
     */
    public void setBindTxtVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9728, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mBindingTxt.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    /**
     * 同时设置分割线和绑定文案是否显示
     */
    public void setViewVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9729, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both views follow one flag, the same as calling setDividerVisible and setBindTxtVisible
        // with the same value.
        mDividerBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBindingTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9730, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (R.id.tv_switch_account == id) {
            if (mListener != null) {
                mListener.onSwitchAccount();
            }
        }
    }

    /**
     * 设置控件上显示的号码
     */
    public void setPhoneSecureNum(final String secureNum) {
        if (PatchProxy.proxy(new Object[]{secureNum}, this, changeQuickRedirect, false, 9731, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty number shorter than 11 characters still goes to the formatter, which ignores
        // it, so the old text stays and the listener is not notified.
        if (!TextUtils.isEmpty(secureNum)) {
            phoneNumberFormat(secureNum);
        } else {
            // With no number to show, fall back to asking the listener to switch account, the same
            // action as tapping the button.
            if (mListener != null) {
                mListener.onSwitchAccount();
            }
        }
    }

    /**
     * 将号码按 3 位、4 位、其余部分以空格分隔展示，不足 11 位时不处理
     */
    private void phoneNumberFormat(final String secureNum) {
        if (PatchProxy.proxy(new Object[]{secureNum}, this, changeQuickRedirect, false, 9732, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        final String secureNumSpace;
        // Inputs shorter than 11 characters are left unformatted and the displayed text is not
        // changed.
        if (TextUtils.isEmpty(secureNum) || secureNum.length() < 11) {
            return;
        }
        // Example: "13812345678" becomes "138 1234 5678"; characters past the eleventh stay in the
        // last group, so "1381234567890" gives "138 1234 567890".
        secureNumSpace = secureNum.substring(0, 3).concat(" ")
                .concat(secureNum.substring(3, 7))
                .concat(" ").concat(secureNum.substring(7));
        mPhoneSecureNum.setText(secureNumSpace);

    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reached only when the patch hook did not handle the call.
        super.onDetachedFromWindow();
    }
}
