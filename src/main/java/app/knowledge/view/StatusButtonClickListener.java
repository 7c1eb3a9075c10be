/*
 * Starts a knowledge point's practice when its row button is tapped. The constructor takes the
 * row's holder and the point's book id, point id and extra info. onClick turns these into the
 * difficulty chooser's intent, with "FROM_POINT_PRACTICE" as the source, and starts it from the
 * holder's activity.
 */
package app.knowledge.view;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.papers.PaperDifficultyChooseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The start or continue button of a knowledge point row (RatingItemHolder): opens the point's
 * practice through the difficulty chooser, for either status.
 */
public final class StatusButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RatingItemHolder holder;
    public final PracticeNavigator.PracticePointCallback callback;
    public final int status;
    public final String bookId;
    public final String pointId;
    public final String extraInfo;

    public StatusButtonClickListener(RatingItemHolder holder, PracticeNavigator.PracticePointCallback callback, int status,
                                     String bookId, String pointId, String extraInfo) {
        this.holder = holder;
        this.callback = callback;
        this.status = status;
        this.bookId = bookId;
        this.pointId = pointId;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onClick(View v) {
        // If the patch hook handles the click, nothing is started.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2597, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder's activity must be set by the time of the tap. If it is null, the next line
        // throws a NullPointerException.
        Activity activity = holder.activity;
        activity.startActivity(PaperDifficultyChooseActivity.createIntent(activity, bookId, pointId, "FROM_POINT_PRACTICE", extraInfo));
    }
}
