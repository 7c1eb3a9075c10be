/*
 * Wires the home page header together: the constructor builds a header bar and a header controller
 * for the given view. Only in certain experiment groups does it also build a feed loader, whose
 * RecyclerView gets a presenter, adapter and layout manager before loading starts. selectTab
 * tracks the selected index, which starts at -1. Moving from one selected index to a different one
 * disables refresh on cached pager fragments, has the fragment's presenter load its feed again and
 * switches the header off, then reports visibility to the fragment. Most methods first let a
 * hotfix patch, through PatchProxy, handle the call and skip the body.
 */
package home.header;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemPresenter;
import com.baidu.homework.feature.home.components.feed.DHPBaseFragment;
import com.baidu.homework.feature.home.components.feed.HomeSubjectPagerAdapter;
import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.baidu.homework.feature.home.pages.feed.header.adapter.DHeaderImpAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import abtest2.AbTestFlags;
import app.dialog2.DialogFactory;
import app.feed.ads.HomeTabConfig;
import stats.LoginManager;

public final class HomeFeedController {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public final View container;
    @Nullable
    public final DHomepageFragment fragment;
    /**
     * Stays -1 until the first selectTab; after each completed selectTab it holds the index that
     * was passed in.
     */
    public int selectedIndex;
    @Nullable
    public final HeaderBar pageHelper;
    @Nullable
    public final HomeHeaderController tabHelper;
    /**
     * Null unless the experiment check in the constructor passed, so every use must check for
     * null.
     */
    @Nullable
    public final HintAdLoader feedHolder;

    public HomeFeedController(@NotNull FragmentActivity activity, @Nullable View view, @Nullable DHomepageFragment dHomepageFragment) {
        this.container = view;
        this.fragment = dHomepageFragment;
        this.selectedIndex = -1;
        this.pageHelper = new HeaderBar(activity, view, this);
        this.tabHelper = new HomeHeaderController(view, activity);
        HintAdLoader hintAdLoader = null;
        // The feed list is only set up for these experiment groups.
        if (AbTestFlags.isTypeOne() || AbTestFlags.isTypeThree()) {
            HintAdLoader hintAdLoader2 = new HintAdLoader();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            hintAdLoader2.adHelper = new HomeTabConfig(activity);
            // A null view gives a null RecyclerView, and each setup step below is then skipped on
            // its own. The presenter, adapter and loader are still built, and load() still runs.
            RecyclerView recyclerView = view == null ? null : (RecyclerView) view.findViewById(R.id.cl_homework_feed);
            hintAdLoader2.loadAd = recyclerView;
            AskFeedItemPresenter askFeedItemPresenter = new AskFeedItemPresenter(new DialogFactory(), recyclerView);
            hintAdLoader2.listItemHolder = askFeedItemPresenter;
            if (recyclerView != null) {
                // The same scrollObserver is registered both as a scroll listener and as a child
                // attach listener.
                recyclerView.addOnScrollListener(askFeedItemPresenter.scrollObserver);
            }
            if (recyclerView != null) {
                recyclerView.addOnChildAttachStateChangeListener(askFeedItemPresenter.scrollObserver);
            }
            DHeaderImpAdapter dHeaderImpAdapter2 = new DHeaderImpAdapter(activity, askFeedItemPresenter);
            hintAdLoader2.headerAdapter = dHeaderImpAdapter2;
            if (recyclerView != null) {
                recyclerView.setAdapter(dHeaderImpAdapter2);
            }
            if (recyclerView != null) {
                // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll effect.
                recyclerView.setOverScrollMode(2);
            }
            if (recyclerView != null) {
                recyclerView.setLayoutManager(linearLayoutManager);
            }
            if (recyclerView != null) {
                // Clearing the item animator and the view animation keeps item changes from being
                // animated.
                recyclerView.setItemAnimator(null);
            }
            if (recyclerView != null) {
                recyclerView.setAnimation(null);
            }
            hintAdLoader2.load();
            hintAdLoader = hintAdLoader2;
        }
        this.feedHolder = hintAdLoader;
    }

    public final void setFooterVisible(boolean z) {
        HomeHeaderController homeHeaderController;
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23075, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || (homeHeaderController = this.tabHelper) == null) {
            return;
        }
        homeHeaderController.refresh(z);
    }

    public final void releaseFeed() {
        HintAdLoader hintAdLoader;
        // Returns early if a patch handles this method, if no feed loader exists, or if a patch
        // handles the loader's own method. Otherwise it calls load() on the loader again.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23074, new Class[0], Void.TYPE).isSupported || (hintAdLoader = this.feedHolder) == null || PatchProxy.proxy(new Object[0], hintAdLoader, HintAdLoader.changeQuickRedirect, false, 23134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hintAdLoader.load();
    }

    public final void selectTab(int i) {
        DHPBaseFragment valueAt;
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 23069, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int i2 = this.selectedIndex;
        DHomepageFragment dHomepageFragment = this.fragment;
        // Teardown runs only when the selection moves from one real index to a different one. The
        // first selection (-1) and reselecting the same index both skip it.
        if (i2 != -1 && i2 != i) {
            if (!PatchProxy.proxy(new Object[0], dHomepageFragment, DHomepageFragment.changeQuickRedirect, false, 22933, new Class[0], Void.TYPE).isSupported) {
                HomeSubjectPagerAdapter homeSubjectPagerAdapter = dHomepageFragment.pagerAdapter;
                if (homeSubjectPagerAdapter != null && !PatchProxy.proxy(new Object[0], homeSubjectPagerAdapter, HomeSubjectPagerAdapter.changeQuickRedirect, false, 22481, new Class[0], Void.TYPE).isSupported) {
                    // Walks every cached fragment reference; a fragment that has been
                    // garbage-collected returns null from get() and is skipped.
                    SparseArray<WeakReference<DHPBaseFragment>> sparseArray = homeSubjectPagerAdapter.fragmentCache;
                    int size = sparseArray.size();
                    int i3 = 0;
                    while (i3 < size) {
                        int i4 = i3 + 1;
                        sparseArray.keyAt(i3);
                        valueAt = sparseArray.valueAt(i3).get();
                        if (valueAt != null) {
                            valueAt.setRefreshEnabled(false);
                        }
                        i3 = i4;
                    }
                }
                HomeFeedController homeFeedController = dHomepageFragment.homePresenter;
                if (homeFeedController != null) {
                    homeFeedController.releaseFeed();
                }
            }
            HomeHeaderController homeHeaderController = this.tabHelper;
            if (homeHeaderController != null && !PatchProxy.proxy(new Object[]{homeHeaderController, new Byte((byte) 0), new Integer(1), null}, null, HomeHeaderController.changeQuickRedirect, true, 23052, new Class[]{HomeHeaderController.class, Boolean.TYPE, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                homeHeaderController.refresh(false);
            }
        }
        // On the first selection the fragment is told it became visible, and on a move to another
        // index it is told it is hidden. Reselecting the same index reports nothing.
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 23070, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            int i5 = this.selectedIndex;
            if (i5 == -1) {
                dHomepageFragment.onVisibilityChanged(true);
                // This grade id is overwritten by i on the next line, so once the body runs
                // selectedIndex always ends up equal to i.
                this.selectedIndex = LoginManager.getInstance().getGradeId();
            } else if (i5 != i) {
                dHomepageFragment.onVisibilityChanged(false);
            }
        }
        this.selectedIndex = i;
    }
}
