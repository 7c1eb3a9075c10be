/*
 * Sits transparently between a caller and ChoiceLoginModeNewActivity, passing the login outcome
 * either to a waiting LoginDialogHelper or back as an activity result. onCreate stores the "from"
 * extra in ChoiceLoginModeNewActivity.lastLoginSource and starts that screen with request code
 * 101. onActivityResult treats result code 202 as success. The static loginHelper is shared state:
 * whoever sets it beforehand receives the outcome through its listener, and onDestroy clears it.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.user.login.LoginDialogHelper;
import com.baidu.homework.activity.user.login.LoginDialogSuyanPreLoginView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginProxyActivity extends ZybBaseActivity {

    /**
     * When non-null at result time, the outcome goes to its listener instead of setResult. It is
     * static, so it has to be set before the result arrives.
     */
    public static LoginDialogHelper loginHelper;

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final boolean translucentFull() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11910, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transparent_activity_layout);

        // Tapping the transparent background sets result 0 and finishes.
        findViewById(R.id.transparent_id).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11917, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setResult(0);
                if (!PatchProxy.proxy(new Object[0], LoginProxyActivity.this, LoginProxyActivity.changeQuickRedirect, false, 11913, new Class[0], Void.TYPE).isSupported) {
                    finish();
                }
            }
        });
        // Stored in a static field before the launch so ChoiceLoginModeNewActivity can read it. It
        // is null when the "from" extra is absent.
        ChoiceLoginModeNewActivity.lastLoginSource = getIntent().getStringExtra("from");
        Intent intent = new Intent(this, ChoiceLoginModeNewActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11916, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Cleared so a helper set for this launch does not receive the outcome of a later one.
            if (loginHelper != null) {
                loginHelper = null;
            }
        }
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 11914, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // Only 202 counts as success. Every other result code, including one from backing out,
            // is a failure.
            boolean isSuc = resultCode == 202;
            if (loginHelper != null) {
                LoginDialogSuyanPreLoginView.LoginChangeListener loginChangeListener = loginHelper.listener;
                if (isSuc) {
                    // On success, the helper's dialog is dismissed first when it has a controller,
                    // then onLoginSuccess is called with an empty string. On failure,
                    // onLoginFailure is called with an empty string.
                    if (!PatchProxy.proxy(new Object[0], loginHelper, LoginDialogHelper.changeQuickRedirect, false, 11773, new Class[0], Void.TYPE).isSupported) {
                        if (loginHelper.dialogController != null) {
                            loginHelper.dialogController.dismissDialog();
                        }
                        loginChangeListener.onLoginSuccess("");
                    }
                } else if (!PatchProxy.proxy(new Object[0], loginHelper, LoginDialogHelper.changeQuickRedirect, false, 11774, new Class[0], Void.TYPE).isSupported) {
                    loginChangeListener.onLoginFailure("");
                }
            } else {
                // With no helper waiting, the outcome goes back to the caller as an activity
                // result.
                setResult(isSuc);
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11913, new Class[0], Void.TYPE).isSupported) {
                finish();
            }
        }
    }

    /**
     * Always sets RESULT_OK (-1). The boolean "login" extra, not the result code, carries success
     * or failure: for example, a 202 from the choice screen gives login=true.
     */
    private void setResult(boolean login) {
        if (!PatchProxy.proxy(new Object[]{new Byte(login ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11915, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            Intent resultData = new Intent();
            resultData.putExtra("login", login);
            setResult(-1, resultData);
        }
    }
}
