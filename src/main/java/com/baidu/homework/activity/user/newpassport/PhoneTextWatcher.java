/*
 * Formats the phone field as the user types and keeps the fragment's controls in step.
 * beforeTextChanged records the old length and space count, and onTextChanged decides whether this
 * edit gets reformatted. afterTextChanged updates the clear button, hint, font and next button,
 * then rewrites the text in 3-4-4 groups and posts a cursor move. fragment.isFormatting stays set
 * while a rewrite is pending. The static PhonePasswordLoginFragment.lastPhoneLength, shared by all
 * instances, tells deleting from typing.
 */
package com.baidu.homework.activity.user.newpassport;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneTextWatcher implements TextWatcher {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int beforeLength = 0;
    /**
     * Spaces before the edit; afterTextChanged moves the cursor right by however many spaces the
     * reformat adds beyond this count.
     */
    public int beforeSpaceCount;
    public int currentLength;
    public final PhonePasswordLoginFragment fragment;
    /**
     * Decided on each edit by onTextChanged and cleared once a reformat has been scheduled.
     */
    public boolean shouldFormat = true;
    /**
     * Spaces in the newly formatted text, less one if a trailing space was dropped.
     */
    public int spaceCount;

    public PhoneTextWatcher(PhonePasswordLoginFragment phonePasswordLoginFragment) {
        this.fragment = phonePasswordLoginFragment;
        this.currentLength = 0;
        this.beforeSpaceCount = 0;
        this.spaceCount = 0;
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (!PatchProxy.proxy(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, 11850, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.beforeLength = charSequence.length();
            this.beforeSpaceCount = 0;
            // Counts spaces in the whole old text, not just the part being replaced.
            for (int i4 = 0; i4 < charSequence.toString().length(); i4++) {
                if (charSequence.charAt(i4) == ' ') {
                    this.beforeSpaceCount++;
                }
            }
        }
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (!PatchProxy.proxy(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, 11851, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.currentLength = charSequence.length();
            // No reformat happens when the length is unchanged or 3 or fewer characters remain,
            // since the first space only goes after the third digit; typing a 4th digit gives
            // length 4 and turns formatting on.
            if (this.currentLength == this.beforeLength || this.currentLength <= 3) {
                this.shouldFormat = false;
            } else {
                this.shouldFormat = true;
            }
        }
    }

    public final void afterTextChanged(Editable editable) {
        if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 11852, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            // Uses the length recorded by onTextChanged rather than reading editable.length()
            // again.
            int i = this.currentLength;
            if (i > 0) {
                this.fragment.phoneClearButton.setVisibility(View.VISIBLE);
                // A non-empty number is drawn bold (style 1); an empty field returns to the normal
                // font and shows the hint.
                this.fragment.phoneInput.setTypeface(Typeface.defaultFromStyle(1));
                if (this.fragment.phoneHintText != null) {
                    this.fragment.phoneHintText.setVisibility(View.GONE);
                }
            } else {
                this.fragment.phoneClearButton.setVisibility(View.GONE);
                this.fragment.phoneInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (this.fragment.phoneHintText != null) {
                    this.fragment.phoneHintText.setVisibility(View.VISIBLE);
                }
            }
            // In verify-code mode a full 13-character number enables the button; otherwise a
            // password of 6 or more characters is also required, the same rule PasswordTextWatcher
            // applies.
            if (this.fragment.verifyCodeMode) {
                if (this.currentLength >= 13) {
                    this.fragment.nextButton.setEnabled(true);
                } else {
                    this.fragment.nextButton.setEnabled(false);
                }
            } else if (this.currentLength < 13 || this.fragment.passwordInput.getText().length() < 6) {
                this.fragment.nextButton.setEnabled(false);
            } else {
                this.fragment.nextButton.setEnabled(true);
            }
            if (this.shouldFormat) {
                this.fragment.isFormatting = true;
                try {
                    // A length shorter than the last one recorded marks this edit as a deletion;
                    // because lastPhoneLength is static, its value carries over between watchers
                    // and fragments.
                    if (this.currentLength - PhonePasswordLoginFragment.lastPhoneLength < 0) {
                        this.fragment.isDeleting = true;
                    } else {
                        this.fragment.isDeleting = false;
                    }
                    PhonePasswordLoginFragment.lastPhoneLength = this.currentLength;
                    // The cursor position before the rewrite, clamped into the current text's
                    // bounds.
                    int selectionEnd = this.fragment.phoneInput.getSelectionEnd();
                    if (selectionEnd < 0) {
                        selectionEnd = 0;
                    } else if (selectionEnd > editable.length()) {
                        selectionEnd = editable.length();
                    }
                    // Groups the digits as 3-4-4 by inserting a space after the 3rd and 7th digit
                    String replaceAll = editable.toString().replaceAll(" ", "");
                    StringBuffer stringBuffer = new StringBuffer(replaceAll);
                    this.spaceCount = 0;
                    int i2 = 1;
                    // Each space goes in at index i3 + i2, where i2 is the spaces so far plus one:
                    // for "12345678901", i3=2 inserts at 3, giving "123 45678901", and i3=6
                    // inserts at 8, giving "123 4567 8901".
                    for (int i3 = 0; i3 < replaceAll.length(); i3++) {
                        if (i3 == 2) {
                            stringBuffer.insert(i3 + i2, " ");
                            i2++;
                            this.spaceCount++;
                        } else if (i3 == 6) {
                            stringBuffer.insert(i3 + i2, " ");
                            i2++;
                            this.spaceCount++;
                        }
                    }
                    String stringBuffer2 = stringBuffer.toString();
                    // A trailing space appears only when exactly 3 or 7 digits remain, e.g.
                    // "1234567" becomes "123 4567 "; the space is dropped and no longer counted.
                    if (stringBuffer2.endsWith(" ")) {
                        stringBuffer2 = stringBuffer2.substring(0, stringBuffer2.length() - 1);
                        this.spaceCount--;
                    }
                    int i4 = this.spaceCount;
                    int i5 = this.beforeSpaceCount;
                    // Replacing the whole text runs this watcher's callbacks again on the
                    // formatted string before the code below continues.
                    editable.replace(0, editable.length(), stringBuffer2);
                    // When the reformat added spaces, the cursor shifts right by the difference;
                    // when spaces were removed, it is only clamped.
                    if (i4 > i5) {
                        selectionEnd += i4 - i5;
                    }
                    int length = selectionEnd > editable.length() ? editable.length() : selectionEnd < 0 ? 0 : selectionEnd;
                    // A cursor at 0 or out of range goes to the end. A cursor just after a space
                    // steps back over it when deleting and forward when typing, e.g. 4 in "123 4"
                    // becomes 3 or 5.
                    if (length <= 0 || length > editable.length()) {
                        length = editable.length();
                    } else if (length > 1 && editable.charAt(length - 1) == ' ') {
                        length = this.fragment.isDeleting ? length - 1 : length + 1;
                    }
                    if (length > editable.length()) {
                        length = editable.length();
                    } else if (length < 0) {
                        length = 0;
                    }
                    final int i6 = length;
                    // The cursor move is posted to run after the current text change; isFormatting
                    // stays true until that runnable finishes, even when setSelection throws.
                    this.fragment.phoneInput.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11853, new Class[0], Void.TYPE).isSupported) {
                                try {
                                    // Bounds are checked again because the text may have changed
                                    // before the posted task runs.
                                    if (PhoneTextWatcher.this.fragment.phoneInput != null && i6 >= 0
                                            && i6 <= PhoneTextWatcher.this.fragment.phoneInput.getText().length()) {
                                        PhoneTextWatcher.this.fragment.phoneInput.setSelection(i6);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    PhoneTextWatcher.this.fragment.isFormatting = false;
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // If the rewrite throws, the flag is cleared here, since the runnable that
                    // would clear it may never have been posted.
                    this.fragment.isFormatting = false;
                    e.printStackTrace();
                }
                this.shouldFormat = false;
                return;
            }
            // Without a reformat, the flag is cleared at once.
            this.fragment.isFormatting = false;
        }
    }
}
