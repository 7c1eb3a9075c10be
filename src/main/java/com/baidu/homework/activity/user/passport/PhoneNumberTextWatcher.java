/*
 * Formats a ThirdPartyLoginActivity phone field as digits grouped 3-4-4 with spaces while the user
 * types, then refreshes the submit, get-code and clear buttons. The three callbacks run in order
 * and share state: beforeTextChanged records the old length and space count, onTextChanged decides
 * whether to format, and afterTextChanged rewrites the text and places the cursor. The activity's
 * static lastPhoneLength holds the previous formatted length across edits.
 */
package com.baidu.homework.activity.user.passport;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.homework.base.TextViewStyler;

public final class PhoneNumberTextWatcher implements TextWatcher {

    public final ThirdPartyLoginActivity activity;
    // 是否需要格式化文本
    public boolean shouldFormat;
    // 操作前文本长度
    public int lengthBefore;
    // 操作后文本长度
    public int lengthAfter;
    // 操作前文本中空格的个数
    public int spaceCountBefore;
    // 格式化时插入的空格个数
    public int addedSpaceCount;

    public PhoneNumberTextWatcher(final ThirdPartyLoginActivity activity) {
        this.activity = activity;
        this.lengthBefore = 0;
        this.shouldFormat = true;
        this.lengthAfter = 0;
        this.spaceCountBefore = 0;
        this.addedSpaceCount = 0;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {
        // The spaces in the old text are counted so that afterTextChanged can tell how many new
        // spaces formatting adds.
        lengthBefore = s.length();
        spaceCountBefore = 0;
        for (int i = 0; i < s.toString().length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCountBefore++;
            }
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
        lengthAfter = s.length();
        // Formatting is skipped when the length is unchanged or is three characters or fewer,
        // because the first space only follows the third digit.
        if ((lengthAfter == lengthBefore) || (lengthAfter <= 3)) {
            shouldFormat = false;
            return;
        }
        shouldFormat = true;
    }

    @Override
    public void afterTextChanged(final Editable eText) {
        int length = 0;
        if (shouldFormat) {
            // A negative difference from the last formatted length means characters were deleted;
            // isLoginRequested records that direction for the cursor rule below.
            length = lengthAfter - ThirdPartyLoginActivity.lastPhoneLength;
            if (length < 0) {
                activity.isLoginRequested = true;
            } else {
                activity.isLoginRequested = false;
            }
            ThirdPartyLoginActivity.lastPhoneLength = lengthAfter;
            // 当前光标位置
            int textCursorPosition = activity.phoneInput.getSelectionEnd();
            // 现有文本的格式在此无关紧要，去除所有空格
            String phoneNumString = eText.toString().replaceAll(" ", "");
            // 输出包含空格的文本
            StringBuffer phoneNumBuffer = new StringBuffer(phoneNumString);
            // 每次格式化，已增加的空格数清零
            addedSpaceCount = 0;
            // 插入空格时的位置偏移量
            int spacePosition = 1;
            // Inserting at i plus spacePosition puts spaces at buffer positions 3 and 8. For
            // example, 13800138000 becomes 138 0013 8000.
            for (int i = 0; i < phoneNumString.length(); i++) {
                if (i == 2) {
                    phoneNumBuffer.insert(i + spacePosition, " ");
                    spacePosition++;
                    addedSpaceCount++;
                } else if (i == 6) {
                    phoneNumBuffer.insert(i + spacePosition, " ");
                    spacePosition++;
                    addedSpaceCount++;
                }
            }
            String outputTextForMat = phoneNumBuffer.toString();
            // With exactly three or seven digits, the loop leaves a trailing space. It is removed
            // and the added count is lowered to match.
            if (outputTextForMat.endsWith(" ")) {
                outputTextForMat = outputTextForMat.substring(0, outputTextForMat.length() - 1);
                addedSpaceCount--;
            }
            int spacesBefore = spaceCountBefore;
            eText.replace(0, eText.length(), outputTextForMat);
            // 空格增多时光标随之后移
            if (addedSpaceCount > spacesBefore) {
                textCursorPosition += (addedSpaceCount - spacesBefore);
            }
            // 光标不能小于0，只能到文本末尾
            if (textCursorPosition > eText.length()) {
                textCursorPosition = eText.length();
            } else if (textCursorPosition < 0) {
                textCursorPosition = 0;
            }
            // 光标不停在空格之后：文本变短时左移，否则右移
            if (textCursorPosition > 1) {
                if (eText.charAt(textCursorPosition - 1) == ' ') {
                    if (activity.isLoginRequested) {
                        textCursorPosition = textCursorPosition - 1;
                    } else {
                        textCursorPosition = textCursorPosition + 1;
                    }
                }
            }
            activity.phoneInput.setSelection(textCursorPosition);
            shouldFormat = false;
        }
        // 根据输入合法性更新提交按钮
        activity.submitButton.setEnabled(activity.isInputValid());
        // The get-code button is updated here only while isAgreeChecked is false. A length of 13
        // means 11 digits plus the two formatting spaces.
        if (!activity.isAgreeChecked) {
            if (eText.length() == 13) {
                activity.getCodeButton.setEnabled(true);
                TextViewStyler.applyTextStyle(activity.getCodeButton, 0);
            } else {
                activity.getCodeButton.setEnabled(false);
                TextViewStyler.applyTextStyle(activity.getCodeButton, 1);
            }
        }
        // 判断是否显示清除按钮
        if (eText.length() > 0) {
            activity.clearPhoneButton.setVisibility(View.VISIBLE);
            activity.phoneHintView.setVisibility(View.GONE);
        } else {
            activity.clearPhoneButton.setVisibility(View.GONE);
            activity.phoneHintView.setVisibility(View.VISIBLE);
        }
    }
}
