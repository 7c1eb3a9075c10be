package recommendation;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.StudyRecommendFragment;
import com.meituan.robust.ChangeQuickRedirect;

import practice.recommend.RecommendHost;

/**
 * The recommend list's load callback: the practice-index listeners show their result in this
 * fragment's list.
 */
public final class RecommendController implements RecommendHost.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final StudyRecommendFragment fragment;

    public RecommendController(StudyRecommendFragment fragment) {
        this.fragment = fragment;
    }
}
