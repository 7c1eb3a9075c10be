/*
 * Lets the user type a book barcode by hand and opens the scan-result screen for it. The field
 * holds the ten characters that follow a fixed 978 prefix. submitCode adds the prefix, checks the
 * 13-character result with IsbnValidator, and either starts SearchScanCodeResultActivity or shows
 * an error toast. The submit button and certain editor actions both lead to submitCode; editor
 * actions go through doDelayClick first. The keyboard is hidden on the scan button click and on
 * destroy, and the field is focused 300 ms after each resume.
 */
package com.baidu.homework.activity.search.scancode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.TextHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.grade2.IsbnValidator;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ui.ToastUtil;

public class SearchInputCodeActivity extends CompatTitleActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9258, new Class[]{Context.class},
                Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, SearchInputCodeActivity.class);
    }

    public EditText codeEditText;
    public View submitButton;

    @Override
    public final void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9259, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            setContentView(2131493003);
            // Views are looked up here, so onClick, onResume and submitCode rely on onCreate
            // having run.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9260, new Class[0], Void.TYPE).isSupported) {
                this.setTitleText("输入条形码");
                this.codeEditText = findViewById(R.id.input_code_edit_text);
                this.submitButton = findViewById(R.id.input_code_submit_button);
                findViewById(R.id.barcode_search_scan).setOnClickListener(this);
                this.submitButton.setOnClickListener(this);
                this.codeEditText.setOnEditorActionListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9261, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                // This button only hides the soft keyboard.
                case R.id.barcode_search_scan /*2131300954*/:
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9264, new Class[0], Void.TYPE).isSupported) {
                        ActivityUtil.hideSoftInputFromWindow(this);
                        return;
                    }
                    return;
                case R.id.input_code_submit_button /*2131300953*/:
                    submitCode();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9265, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // The 300 ms delay lets the resumed window settle before focus moves to the code
            // field.
            this.codeEditText.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9269, new Class[0], Void.TYPE).isSupported) {
                        ActivityUtil.focusAndHideSoftInput(SearchInputCodeActivity.this, SearchInputCodeActivity.this.codeEditText);
                    }
                }
            }, 300);
        }
    }

    /**
     * Reads the field, requires exactly ten characters, and submits them with the 978 prefix.
     */
    public final void submitCode() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9263, new Class[0], Void.TYPE).isSupported) {
            String text = TextHelper.b(this.codeEditText);
            if (!TextUtils.isEmpty(text) && text.length() == 10) {
                // For example, input 7040396638 becomes the 13-character candidate 9787040396638.
                String str = "978" + text;
                if (IsbnValidator.isValid(str)) {
                    startActivity(SearchScanCodeResultActivity.createIntent(this, str));
                    return;
                } else {
                    // Correct length but the prefixed code failed validation.
                    ToastUtil.showToast(getString(2131822215));
                    return;
                }
            }
            // Empty field or any length other than 10.
            ToastUtil.showToast(getString(2131822217));
        }
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textView, new Integer(i), keyEvent}, this, changeQuickRedirect, false, 9262,
                new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (i == 0 || i == 1 || i == 4) {
            // Submission is handed to doDelayClick instead of calling submitCode directly.
            doDelayClick(new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void callback(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 9268, new Class[]{Object.class}, Void.TYPE)
                            .isSupported) {
                        SearchInputCodeActivity.this.submitCode();
                    }
                }
            });
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9266, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Same patch id as the scan button branch: both just hide the soft keyboard.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9264, new Class[0], Void.TYPE).isSupported) {
                ActivityUtil.hideSoftInputFromWindow(this);
            }
        }
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9267, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The title's left button opens the scan screen and closes this one instead of
            // returning to the previous screen.
            startActivity(SearchScanCodeActivity.createIntent(this));
            finish();
            overridePendingTransition(17432576, 17432577);
        }
    }


}
