/*
 * Formats a phone-number EditText into groups of 3, 4 and 4 digits separated by spaces as the user
 * types, and tells the subclass whether the number is long enough. beforeTextChanged records the
 * old length and space count, and onTextChanged decides whether to reformat. afterTextChanged then
 * strips all spaces, reinserts them, writes the text back and moves the cursor. The three
 * callbacks share state through fields, so they rely on TextWatcher calling them in that order for
 * each edit.
 */
package com.baidu.homework.activity.user.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SpacingTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final EditText editText;
    private int previousLength = 0; // 变化前输入长度
    private boolean shouldFormat = true; // 是否需要格式化手机号
    private int currentLength = 0; // 变化后的输入长度
    private int spaceCount = 0; // 变化前的空格数量
    private int insertedSpaces = 0; // 变化后的空格数量
    private boolean isDeleting = false; // 是否在删除中
    private int lastLength = 0; // 上次格式化时的长度，用于判断是否在删除

    public SpacingTextWatcher(EditText editText) {
        this.editText = editText;
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        if (!PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 10832, new java.lang.Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            previousLength = s.length();
            spaceCount = 0;
            for (int i = 0; i < s.toString().length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount++;
                }
            }
        }
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 10833, new java.lang.Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            currentLength = s.length();
            // Texts of 3 or fewer characters are left alone, and so is a change that keeps the
            // length, such as the pass caused by a replace that produced identical text.
            shouldFormat = currentLength != previousLength && currentLength > 3;
        }
	}
	
	@Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 10834, new java.lang.Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        editText.getPaint().setFakeBoldText(currentLength > 0);
        if (shouldFormat) { // 是否需要格式化显示手机号格式
            // This compares against the length at the last formatting, not previousLength, so it
            // tells typing from deleting.
            isDeleting = currentLength - lastLength < 0;
            lastLength = currentLength;
            int index = editText.getSelectionEnd();
            String temp = editable.toString();
            String newStr = temp.replaceAll(" ", ""); // 移除之前的空格符
            StringBuffer tempStr = new StringBuffer(newStr);
            insertedSpaces = 0; // 新的空格符计数清零
            int j = 1; // 添加空格符的位置偏移量
            // The second space goes at index 6 + j = 8, after seven digits, because the first
            // space already shifted the text. So "13812345678" becomes "138 1234 5678", 13
            // characters.
            for (int i = 0; i < newStr.length(); i++) { // 添加新的空格符
                if (i == 2) { // 在这个位置插入空格符
                    tempStr.insert(i + j, " ");
                    j++;
                    insertedSpaces++;
                } else if (i == 6) { // 在这个位置插入空格符
                    tempStr.insert(i + j, " ");
                    j++;
                    insertedSpaces++;
                }
            }
            String result = tempStr.toString();
            // With exactly 3 or 7 digits, the inserted space lands at the end, e.g. "138" gives
            // "138 ", so it is trimmed and not counted.
            if (result.endsWith(" ")) { // 处理被删除到末尾时，手机号码最后没有空格的问题
                result = result.substring(0, result.length() - 1);
                insertedSpaces--;
            }
            // Replacing the Editable fires this watcher again, so the callbacks re-enter before
            // the cursor is set below.
            editable.replace(0, editable.length(), result);
            // 输入结束后，editText的光标位置
            if (insertedSpaces > spaceCount) {
                // The cursor advances past newly added spaces, e.g. typing "1381" with the cursor
                // at 4 gives "138 1" and moves it to 5.
                index = index + (insertedSpaces - spaceCount);
            }
            // 限定editText的光标位置最大和最小值不能越界
            if (index > editable.length()) {
                index = editable.length();
            } else if (index < 0) {
                index = 0;
            }
            // 光标位置避开空格符
            if (index > 1 && editable.charAt(index - 1) == ' ') {
                if (isDeleting) {
                    index--;
                } else {
                    index++;
                }
            }
            editText.setSelection(index); // 设置最终的editText的光标位置
            shouldFormat = false;
        }
        // 13 characters is 11 digits plus two spaces; this runs on every edit, formatted or not.
        onLengthChecked(currentLength >= 13, editable);
	}
	
	public abstract void onLengthChecked(boolean enough, CharSequence charSequence);

}
