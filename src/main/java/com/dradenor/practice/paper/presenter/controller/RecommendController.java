/*
 * Runs a full-screen recommendation panel that slides in from the right edge of the screen. It
 * fetches recommendation data over the network and flattens it into typed rows for a RecyclerView.
 * It shows and hides the panel by animating the root view's left margin between screen width
 * (off-screen) and zero (on-screen). show opens the panel and starts the first load,
 * onRecommendBackPress closes it, and the jump button opens a paper detail screen built from the
 * fetched test parameters. The margin, the root view's visibility and the running animator are
 * shared by all three, and while the animator runs no new transition starts.
 */
package com.dradenor.practice.paper.presenter.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.dradenor.practice.R;
import com.dradenor.practice.net.model.Practice_assess_paperrecommend;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.paper.adapter.RecommendPageAdapter;
import com.dradenor.practice.paper.data.RecommendItem;
import com.dradenor.practice.paper.manager.NLogManager;
import com.dradenor.practice.paper.manager.PaperParamManager;
import com.dradenor.practice.wrapper.bean.PaperDataBean;

import java.util.ArrayList;
import java.util.List;

import app.display2.DisplayUtils;
import app.display2.ListStateView;

public class RecommendController implements View.OnClickListener {
    /**
     * Slide duration in milliseconds, as passed to ValueAnimator.setDuration.
     */
    private final int ANIM_TIME = 150;
    private Context mContext;
    private PaperParamManager mParamManager;
    private View mRootView;
    private RecyclerView mRecyclerView;
    private RecommendPageAdapter mRecommendPageAdapter;
    private ListStateView mSwitchViewUtil;
    /**
     * Latest response from loadData. handleData and jumpToPaper read it, and each successful
     * response replaces it.
     */
    Practice_assess_paperrecommend data;
    int screenWidth;
    private ValueAnimator mAnimator;
    private boolean hasLoadData = false;
    /**
     * Whether the latest show call came from the entry point. jumpToPaper passes it to its click
     * log.
     */
    boolean isClickEnter;

    /**
     * With a null root view nothing else is initialised. resetPosition runs first, so the panel
     * starts at margin screenWidth and invisible.
     */
    public RecommendController(Context context, View rootView, PaperParamManager paramManager) {
        mRootView = rootView;
        if (mRootView == null) {
            return;
        }
        mContext = context;
        mParamManager = paramManager;
        screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
        mSwitchViewUtil = new ListStateView(context, mRootView.findViewById(R.id.lv_paper_recommend_list_switcher), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        resetPosition();
        initView();
    }

    /**
     * Flattens the response into rows of type 1 (title), type 2 (one per intro subtitle) and type
     * 3 (one per desc line). The boolean is true only for desc lines of the first intro. Example:
     * two intros with 2 and 1 desc lines give 1 + 1 + 2 + 1 + 1 = 6 rows. Null intro entries are
     * skipped. A null response gives an empty list, which the caller shows as the empty view.
     */
    private List<RecommendItem> handleData() {
        List<RecommendItem> itemList = new ArrayList<>();
        if (data != null) {
            itemList.add(new RecommendItem(1, data.basedata.title));
            for (int i = 0; i < data.intro.size(); i++) {
                Practice_assess_paperrecommend.IntroItem introItem = data.intro.get(i);
                if (introItem == null) continue;
                itemList.add(new RecommendItem(2, introItem.subtitle));
                for (int j = 0; j < introItem.desc.size(); j++) {
                    itemList.add(new RecommendItem(3, introItem.desc.get(j), i==0));
                }
            }
        }
        return itemList;
    }

    /**
     * Called on every successful response, so each load installs a fresh adapter and layout
     * manager in place of the previous ones.
     */
    private void handleRecyclerView(List<RecommendItem> itemList) {
        mRecommendPageAdapter = new RecommendPageAdapter(mContext, itemList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mRecommendPageAdapter);
    }

    private void initView() {
        mRecyclerView = mRootView.findViewById(R.id.recommend_recycleView);
        mRootView.findViewById(R.id.iv_recommed_back).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_recommed_jump).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_recommed_back) {
            onRecommendBackPress();
        } else if (v.getId() == R.id.tv_recommed_jump) {
            jumpToPaper();
        }
    }


    /**
     * The click is logged before the paperId check, so a click with an empty paperId is logged but
     * opens nothing.
     */
    private void jumpToPaper() {
        if (data == null || data.basedata == null) {
            return;
        }
        NLogManager.paperRecommendNLog("LX_N14_0_2", isClickEnter, mParamManager);
        Practice_assess_paperrecommend.Basedata.Testparams testparams = data.basedata.testparams;
        if (!TextUtils.isEmpty(testparams.paperId)) {
            // If building the bean throws NumberFormatException, the stack trace is printed and no
            // screen is started.
            try {
                PaperDataBean bean = new PaperDataBean(testparams.paperId);
                bean.setmType(NumberParseUtils.parseInt(testparams.paperType));
                bean.setPageComeFrom(testparams.comeFrom);
                bean.setExtra(testparams.extra);
                Intent intent = PaperDetailActivityNew.createIntent(mContext, bean);
                mContext.startActivity(intent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the back press was consumed. A running animation swallows it. A panel at
     * margin 0 slides out and consumes it. An invisible panel lets it through. A visible panel at
     * any other margin snaps off-screen without animation and still returns false.
     */
    public boolean onRecommendBackPress() {
        if (mRootView != null) {
            ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                int margin = ((ViewGroup.MarginLayoutParams) lp).leftMargin;
                if (mAnimator != null && mAnimator.isRunning()) {
                    return true;
                }
                // Margin 0 means fully shown, so the panel slides out rather than jumping.
                if (margin == 0) {
                    handleMarginLeftAnim(false);
                    return true;
                } else if (mRootView.getVisibility() != View.VISIBLE) {
                    return false;
                } else {
                    resetPosition();
                    return false;
                }
            } else {
                // Without margin params the panel cannot slide, so it is only sized and hidden.
                resetPosition();
            }
        }
        return false;
    }

    /**
     * Width is always set to screenWidth, but setLayoutParams is called only when the margin can
     * be parked at screenWidth. Either way the view ends invisible.
     */
    private void resetPosition() {
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        lp.width = screenWidth;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = screenWidth;
            mRootView.setLayoutParams(lp);
        }
        mRootView.setVisibility(View.INVISIBLE);
    }

    /**
     * 试卷推荐模块是否开启
     */
    public boolean isModuleOpen() {
        // A null param manager counts as closed. This gate is checked by both show and loadData.
        return mParamManager != null && mParamManager.isLookUp() && mParamManager.getmShowRecommend() == 1;
    }


    /**
     * Each call is logged, even when the panel is already showing. A load starts only if none has
     * been attempted yet.
     */
    public void show(boolean isFromEntry) {
        if (!isModuleOpen()) {
            return;
        }
        isClickEnter = isFromEntry;
        if (!hasLoadData) {
            loadData();
        }
        NLogManager.paperRecommendNLog("LX_N14_0_1", isFromEntry, mParamManager);
        if (mRootView != null) {
            ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                int margin = marginLayoutParams.leftMargin;
                if (mAnimator != null && mAnimator.isRunning()) return;
                // screenWidth means parked off-screen, so slide in. 0 means already in place, so
                // only make it visible. Any other margin, such as one left by a cancelled slide,
                // snaps straight to 0.
                if (margin == screenWidth) {
                    handleMarginLeftAnim(true);
                } else if (margin == 0) {
                    mRootView.setVisibility(View.VISIBLE);
                } else {
                    marginLayoutParams.leftMargin = 0;
                    mRootView.setLayoutParams(lp);
                    mRootView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Animates leftMargin linearly from screenWidth to 0 to show, or from 0 to screenWidth to
     * hide. Example: with screenWidth 1080, showing moves the margin from 1080 to 0 over 150 ms,
     * reaching 540 at about 75 ms.
     */
    private void handleMarginLeftAnim(final boolean isShow) {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
            mAnimator = ValueAnimator.ofInt(isShow ? screenWidth : 0, isShow ? 0 : screenWidth);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setDuration(ANIM_TIME);
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The final visibility matches the direction, so a hidden panel ends invisible
                    // at margin screenWidth.
                    if (isShow) {
                        mRootView.setVisibility(View.VISIBLE);
                    } else {
                        mRootView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Visible at the start so the slide-out is seen, and not only the slide-in.
                    mRootView.setVisibility(View.VISIBLE);
                }
            });
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int curValue = (Integer) animation.getAnimatedValue();
                    marginLayoutParams.leftMargin = curValue;
                    // Width is fixed on every frame so the panel keeps full screen width while its
                    // margin changes.
                    marginLayoutParams.width = screenWidth;
                    mRootView.setLayoutParams(marginLayoutParams);
                }
            });
            mAnimator.start();
        }
    }

    /**
     * Lets the caller prefetch the data once without showing the panel.
     */
    public void loadDataOnceOnePaper() {
        if (!hasLoadData) {
            loadData();
        }
    }

    public void loadData() {
        if (!isModuleOpen()) {
            return;
        }
        // Set before the request is sent and before the null check, so a failed request is not
        // repeated by show or loadDataOnceOnePaper. Only the error view's retry calls loadData
        // again.
        hasLoadData = true;
        if (mParamManager == null) {
            return;
        }
        mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        NetRequest.request(
                mContext,
                Practice_assess_paperrecommend.Input.buildInput(
                        mParamManager.getExamId(),
                        "" + mParamManager.getPaperType(), mParamManager.getExtra()),
                new NetRequest.ResponseListener<Practice_assess_paperrecommend>() {
                    @Override
                    public void onResponse(Practice_assess_paperrecommend data) {
                        // The field is assigned before handleData because handleData reads the
                        // field, not the callback argument.
                        RecommendController.this.data = data;
                        List<RecommendItem> list = handleData();
                        if (mSwitchViewUtil == null)
                            return;
                        if (list == null || list.size() == 0) {
                            mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                            return;
                        }
                        handleRecyclerView(list);
                        mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                    }
                },
                new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException exception) {
                        if (mSwitchViewUtil == null)
                            return;
                        // This state view's click listener, set in the constructor, calls loadData
                        // again.
                        mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
                    }
                }
        );
    }
}
