/*
 * Handles clicks on a set of subject buttons. It highlights the clicked button and maps its id to
 * a subject code and display name. It then has the collection detail screen move the current
 * favorite to that subject through a FavoriteEdit network request, and finally dismisses the
 * dialog. Selection state lives in fields and persists across clicks, so a click with an unmapped
 * id reuses the previous subject.
 */
package com.baidu.homework.activity.notebook;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteEdit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.DialogFactory;
import app.notebook.ui.FavoriteEditErrorListener;
import app.notebook.ui.FavoriteEditListener;
import ui.ToastUtil;

public final class SubjectClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last highlighted button, so that only one button stays selected at a time.
     */
    public Button selectedButton;
    public int subjectType;
    public String subjectName;
    public OnSubjectSelectListener subjectListener;

    public DialogFactory dialogFactory;

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5004, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (selectedButton != null) {
            selectedButton.setSelected(false);
        }
        // A view that is not a Button is still mapped by its id, but it is never highlighted.
        if (v instanceof Button) {
            selectedButton = (Button) v;
            selectedButton.setSelected(true);
        }
        // The codes are 1 to 9 for the listed subjects and 99 for others. An unmatched id leaves
        // the previous values, and before any match the type is still 0.
        switch (v.getId()) {
            case R.id.notebook_sub_chinese:
                subjectType = 1;
                subjectName = "语文";
                break;
            case R.id.notebook_sub_math:
                subjectType = 2;
                subjectName = "数学";
                break;
            case R.id.notebook_sub_english:
                subjectType = 3;
                subjectName = "英语";
                break;
            case R.id.notebook_sub_physics:
                subjectType = 4;
                subjectName = "物理";
                break;
            case R.id.notebook_sub_chemistry:
                subjectType = 5;
                subjectName = "化学";
                break;
            case R.id.notebook_sub_biology:
                subjectType = 6;
                subjectName = "生物";
                break;
            case R.id.notebook_sub_politics:
                subjectType = 7;
                subjectName = "政治";
                break;
            case R.id.notebook_sub_history:
                subjectType = 8;
                subjectName = "历史";
                break;
            case R.id.notebook_sub_geography:
                subjectType = 9;
                subjectName = "地理";
                break;
            case R.id.notebook_sub_others:
                subjectType = 99;
                subjectName = "其他";
                break;
            default:
                break;
        }
        // The listener must actually be a CollectionDetailActivity.SubjectChangeCallback. Any
        // other implementation makes this cast throw ClassCastException.
        CollectionDetailActivity.SubjectChangeCallback callback = (CollectionDetailActivity.SubjectChangeCallback) subjectListener;
        if (callback != null) {
            int type = subjectType;
            String name = subjectName;
            CollectionDetailActivity activity = callback.activity;
            // 把当前收藏移动到所选学科下
            if (!PatchProxy.proxy(new Object[]{new Integer(type), name}, callback,
                    CollectionDetailActivity.SubjectChangeCallback.changeQuickRedirect, false, 5044,
                    new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                // A type of 0 means no subject has been chosen yet, so no request is sent.
                if (type == 0) {
                    ToastUtil.showToast(activity, 0, "请选择其他学科~");
                } else if (activity.courseId == type) {
                    ToastUtil.showToast(activity, 0, "已经是当前学科~");
                } else {
                    // The waiting dialog is shown before the request is sent.
                    activity.dialogUtil.showWaitingDialog(activity, "请稍候…");
                    // The favorite to move is the one on the page currently shown in the pager.
                    String favoriteId = activity.webPagerAdapter.getFavorIdAt(activity.currentPosition);
                    int position = activity.currentPosition;
                    // The request is skipped when a patch handles the activity's move method, or
                    // when the favorite id is empty.
                    if (!PatchProxy.proxy(new Object[]{favoriteId, new Integer(type), name, new Integer(position)},
                            activity, CollectionDetailActivity.changeQuickRedirect, false, 5020,
                            new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported
                            && !TextUtils.isEmpty(favoriteId)) {
                        // The success listener receives the favorite id, the subject name and the
                        // page position, while the error listener receives only the activity.
                        NetRequest.request(activity, FavoriteEdit.Input.buildInput(favoriteId, type),
                                new FavoriteEditListener(activity, favoriteId, name, position),
                                new FavoriteEditErrorListener(activity));
                    }
                }
            }
        }
        // The dialog is dismissed after every click, whichever branch ran above.
        if (dialogFactory != null) {
            dialogFactory.dismissDialog();
        }
    }

    public interface OnSubjectSelectListener {
    }
}
