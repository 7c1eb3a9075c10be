/*
 * Reacts to a grade choice in the VIP question article fragment. For positions 1, 20 and 30 it
 * enables or disables the fragment's submit button according to the grade. For any other position
 * it only shows a toast asking for a grade first.
 */
package app.article;

import com.baidu.homework.activity.user.ugc.VipQuestionArticleEditFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class GradeSpinnerHandler {

    /**
     * 用于检测是否存在补丁，勿修改
     * @see PatchProxy
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipQuestionArticleEditFragment fragment;

    public GradeSpinnerHandler(final VipQuestionArticleEditFragment vipQuestionArticleEditFragment) {

        this.fragment = vipQuestionArticleEditFragment;
    }

    public final void onGradeSelected(final int selectedPosition, final int selectedGrade) {

        Object[] params = new Object[]{selectedPosition, selectedGrade};
        ChangeQuickRedirect quick = changeQuickRedirect;
        Class<?>[] types = new Class[]{int.class, int.class};

        if (!PatchProxy.proxy(params, this, quick, false, 12739, types, Void.TYPE).isSupported) {

            // Example: (2, 5) shows the toast and leaves the button as it was; (20, -1) disables
            // it; (30, 4) enables it. Only a grade of -1 disables.
            if (selectedPosition != 1 && selectedPosition != 20 && selectedPosition != 30) {
                ToastUtil.showToast("请先选择年级");
            }

            if (selectedPosition == 1 || selectedPosition == 20 || selectedPosition == 30) {
                if (selectedGrade == -1) {
                    this.fragment.submitButton.setEnabled(false);
                } else {
                    this.fragment.submitButton.setEnabled(true);
                }
            }
        }
    }
}
