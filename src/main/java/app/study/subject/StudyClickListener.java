/*
 * Click handler for the textbook-version control. It logs a statistics event, then closes the
 * popup if it is open. Otherwise it asks the hosting BaseActivity to check login, passing a
 * LoginSuccessAction that builds and opens the popup.
 */
package app.study.subject;

import android.view.View;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import popup.BaseMenuPopup;

/**
 * 学习页面的点击事件处理器
 *
 */
public final class StudyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 外层 Fragment */
    public final StudySubFragment fragment;

    /**
     * 构造函数
     *
     * @param fragment 外层 Fragment
     */
    public StudyClickListener(StudySubFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击事件
     *
     * @param v 点击的view
     */
    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1958, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The event is logged on every click that reaches the body, whether the click opens or
        // closes the popup.
        StatisticsLogger.logEvent("LX_N11_3_2");
        StudySubFragment studySubFragment = this.fragment;
        BaseMenuPopup tipController = studySubFragment.tipController;
        // Works as a toggle: a showing popup is hidden and nothing else happens.
        if (tipController != null && tipController.isShowing()) {
            studySubFragment.hideTip();
            return;
        }
        // The login check runs only if no patch handles signature 1937 and getActivity() is a
        // BaseActivity; a null activity fails instanceof, so the click then does nothing.
        if (!PatchProxy.proxy(new Object[0], studySubFragment, StudySubFragment.changeQuickRedirect, false, 1937,
                new Class[0], Void.TYPE).isSupported && studySubFragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) studySubFragment.getActivity()).checkLogin(new LoginSuccessAction(studySubFragment));
        }
    }
}
