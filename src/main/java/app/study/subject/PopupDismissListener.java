package app.study.subject;

import android.widget.PopupWindow;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 教材版本弹窗的关闭监听
 *
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 外层 Fragment */
    public final StudySubFragment fragment;

    /**
     * 构造函数
     *
     * @param fragment 外层 Fragment
     */
    public PopupDismissListener(StudySubFragment fragment) {
        this.fragment = fragment;
    }

    /** 弹窗关闭时恢复图标 */
    @Override
    public final void onDismiss() {
        // This runs however the popup closes, so the icon set on show is always reverted unless a
        // patch handles the call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1961,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // drawable resource id of the icon shown while the menu is closed
        this.fragment.versionIcon.setImageResource(2131233436);
    }
}
