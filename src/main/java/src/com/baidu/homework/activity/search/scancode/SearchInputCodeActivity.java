/*
 * Lets the user type the ten characters of a barcode by hand, turns them into a 13-character code
 * and opens SearchScanCodeResultActivity for it. Input reaches submitCode from the OK button or
 * from an editor action on the text field. submitCode trims the text, checks its length, prefixes
 * "978" and asks IsbnUtils to validate it before starting the result screen. The soft keyboard is
 * requested shortly after each resume and hidden on root taps and on destroy. The title bar's back
 * button reopens the scanner screen instead of only finishing.
 */
package com.baidu.homework.activity.search.scancode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.search.scancode.utils.IsbnUtils;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.SystemUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

/**
 * 搜索页输入条形码
 */
public class SearchInputCodeActivity extends CompatTitleActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Robust redirect slot shared by all instances. Every method below first asks PatchProxy
     * whether a patched version handles the call; when isSupported is true, the method returns the
     * patched result (or just returns) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a plain explicit intent with no extras or flags, because this screen needs no input
     * from its caller.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 7403,
                new Class[]{Context.class},
                Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, SearchInputCodeActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 7404,
                new Class[]{Bundle.class},
                void.class)
                .isSupported) {
            return;
        }
        // The onTrace pair brackets the lifecycle call with a start marker (true) and an end
        // marker (false) for the APM agent.
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchInputCodeActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_input_code);
        // initViews must run after setContentView because it looks views up in that layout;
        // onResume and submitCode later rely on the fields it assigns.
        initViews();
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchInputCodeActivity", "onCreate", false);
    }

    /**
     * Set once in initViews; onCreate runs before the first onResume, so codeEditText is ready
     * when onResume posts to it.
     */
    EditText codeEditText;
    View okButton;

    private void initViews(){
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7405,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        setTitleText("输入条形码");

        codeEditText = findViewById(R.id.search_input_code_edit);
        okButton = findViewById(R.id.search_input_code_ok_btn);

        // Tapping the root container outside the field goes through onClick and hides the
        // keyboard.
        findViewById(R.id.search_input_code_root).setOnClickListener(this);
        okButton.setOnClickListener(this);

        codeEditText.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this,
                changeQuickRedirect, false, 7406,
                new Class[]{View.class},
                void.class)
                .isSupported) {
            return;
        }
        // Only the OK button and the root are registered with this listener, so no other id
        // arrives here.
        switch (v.getId()) {
            case R.id.search_input_code_ok_btn:
                submitCode();
                break;
            case R.id.search_input_code_root:
                hideKeyboard();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this,
                changeQuickRedirect, false, 7407,
                new Class[]{TextView.class, int.class, KeyEvent.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // IME_ACTION_UNSPECIFIED has the same value 0 as EditorInfo.IME_NULL, the id sent for a
        // hardware Enter key, so Enter also submits; other actions such as DONE or GO do nothing
        // here.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_NONE
                || actionId == EditorInfo.IME_ACTION_SEND) {
            // submitCode is not called directly; it is handed to the base class's doDelayClick as
            // the callback.
            doDelayClick(new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this,
                            changeQuickRedirect, false, 7416,
                            new Class[]{Object.class},
                            void.class)
                            .isSupported) {
                        return;
                    }

                    submitCode();
                }
            });

        }
        // Returning false leaves the action unconsumed, so the framework's default handling for it
        // still runs.
        return false;
    }

    void submitCode(){
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7408,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        // Trimming first means surrounding spaces do not count toward the length, e.g. "
        // 1234567890 " passes as ten characters while "123456789" shows the tips toast; only the
        // length is checked at this step.
        String code = codeEditText.getText().toString().trim();
        if(TextUtils.isEmpty(code) || code.length() != 10){
            DialogUtils.showToast(getString(R.string.search_scan_input_code_tips));
            return;
        }
        // The fixed "978" prefix turns the ten entered characters into a 13-character code, e.g.
        // 1234567890 becomes 9781234567890; only a code IsbnUtils accepts opens the result screen,
        // and any other shows the error toast.
        code = "978" + code;
        if(IsbnUtils.isIsbn(code)){
            startActivity(SearchScanCodeResultActivity.createIntent(this, code));
        }else{
            DialogUtils.showToast(getString(R.string.search_scan_input_code_error_toast));
        }
    }

    private void hideKeyboard() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7409,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        SystemUtils.hideSoftInputFromWindow(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7410,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchInputCodeActivity", "onResume", true);
        super.onResume();
        // The keyboard request is posted on the edit text to run 300 ms later, after onResume has
        // returned; it happens on every resume, including a return from the result screen.
        codeEditText.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this,
                        changeQuickRedirect, false, 7417,
                        new Class[]{},
                        void.class)
                        .isSupported) {
                    return;
                }
                SystemUtils.showSoftInput(SearchInputCodeActivity.this, codeEditText);
            }
        }, 300);
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchInputCodeActivity", "onResume", false);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7411,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        // Dismisses the soft keyboard that onResume asked for, so it is not left open when this
        // screen goes away.
        super.onDestroy();
        hideKeyboard();
    }

    @Override
    public void onLeftButtonClicked(View backBtn) {
        if (PatchProxy.proxy(new Object[]{backBtn}, this,
                changeQuickRedirect, false, 7412,
                new Class[]{View.class},
                void.class)
                .isSupported) {
            return;
        }
        // Reopens the scanner, whose intent carries FLAG_ACTIVITY_CLEAR_TOP so anything above an
        // existing scanner in the task is cleared, then finishes this screen; the
        // slide-in-from-left animation makes this look like going back.
        startActivity(SearchScanCodeActivity.createIntent(this));
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7413,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchInputCodeActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchInputCodeActivity", "onStart", false);
    }
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7414,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchInputCodeActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchInputCodeActivity", "onRestart", false);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 7415,
                new Class[]{boolean.class},
                void.class)
                .isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchInputCodeActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
