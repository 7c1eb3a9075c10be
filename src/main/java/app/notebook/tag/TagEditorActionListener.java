/*
 * Submits the tag typed in one EditText by passing that field to the owning input manager's tag
 * listener. This happens when the keyboard's send, next or done action fires, or when Enter is
 * pressed down.
 */
package app.notebook.tag;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.notebook.tag.NoteTagInputManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 处理键盘发送、下一步、完成及回车事件，提交正在输入的标签
 */
public final class TagEditorActionListener implements TextView.OnEditorActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteTagInputManager owner;
    public final EditText editText;

    public TagEditorActionListener(NoteTagInputManager owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A patched handler's boolean result is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 5164, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Enter counts only on ACTION_DOWN, so one key press submits once and not again on key up.
        // The event may be null for IME actions, so it is checked before use.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
            owner.tagListener.onTagSubmitted(editText);
        }
        // Returning false leaves the action unconsumed, so the editor still performs its default
        // handling.
        return false;
    }
}
