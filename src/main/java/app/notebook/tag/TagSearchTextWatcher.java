/*
 * Watches one tag input field to tidy its spacing and drive the suggestion list. onTextChanged
 * drops a leading space and collapses double spaces by rewriting the field, and each rewrite fires
 * the watcher again. afterTextChanged passes the text through the input manager's tag listener to
 * its activity. Non-blank text swaps the scroll content for the suggestion list and fills it with
 * tag names containing the text, while blank text restores the scroll content. Both branches end
 * by updating the save button.
 */
package app.notebook.tag;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.activity.notebook.tag.TagHandler;
import com.baidu.homework.activity.notebook.tag.NoteRecyclerAdapter;
import com.baidu.homework.activity.notebook.tag.NoteTag;
import com.baidu.homework.activity.notebook.tag.NoteTagInputManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签搜索
 */
public final class TagSearchTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteTagInputManager owner;
    public final EditText editText;

    public TagSearchTextWatcher(NoteTagInputManager owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 5165, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final String inputText = s.toString();
        // 去掉开头的空格
        if (inputText.startsWith(" ")) {
            // setText re-enters this watcher, so leading spaces are removed one per pass, e.g. "
            // a" becomes " a" and then "a". The return stops the old text from being handled
            // further.
            editText.setText(inputText.replaceFirst(" ", ""));
            return;
        }
        // 连续的两个空格合并为一个
        if (!TextUtils.isEmpty(inputText) && inputText.contains("  ")) {
            // index marks where the first double space starts, so index + 1 puts the cursor just
            // after the single space that remains. E.g. "ab  c" has index 2, becomes "ab c", and
            // the cursor goes to 3. A run of three spaces becomes two, and the re-entered watcher
            // collapses them again.
            int index = inputText.indexOf("  ");
            editText.setText(inputText.replaceAll("  ", " "));
            editText.requestFocus();
            editText.setSelection(index + 1);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 5166, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        TagHandler tagListener = owner.tagListener;
        // Without a tag listener nothing is shown, filtered or updated, not even the save button.
        if (tagListener == null) {
            return;
        }
        NoteBookTagActivity activity = tagListener.owner;
        // A patched handler ends the method here, before the save button update.
        if (PatchProxy.proxy(new Object[]{s, editText}, tagListener, TagHandler.changeQuickRedirect, false, 5206, new Class[]{Editable.class, EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        String inputText = s.toString();
        if (!TextUtils.isEmpty(inputText.trim())) {
            // 显示搜索结果列表
            if (activity.suggestionList.getVisibility() != View.VISIBLE) {
                if (!PatchProxy.proxy(new Object[0], activity, NoteBookTagActivity.changeQuickRedirect, false, 5196, new Class[0], Void.TYPE).isSupported) {
                    activity.scrollContainer.setVisibility(View.INVISIBLE);
                    activity.suggestionList.setVisibility(View.VISIBLE);
                }
                activity.pendingEditText = editText;
            }
            NoteRecyclerAdapter searchAdapter = activity.suggestionAdapter;
            NoteTagInputManager tagManager = activity.tagManager;
            // Suggestions are drawn only from the manager's hiddenTags list.
            ArrayList<NoteTag> allTags = tagManager.hiddenTags;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{inputText}, tagManager, NoteTagInputManager.changeQuickRedirect, false, 5154, new Class[]{String.class}, List.class);
            List matchedTags;
            if (result.isSupported) {
                matchedTags = (List) result.result;
            } else {
                // 查找名称包含输入文字的标签
                ArrayList list = new ArrayList<>();
                if (allTags.size() > 0 && !TextUtils.isEmpty(inputText)) {
                    for (int i = 0; i < allTags.size(); i++) {
                        String name = allTags.get(i).name;
                        // The test is a case-sensitive substring match on the untrimmed input.
                        // E.g. "ma" matches "math" and "grammar" but not "Math".
                        if (name.contains(inputText)) {
                            list.add(name);
                        }
                    }
                }
                matchedTags = list;
            }
            // The adapter receives the input text along with the matches.
            searchAdapter.updateItems(matchedTags, inputText);
        } else {
            // Blank or all-space text switches back to the scroll content view.
            NoteBookTagActivity.showScrollContent(activity);
            activity.originalTags.size();
        }
        // Reached from both branches once the listener exists and no patch has ended the method.
        activity.updateSaveButton();
    }
}
