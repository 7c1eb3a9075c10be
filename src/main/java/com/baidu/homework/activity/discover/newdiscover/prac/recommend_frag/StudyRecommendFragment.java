/*
 * Shows the practice recommendation list inside a pull view. On the first onCreateView it builds a
 * RecommendHost and reads the subject id from its arguments. It then sets up the list with a
 * StudyRecommendAdapter and spacer views, and requests the recommendation index for the current
 * grade through a RecommendController tied to this fragment. The inflated root view is cached and
 * returned again on later onCreateView calls. Static needRefresh and needReload flags trigger a
 * reload on the next resume, and a scroll listener toggles a tip view based on the accumulated
 * scroll distance.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.HomeworkRecyclerPullView;
import com.baidu.homework.widget.SecureLinearLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.display2.DisplayUtils;
import practice.recommend.PracticeErrorListener;
import practice.recommend.PracticeFoundListener;
import practice.recommend.RecommendHost;
import app.patch3.PatchHolder;
import recommendation.RecommendController;
import recommend.RecommendUpdateListener;

public class StudyRecommendFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int scrollThreshold = DisplayUtils.dpToPx(16);
    /**
     * These flags are static, so they are shared by every instance. The first instance to resume
     * clears them, and other instances then skip the reload.
     */
    public static boolean needRefresh = false;
    public static boolean needReload = false;
    public RecommendHost host;
    public HomeworkRecyclerPullView pullView;
    public CustomRecyclerView recyclerView;
    public StudyRecommendAdapter adapter;
    public PracticeTabFragment.GradeRequestCallback callback;
    public View rootView;
    /**
     * This is set only after the setup helper has run, so a partly built root view is never
     * reused.
     */
    public boolean rootInflated = false;
    /**
     * Running sum of negated vertical scroll deltas. Nothing in this class resets it, not even a
     * reload.
     */
    public int scrollOffset = 0;
    public int subjectId = 0;
    public View tipView;
    public Animation showAnimation;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 1860, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The cached view is reused only when it was fully built and the fragment is not detached.
        // A View can have only one parent, so it is first removed from the container it was last
        // added to.
        if (this.rootView != null && !isDetached() && this.rootInflated) {
            if (this.rootView.getParent() != null) {
                ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            }
            return this.rootView;
        }
        // The layout is inflated with no parent, so the layout params of its root are not applied
        // here.
        this.rootView = LayoutInflater.from(getActivity()).inflate(2131494352, (ViewGroup) null);
        // This calls the private setup helper below, not the Fragment lifecycle onCreate.
        onCreate(layoutInflater, viewGroup, bundle);
        this.rootInflated = true;
        return this.rootView;
    }

    @Override
    public final void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1862, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // Reloads when either flag is set. Both are cleared on every resume.
            if (needRefresh || needReload) {
                loadData();
            }
            needRefresh = false;
            needReload = false;
        }
    }

    private void onCreate(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 1861, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            FragmentActivity activity = getActivity();
            RecommendHost recommendHost = new RecommendHost();
            recommendHost.activity = activity;
            recommendHost.presenter = new PatchHolder();
            this.host = recommendHost;
            // initArgs must run before initView, because initView copies subjectId into the
            // adapter.
            initArgs();
            initView();
            loadData();
        }
    }

    private void initArgs() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1863, new Class[0], Void.TYPE).isSupported && getArguments() != null) {
            // A missing key gives 0, the default of Bundle.getInt. The grade id is read but not
            // kept; loadData uses GradeHelper's current grade instead.
            this.subjectId = getArguments().getInt("SUB_SUBJECT_ID");
            getArguments().getInt("SUB_GRADE_ID");
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1864, new Class[0], Void.TYPE).isSupported) {
            tipView = rootView.findViewById(R.id.study_recommend_tip_view);
            pullView = this.rootView.findViewById(R.id.study_recommend_pullview);
            pullView.setCanPullDown(false);
            recyclerView = pullView.getRecyclerView();
            pullView.prepareLoad(100);
            adapter = new StudyRecommendAdapter();
            adapter.items = new ArrayList<>();
            adapter.activity = getActivity();
            adapter.subjectId = subjectId;
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(new SecureLinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            pullView.setOnUpdateListener(new RecommendUpdateListener(this));
            // These are blank spacer views: a 34dp footer below the last card and a 10dp header
            // above the first.
            View view = new View(getActivity());
            view.setMinimumHeight(DisplayUtils.dpToPx(34));

            View view2 = new View(getActivity());
            view2.setMinimumHeight(DisplayUtils.dpToPx(10));

            recyclerView.addFooterView(view);
            recyclerView.addHeaderView(view2);

            showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.discover_practice_card_show);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrolled(RecyclerView recyclerView2, int i, int i2) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView2, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 1869, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        super.onScrolled(recyclerView2, i, i2);
                        // dy is positive when the user scrolls down, so scrollOffset falls as they
                        // do. With scrollThreshold at 48px, two 30px scrolls down give -60, which
                        // is below -48, so the tip shows. A 20px scroll back up gives -40, which
                        // hides it.
                        scrollOffset -= i2;
                        if (scrollOffset < (-scrollThreshold)) {
                            showTipView();
                        } else {
                            hideTipView(StudyRecommendFragment.this);
                        }
                        // When the list cannot scroll up any further it is at the top, and the tip
                        // is hidden whatever the offset is.
                        if (recyclerView2.canScrollVertically(-1)) {
                            return;
                        }
                        hideTipView(StudyRecommendFragment.this);
                    }
                }
            });
        }
    }

    /**
     * host must already have been set by the setup helper. The host's request step runs here
     * behind its own PatchProxy key. Success goes to PracticeFoundListener with the host and
     * controller, and failure goes to PracticeErrorListener with the controller.
     */
    public final void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1867, new Class[0], Void.TYPE).isSupported) {
            RecommendHost recommendHost = this.host;
            RecommendController loadCallback = new RecommendController(this);
            if (!PatchProxy.proxy(new Object[]{loadCallback}, recommendHost, RecommendHost.changeQuickRedirect, false, 1927, new Class[]{RecommendHost.Callback.class}, Void.TYPE).isSupported) {
                NetRequest.request(recommendHost.activity, Practice_found_indexv2.Input.buildInput(GradeHelper.getCurrentGrade()),
                        new PracticeFoundListener(recommendHost, loadCallback), new PracticeErrorListener(loadCallback));
            }
        }
    }

    public static void hideTipView(StudyRecommendFragment fragment) {
        // Only a VISIBLE tip is hidden, so a tip that is already GONE, or INVISIBLE, stays as it
        // is.
        if (!PatchProxy.proxy(new Object[0], fragment, changeQuickRedirect, false, 1866, new Class[0], Void.TYPE).isSupported && fragment.tipView.getVisibility() == View.VISIBLE) {
            fragment.tipView.setVisibility(View.GONE);
        }
    }

    private void showTipView() {
        // Only a GONE tip is shown, so repeated scroll events do not restart the animation. Each
        // show clears any old animation and starts showAnimation from the beginning.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1865, new Class[0], Void.TYPE).isSupported && tipView.getVisibility() == View.GONE) {
            tipView.setVisibility(View.VISIBLE);
            tipView.clearAnimation();
            tipView.setAnimation(showAnimation);
            showAnimation.start();
        }
    }

}
