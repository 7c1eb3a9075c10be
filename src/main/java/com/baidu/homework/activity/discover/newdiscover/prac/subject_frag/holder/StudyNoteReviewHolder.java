/*
 * Binds a review-reminder row: title, subtitle, a progress bar scaled from review.progress, a
 * progress caption, and two click targets that both call openReview. bind logs an exposure event.
 * openReview logs a click event, sets StudySubFragment.resumeLoadPending and opens either a web
 * page or a practice paper. Both events take skip_from from PracticeFragment.hasPendingTab and
 * send cardIndex under the subjectID key.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import app.course.ChapterItem;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import practice.bridge.PracticeLauncher;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.homework.activity.discover.newdiscover.prac.PracticeFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

public class StudyNoteReviewHolder extends StudyGroupBaseHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleText;
    public TextView subtitleText;
    public TextView progressText;
    public View progressBar;
    public Button reviewButton;
    public View bottomLine;
    public View reviewClickArea;

    /**
     * Only read in this class, where it is logged as text under the subjectID key; nothing here
     * assigns it.
     */
    public int cardIndex;

    public StudyNoteReviewHolder(int layoutID, Activity activity, ViewGroup parent) {
        super(layoutID, activity, parent);
    }

    @Override
    public final void bind(int position, final ChapterItem item) {
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = ChapterItem.class;
        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 2041, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // item itself must be non-null because getObject() is called on it directly. A null
        // object, or one that is not a Review, ends the bind with the views unchanged.
        final Object object = item.getObject();
        if (object == null || !(object instanceof Practice_found_textbookv2.Review)) {
            return;
        }
        final Practice_found_textbookv2.Review review = (Practice_found_textbookv2.Review) object;
        this.titleText.setText(review.title);
        this.subtitleText.setText(review.subTitle);
        // Values above 100 are written back into the review object, so the model keeps the clamped
        // value after this bind.
        if (review.progress > 100) {
            review.progress = 100;
        }
        // Converts the percentage to a fraction, for example progress 45 gives 0.45.
        float progressResult = ((float) review.progress) / 100.0f;
        setResultProgressWidth(progressResult);
        // Zero shows the not-started caption; any other value shows the percentage caption, for
        // example 45 gives "当前进度：45%".
        if (review.progress == 0) {
            this.progressText.setText("未开始");
        } else {
            this.progressText.setText("当前进度：" + review.progress + "%");
        }

        this.reviewClickArea.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2044, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StudyNoteReviewHolder.openReview(StudyNoteReviewHolder.this, review);
            }
        });
        this.reviewButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2045, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StudyNoteReviewHolder.openReview(StudyNoteReviewHolder.this, review);
            }
        });

        // The bottom line is shown only on the first item and hidden on every other one.
        if (item.isFirst()) {
            this.bottomLine.setVisibility(View.VISIBLE);
        } else {
            this.bottomLine.setVisibility(View.GONE);
        }

        // afterDays is sent as the reminder type, and skip_from is "2" when hasPendingTab is true
        // and "1" otherwise.
        String itemType = review.afterDays + "";
        String itemType2 = PracticeFragment.hasPendingTab ? "2" : "1";
        String subjectID = this.cardIndex + "";

        StatisticsLogger.logEvent("LX_N11_9_1", new String[]{"Practice_reminder_type", itemType, "skip_from", itemType2,
                "subjectID", subjectID});
    }

    /**
     * The bar's width is the fraction times the pixel size of 50 dp, truncated to int. For
     * example, 0.45 on a screen where 50 dp is 150 px gives 67 px. Exactly 0 hides the bar with
     * INVISIBLE, which keeps its space. requestLayout is needed because writing LayoutParams.width
     * alone does not trigger a new layout pass.
     */
    private void setResultProgressWidth(float progress) {
        Class[] clsArr = new Class[1];
        clsArr[0] = Float.TYPE;
        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 2043, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (progress == 0.0f) {
            this.progressBar.setVisibility(View.INVISIBLE);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        // The fraction is capped at 1 so the bar never exceeds 50 dp.
        float progress2 = progress > 1.0f ? 1.0f : progress;
        View view = this.progressBar;
        int progressWidth = (int) (((float) DisplayUtils.dpToPx(50.0f)) * progress2);
        view.getLayoutParams().width = progressWidth;
        this.progressBar.requestLayout();
    }

    public static void openReview(StudyNoteReviewHolder holder, Practice_found_textbookv2.Review review) {
        Activity activity = holder.activity;
        if (PatchProxy.proxy(new Object[]{review}, holder, changeQuickRedirect, false, 2042, new Class[]{Practice_found_textbookv2.Review.class}, Void.TYPE).isSupported) {
            return;
        }
        String itemType = review.afterDays + "";
        String itemType2 = PracticeFragment.hasPendingTab ? "2" : "1";
        String subjectID = holder.cardIndex + "";

        StatisticsLogger.logEvent("LX_N11_9_2", new String[]{"Practice_reminder_type", itemType, "skip_from", itemType2,
                "subjectID", subjectID});

        // Set on both routes, before the next screen starts.
        StudySubFragment.resumeLoadPending = true;

        // A non-empty jumpTestpaperUrl opens a web page through AppEnvironment.toH5Url. Otherwise
        // the practice paper is launched from paperId, paperType, extra and comeFrom.
        if (!TextUtils.isEmpty(review.jumpTestpaperUrl)) {
            activity.startActivity(ZybWebActivity.createIntent(activity, AppEnvironment.toH5Url(review.jumpTestpaperUrl)));
        } else {
            PracticeLauncher.startActivity(activity, new PaperDataBeanBuilder(review.paperId).setmType(review.paperType).setExtra(review.extra).setPageComeFrom(review.comeFrom).build());
        }
    }
}
