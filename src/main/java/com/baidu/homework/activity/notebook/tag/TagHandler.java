/*
 * Turns taps and submissions on tag views into changes to the activity's selected-tag area,
 * against a limit of 5 children. Each method works on the owner's public state (tagFlowLayout,
 * focusedEditText, pendingEditText, tagManager), leaves the view work to the input manager and
 * then refreshes the save button. Removals go through NoteBookTagActivity.commitTag, and a submit
 * ends by bringing back the scroll area through showScrollContent.
 */
package com.baidu.homework.activity.notebook.tag;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.grade.GradeIdHelper;
import app.notebook.tag.TagEditorActionListener;
import app.notebook.tag.TagSearchTextWatcher;
import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TagHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity whose fields every handler here reads and writes.
     */
    public final NoteBookTagActivity owner;

    public TagHandler(NoteBookTagActivity activity) {
        this.owner = activity;
    }

    public final void onDownTagClick(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 5204, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tap is logged with the grade string and the tapped text before anything changes.
        StatisticsLogger.logEvent("NOTEBOOK_LABEL_DOWNTAG_CLICK", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()), "label", editText.getText().toString());
        // The child count is read before any change and drives each branch below; above 5 nothing
        // more happens and the save button is not refreshed.
        int count = this.owner.tagFlowLayout.getChildCount();

        // Any selected tag goes back to paired state first, so the previous selection is cleared
        // before the tap is handled.
        this.owner.tagManager.markTagPaired(this.owner.focusedEditText);
        this.owner.focusedEditText = null;
        if (count <= 5) {
            // Tapping a tag already in the selected area removes it through commitTag instead of
            // adding a second copy.
            if (this.owner.tagManager.hasDuplicateTag(editText.getText().toString(), this.owner.tagFlowLayout)) {
                NoteBookTagActivity.commitTag(this.owner, editText.getText().toString());
                return;
            }
            if (count < 5) {
                // Below the limit, a paired copy with the same name, id and type is added and the
                // tapped view itself is marked paired.
                if (editText.getTag() != null && (editText.getTag() instanceof NoteTag)) {
                    NoteTag tag = (NoteTag) editText.getTag();
                    NoteTag noteTag = new NoteTag(tag.name, NoteTag.TagStatus.PAIR_STATUS, tag.tagId, tag.getType());
                    this.owner.tagManager.addTag(this.owner.tagFlowLayout, noteTag, true);
                    this.owner.tagManager.setTagStatus(editText, NoteTag.TagStatus.PAIR_STATUS);
                }
            } else {
                // At exactly 5 children the last child decides: if it is the editing input box it
                // gives up its place to the tapped tag, otherwise the limit toast is shown.
                // Example: 4 tags plus the input box make 5, so the box is removed and the tapped
                // tag becomes the fifth.
                View child = this.owner.tagFlowLayout.getChildAt(count - 1);
                if (child != null && child.getTag() != null && (child.getTag() instanceof NoteTag)) {
                    if (((NoteTag) child.getTag()).status != NoteTag.TagStatus.EDITING_STATUS) {
                        this.owner.tagManager.showToast(this.owner, String.format("每题只能添加%d个标签哦～", 5));
                        return;
                    }
                    this.owner.tagManager.removeTag(this.owner.tagFlowLayout, ((EditText) child).getText().toString());
                    if (editText.getTag() != null && (editText.getTag() instanceof NoteTag)) {
                        NoteTag noteTag2 = (NoteTag) editText.getTag();
                        // This copy takes its name from the tapped view's text rather than from
                        // the NoteTag's name.
                        NoteTag noteTag3 = new NoteTag(editText.getText().toString(), NoteTag.TagStatus.PAIR_STATUS, noteTag2.tagId, noteTag2.getType());
                        this.owner.tagManager.addTag(this.owner.tagFlowLayout, noteTag3, true);
                        this.owner.tagManager.setTagStatus(editText, NoteTag.TagStatus.PAIR_STATUS);
                    }
                }
            }
            this.owner.updateSaveButton();
        }
    }

    public final void onTagSelected(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 5202, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        if (editText.getTag() != null && (editText.getTag() instanceof NoteTag)) {
            // Three cases: with nothing selected this view becomes selected; with another view
            // selected that one goes back to paired and this one is selected; tapping the selected
            // view again removes it through commitTag.
            EditText editText2 = this.owner.focusedEditText;
            if (editText2 != null) {
                if (editText2 != editText) {
                    this.owner.tagManager.setTagStatus(editText2, NoteTag.TagStatus.PAIR_STATUS);
                    this.owner.tagManager.setTagStatus(editText, NoteTag.TagStatus.SELECTED_STATUS);
                    this.owner.focusedEditText = editText;
                    return;
                }
                NoteBookTagActivity.commitTag(this.owner, editText.getText().toString());
                return;
            }
            this.owner.tagManager.setTagStatus(editText, NoteTag.TagStatus.SELECTED_STATUS);
            this.owner.focusedEditText = editText;
        }
    }

    /**
     * A custom tag the server has just created is attached to the question as a paired tag, as
     * long as fewer than 5 are attached.
     */
    public final void onAddNewTagResponse(String tagName, int tagId) {
        if (TextUtils.isEmpty(tagName) || this.owner.tagFlowLayout.getChildCount() >= 5) {
            return;
        }
        this.owner.tagManager.addTag(this.owner.tagFlowLayout, new NoteTag(tagName, NoteTag.TagStatus.PAIR_STATUS, tagId, 0), true);
        this.owner.updateSaveButton();
    }

    public final void onTagSubmitted(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 5205, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty input is ignored.
        if (TextUtils.isEmpty(editText.getText())) {
            return;
        }
        // A name already in the selected area is not added again; the input is just cleared.
        if (this.owner.tagManager.hasDuplicateTag(editText.getText().toString(), this.owner.tagFlowLayout)) {
            editText.setText("");
            return;
        }
        this.owner.tagManager.removeTag(this.owner.tagFlowLayout, editText.getText().toString());
        // If the typed name matches a recommended or history tag, the new tag takes that tag's id
        // and type; otherwise it carries only its name.
        NoteTag tag = this.owner.tagManager.findTagByText(editText.getText().toString(), NoteTag.TagStatus.PAIR_STATUS, this.owner.recommendFlowLayout, this.owner.historyFlowLayout);
        NoteTag noteTag = new NoteTag(editText.getText().toString(), NoteTag.TagStatus.PAIR_STATUS);
        if (tag != null) {
            noteTag.tagId = tag.tagId;
            noteTag.type = tag.getType();
        }
        this.owner.tagManager.addTag(this.owner.tagFlowLayout, noteTag, true);
        if (this.owner.tagFlowLayout.getChildCount() < 5) {
            // 标签未满时追加一个新的输入框
            NoteTagInputManager inputManager = this.owner.tagManager;
            ViewGroup flowLayout = this.owner.tagFlowLayout;
            // Runs only when no patch handles the input manager's id 5142: an empty EDITING_STATUS
            // view is created, appended and wired to TagEditorActionListener and
            // TagSearchTextWatcher. When the new tag is the fifth child, no box is added.
            if (!PatchProxy.proxy(new Object[]{flowLayout}, inputManager, NoteTagInputManager.changeQuickRedirect, false, 5142,
                    new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
                NoteTag inputTag = new NoteTag("", NoteTag.TagStatus.EDITING_STATUS);
                EditText inputView = inputManager.createTagView(inputManager.activity, inputTag, new TagClickListener(inputManager), true);
                flowLayout.addView(inputView);
                inputView.setOnEditorActionListener(new TagEditorActionListener(inputManager, inputView));
                inputView.addTextChangedListener(new TagSearchTextWatcher(inputManager, inputView));
            }
        }
        // The submitted text is no longer pending, so it cannot keep save disabled; the suggestion
        // list is hidden and emptied before the save state is recomputed.
        this.owner.pendingEditText = null;
        NoteBookTagActivity.showScrollContent(this.owner);
        this.owner.suggestionAdapter.updateItems(null, "");
        this.owner.updateSaveButton();
    }
}
