/*
 * Builds and manages the tag chips of a note tag editor: each tag is an EditText whose view tag
 * holds its TagItem, laid out in three NoteTagFlowLayout rows for first-row, selected and
 * candidate tags. setTags fills the rows once, and a 新建标签 chip appended after the selected tags
 * opens a bottom-sheet dialog that creates the tag on the server and reports it through
 * TagEditCallback. Clicks, IME actions and text changes on chips are not acted on here but
 * forwarded to the callback, whose owner then calls methods such as setTagStatus,
 * findAndSetStatus, markTagPaired or removeTagView to change a chip. The status stored in each
 * TagItem drives both styling in applyStatusStyle and click routing, while firstRowTags and
 * candidateTags are kept as lists beside the views for searchTags and isTagValid. Every method
 * first offers the call to PatchProxy and runs its own body only when that call is not supported.
 */
package com.baidu.homework.activity.notebook.tag;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.notebook.ui.EditTagEditText;
import com.baidu.homework.activity.notebook.ui.StateEditTextView;
import com.baidu.homework.activity.user.widget.DialogEditView;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.AddNewFavortiteTag;
import com.baidu.homework.common.utils.ViewHelper;
import com.baidu.homework.common.stat.StatsManager;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.DialogCloseListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.jump.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoteTagManager {

    /**
     * Read by every PatchProxy.proxy call in this class; when such a call reports isSupported, the
     * method returns that result, or just returns, and skips all the code after it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Context used to build chip views, show the dialogs and the keyboard, and restyle chips in
     * setTagStatus.
     */
    private Activity activity;

    /**
     * Tags of the first row. setTags replaces this with the caller's own list object, so adds and
     * removes made here also change that list; isTagValid and isDuplicateTag compare against it.
     */
    private ArrayList<TagItem> firstRowTags = new ArrayList<>();

    /**
     * Pool searched by searchTags. It only grows: setTags appends the selected and candidate tags,
     * and each insertTagView call with isFirstRow false appends again, so the same TagItem can sit
     * in it more than once.
     */
    private ArrayList<TagItem> candidateTags = new ArrayList<>();

    private TagEditCallback callback;

    private TextWatcher tagTextWatcher;

    /**
     * One builder shared by the new-tag bottom sheet and the waiting dialog shown while its
     * request runs.
     */
    private DialogBuilder dialog;

    /**
     * Events raised by chips. Clicks report onTagSelected, onTagUnselected or onEditingTagClicked
     * depending on how the chip was made and on its status. The editing chip also reports its text
     * changes and an IME done or Enter. onTagAdded fires after the server accepts a new tag.
     */
    public interface TagEditCallback {
        void onTagTextChanged(Editable s, EditText editText);

        void onTagSelected(EditText editText);

        void onTagUnselected(EditText editText);

        void onTagAdded(String name, int id);

        void onEditingTagClicked(EditText editText);

        void onTagEditDone(EditText editText);
    }

    /**
     * The callback is called without null checks everywhere except in the editing chip's text
     * watcher, so it must not be null once chips exist.
     */
    public NoteTagManager(Activity activity, TagEditCallback callback) {
        this.activity = activity;
        this.callback = callback;
        dialog = new DialogBuilder();
    }

    // 设置标签
    public void setTags(ArrayList<TagItem> first, ArrayList<TagItem> selected, ArrayList<TagItem> candidate, NoteTagFlowLayout firstLayout, NoteTagFlowLayout selectedLayout, NoteTagFlowLayout candidateLayout) {
        if (PatchProxy.proxy(new Object[]{first, selected, candidate, firstLayout, selectedLayout, candidateLayout}, this, changeQuickRedirect, false, 5078, new Class[]{ArrayList.class, ArrayList.class, ArrayList.class, NoteTagFlowLayout.class, NoteTagFlowLayout.class, NoteTagFlowLayout.class}, Void.TYPE).isSupported) {
            return;
        }

        // Aliases the caller's first-row list rather than copying it.
        firstRowTags = first;
        candidateTags.addAll(selected);
        // Both selected and candidate tags become search candidates, and a second setTags call
        // would append them again. The steps below must keep their order. The add chip is appended
        // to selectedLayout after the selected tags so it ends as that row's last child, and
        // insertTagView with isSelected false places a new tag just before the last child of the
        // layout it is given.
        candidateTags.addAll(candidate);

        // 构置首次打开页面首行标签
        addLimitedTagViews(first, firstLayout);

        // 构置候选标签
        addAllTagViews(selected, selectedLayout);

        // 构置新建标签按钮
        addAddTagButton(firstLayout, selectedLayout, candidateLayout);

        // 构置推荐候选相关标签
        addAllTagViews(candidate, candidateLayout);
    }

    /**
     * Styles a chip from the status of the TagItem stored as its view tag; a view without a
     * TagItem tag is left as is. Each case sets only its own properties and nothing is reset
     * first.
     */
    public void applyStatusStyle(Context mContext, EditText tag) {
        if (PatchProxy.proxy(new Object[]{mContext, tag}, this, changeQuickRedirect, false, 5079, new Class[]{Context.class, EditText.class}, Void.TYPE).isSupported) {
            return;
        }

        if (tag.getTag() == null || !(tag.getTag() instanceof TagItem)) return;

        TagItem data = (TagItem) tag.getTag();

        switch (data.status) {
            case NORMAL_STATUS:
                tag.setTextColor(mContext.getResources().getColor(R.color.c1_2));
                tag.setBackgroundResource(com.syronix.knowledge.R.drawable.note_tag_bg_normal);
                break;
            case PAIR_STATUS:
                tag.setTextColor(mContext.getResources().getColor(R.color.f_1));
                tag.setBackgroundResource(com.syronix.knowledge.R.drawable.note_tag_bg_pairl);
                break;
            // The only case that makes the chip focusable and opens the keyboard.
            // createTagEditText turns focus off before calling this, so editing chips end up
            // focusable and all others do not.
            case EDITING_STATUS:
                tag.setTextColor(Color.parseColor("#ff999999"));
                tag.setBackgroundResource(com.syronix.knowledge.R.drawable.note_tag_bg_editing);
                tag.setHint("输入标签");
                tag.setHintTextColor(mContext.getResources().getColor(com.syronix.knowledge.R.color.live_course_type_class));
                tag.setFocusable(true);
                tag.setFocusableInTouchMode(true);
                tag.setImeOptions(EditorInfo.IME_ACTION_DONE);
                showKeyboard(tag);
                break;
            case SELECTED_STATUS:
                tag.setBackgroundResource(com.syronix.knowledge.R.drawable.note_tag_bg_selected);
                tag.setTextColor(Color.parseColor("#ffffff"));
                break;
            // Draws the plus icon to the left of the add chip's text.
            case ADD_TAG:
                tag.setTextColor(mContext.getResources().getColor(R.color.c1_2));
                tag.setBackgroundResource(com.syronix.knowledge.R.drawable.note_add_tag_bg);
                Drawable drawable = mContext.getResources().getDrawable(com.syronix.knowledge.R.drawable.tag_add);
                tag.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
        }
    }

    // 首次打开页面的标签，限制最大数量
    private void addLimitedTagViews(ArrayList<TagItem> tags, ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{tags, container}, this, changeQuickRedirect, false, 5080, new Class[]{ArrayList.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }

        // Shows at most the first five entries, and null entries still count toward the five:
        // seven tags with index 2 null give chips for indexes 0, 1, 3 and 4. Each goes through
        // addTagView with isFirstRow false and isSelected true, so it is appended at the end and
        // also added to candidateTags.
        if (tags.size() > 0) {
            for (int i = 0; i < Math.min(tags.size(), 5); i++) {
                TagItem tag = tags.get(i);
                if (tag != null) {
                    addTagView(container, tag, false, true);
                }
            }
        }
    }

    // 添加标签
    public void addTagView(ViewGroup container, TagItem tag, boolean isFirstRow, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{container, tag, new Byte(isFirstRow ? (byte) 1 : (byte) 0), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5081, new Class[]{ViewGroup.class, TagItem.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Same as insertTagView with isUnselect false, so a click on the chip reports
        // onTagSelected.
        insertTagView(container, tag, isFirstRow, isSelected, false);
    }

    // 插入标签
    public void insertTagView(ViewGroup container, TagItem tag, boolean isFirstRow, boolean isSelected, boolean isUnselect) {
        if (PatchProxy.proxy(new Object[]{container, tag, new Byte(isFirstRow ? (byte) 1 : (byte) 0), new Byte(isSelected ? (byte) 1 : (byte) 0), new Byte(isUnselect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5082, new Class[]{ViewGroup.class, TagItem.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The handler's choice is fixed when the chip is made: isUnselect true reports
        // onTagUnselected, false reports onTagSelected.
        EditText tagView = createTagView(activity, tag, new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5104, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (view instanceof EditText) {
                    if (isUnselect) {
                        callback.onTagUnselected((EditText) view);
                    } else {
                        callback.onTagSelected((EditText) view);
                    }
                }
            }
        });

        // isSelected true appends the chip; false puts it in front of the current last child, so
        // with 3 children it goes in at index 2. An empty container with isSelected false gives
        // index -1, which ViewGroup.addView treats as an append.
        container.addView(tagView, isSelected ? container.getChildCount() : container.getChildCount() - 1);

        // The TagItem itself goes into the list, so status and name changes made later through the
        // chip show up in firstRowTags or candidateTags.
        if (isFirstRow) {
            firstRowTags.add(tag);
        } else {
            candidateTags.add(tag);
        }
    }

    /**
     * Finds the first chip, in selectedLayout and then in candidateLayout, whose current text
     * equals tagName exactly, gives it the new status through setTagStatus and returns its
     * TagItem. No match in either row returns null.
     */
    public TagItem findAndSetStatus(String tagName, TagItem.TagStatus status, ViewGroup selectedLayout, ViewGroup candidateLayout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tagName, status, selectedLayout, candidateLayout}, this, changeQuickRedirect, false, 5083, new Class[]{String.class, TagItem.TagStatus.class, ViewGroup.class, ViewGroup.class}, TagItem.class);
        if (result.isSupported) {
            return (TagItem) result.result;
        }

        for (int i = 0; i < selectedLayout.getChildCount(); i++) {
            View child = selectedLayout.getChildAt(i);
            if (child instanceof EditText) {
                EditText tagTextView = (EditText) child;
                String text = tagTextView.getText().toString();
                if (tagName.equals(text)) {
                    setTagStatus(tagTextView, status);
                    if (tagTextView.getTag() != null && tagTextView.getTag() instanceof TagItem) {
                        return (TagItem) tagTextView.getTag();
                    }
                    // A match without a TagItem tag ends the selected-row search, and the
                    // candidate row is searched next.
                    break;
                }
            }
        }

        for (int i = 0; i < candidateLayout.getChildCount(); i++) {
            View child = candidateLayout.getChildAt(i);
            if (child instanceof EditText) {
                EditText tagTextView = (EditText) child;
                String text = tagTextView.getText().toString();
                if (tagName.equals(text)) {
                    setTagStatus(tagTextView, status);
                    if (tagTextView.getTag() != null && tagTextView.getTag() instanceof TagItem) {
                        return (TagItem) tagTextView.getTag();
                    }
                    // In the candidate row the same case ends the search with null.
                    return null;
                }
            }
        }

        return null;
    }

    public void addEditingTag(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 5084, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }

        // Empty name, so the chip starts blank and shows the 输入标签 hint set by applyStatusStyle.
        TagItem editingTagItem = new TagItem("", TagItem.TagStatus.EDITING_STATUS);

        // Passing true builds an EditTagEditText, which takes this click listener directly instead
        // of the touch handler that other chips get.
        EditText editText = createTagEditText(activity, editingTagItem, new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5106, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (view instanceof EditText && view.getTag() != null && view.getTag() instanceof TagItem) {
                    TagItem item = (TagItem) view.getTag();
                    // Routing follows the status at click time, which setTagStatus can change.
                    // EDITING reports onEditingTagClicked, PAIR and SELECTED report onTagSelected,
                    // and any other status does nothing.
                    if (item.status == TagItem.TagStatus.EDITING_STATUS) {
                        callback.onEditingTagClicked((EditText) view);
                    } else if (item.status == TagItem.TagStatus.PAIR_STATUS) {
                        callback.onTagSelected((EditText) view);
                    } else if (item.status == TagItem.TagStatus.SELECTED_STATUS) {
                        callback.onTagSelected((EditText) view);
                    }
                }
            }
        }, true);

        // Appended as the container's last child, the position setLastTagKeyboard looks at.
        container.addView(editText);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 5107, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // Done, Next, Send or a hardware Enter key-down all end editing. Returning false
                // leaves the action unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    callback.onTagEditDone(editText);
                }
                return false;
            }
        });

        editText.addTextChangedListener(tagTextWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 5108, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                String text = s.toString();
                // Strips one leading space and stops. setText fires this watcher again, so leading
                // spaces go one per pass: '  ab' becomes ' ab', then 'ab'.
                if (text.startsWith(" ")) {
                    String strippedString = text.replaceFirst(" ", "");
                    editText.setText(strippedString);
                    return;
                }

                // Collapses double spaces and puts the cursor after the kept space. Example: 'ab
                // c' gives index 2, becomes 'ab c', and the cursor goes to 3. Three spaces become
                // two on this pass and one when setText runs the watcher again.
                if (!TextUtils.isEmpty(text) && (text.contains("  "))) {
                    int index = text.indexOf("  ");
                    String strippedString = text.replaceAll("  ", " ");
                    editText.setText(strippedString);
                    editText.requestFocus();
                    editText.setSelection(index + 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 5109, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }

                // This is the only point where typed text reaches the callback, and it is also the
                // only callback use here that checks for null.
                if (callback != null) callback.onTagTextChanged(s, editText);
            }
        });
    }

    // 添加标签容器
    private void addAllTagViews(ArrayList<TagItem> tags, ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{tags, container}, this, changeQuickRedirect, false, 5085, new Class[]{ArrayList.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }

        // Appends every non-null tag in list order. Unlike insertTagView it does not touch
        // firstRowTags or candidateTags, which setTags fills itself.
        for (int i = 0; i < tags.size(); i++) {
            TagItem tag = tags.get(i);
            if (tag != null) {
                EditText tagTextView = createTagView(activity, tag, new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5110, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Chips made here always report onTagUnselected, whichever row they are
                        // in.
                        if (view instanceof EditText) {
                            callback.onTagUnselected((EditText) view);
                        }
                    }
                });
                container.addView(tagTextView);
            }
        }
    }

    private void addAddTagButton(NoteTagFlowLayout firstFlowLayout, NoteTagFlowLayout selectedFlowLayout, NoteTagFlowLayout candidateFlowLayout) {
        if (PatchProxy.proxy(new Object[]{firstFlowLayout, selectedFlowLayout, candidateFlowLayout}, this, changeQuickRedirect, false, 5086, new Class[]{NoteTagFlowLayout.class, NoteTagFlowLayout.class, NoteTagFlowLayout.class}, Void.TYPE).isSupported) {
            return;
        }

        // The add chip is an ordinary TagItem in ADD_TAG status, so applyStatusStyle gives it the
        // add background and icon.
        TagItem addTagItem = new TagItem("新建标签", TagItem.TagStatus.ADD_TAG);
        EditText view = createTagView(activity, addTagItem, new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5111, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (view instanceof EditText) {
                    DialogEditView eView = new DialogEditView(activity);
                    eView.setOnBtnClickListener(new DialogEditView.OnBtnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onConfirm(DialogEditView dialogEditView, final String s) {
                            if (PatchProxy.proxy(new Object[]{dialogEditView, s}, this, changeQuickRedirect, false, 5112, new Class[]{DialogEditView.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // Empty input is ignored and the sheet stays open.
                            if (TextUtils.isEmpty(s)) return;

                            // 标签重复判断
                            if (containsTag(s, selectedFlowLayout) || containsTag(s, candidateFlowLayout)) {
                                // A name already shown as a non-editing chip in the selected or
                                // candidate row is refused with a toast before any request is
                                // sent.
                                DialogBuilder.showToast("你已经有这个标签啦 > <");
                                return;
                            }

                            // The waiting dialog is dismissed in both the success and the error
                            // listener below.
                            dialog.showWaitingDialog(activity, "");
                            NetRequest.request(activity, AddNewFavortiteTag.Input.buildInput(s), new NetRequest.ResponseListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResponse(Object o) {
                                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5114, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        return;
                                    }

                                    onTagCreated((AddNewFavortiteTag) o);
                                }

                                public void onTagCreated(AddNewFavortiteTag response) {
                                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5113, new Class[]{AddNewFavortiteTag.class}, Void.TYPE).isSupported) {
                                        return;
                                    }

                                    // On success the waiting dialog and the sheet close, then the
                                    // callback gets the typed name and the id from the response.
                                    // No chip is created here.
                                    dialog.dismissWaitingDialog();
                                    dismissDialog();
                                    callback.onTagAdded(s, response.tagId);

                                    StatsManager.logNoParamEvent("LX_N9_2_2");
                                }
                            }, new NetRequest.ErrorListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onErrorResponse(NetException exception) {
                                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 5115, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                        return;
                                    }

                                    dialog.dismissWaitingDialog();
                                    try {
                                        // Reading the error message can throw, for example when
                                        // getErrorCode returns null. The catch keeps that from
                                        // escaping the listener after the waiting dialog is
                                        // already gone.
                                        DialogBuilder.showToast(exception.getErrorCode().message);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                    eView.setEditHint("+请输入标签名称");
                    eView.setBtnText("保存");
                    eView.hideSecondTextView();
                    ViewHelper.showKeyboard(eView.getEdit(), activity);
                    final EditText edit = eView.getEdit();
                    // The sheet's field gets the same length and emoji filters as the editing
                    // chip.
                    setInputFilters(edit);
                    eView.setOnEditTextChangeListener(new DialogEditView.OnEditTextChangeListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 5116, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }

                            String text = s.toString();
                            // Unlike the editing chip's watcher, this does not stop after
                            // stripping a leading space, so the double-space check below still
                            // runs on the text from before that strip.
                            if (text.startsWith(" ")) {
                                String strippedString = text.replaceFirst(" ", "");
                                edit.setText(strippedString);
                            }

                            if (!TextUtils.isEmpty(text) && text.contains("  ")) {
                                String strippedString = text.replaceAll("  ", " ");
                                edit.setText(strippedString);
                                edit.requestFocus();
                                // The cursor goes to the end of the new text, not to where the
                                // spaces were.
                                edit.setSelection(edit.getText().toString().length());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    // Bottom sheet on the shared builder with no padding, cancelable, whose close
                    // button dismisses it through the same builder.
                    dialog.viewDialog(activity, com.syronix.knowledge.R.style.BottomSheetEdit).setPadding(0, 0, 0, 0).setTitle("新建标签").setView(eView)
                            .setCancelable(true).setCloseListener(new DialogCloseListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCloseClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5117, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            dialog.dismissDialog();
                        }
                    }).show();

                    StatsManager.logNoParamEvent("LX_N9_1_2");
                }
            }
        });

        // Appended to the selected row after the selected tags, so it is that row's last child
        // when setTags finishes.
        selectedFlowLayout.addView(view);
    }

    private EditText createTagView(Context context, TagItem tagItem, OnClickListener onClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, tagItem, onClickListener}, this, changeQuickRedirect, false, 5087, new Class[]{Context.class, TagItem.class, OnClickListener.class}, EditText.class);
        if (result.isSupported) {
            return (EditText) result.result;
        }

        // Non-editing chip: a StateEditTextView with the cursor hidden and a touch handler that
        // raises the click.
        return createTagEditText(context, tagItem, onClickListener, false);
    }

    InputFilter emojiFilter = new InputFilter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 5119, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }

            // Rejects the whole inserted text if any character in it falls in the listed ranges,
            // so pasting 'ab' followed by one such character inserts nothing at all. Returning
            // null keeps the input unchanged. The pattern is compiled again on every call.
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                return "";
            }
            return null;
        }
    };

    InputFilter symbolFilter = new InputFilter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 5120, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }

            String stringFilter = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(stringFilter);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.matches()) {
                return "";
            }
            return null;
        }
    };

    InputFilter lengthFilter = new InputFilter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 5105, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }

            // Length the text keeps once the replaced range is removed. Example: 10 characters
            // with nothing selected gives 10; 12 characters with 3 of them selected gives 9.
            final int destCount = dest.length() - (dend - dstart);

            // allow is the room left under the 12-character limit. When none is left, a toast is
            // shown and the input is rejected.
            final int allow = 12 - destCount;
            if (allow <= 0) {
                showToast(activity, String.format("标签最多只能%d个字哦～", 12));
                return "";
            }

            if (allow >= end - start) {
                // filter接口需要在不需要修改输入内容时返回null
                return null;
            }

            // Otherwise the input is cut to allow characters: with 10 characters present, typing
            // 'abcde' gives allow 2 and inserts 'ab'. If the cut would end on the first half of a
            // surrogate pair, one more character is dropped so the pair is never split; if nothing
            // is then left, the input is rejected.
            int newEnd = start + allow;
            // allow一定小于end - start，没有越界风险
            if (Character.isHighSurrogate(source.charAt(newEnd - 1))) {
                --newEnd;
                if (newEnd == start) {
                    return "";
                }
            }

            return source.subSequence(start, newEnd);
        }
    };

    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5088, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Closes the sheet through the shared builder; the new-tag success path calls this after a
        // tag is created.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    public void showKeyboard(EditText tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 5089, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }

        // applyStatusStyle calls this on every EDITING restyle, so each switch into editing opens
        // the keyboard.
        ViewHelper.showKeyboard(tag, activity);
    }

    public void hideKeyboard(EditText tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 5090, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }

        ViewHelper.hideKeyboard(tag, activity);
    }

    public void setLastTagKeyboard(NoteTagFlowLayout layout, boolean needShow) {
        if (PatchProxy.proxy(new Object[]{layout, new Byte(needShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5091, new Class[]{NoteTagFlowLayout.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        int childCount = layout.getChildCount();
        // Acts only when the layout has one or two children. Example: one tag plus the editing
        // chip is 2 children and toggles the keyboard, while three or more children do nothing.
        if (childCount <= 0 || childCount > 2) return;

        View child = layout.getChildAt(childCount - 1);
        if (child == null || !(child instanceof EditText)) return;
        EditText child2 = (EditText) child;

        if (child2.getTag() == null || !(child2.getTag() instanceof TagItem)) return;
        TagItem item = (TagItem) child2.getTag();
        // The keyboard is shown or hidden only if that last child is in EDITING status.
        if (item.status == TagItem.TagStatus.EDITING_STATUS) {
            if (needShow) {
                showKeyboard(child2);
            } else {
                hideKeyboard(child2);
            }
        }
    }

    private EditText createTagEditText(final Context context, TagItem tagItem, final OnClickListener onClickListener, boolean isEditing) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, tagItem, onClickListener, new Byte(isEditing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5092, new Class[]{Context.class, TagItem.class, OnClickListener.class, Boolean.TYPE}, EditText.class);
        if (result.isSupported) {
            return (EditText) result.result;
        }

        // Every chip is 32dp high with wrap-content width, an 8dp right margin and a 16dp bottom
        // margin.
        final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(32.0F));
        layoutParams.rightMargin = DisplayUtils.dpToPx(8.0F);
        layoutParams.bottomMargin = DisplayUtils.dpToPx(16.0F);

        EditText editText = new StateEditTextView(context);
        if (isEditing) {
            // Editing chips come from the notebook_edit_cursor layout when its root is an
            // EditTagEditText, and from the constructor otherwise. Either way the click listener
            // goes to the EditTagEditText and the length and emoji filters are set.
            View child = LayoutInflater.from(context).inflate(com.syronix.knowledge.R.layout.notebook_edit_cursor, null, false);
            if (child instanceof EditTagEditText) {
                editText = (EditTagEditText) child;
                ((EditTagEditText) editText).setListener(onClickListener);
                editText.setCursorVisible(true);
                setInputFilters(editText);
            } else {
                editText = new EditTagEditText(context, onClickListener);
                ((EditTagEditText) editText).setCursorVisible(true);
                setInputFilters(editText);
            }
        } else {
            editText.setCursorVisible(false);
        }
        // The TagItem is stored as the view tag; every other method reads a chip's status and name
        // from it.
        editText.setTag(tagItem);
        editText.setTextSize(14);
        editText.setSingleLine();
        // Focus is turned off before styling, and applyStatusStyle turns it back on only for
        // EDITING.
        editText.setFocusable(false);
        editText.setText(tagItem.name);
        editText.setLayoutParams(layoutParams);
        applyStatusStyle(context, editText);
        // Only StateEditTextView chips get this handler; editing chips rely on EditTagEditText for
        // their clicks.
        if (onClickListener != null && editText instanceof StateEditTextView) {
            editText.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult touchResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 5118, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (touchResult.isSupported) {
                        return (Boolean) touchResult.result;
                    }

                    // ACTION_UP counts as a click. ACTION_DOWN dims the chip to 60%, and up or
                    // cancel restores full opacity. Returning true consumes every event, so a
                    // touch never gives these chips focus or a cursor.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        onClickListener.onClick(v);
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setAlpha(0.6f);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.setAlpha(1f);
                    }
                    return true;
                }
            });
        }
        return editText;
    }

    private void setInputFilters(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 5093, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }

        InputFilter[] filters;
        // Replaces any filters the EditText had. The length filter runs first, and the emoji
        // filter then sees the possibly shortened text.
        filters = new InputFilter[]{lengthFilter, emojiFilter};
        editText.setFilters(filters);
    }

    // 删除标签
    public void removeTagView(ViewGroup container, String label) {
        if (PatchProxy.proxy(new Object[]{container, label}, this, changeQuickRedirect, false, 5094, new Class[]{ViewGroup.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Removes chips whose text equals label exactly.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (!(container.getChildAt(i) instanceof EditText)) continue;
            EditText tagTextView = (EditText) container.getChildAt(i);
            String text = tagTextView.getText().toString();

            if (text.equals(label)) {
                container.removeView(tagTextView);
            }
        }

        //首行候选标签也应该删除
        for (int i = 0; i < firstRowTags.size(); i++) {
            // Only the first matching entry leaves firstRowTags; candidateTags is left as it is.
            TagItem item = firstRowTags.get(i);
            if (item != null && item.name.equals(label)) {
                firstRowTags.remove(i);
                break;
            }
        }
    }

    public void setTagStatus(EditText tagEditText, TagItem.TagStatus status) {
        if (PatchProxy.proxy(new Object[]{tagEditText, status}, this, changeQuickRedirect, false, 5095, new Class[]{EditText.class, TagItem.TagStatus.class}, Void.TYPE).isSupported) {
            return;
        }

        // A chip without a view tag is ignored, and setting the status it already has does
        // nothing.
        if (tagEditText.getTag() == null) return;
        TagItem tagItem = (TagItem) tagEditText.getTag();
        if (tagItem.status == status) return;

        // Leaving SELECTED puts the stored name back as the text. Leaving EDITING drops focus and
        // the cursor so the chip behaves like the others.
        if (tagItem.status == TagItem.TagStatus.SELECTED_STATUS) {
            tagEditText.setText(tagItem.name);
        } else if (tagItem.status == TagItem.TagStatus.EDITING_STATUS) {
            tagEditText.clearFocus();
            tagEditText.setCursorVisible(false);
            tagEditText.setFocusable(false);
        }

        tagItem.status = status;
        // The name is then taken from the chip's text, which is how a name typed into an editing
        // chip gets saved: an editing chip holding 数学 moved to PAIR gets the name 数学.
        tagItem.name = tagEditText.getText().toString();
        tagEditText.setTag(tagItem);
        applyStatusStyle(activity, tagEditText);
    }

    // 查找包含关键字的候选标签
    public List<String> searchTags(String searchTag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchTag}, this, changeQuickRedirect, false, 5096, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        ArrayList<String> suggestTags = new ArrayList<String>();
        // Case-sensitive substring match in candidateTags order. An empty query or an empty pool
        // gives an empty list, and a name stored twice is returned twice.
        if (candidateTags.size() > 0 && !TextUtils.isEmpty(searchTag)) {
            for (int i = 0; i < candidateTags.size(); i++) {
                String tag = candidateTags.get(i).name;
                if (tag.contains(searchTag)) {
                    suggestTags.add(tag);
                }
            }
        }
        return suggestTags;
    }

    public void markTagPaired(EditText added) {
        if (PatchProxy.proxy(new Object[]{added}, this, changeQuickRedirect, false, 5097, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null chip is ignored; otherwise the chip is moved to PAIR status and restyled.
        if (added != null) {
            setTagStatus(added, TagItem.TagStatus.PAIR_STATUS);
        }
    }

    public boolean containsTag(String s, NoteTagFlowLayout flowLayout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s, flowLayout}, this, changeQuickRedirect, false, 5099, new Class[]{String.class, NoteTagFlowLayout.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A null layout or an empty name gives false.
        if (flowLayout == null || TextUtils.isEmpty(s)) {
            return false;
        }

        int count = flowLayout.getChildCount();
        if (count == 0) return false;

        for (int i = 0; i < count; i++) {
            View child = flowLayout.getChildAt(i);
            if (!(child instanceof EditText)) continue;
            EditText textView = (EditText) child;

            //如标签状态为编辑状态，则跳过重复判断
            if (textView.getTag() != null && textView.getTag() instanceof TagItem) {
                TagItem tagItem = (TagItem) textView.getTag();
                // Editing chips are skipped, so a name that is still being typed never counts as a
                // duplicate.
                if (tagItem.status == TagItem.TagStatus.EDITING_STATUS) continue;
            }

            String text = textView.getText().toString();
            // Exact, case-sensitive match on the chip's current text.
            if (text.equals(s)) return true;
        }
        return false;
    }

    public void showToast(Context context, String tips) {
        if (PatchProxy.proxy(new Object[]{context, tips}, this, changeQuickRedirect, false, 5100, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The tip is shown through DialogBuilder.showToast.
        DialogBuilder.showToast(tips);
    }

    public boolean isTagValid(ArrayList<TagItem> tagList, EditText addedNoteTag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tagList, addedNoteTag}, this, changeQuickRedirect, false, 5101, new Class[]{ArrayList.class, EditText.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true without any check unless tagList has the same size as firstRowTags, or is
        // one entry shorter while the editing chip holds text. With equal sizes the editing chip's
        // text, or empty text when there is no chip, goes to isDuplicateTag. Example: firstRowTags
        // of 3, tagList of 2 and an empty editing chip return true.
        if (tagList.size() == firstRowTags.size() && addedNoteTag == null) {
            return isDuplicateTag("", tagList);
        } else if (tagList.size() == firstRowTags.size() && addedNoteTag != null) {
            //新加的tag正在编辑，将编辑框内容也考虑进去
            return isDuplicateTag(addedNoteTag.getText().toString(), tagList);
        } else if (tagList.size() == firstRowTags.size() - 1 && addedNoteTag != null && !TextUtils.isEmpty(addedNoteTag.getText().toString())) {
            return isDuplicateTag(addedNoteTag.getText().toString(), tagList);
        }
        return true;
    }

    private boolean isDuplicateTag(String addedNoteTag, ArrayList<TagItem> tagList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{addedNoteTag, tagList}, this, changeQuickRedirect, false, 5102, new Class[]{String.class, ArrayList.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // This pass returns true only for the last entries of both lists, when both exist and
        // their names differ; no other pair can end it. Example: firstRowTags [A, B] and tagList
        // [A, C] return true.
        for (int i = 0; i < tagList.size(); i++) {
            TagItem listItem = tagList.get(i);
            for (int j = 0; j < firstRowTags.size(); j++) {
                TagItem firstRowItem = firstRowTags.get(j);
                if (firstRowItem != null && firstRowItem.name != null && listItem != null) {
                    if (!firstRowItem.name.equals(listItem.name) && i == tagList.size() - 1 && j == firstRowTags.size() - 1) {
                        return true;
                    }
                }
            }
        }
        //有重复
        if (!TextUtils.isEmpty(addedNoteTag)) {
            // Otherwise a non-empty addedNoteTag returns false if it equals a firstRowTags name at
            // any index below tagList's size, and true if none does; an empty one returns false.
            // Because firstRowTags is indexed by tagList positions, tagList must be no longer than
            // firstRowTags, which isTagValid ensures. Example: firstRowTags [A, B], tagList [A, B]
            // and addedNoteTag A return false.
            for (int i = 0; i < tagList.size(); i++) {
                if (firstRowTags.get(i).name.equals(addedNoteTag)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
