/*
 * Runs once login is confirmed. On first use it builds the fragment's textbook choice popup,
 * wiring in the subject id, the loading view, a SubjectSelectListener for item picks and a
 * PopupDismissListener that restores the icon. It then switches the version icon and shows the
 * popup.
 */
package app.study.subject;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import popup.BaseMenuPopup;
import textbook.choice.TextbookChoiceMenuPopup;

/**
 * 登录成功的回调函数
 *
 */
public final class LoginSuccessAction implements LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 外层 Fragment */
    public final StudySubFragment fragment;

    /**
     * 构造函数
     *
     * @param fragment 外层 Fragment
     */
    public LoginSuccessAction(StudySubFragment fragment) {
        this.fragment = fragment;
    }

    /** 回调函数，用于登录完成之后的动作 */
    @Override
    public void call() {
        // Each of the three patch checks can end the call: this one covers the whole callback, and
        // the next two cover the fragment's build step and show step.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1959, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        StudySubFragment studySubFragment = this.fragment;
        if (PatchProxy.proxy(new Object[0], studySubFragment, StudySubFragment.changeQuickRedirect, false, 1938,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The popup is built only while tipController is null and is then kept there, so later
        // logins reuse the same popup and listeners.
        if (studySubFragment.tipController == null) {
            TextbookChoiceMenuPopup textbookChoiceMenuPopup = new TextbookChoiceMenuPopup(studySubFragment.getActivity());
            textbookChoiceMenuPopup.choiceType = studySubFragment.subjectId;
            textbookChoiceMenuPopup.loadingView = studySubFragment.loadingView;
            SubjectSelectListener listener = new SubjectSelectListener(studySubFragment);
            textbookChoiceMenuPopup.menuClickListener = listener;
            studySubFragment.tipController = textbookChoiceMenuPopup;
            textbookChoiceMenuPopup.autoDismiss = true;
            PopupDismissListener popupDismissListener = new PopupDismissListener(studySubFragment);
            // Whenever the PopupWindow is dismissed, PopupDismissListener resets versionIcon to
            // its closed image.
            textbookChoiceMenuPopup.popupWindow.setOnDismissListener(popupDismissListener);
        }
        if (PatchProxy.proxy(new Object[0], studySubFragment, StudySubFragment.changeQuickRedirect, false, 1950,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseMenuPopup baseMenuPopup = studySubFragment.tipController;
        // Returns early when there is no popup or it is already open, so show() and the icon
        // change are not repeated.
        if (baseMenuPopup == null || baseMenuPopup.isShowing()) {
            return;
        }
        // drawable resource id of the icon shown while the menu is open
        studySubFragment.versionIcon.setImageResource(2131233437);
        studySubFragment.tipController.show();
    }
}
