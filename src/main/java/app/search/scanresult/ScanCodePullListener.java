/*
 * Pull-to-refresh handler for the scan-code fragment. A refresh resets the fragment's pageIndex
 * offset to 0, a load-more advances it by 20, and in both cases the search reruns at the new
 * offset.
 */
package app.search.scanresult;

import com.baidu.homework.activity.search.scancode.ScanCodeConditionFragment;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScanCodePullListener implements RecyclerPullView.PullRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScanCodeConditionFragment fragment;

    public ScanCodePullListener(ScanCodeConditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                9244, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        ScanCodeConditionFragment fragment = this.fragment;
        if (loadMore) {
            // Two load-mores from the start give 20 and then 40. A refresh in between sets the
            // offset back to 0.
            fragment.pageIndex += 20;
        } else {
            fragment.pageIndex = 0;
        }
        fragment.search(fragment.pageIndex);
    }
}
