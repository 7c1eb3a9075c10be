/*
 * Drives article-to-article paging in CompositionSpringDetailActivity from gestures reported
 * through RefreshLayout.OverScrollListener. While the user drags, onPull and onScroll move
 * loadingLayout (positive dy) or bottomBarLayout (negative dy) and update the hint text and icon.
 * On release, onRelease moves currentIndex by one when the drag passed overScrollDistance and
 * loads the new article. It also requests 10 more articles once the second-to-last item is
 * reached. The activity's items, currentIndex, pageNumber and hasMore are read and written here.
 */
package app.composition.listener;

import android.view.View;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.composition.CircleRequestParams;
import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.activity.favorite.FavoriteListState;
import com.baidu.homework.activity.favorite.RefreshLayout;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class SpringDetailRefreshListener implements RefreshLayout.OverScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompositionSpringDetailActivity activity;

    /**
     * Hint state for negative-dy pulls: -1 once -dy has reached overScrollDistance, and 0 below
     * it. Text and icon are set only when this state flips, not on every pull event.
     */
    private int topHintState;

    /**
     * The same state for positive-dy pulls, which drive titleView and favorIcon.
     */
    private int bottomHintState;

    public SpringDetailRefreshListener(CompositionSpringDetailActivity activity) {
        this.activity = activity;
        this.topHintState = 0;
        this.bottomHintState = 0;
    }

    @Override
    public final void onRelease(int dx, int dy) {
        ArrayList items = activity.items;
        if (PatchProxy.proxy(new Object[] { new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 1335, new Class[] {
                    Integer.TYPE, Integer.TYPE }, Void.TYPE).isSupported)
            return;
        int cu = activity.currentIndex;

        // str becomes the SlipDirection value logged below: 1 for positive dy and 0 otherwise. The
        // pull counters rise on every release, even one that does not change page.
        String str = "1";
        if (dy > 0) {
            activity.pullUpCount ++;
            str = "1";
        }
        else {
            activity.pullDownCount ++;
            str = "0";
        }
        int nu = cu;
        // Example with overScrollDistance 200, five items and currentIndex 4: dy 250 gives 5,
        // which is clamped to 4, so the page does not change, while dy -250 gives 3. A drag of
        // exactly 200 does not count here, whereas onPull uses >=.
        if (Math.abs(dy) > activity.overScrollDistance) {
            nu += (dy > 0 ? 1 : -1);
            nu = Math.min(items.size() - 1, Math.max(0, nu));
        }
        if (activity.currentIndex != nu) {
            activity.currentIndex = nu;
            // load the next page once the second to last article is reached
            if (nu == items.size() - 2
                    && !PatchProxy.proxy(new Object[0], activity, CompositionSpringDetailActivity.changeQuickRedirect, false, 1324,
                            new Class[0], Void.TYPE).isSupported
                    && activity.hasMore) {
                // pageNumber is raised by 10 before the request and the new value is the offset
                // sent. For example, from 0 the request asks for 10 items starting at 10. The
                // increment stands even if the request fails.
                int offset = activity.pageNumber += 10;
                String searchTitle = activity.inputInfo.mSearchTitle;
                int grade = CircleRequestParams.getGradeSubCategory();
                FavoriteListState state = activity.inputInfo;
                // The search title, filters and province come from inputInfo. The reply goes to
                // SpringSearchCallback, and errors go to SpringSearchErrorCallback.
                NetRequest.request(activity, CompositonSearch.Input.buildInput(10, offset, searchTitle, 0, grade, state.mLessNum,
                        state.mMoreNum, state.tags, state.mode, state.filterItems, state.change, 3, state.province),
                        new SpringSearchCallback(activity), new SpringSearchErrorCallback(activity));
            }
            StatisticsLogger.logEvent("ZW_N7_1_4", new String[] {
                        "articleID", activity.getCurrentItem().articleId, "UID", UserIdHelper.buildUid("", new StringBuilder()), "SlipDirection", str });
            // The new article's URL is its url with the next-id parameter appended. The applet
            // path is taken from the item after it, and syncFavorState runs only after
            // currentIndex has changed.
            String nextIdParam = activity.getNextIdParam();
            String url_var = activity.getCurrentItem().url + nextIdParam;
            activity.webView.loadUrl(url_var);
            activity.loadAppletPath(activity.getNextItem().articleId);
            activity.syncFavorState();
        }
    }

    @Override
    public final void onPull(int dy) {
        if (PatchProxy.proxy(new Object[] { new Integer(dy)}, this, changeQuickRedirect, false, 1336, new Class[] {
                    Integer.TYPE }, Void.TYPE).isSupported)
            return;
        // Positive dy is an upward pull at the bottom edge, so the guide is hidden and
        // loadingLayout is moved by -dy pixels.
        if (dy > 0) {
            activity.hideGuideView();
            activity.loadingLayout.setTranslationY((float)( - dy));
            // On the last item, favorIcon is hidden and both states show the same no-next-article
            // text.
            if (activity.currentIndex == activity.items.size() - 1) {
                activity.favorIcon.setVisibility(View.GONE);
                activity.titleView.setBackgroundColor(activity.getResources().getColor(2131101110));
                if (dy >= activity.overScrollDistance) {
                    if (bottomHintState != -1) {
                        bottomHintState = -1;
                        activity.titleView.setText("已经是最后一篇文章了");
                    }
                }
                else if (bottomHintState != 0) {
                    bottomHintState = 0;
                    activity.titleView.setText("已经是最后一篇文章了");
                }
            }
            else {
                activity.favorIcon.setVisibility(View.VISIBLE);
                activity.titleView.setBackgroundColor( - 1275068417);
                // Example with overScrollDistance 200: dy 199 keeps the pull-up prompt, and dy 200
                // switches to the release prompt and its icon. Dropping back below 200 restores
                // the first prompt.
                if (dy >= activity.overScrollDistance) {
                    if (bottomHintState != -1) {
                        bottomHintState = -1;
                        activity.titleView.setText("松开阅读下一篇");
                        activity.favorIcon.setImageResource(2131232445);
                    }
                }
                else if (bottomHintState != 0) {
                    bottomHintState = 0;
                    activity.titleView.setText("上拉阅读下一篇");
                    activity.favorIcon.setImageResource(2131232446);
                }
            }
        }
        else {
            // Negative dy is a downward pull at the top edge. It moves bottomBarLayout and drives
            // subtitleView and shareIcon with topHintState, mirroring the branch above.
            activity.bottomBarLayout.setTranslationY((float)( - dy));
            if (activity.currentIndex == 0) {
                activity.shareIcon.setVisibility(View.GONE);
                activity.subtitleView.setTextColor( - 10066330);
                if (( - dy) >= activity.overScrollDistance) {
                    if (topHintState != -1) {
                        topHintState = -1;
                        activity.subtitleView.setText("不能向上翻页了");
                    }
                }
                else if (topHintState != 0) {
                    topHintState = 0;
                    activity.subtitleView.setText("不能向上翻页了");
                }
            }
            else {
                activity.shareIcon.setVisibility(View.VISIBLE);
                activity.subtitleView.setTextColor( - 12208129);
                if (( - dy) >= activity.overScrollDistance) {
                    if (topHintState != -1) {
                        topHintState = -1;
                        activity.subtitleView.setText("松开阅读上一篇");
                        activity.shareIcon.setImageResource(2131232349);
                    }
                }
                else if (topHintState != 0) {
                    topHintState = 0;
                    activity.subtitleView.setText("下拉阅读上一篇");
                    activity.shareIcon.setImageResource(2131232371);
                }
            }
        }
    }

    @Override
    public final void onScroll(int dx, int dy) {
        if (PatchProxy.proxy(new Object[] { new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 1334, new Class[] {
                    Integer.TYPE, Integer.TYPE }, Void.TYPE).isSupported)
            return;
        // Only the translation follows the scroll; hint states and texts are left as they are.
        if (dy > 0) {
            activity.loadingLayout.setTranslationY((float)( - dy));
        }
        else {
            activity.bottomBarLayout.setTranslationY((float)( - dy));
        }
    }
}
