/*
 * Reacts to each edit of the text field by gating the submit button, bolding the input text and
 * showing or hiding the clear icon. Its state is only the four views passed to the constructor,
 * and all work happens in afterTextChanged.
 */
package com.baidu.homework.activity.newhomepage.widget;

import com.meituan.robust.PatchProxy;

/**
 * The button enable rule also reads the phone field, so an edit here updates the button from that
 * field's current length.
 */
public final class PhoneInputWatcher2 implements android.text.TextWatcher {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    public final android.widget.Button submitButton;
    public final android.widget.EditText phoneEditText;

    public final android.widget.EditText inputEditText;
    public final android.widget.ImageView clearImageView;

    public PhoneInputWatcher2(android.widget.Button submitButton, android.widget.EditText phoneEditText, android.widget.EditText inputEditText, android.widget.ImageView clearImageView) {
        this.submitButton = submitButton;
        this.phoneEditText = phoneEditText;
        this.inputEditText = inputEditText;
        this.clearImageView = clearImageView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(android.text.Editable editable) {
        int i = 1;
        int i2 = 0;
        // If a hot patch redirect handles this call, isSupported is true and none of the updates
        // below run.
        if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 4968, new Class[]{android.text.Editable.class}, Void.TYPE).isSupported) {
            android.widget.Button button = this.submitButton;
            // Submitting needs text in this field and at least 13 characters in the phone field
            boolean z = String.valueOf(editable).length() > 0 && this.phoneEditText.getText().toString().length() >= 13;
            button.setEnabled(z);
            android.text.TextPaint paint = this.inputEditText.getPaint();
            // For example, for the text "a" with a 12-character phone field, the button is
            // disabled, the text is bold and the icon is visible.
            if (String.valueOf(editable).length() <= 0) {
                i = 0;
            }
            paint.setFakeBoldText(i != 0);
            android.widget.ImageView imageView = this.clearImageView;
            // 8 is View.GONE and 0 is View.VISIBLE, so the clear icon takes no layout space when
            // the text is empty.
            if (String.valueOf(editable).length() <= 0) {
                i2 = 8;
            }
            imageView.setVisibility(i2);
        }
    }
}
