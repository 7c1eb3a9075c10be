/*
 * Routes a click on a tag view to the manager's tagListener according to the tag's current status.
 * An editing tag is submitted, while paired and selected tags both report a selection. Clicks on
 * views that are not EditText or carry no NoteTag are ignored, as are tags in any other status.
 */
package com.baidu.homework.activity.notebook.tag;

import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 根据标签状态分发点击事件
 */
public final class TagClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final NoteTagInputManager manager;

    public TagClickListener(NoteTagInputManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5163, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        if (!(v instanceof EditText) || v.getTag() == null || !(v.getTag() instanceof NoteTag)) {
            return;
        }
        if (((NoteTag) v.getTag()).status == NoteTag.TagStatus.EDITING_STATUS) {
            manager.tagListener.onTagSubmitted((EditText) v);

        } else if (((NoteTag) v.getTag()).status == NoteTag.TagStatus.PAIR_STATUS) {//配对状态
            manager.tagListener.onTagSelected((EditText) v);

        } else if (((NoteTag) v.getTag()).status == NoteTag.TagStatus.SELECTED_STATUS) {//选中状态
            manager.tagListener.onTagSelected((EditText) v);

        }
    }
}
