/*
 * One Runnable runs one of two unrelated jobs, chosen by taskType. Type 0 builds a search-history
 * record for a search activity and saves it. Any other value shows a tip popup under a feed header
 * presenter's anchor view and schedules a follow-up step. The activity and payload are cast inside
 * each branch, so the caller must pair the type code with a matching activity and payload. Each
 * stage sits behind a PatchProxy check, so a patch can replace the whole save, the record
 * building, the record sizing or the popup.
 */
package com.baidu.homework.activity.search.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.display2.DisplayUtils;
import app.search.cache2.SearchRecordCache;
import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.activity.homework.HomeworkPreference;
import com.baidu.homework.activity.user.BitUtils;
import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.feature.home.pages.feed.header.DHPHeaderSmallJGWPresenter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.homework.video.clip.ui.activity.DelayedTaskRunnable;
import stats.LoginManager;

/**
 * 统一Runnable
 */
public final class SearchDispatchRunnable implements Runnable {
    /**
     * 0 selects the record-saving job; every other value falls through to the tip popup.
     */
    public final int taskType;
    public final FragmentActivity activity;
    public final Object payload;

    public SearchDispatchRunnable(FragmentActivity activity, Object payload, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                // 保存搜索记录
                AbstractSearchActivity searchActivity = (AbstractSearchActivity) activity;
                SearchResult result = (SearchResult) payload;
                // If a patch handles the whole save, nothing else in this branch runs.
                if (!PatchProxy.proxy(new Object[]{result}, searchActivity, AbstractSearchActivity.changeQuickRedirect,
                        false, 6250, new Class[]{SearchResult.class}, void.class).isSupported) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, searchActivity,
                            AbstractSearchActivity.changeQuickRedirect, false, 6201,
                            new Class[]{SearchResult.class}, SearchRecordModel.class);
                    SearchRecordModel record;
                    // A patch may supply the record itself, and then the field filling below is
                    // skipped.
                    if (proxyResult.isSupported) {
                        record = (SearchRecordModel) proxyResult.result;
                    } else {
                        record = new SearchRecordModel();
                        // With a null result the record is still saved, with only its default
                        // fields.
                        if (result != null) {
                            String preferredPid = result.preferredPid;
                            record.resultCnt = result.resultCount;
                            record.height = 0;
                            record.width = 0;
                            // preferredPid wins when it is non-empty; for example, preferredPid ""
                            // and pid "p1" store "p1".
                            record.pid = TextUtils.isEmpty(preferredPid) ? result.pid : preferredPid;
                            record.query = result.query;
                            // sid is read from the activity's current searchResult, not from the
                            // passed result, so the activity's searchResult must be set at this
                            // point.
                            record.sid = searchActivity.searchResult.sid;
                            record.time = TimeUtils.getCurrentTime();
                            int searchType = result.searchType;
                            // Search types 41 and 42 give a first flag of 1, all others 0. That
                            // flag is packed over the page's search type, as the record list reads it.
                            record.type = BitUtils.pack(searchType != 41 && searchType != 42 ? 0 : 1,
                                    searchActivity.getSearchType());
                            record.uid = LoginManager.getInstance().getUid();
                            record.subjectId = result.subjectId;
                            record.videoTag = result.videoTag;
                        }
                    }
                    if (!PatchProxy.proxy(new Object[]{record}, searchActivity,
                            AbstractSearchActivity.changeQuickRedirect, false, 6196,
                            new Class[]{SearchRecordModel.class}, void.class).isSupported) {
                        View resultView = searchActivity.headerContainer;
                        // Width and height stay 0 when there is no header, and the measured size
                        // is also 0 if the header has not been measured yet.
                        if (resultView != null && record != null) {
                            record.width = resultView.getMeasuredWidth();
                            record.height = resultView.getMeasuredHeight();
                        }
                    }
                    // Saved even when a patch took over the sizing step, with the page's own image
                    // bytes (null for pages that have none).
                    SearchRecordCache.saveRecordAsync(record, searchActivity.getCustomBytes());
                }
                return;
            }
            default: {
                // 展示新功能提示，5秒后执行后续任务
                DHPHeaderSmallJGWPresenter presenter = (DHPHeaderSmallJGWPresenter) payload;
                // Shows nothing when a patch handles the step or the activity is finishing or
                // destroyed.
                if (!PatchProxy.proxy(new Object[]{activity, presenter}, null,
                        DHPHeaderSmallJGWPresenter.changeQuickRedirect, true, 23089,
                        new Class[]{Activity.class, DHPHeaderSmallJGWPresenter.class}, void.class).isSupported
                        && !activity.isFinishing() && !activity.isDestroyed()) {
                    View tipView = LayoutInflater.from(activity).inflate(2131493170, null);
                    PopupWindowHelper.PopupBuilder builder = new PopupWindowHelper.PopupBuilder(activity);
                    PopupWindowHelper helper = builder.popupHelper;
                    helper.contentView = tipView;
                    helper.dimBackground = false;
                    helper.focusable = true;
                    helper.outsideTouchable = true;
                    PopupWindowHelper popup = builder.build();
                    View anchorView = presenter.secondDot;
                    // The popup drops below the presenter's second dot with an offset of minus 97
                    // dp, and the shown popup is stored on the presenter.
                    presenter.tipPopup = popup.showAsDropDown(-DisplayUtils.dpToPx(activity, 97.0F), anchorView, 0);
                    // Records in preferences that the new-feature tip has been shown.
                    PreferenceUtils2.setBoolean(HomeworkPreference.KEY_JGW_NEW_TIPS, true);
                    // After 5000 ms, a DelayedTaskRunnable with type 1 runs on the presenter's
                    // handler for the same activity and presenter.
                    presenter.handler.postDelayed(new DelayedTaskRunnable(activity, presenter, 1), 5000L);
                }
                return;
            }
        }
    }
}
