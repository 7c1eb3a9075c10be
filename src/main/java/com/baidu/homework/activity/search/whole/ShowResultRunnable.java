/*
 * Runs on the search activity once a result is ready and switches it from cropping to the result
 * page. It hides the crop views and shows the result area, then builds one of three pages. An
 * empty result gets a layout with a retry button. Otherwise, a stored counter chooses between a
 * web fallback page and a local image page, and the image branch writes that counter. Afterwards
 * it sets the bottom sheet's state and posts a DisableAnchorRunnable that rechecks emptiness
 * later; the activity enters empty mode if the result is empty.
 */
package com.baidu.homework.activity.search.whole;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.activity.search.core.SearchUrls;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.PrefUtil;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.login.LoginManager;

import searchutils.SearchPrefEditor;
import searchutils.SearchUtil;

import activityutils.ActivityUtil;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;

public class ShowResultRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by DisableAnchorRunnable, along with searchActivity, after this runnable has finished.
     */
    final SearchResult result;
    final PicManySearchActivity searchActivity;

    ShowResultRunnable(PicManySearchActivity activity, SearchResult result) {
        this.searchActivity = activity;
        this.result = result;
    }

    private void onRetryClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12530, new Class[]{View.class}, void.class).isSupported) {
            this.searchActivity.retrySearch();
        }
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12529, new Class[0], void.class).isSupported) {
            String queryType = SearchUtil.getQueryType(this.result, 5);
            this.searchActivity.resultContainer.setVisibility(View.VISIBLE);
            this.searchActivity.cropGuideLayout.setVisibility(View.GONE);
            this.searchActivity.cropImageView.setVisibility(View.GONE);
            this.searchActivity.cropMaskView.setVisibility(View.GONE);
            this.searchActivity.resultPageLayout.setVisibility(View.VISIBLE);
            this.searchActivity.overlayView.setAlpha(0.0f);
            // isEmptyResult is evaluated again below and in DisableAnchorRunnable, so each check
            // sees whatever it returns at that moment.
            if (PicManySearchActivity.isEmptyResult(this.searchActivity, this.result)) {
                StatisticsLogger.logEvent("PS_N42_0_1", "uid", "" + LoginManager.getInstance().getUid(), "grade", "" + GradeHelper.getCurrentGrade());
                final View emptyView = View.inflate(this.searchActivity, 2131494238, null);
                // -1 is MATCH_PARENT for the width; the height is the activity's fixed scroll
                // height.
                this.searchActivity.resultPageLayout.addView(emptyView, new RelativeLayout.LayoutParams(-1, PicManySearchActivity.SCROLL_HEIGHT));
                emptyView.findViewById(2131301487).setOnClickListener(v -> onRetryClick(v));
            } else if (PrefUtil.getInt(SearchPreference.PIC_MANY_SHOW_NO_RESULT_TIME) >= 2) {
                this.result.emptyShowType = 2;
                StatisticsLogger.logEvent("PS_N31_0_1", "uid", "" + LoginManager.getInstance().getUid(), "grade", "" + GradeHelper.getCurrentGrade(), "mSid", this.searchActivity.getSid(), "querytype", queryType, "page type", "new", "cuid", BaseApplication.getCuid());
                this.searchActivity.resultVisible = false;
                PicManySearchActivity.showWebFallback(this.searchActivity);
                PicManySearchActivity picManySearchActivity = this.searchActivity;
                // Passing bottomSheetLayout as the root attaches the fallback view to it directly,
                // not to resultPageLayout.
                View emptyView2 = View.inflate(picManySearchActivity, 2131494203, picManySearchActivity.bottomSheetLayout);
                NestedHybridWebView fallbackWeb = emptyView2.findViewById(2131297589);
                // The page URL carries the pid, sid and query type as plain string concatenation.
                fallbackWeb.loadUrl(SearchUrls.NO_RESULT_PAGE_URL + "?pid=" + this.searchActivity.searchBean.pid + "&sid=" + this.searchActivity.getSid() + "&queryType=" + this.searchActivity.getQueryTypeParam());
                this.searchActivity.resultContainer.setVisibility(View.GONE);
            } else {
                this.result.emptyShowType = 1;
                this.searchActivity.resultVisible = false;
                PicManySearchActivity.showEmptyImage(this.searchActivity);
                // Writing 2 here makes the else-if above true on later runs, so this image page is
                // reached only while the counter is below 2.
                SearchPrefEditor.put(SearchPreference.PIC_MANY_SHOW_NO_RESULT_TIME, 2);
                StatisticsLogger.logEvent("PS_N31_0_1", "uid", "" + LoginManager.getInstance().getUid(), "grade", "" + GradeHelper.getCurrentGrade(), "mSid", this.searchActivity.getSid(), "querytype", queryType, "page type", "old", "cuid", BaseApplication.getCuid());
                View emptyView3 = View.inflate(this.searchActivity, 2131494250, null);
                ImageView emptyImage = emptyView3.findViewById(2131300146);
                // Glide must not be given a destroyed activity. Returning here also skips adding
                // the view and all bottom sheet steps below.
                if (ActivityUtil.isDestroyed(this.searchActivity)) {
                    return;
                }
                Glide.with(this.searchActivity).load("https://images.example/appClient/jz/whole_search_empty_pic_5.png").placeholder(2131231603).error(2131231603).into(emptyImage);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyImage.getLayoutParams();
                params.width = PicManySearchActivity.screenWidth - DisplayUtils.dpToPx(32.0f);
                // Height follows a 331:108 ratio of the screen width. For example, 1080 / 331 ×
                // 108 ≈ 352.4, truncated to 352.
                params.height = (int) (PicManySearchActivity.screenWidth / 331.0f * 108.0f);
                emptyImage.setLayoutParams(params);
                ImageView[] bookPics = new ImageView[]{(ImageView) emptyView3.findViewById(2131300148), (ImageView) emptyView3.findViewById(2131300156), (ImageView) emptyView3.findViewById(2131300155), (ImageView) emptyView3.findViewById(2131300147)};
                for (int i = 0; i < 4; i++) {
                    ImageView imageView = bookPics[i];
                    ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    // Two columns share the width left after the 41 dp margin. If dpToPx(41) gives
                    // 123 on a 1080 px screen, the width is 957 / 2 = 478 and the height is 478 /
                    // 161 × 108 ≈ 320.
                    params2.width = (PicManySearchActivity.screenWidth - DisplayUtils.dpToPx(41.0f)) / 2;
                    params2.height = (int) (params2.width / 161.0f * 108.0f);
                    imageView.setLayoutParams(params2);
                }
                this.searchActivity.resultPageLayout.addView(emptyView3, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
            // Both branches set the same state 6. Only an empty result also blocks expanding, and
            // only a non-empty one resets bubbleHeightBase.
            if (this.searchActivity.bottomSheetBehavior != null) {
                if (PicManySearchActivity.isEmptyResult(this.searchActivity, this.result)) {
                    this.searchActivity.bottomSheetBehavior.setState(6);
                    this.searchActivity.bottomSheetBehavior.setDisableExpanded(true);
                } else {
                    PicManySearchActivity.bubbleHeightBase = (int) PicManySearchActivity.CROP_MARGIN_DPTOPX;
                    this.searchActivity.bottomSheetBehavior.setState(6);
                }
                // Posting defers the anchor check until after this pass on the UI thread has
                // finished laying out the new views.
                this.searchActivity.resultContainer.post(new DisableAnchorRunnable(this));
            }
            if (PicManySearchActivity.isEmptyResult(this.searchActivity, this.result)) {
                PicManySearchActivity.setEmptyMode(this.searchActivity, true);
            }
        }
    }
}
