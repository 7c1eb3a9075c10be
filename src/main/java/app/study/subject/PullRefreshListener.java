/*
 * Pull-to-refresh callback that reloads the fragment's data whatever the headerRefresh flag says,
 * unless a patch takes the call.
 */
package app.study.subject;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 下拉刷新监听器
 */
public final class PullRefreshListener implements RecyclerPullView.PullRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 外层 Fragment */
    public final StudySubFragment fragment;

    /**
     * 构造函数
     *
     * @param fragment 外层 Fragment
     */
    public PullRefreshListener(StudySubFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 下拉刷新
     */
    @Override
    public final void onRefresh(boolean headerRefresh) {
        // headerRefresh reaches the patch boxed as a Byte of 1 or 0; the body ignores it, so both
        // header and footer pulls call loadData.
        if (PatchProxy.proxy(new Object[]{new Byte(headerRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 1952, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.loadData();
    }
}
