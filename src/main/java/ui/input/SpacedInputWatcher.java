/*
 * Text watcher that formats an EditText's text into 3-4-4 space-separated groups, bolds any
 * non-empty text, and tells a subclass whether the field has reached full length.
 * beforeTextChanged counts spaces in the old text, onTextChanged decides whether this change needs
 * formatting, and afterTextChanged rewrites the text and moves the cursor. The three share state
 * through fields, so they rely on the platform calling them in before, on, after order.
 */
package ui.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.grade.UserIdHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * EditText 3-4-4格式的监听器
 */
public abstract class SpacedInputWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditText editText;
    public int previousLength = 0;
    public boolean formattingEnabled = true;
    //当前长度
    public int currentLength = 0;
    //记录空格数,判断光标是否需要移动
    public int spaceCount = 0;
    public int insertedSpaces = 0;
    //记录是删除还是插入操作
    public boolean deleting = false;
    public int lastLength = 0;

    public SpacedInputWatcher(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Object[] objArr = {s, new Integer(start), new Integer(count), new Integer(after)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = CharSequence.class;
        Class<Integer> i = Integer.TYPE;
        clsArr[1] = i;
        clsArr[2] = i;
        clsArr[3] = i;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 13244, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Spaces in the old text are counted so afterTextChanged can tell how many spaces the
        // rewrite added and shift the cursor by that many.
        previousLength = s.length();
        spaceCount = 0;
        String content = s.toString();
        for (int i2 = 0; i2 < content.length(); i2++) {
            if (s.charAt(i2) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Object[] objArr = {s, new Integer(start), new Integer(before), new Integer(count)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = CharSequence.class;
        Class<Integer> i = Integer.TYPE;
        clsArr[1] = i;
        clsArr[2] = i;
        clsArr[3] = i;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 13245, clsArr, Void.TYPE).isSupported) {
            return;
        }
        currentLength = s.length();
        boolean z = true;
        // Formatting is skipped when the length is unchanged or is three or fewer, since the first
        // space goes after the third character. For example, typing a fourth digit takes the
        // length from 3 to 4 and enables formatting.
        if (currentLength == previousLength || currentLength <= 3) {
            z = false;
        }
        formattingEnabled = z;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 13246, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }

        //有内容时加粗显示
        editText.getPaint().setFakeBoldText(currentLength > 0);

        if (formattingEnabled) {

            // Compared with the length at the last formatting pass, not the previous keystroke,
            // because lastLength only updates here.
            deleting = currentLength - lastLength < 0;
            lastLength = currentLength;
            //3-4-4数字间隔布局
            int selectionIndex = editText.getSelectionEnd();
            String inputText = s.toString().replaceAll(" ", "");
            StringBuffer buffer = new StringBuffer(inputText);
            insertedSpaces = 0;
            // offset starts at 1, so a space goes after index 2 at buffer position 3, then after
            // index 6 at position 8. For example, "12345678" becomes "123 4567 8".
            int offset = 1;
            for (int index = 0; index < inputText.length(); index++) {
                if (index == 2) {
                    buffer.insert(index + offset, " ");
                    offset++;
                    insertedSpaces++;
                } else if (index == 6) {
                    buffer.insert(index + offset, " ");
                    offset++;
                    insertedSpaces++;
                }
            }

            final String formattedInputText = buffer.toString();
            // 删除末尾空格
            String finalFormattedInputText = formattedInputText;
            // A trailing space appears when the text ends exactly at a group boundary, e.g.
            // "1234567" becomes "123 4567 ". It is trimmed and no longer counted as inserted.
            if (formattedInputText.endsWith(" ")) {
                finalFormattedInputText = UserIdHelper.trimEnd(1, 0, formattedInputText);
                insertedSpaces--;
            }
            // spaceCount is copied first because replacing the Editable runs this watcher's
            // beforeTextChanged again, which overwrites it.
            int spacesBefore = spaceCount;
            s.replace(0, s.length(), finalFormattedInputText);

            // Moves the cursor right by the number of newly added spaces. For example, "1234" with
            // no spaces becomes "123 4" and the cursor goes from 4 to 5.
            if (insertedSpaces > spacesBefore) {
                selectionIndex += (insertedSpaces - spacesBefore);
            }

            //border
            if (selectionIndex > s.length()) {
                selectionIndex = s.length();
            } else if (selectionIndex < 0) {
                selectionIndex = 0;
            }

            // A cursor just after a space moves back when deleting and forward when inserting;
            // positions 0 and 1 are never adjusted.
            if (selectionIndex > 1 && s.charAt(selectionIndex - 1) == ' ') {
                if (this.deleting) {
                    --selectionIndex;
                } else {
                    ++selectionIndex;
                }
            }
            editText.setSelection(selectionIndex);

            // Cleared so nothing is reformatted until a later onTextChanged enables it again.
            formattingEnabled = false;
        }

        // Full means 13 characters, that is 11 digits plus two spaces. The flag is reported on
        // every change, whether or not formatting ran.
        onContentChanged(currentLength >= 13, s);

    }

    /**
     * Called at the end of each afterTextChanged that a patch does not handle.
     */
    public abstract void onContentChanged(boolean bNumberFull, CharSequence s);
}
