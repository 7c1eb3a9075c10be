/*
 * Looks up the views of the paper detail screen from its activity once, at construction, and holds
 * them in protected fields for subclasses and public getters for other code. Because initView runs
 * inside the constructor, the activity's layout must already be inflated when a presenter is
 * created. Otherwise findViewById returns null and the matching fields and getters stay null for
 * the presenter's lifetime. Nothing here attaches listeners or changes views; subclasses build
 * behaviour on top of these references.
 */
package com.dradenor.practice.paper.presenter;

import com.dradenor.practice.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.paper.widget.NewPaperAnswerDragLinearLayout;
import com.dradenor.practice.paper.widget.ScrollControllViewPager;

public class BaseViewPresenter {
    /**
     * PatchProxy.proxy reads this static field at the top of each patchable method to decide
     * whether a Robust patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected LottieAnimationView lottieAnimationView;
    protected TextView mTimeText;
    protected FrameLayout rootView;
    protected TextView titleTxt;
    /**
     * Set from the same layout id as bottomRel, so both fields refer to one view, typed
     * differently.
     */
    protected View bottomViewGroup;
    protected ScrollControllViewPager mWebPager;
    protected ImageView mDownloadVipImg;
    protected ImageView mDownloadImg;
    protected ImageView mAnswerCollectionImg;
    protected TextView collectTxt;
    protected ImageView mMoreImg;
    protected TextView explainTxt;
    protected ImageView mAnswerSheetImg;
    protected RelativeLayout addNoteBottomView;
    protected TextView currentQuesPos;
    protected TextView nextQusetion;
    protected LinearLayout topCountView;
    protected TextView totalQuesPos;
    protected View animBgView;
    protected TextView progressTxt;
    protected TextView lottieTitleTxt;
    protected NewPaperAnswerDragLinearLayout answerDragLinearLayout;
    protected RelativeLayout bottomRel;
    protected FrameLayout recommendPageRootView;
    protected ImageView mBtnCancel;
    /**
     * Package-private and assigned once in the constructor; subclasses use it directly, for
     * example to pass the activity to the answer popup.
     */
    PaperDetailActivityNew activity;

    /**
     * initView runs before a subclass constructor continues, so subclass fields such as data or
     * parameter managers are still unset while the lookups run.
     */
    public BaseViewPresenter(PaperDetailActivityNew activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        // When a patch reports that it handled the call, the lookups are skipped and every view
        // field is left null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // findViewById is generic and casts to the field's type, so an id bound to a different
        // view class throws ClassCastException at that assignment.
        mAnswerCollectionImg = activity.findViewById(R.id.answer_collection);
        collectTxt = activity.findViewById(R.id.collect_txt);
        explainTxt = activity.findViewById(R.id.pd_explain_txt);
        mMoreImg = activity.findViewById(R.id.answer_more);
        topCountView = activity.findViewById(R.id.pd_pager_top_bar);
        nextQusetion = activity.findViewById(R.id.pd_btn_next_question);
        currentQuesPos = activity.findViewById(R.id.pd_question_current_txt);
        mDownloadImg = activity.findViewById(R.id.answer_download);
        mDownloadVipImg = activity.findViewById(R.id.answer_download_vip);
        addNoteBottomView = activity.findViewById(R.id.add_note_bottom_view);
        bottomRel = activity.findViewById(R.id.pd_pager_bottom_layout);
        rootView = activity.findViewById(R.id.rootView);
        totalQuesPos = activity.findViewById(R.id.pd_question_total_txt);
        titleTxt = activity.findViewById(R.id.pd_title_question_txt);
        mWebPager = activity.findViewById(R.id.pd_web_pager2);
        mTimeText = activity.findViewById(R.id.data_time);
        mAnswerSheetImg = activity.findViewById(R.id.answer_sheet);
        animBgView = activity.findViewById(R.id.animation_bg_view);
        lottieAnimationView = activity.findViewById(R.id.lottie_animation);
        progressTxt = activity.findViewById(R.id.lottie_progress);
        lottieTitleTxt = activity.findViewById(R.id.lottie_title);
        answerDragLinearLayout = activity.findViewById(R.id.answer_drag_layout);
        mBtnCancel = activity.findViewById(R.id.iv_cancel);
        recommendPageRootView = activity.findViewById(R.id.container_paper_recommedpage);
        // Same id as bottomRel above; changing one lookup without the other makes the two getters
        // return different views.
        bottomViewGroup = activity.findViewById(R.id.pd_pager_bottom_layout);
    }

    /**
     * Each getter returns the reference found in initView, or null if that id was absent from the
     * inflated layout.
     */
    public PaperDetailActivityNew getActivity() {
        return activity;
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieAnimationView;
    }

    public View getBottomViewGroup() {
        return bottomViewGroup;
    }

    public TextView getNextQusetion() {
        return nextQusetion;
    }

    public TextView getCurrentQuesPos() {
        return currentQuesPos;
    }

    public TextView getTotalQuesPos() {
        return totalQuesPos;
    }

    public TextView getTitleTxt() {
        return titleTxt;
    }

    public LinearLayout getTopCountView() {
        return topCountView;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public ImageView getmDownloadImg() {
        return mDownloadImg;
    }

    public ImageView getmDownloadVipImg() {
        return mDownloadVipImg;
    }

    public TextView getProgressTxt() {
        return progressTxt;
    }

    public RelativeLayout getAddNoteBottomView() {
        return addNoteBottomView;
    }

    public NewPaperAnswerDragLinearLayout getAnswerDragLinearLayout() {
        return answerDragLinearLayout;
    }

    public RelativeLayout getBottomRel() {
        return bottomRel;
    }

    public TextView getmTimeText() {
        return mTimeText;
    }

    public ImageView getmAnswerCollectionImg() {
        return mAnswerCollectionImg;
    }

    public TextView getCollectTxt() {
        return collectTxt;
    }

    public ImageView getmMoreImg() {
        return mMoreImg;
    }

    public TextView getExplainTxt() {
        return explainTxt;
    }

    public ImageView getmAnswerSheetImg() {
        return mAnswerSheetImg;
    }

    public ScrollControllViewPager getmWebPager() {
        return mWebPager;
    }

    public View getAnimBgView() {
        return animBgView;
    }

    public FrameLayout getRecommendPageRootView() {
        return recommendPageRootView;
    }
}
