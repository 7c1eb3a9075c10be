/*
 * Builds and manages tag chips: it creates EditText-based tag views, inserts and removes them in
 * ViewGroup containers, and keeps the displayedTags and hiddenTags lists next to them. Each view
 * stores its NoteTag through setTag, and that tag's status drives both its look, through
 * updateTagStyle, and how clicks reach tagListener. Status changes go through setTagStatus, which
 * copies the view's text back into the NoteTag before restyling. The public fields activity,
 * tagListener, emojiFilter and lengthFilter are read without null checks, so they must be set
 * before views are created, typed into or clicked.
 */
package com.baidu.homework.activity.notebook.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.homework.R;
import com.baidu.homework.activity.notebook.ui.EditTagEditText;
import com.baidu.homework.activity.notebook.ui.StateEditTextView;
import com.baidu.homework.common.utils.ViewUtils;
import com.google.android.exoplayer2.EditTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;
import ui.ToastUtil;

/**
 * 标签管理
 */
public final class NoteTagInputManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used as the context for non-editable views made by insertTag and addTagViews, for keyboard
     * calls, and for toasts from TagLengthFilter.
     */
    public NoteBookTagActivity activity;

    /**
     * Receives tags that insertTag adds with addToFront true; removeTag, isTagUnique and
     * canSaveTags read this list.
     */
    public ArrayList<NoteTag> displayedTags;

    /**
     * Receives tags that insertTag adds with addToFront false.
     */
    public ArrayList<NoteTag> hiddenTags;

    /**
     * Receives click callbacks from the views this manager creates.
     */
    public TagHandler tagListener;

    public DialogFactory dataHelper;

    /**
     * Installed together with lengthFilter, length first, on every editable tag view by
     * applyInputFilters.
     */
    public EmojiInputFilter emojiFilter;

    public TagLengthFilter lengthFilter;

    /**
     * 添加标签
     *
     * @param tags  待添加的标签
     * @param layout 标签显示容器
     */
    public void addTagViews(ArrayList<NoteTag> tags, final ViewGroup layout) {
        if (PatchProxy.proxy(new Object[]{tags, layout}, this, changeQuickRedirect, false, 5143, new Class[]{ArrayList.class, ViewGroup.class}, Void.TYPE).isSupported) return;
        // Null entries are skipped. Each view is non-editable and appended at the end of layout,
        // and these tags are not added to displayedTags or hiddenTags.
        for (int i = 0; i < tags.size(); i++) {
            NoteTag tag = tags.get(i);
            if (tag != null) {
                layout.addView(createPlainTagView(activity, tag, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5167, new Class[]{View.class}, Void.TYPE).isSupported)
                            return;
                        // Only EditText sources are forwarded, so the cast in the callback cannot
                        // fail.
                        if (v instanceof EditText) {
                            tagListener.onDownTagClick((EditText) v);
                        }
                    }

                }));
            }
        }
    }

    //普通显示的标签
    public void addTag(ViewGroup layout, NoteTag tag, boolean addToFront) {
        if (PatchProxy.proxy(new Object[]{layout, tag, addToFront, true}, this, changeQuickRedirect, false, 5139, new Class[]{ViewGroup.class, NoteTag.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // Always appends at the end of the container (autoSelect true) and routes clicks to
        // onTagSelected (isDownClick false); addToFront picks the list.
        insertTag(layout, tag, addToFront, true, false);

    }

    /**
     * 添加标签
     *
     * @param container   用于容纳标签的容器
     * @param tag        待添加的标签
     * @param addToFront true加入displayedTags，false加入hiddenTags
     * @param autoSelect true放在最后一个，false放在最后一个子View之前
     * @param isDownClick true时点击回调onDownTagClick，否则回调onTagSelected
     */
    public void insertTag(ViewGroup container, NoteTag tag, boolean addToFront, boolean autoSelect, boolean isDownClick) {
        if (PatchProxy.proxy(new Object[]{container, tag, addToFront, autoSelect, isDownClick}, this, changeQuickRedirect, false, 5140, new Class[]{ViewGroup.class, NoteTag.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) return;
        // The view is always non-editable. The listener captures isDownClick, so each view keeps
        // the click routing chosen when it was created.
        EditText v = createPlainTagView(activity, tag, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5161, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                if (v instanceof EditText) {
                    if (isDownClick) {
                        tagListener.onDownTagClick((EditText) v);
                    } else {
                        tagListener.onTagSelected((EditText) v);
                    }
                }
            }

        });

        int insertPos;

        // With autoSelect false the view goes before the current last child; with 3 children it
        // lands at index 2. In an empty container this gives -1, which ViewGroup.addView treats as
        // append.
        if (autoSelect) {
            insertPos = container.getChildCount();
        } else {
            insertPos = container.getChildCount() - 1;
        }

        container.addView(v, insertPos);
        if (addToFront) {//决定加入哪个列表
            displayedTags.add(tag);
        } else {
            hiddenTags.add(tag);
        }
    }

    //改变标签状态
    public void setTagStatus(final EditText tagView, NoteTag.TagStatus newStatus) {
        if (PatchProxy.proxy(new Object[]{tagView, newStatus}, this, changeQuickRedirect, false, 5153, new Class[]{EditText.class, NoteTag.TagStatus.class}, Void.TYPE).isSupported)
            return;

        // Views that carry no tag object are left untouched.
        if (tagView.getTag() == null) {
            return;
        }

        //判断标签状态
        NoteTag tag = (NoteTag) tagView.getTag();
        NoteTag.TagStatus mStatus = tag.status;
        // No-op when the status is unchanged, so repeated calls neither rewrite the name nor
        // restyle.
        if (mStatus == newStatus) {
            return;
        }

        // Cleanup depends on the status being left. Leaving SELECTED resets the text to the stored
        // name, and leaving EDITING drops focus and hides the cursor; other old statuses need
        // nothing.
        if (mStatus == NoteTag.TagStatus.SELECTED_STATUS) {//选中
            tagView.setText(tag.name);
        } else if (mStatus == NoteTag.TagStatus.EDITING_STATUS) {//编辑中
            //清除焦点
            tagView.clearFocus();
            //光标不可见
            tagView.setCursorVisible(false);
            //不可获取焦点
            tagView.setFocusable(false);
        }

        // The NoteTag object is updated in place, so the same instance held in displayedTags or
        // hiddenTags sees the new status.
        tag.status = newStatus;

        //把文字保存起来
        tag.name = tagView.getText().toString();

        tagView.setTag(tag);

        // Restyling reads the new status, so moving into EDITING here also makes the view
        // focusable and opens the keyboard.
        updateTagStyle(tagView, activity);
    }

    //检查是否有重复标签
    public boolean hasDuplicateTag(String text, NoteTagFlowLayout tagLayout) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, tagLayout}, this, changeQuickRedirect, false, 5157, new Class[]{String.class, NoteTagFlowLayout.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // A null layout or empty text never counts as a duplicate.
        if (tagLayout == null || TextUtils.isEmpty(text)) {
            return false;
        }

        final int tagNum = tagLayout.getChildCount();
        if (tagNum == 0) {
            return false;
        }

        boolean hasError = false;

        // Compares text exactly, case-sensitive and untrimmed, with every EditText child except
        // those in EDITING status, so the field being typed into never matches itself.
        // Non-EditText children are ignored.
        for (int i = 0; i < tagNum; i++) {
            View v = tagLayout.getChildAt(i);
            if (v instanceof EditText) {
                EditText et = (EditText) v;
                // 当前正在编辑的不用算
                if (et.getTag() != null && et.getTag() instanceof NoteTag && ((NoteTag) et.getTag()).status == NoteTag.TagStatus.EDITING_STATUS) {
                    continue;
                }

                if (et.getText().toString().equals(text)) {
                    hasError = true;
                    break;
                }
            }
        }

        return hasError;
    }

    //配对
    public void markTagPaired(EditText tagView) {
        if (PatchProxy.proxy(new Object[]{tagView}, this, changeQuickRedirect, false, 5155, new Class[]{EditText.class}, Void.TYPE).isSupported)
            return;
        // Null views are ignored. In TagClickListener, clicks on a paired tag still route to
        // onTagSelected.
        if (tagView != null) {
            setTagStatus(tagView, NoteTag.TagStatus.PAIR_STATUS);
        }
    }

    /**
     * 弹出或收起最后一个编辑中标签的软键盘
     */
    public void finishLastEdit(NoteTagFlowLayout tagContainer, boolean showKeyboard) {
        if (PatchProxy.proxy(new Object[]{tagContainer, showKeyboard}, this, changeQuickRedirect, false, 5149, new Class[]{NoteTagFlowLayout.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        int childCount = tagContainer.getChildCount();

        // Acts only when the container holds one or two children; an empty or larger container is
        // left alone.
        if (childCount == 0 || childCount > 2) {
            return;
        }

        // Only the last child is checked, and only when it is an EditText whose NoteTag is in
        // EDITING status.
        View lastChild = tagContainer.getChildAt(childCount - 1);
        if (lastChild != null && lastChild instanceof EditText) {
            EditText tagView = (EditText) lastChild;

            if (tagView.getTag() != null && tagView.getTag() instanceof NoteTag) {
                NoteTag tag = (NoteTag) tagView.getTag();

                if (tag.status == NoteTag.TagStatus.EDITING_STATUS) {//标签状态
                    //弹出或收起输入法
                    if (showKeyboard) {
                        showInput(tagView);
                    } else if (!PatchProxy.proxy(new Object[]{tagView}, this, changeQuickRedirect, false, 5148, new Class[]{EditText.class}, Void.TYPE).isSupported) {
                        ViewUtils.hideKeyboard(tagView, activity);
                    }
                }
            }
        }
    }


    /**
     * 创建标签
     */
    public EditText createTagView(Context ctx, NoteTag tag, final View.OnClickListener listener, boolean editable) {
        PatchProxyResult patchProxyResult;
        if ((patchProxyResult = PatchProxy.proxy(new Object[]{ctx, tag, listener, editable}, this, changeQuickRedirect, false, 5150, new Class[]{Context.class, NoteTag.class, View.OnClickListener.class, Boolean.TYPE}, EditText.class)).isSupported) {
            return (EditText) patchProxyResult.result;
        }
        EditText tagView;
        // Fixed height of 32dp, with the width wrapping the text.
        int height = DisplayUtils.dpToPx(32);

        //底部留16dp，右边留8dp
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        params.rightMargin=DisplayUtils.dpToPx(8);
        params.bottomMargin=DisplayUtils.dpToPx(16);

        // An editable view comes from the note_tag_edit_text layout when that inflates to an
        // EditTagEditText; otherwise one is built directly. Either way the click listener is
        // attached and the length and emoji filters are installed.
        if (editable) {//可以编辑
            //创建输入框
            View view = LayoutInflater.from(ctx).inflate(R.layout.note_tag_edit_text, null, false);
            if (view instanceof EditTagEditText) {
                tagView = (EditTagEditText) view;
                ((EditTagEditText) tagView).setListener(listener);
                //光标可见
                tagView.setCursorVisible(true);
                applyInputFilters(tagView);
            } else {
                tagView = new EditTagEditText(ctx, listener);
                //光标可见
                tagView.setCursorVisible(true);
                applyInputFilters(tagView);
            }
        } else {//不可编辑

            // Non-editable views get no input filters, and clicks reach listener only through the
            // TagTouchListener attached below.
            tagView = new StateEditTextView(ctx);

            //光标不可见
            tagView.setCursorVisible(false);
        }

        // The NoteTag is stored before styling because updateTagStyle and all click routing read
        // it back from getTag.
        tagView.setTag(tag);
        tagView.setTextSize(14);
        tagView.setSingleLine();

        //不可获取焦点
        tagView.setFocusable(false);
        tagView.setText(tag.name);

        tagView.setLayoutParams(params);

        // Styling runs last so that, for an EDITING tag, the focusability it sets replaces the
        // setFocusable(false) above, and the keyboard opens.
        updateTagStyle(tagView, ctx);

        // Only StateEditTextView gets the touch listener; editable views received the listener
        // through setListener instead.
        if (tagView instanceof StateEditTextView) {
            tagView.setOnTouchListener(new TagTouchListener(listener));
        }

        return tagView;
    }

    /**
     * 创建不可编辑的标签
     */
    public EditText createPlainTagView(NoteBookTagActivity activity, NoteTag tag, final View.OnClickListener listener) {
        PatchProxyResult patchProxyResult;
        if ((patchProxyResult = PatchProxy.proxy(new Object[]{activity, tag, listener}, this, changeQuickRedirect, false, 5145, new Class[]{Context.class, NoteTag.class, View.OnClickListener.class}, EditText.class)).isSupported) {
            return (EditText) patchProxyResult.result;
        }
        // Delegates with editable false, so the result is a StateEditTextView whose clicks are
        // driven by touch.
        return createTagView(activity, tag, listener, false);
    }

    /**
     * 改变标签的状态
     *
     * @param status1      改变标签的状态
     */
    public NoteTag findTagByText(String text, NoteTag.TagStatus status1, ViewGroup container1, ViewGroup container2) {
        PatchProxyResult patchProxyResult;
        if ((patchProxyResult = PatchProxy.proxy(new Object[]{text, status1, container1, container2}, this, changeQuickRedirect, false, 5141, new Class[]{String.class, NoteTag.TagStatus.class, ViewGroup.class, ViewGroup.class}, NoteTag.class)).isSupported) {
            return (NoteTag) patchProxyResult.result;
        }
        // Searches container1 first, then container2, for the first EditText whose text equals
        // text exactly. The match is moved to status1 through setTagStatus before its NoteTag is
        // returned.
        for (int i = 0; i < container1.getChildCount(); i++) {
            View v = container1.getChildAt(i);
            if (v instanceof EditText) {
                EditText et = (EditText) v;
                if (text.equals(et.getText().toString())) {
                    setTagStatus(et, status1);
                    // If the matching view in container1 carries no NoteTag, the loop exits and
                    // the search goes on in container2 instead of returning.
                    if (et.getTag() == null || !(et.getTag() instanceof NoteTag)) {
                        break;
                    }
                    return (NoteTag) et.getTag();
                }
            }
        }
        for (int i = 0; i < container2.getChildCount(); i++) {
            View v = container2.getChildAt(i);
            if (v instanceof EditText) {
                EditText et = (EditText) v;
                if (text.equals(et.getText().toString())) {
                    setTagStatus(et, status1);
                    if (et.getTag() == null || !(et.getTag() instanceof NoteTag)) {
                        return null;
                    }
                    return (NoteTag) et.getTag();
                }
            }
        }
        // Returns null when neither container holds a matching EditText.
        return null;
    }


    /**
     * 检查是否有相同的标签
     */
    public boolean isTagUnique(String text, ArrayList<NoteTag> tags) {
        PatchProxyResult patchProxyResult;
        if ((patchProxyResult = PatchProxy.proxy(new Object[]{text, tags}, this, changeQuickRedirect, false, 5160, new Class[]{String.class, ArrayList.class}, Boolean.TYPE)).isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Only the pair of last elements can return here. It returns true when the last entry of
        // tags and the last of displayedTags are non-null and their names differ; for example,
        // tags [A,B] with displayedTags [A,C] give true at i=1, j=1.
        for (int i = 0; i < tags.size(); i++) {
            NoteTag tag = tags.get(i);
            for (int j = 0; j < displayedTags.size(); j++) {
                NoteTag displayTag = displayedTags.get(j);
                if (displayTag != null && displayTag.name != null) {
                    if (tag != null && !displayTag.name.equals(tag.name)) {
                        if (i == tags.size() - 1 && j == displayedTags.size() - 1) {
                            return true;
                        }
                    }
                }
            }
        }
        // Otherwise, for non-empty text, the first tags.size() entries of displayedTags are
        // compared with text exactly, and any match means the text is not unique.
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < tags.size(); i++) {
                if (displayedTags.get(i).name.equals(text)) {
                    return false;
                }
            }
            return true;
        }
        // Empty or null text that gets past the first loop counts as not unique.
        return false;
    }

    /**
     * 能否保存标签
     */
    public boolean canSaveTags(ArrayList<NoteTag> actionUpTags, EditText containerLastView) {
        PatchProxyResult patchProxyResult;
        if ((patchProxyResult = PatchProxy.proxy(new Object[]{actionUpTags, containerLastView}, this, changeQuickRedirect, false, 5159, new Class[]{ArrayList.class, EditText.class}, Boolean.TYPE)).isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Three cases defer to isTagUnique. The first is equal sizes with no last view, where
        // empty text leaves only the last-name check able to return true. The second is equal
        // sizes with a last view. The third is one fewer actionUpTags than displayedTags, with a
        // last view for which EditTextUtils.c returns false. Any other combination allows saving.
        if (actionUpTags.size() == displayedTags.size() && containerLastView == null) {
            return isTagUnique("", actionUpTags);
        } else if (actionUpTags.size() == displayedTags.size() && containerLastView != null) {
            return isTagUnique(containerLastView.getText().toString(), actionUpTags);
        } else if (actionUpTags.size() == displayedTags.size() - 1 && containerLastView != null && !EditTextUtils.c(containerLastView)) {
            return isTagUnique(containerLastView.getText().toString(), actionUpTags);
        }
        return true;
    }



    /**
     * 移除标签
     *
     * @param layout 容纳标签的容器
     * @param text   待移除标签的名字
     */
    public void removeTag(ViewGroup layout, String text) {
        if (PatchProxy.proxy(new Object[]{layout, text}, this, changeQuickRedirect, false, 5152, new Class[]{ViewGroup.class, String.class}, Void.TYPE).isSupported)
            return;
        // Views are matched by exact equality between their text and text.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof EditText) {
                EditText et = (EditText) layout.getChildAt(i);
                if (et.getText().toString().equals(text)) {
                    layout.removeView(et);
                }
            }
        }

        // Only the first NoteTag with that name is removed from displayedTags; hiddenTags is not
        // touched.
        for (int i = 0; i < displayedTags.size(); i++) {
            NoteTag tag = displayedTags.get(i);
            if (tag != null && tag.name.equals(text)) {
                displayedTags.remove(i);
                return;
            }
        }
    }

    /**
     * 加入过滤器，防止emoji以及超过12个字的标签
     */
    public void applyInputFilters(EditText tagView) {
        if (PatchProxy.proxy(new Object[]{tagView}, this, changeQuickRedirect, false, 5151, new Class[]{EditText.class}, Void.TYPE).isSupported)
            return;
        // Replaces any filters already on the view. The length filter runs first, so text trimmed
        // to fit is then checked by the emoji filter.
        tagView.setFilters(new InputFilter[]{lengthFilter, emojiFilter});
    }

    /**
     * 改变标签的样式
     * <p/>
     * 每次标签发生变化的时候，调用该方法更新样式即可
     *
     * @param tagView 标签视图，样式取决于其标签的状态
     */
    public void updateTagStyle(EditText tagView, Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx, tagView}, this, changeQuickRedirect, false, 5137, new Class[]{Context.class, EditText.class}, Void.TYPE).isSupported)
            return;
        // Views without a NoteTag keep their current style.
        if (tagView.getTag() == null || !(tagView.getTag() instanceof NoteTag)) {
            return;
        }

        //标签
        NoteTag tag = (NoteTag) tagView.getTag();
        // Each status sets a text color and background. Only ADD_TAG adds the left plus icon, and
        // only EDITING sets a hint, focusability and the Done IME action.
        switch (tag.status) {
            case ADD_TAG:
                tagView.setTextColor(ctx.getResources().getColor(R.color.black));
                tagView.setBackgroundResource(R.drawable.note_tag_add_selector);
                //加号
                Drawable plus = ctx.getResources().getDrawable(R.drawable.home_work_notebook_tag_input_add_icon);
                tagView.setCompoundDrawablesWithIntrinsicBounds(plus, null, null, null);
                break;
            case SELECTED_STATUS:
                tagView.setBackgroundResource(R.drawable.note_tag_selected_selector);
                tagView.setTextColor(Color.parseColor("#ffffff"));
                break;
            // Entering EDITING is what makes a tag typeable, because createTagView and
            // setTagStatus otherwise leave views unfocusable.
            case EDITING_STATUS:
                tagView.setTextColor(Color.parseColor("#ff999999"));
                tagView.setBackgroundResource(R.drawable.note_tag_editing_selector);
                tagView.setHint("输入标签");
                //hint字体颜色
                tagView.setHintTextColor(ctx.getResources().getColor(R.color.hint_text_color));
                //可获取焦点
                tagView.setFocusable(true);
                //获取焦点后进入可编辑状态
                tagView.setFocusableInTouchMode(true);
                //编辑完成的动作
                tagView.setImeOptions(EditorInfo.IME_ACTION_DONE);
                //直接弹出键盘
                showInput(tagView);
                break;
            case PAIR_STATUS:
                tagView.setTextColor(ctx.getResources().getColor(R.color.note_tag_unselected));
                tagView.setBackgroundResource(R.drawable.note_tag_select_unable_selector);
                break;
            case NORMAL_STATUS:
                tagView.setTextColor(ctx.getResources().getColor(R.color.black));
                tagView.setBackgroundResource(R.drawable.note_tag_normal_selector);
                break;
            default:
                break;
        }
    }

    /**
     * 显示输入法
     */
    public void showInput(EditText tagView) {
        if (PatchProxy.proxy(new Object[]{tagView}, this, changeQuickRedirect, false, 5147, new Class[]{EditText.class}, Void.TYPE).isSupported)
            return;
        // Uses the manager's activity rather than the view's own context for the keyboard call.
        ViewUtils.showKeyboard(tagView, activity);
    }

    public void showToast(Context ctx, String msg) {
        if (PatchProxy.proxy(new Object[]{ctx, msg}, this, changeQuickRedirect, false, 5158, new Class[]{Context.class, String.class}, Void.TYPE).isSupported)
            return;
        // TagLengthFilter calls this when a tag has no room left.
        ToastUtil.showToast(msg);
    }

}
