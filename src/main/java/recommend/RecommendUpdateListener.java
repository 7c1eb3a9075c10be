/*
 * Pull listener of the recommend list: each pull, whether a refresh or a load-more, asks the
 * fragment to load its data again.
 */
package recommend;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.StudyRecommendFragment;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The recommend list's pull listener: it requests the practice index again.
 */
public final class RecommendUpdateListener implements RecyclerPullView.PullRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final StudyRecommendFragment fragment;

    public RecommendUpdateListener(StudyRecommendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * isLoadMore is not read, so loading more and refreshing both go through the same loadData
     * call.
     */
    @Override
    public void onRefresh(boolean isLoadMore) {
        fragment.loadData();
    }
}
