/*
 * Retake fallback for the recommendation flow. It logs a retake-click event with search and user
 * details, logs a search click with the search id, opens the camera for a new search and finishes
 * the search activity. It does nothing once the activity is finishing, so a second run after a
 * finished run adds no events. The click listener, both request listeners and the dialog close
 * listener all run the one instance built at the tap.
 */
package app.drarolio.recommend;

import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import app.welvatro.SearchLogger;
import stats.LoginManager;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.CameraIntentLauncher;
import com.baidu.homework.common.camera.CameraTracker;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Fallback runnable: logs events, opens the camera for retake and finishes the activity.
 */
public final class SearchRetakeRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbstractSearchActivity searchActivity;
    /**
     * Logged as searchid in the search click event.
     */
    public final String searchId;

    public SearchRetakeRunnable(AbstractSearchActivity activity, String searchId) {
        this.searchActivity = activity;
        this.searchId = searchId;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AbstractSearchActivity activity = searchActivity;
        if (activity.isFinishing()) {
            return;
        }
        int searchType = activity.getSearchType();
        boolean fromSearchResult = activity.isFromSearchResult();
        // Called before the event below, which reads searchType, searchResultFrom, resultIndex and
        // tid back from SearchLogger's static fields.
        SearchLogger.setSearchParams(
                searchType,
                activity.currentPosition,
                activity.getCurrentTid(),
                fromSearchResult);
        String sid = activity.getSid();
        String queryType = activity.getQueryType();
        SearchResult searchResult = activity.searchResult;
        String sourceTag = activity.sourceTag;
        // If this proxy reports the call handled, only the detailed retake event is skipped. The
        // search click, the camera and the finish still happen.
        if (!PatchProxy.proxy(new Object[]{18, sid, queryType, searchResult, sourceTag}, null,
                SearchLogger.changeQuickRedirect, true, 21706,
                new Class[]{int.class, String.class, String.class, SearchResult.class, String.class},
                Void.TYPE).isSupported) {
            User user = LoginManager.getInstance().getUser();
            int gradeId;
            String sex;
            String age;
            // A logged-out user is sent with grade 0 and an empty age and sex.
            if (user != null) {
                gradeId = GradeHelper.getCurrentGrade();
                age = DateUtils2.getAge(user.birthDay);
                sex = user.sex.getName();
            } else {
                age = "";
                sex = "";
                gradeId = 0;
            }
            String city = LocationUtils.getCity();
            StatisticsLogger.logEvent("PIC_SEARCH_RESULT_RETAKE_TOPIC_CLICK",
                    "gradeid", gradeId + "",
                    "age", age,
                    "sex", sex,
                    "city", city,
                    "searchtype", SearchLogger.searchType,
                    "searchresultfrom", SearchLogger.searchResultFrom,
                    "resultindex", SearchLogger.resultIndex,
                    "mSid", sid,
                    "querytype", queryType,
                    "page type", "",
                    "cuid", BaseApplication.getCuid(),
                    "uid", UserIdHelper.buildUid("", new StringBuilder()),
                    "tid", SearchLogger.tid,
                    "serveSet", searchResult.logExt,
                    "feLog", sourceTag);
        }
        StatisticsLogger.logEvent("AT_SEARCH_CLICK", "searchid", searchId);
        // The start time is stamped just before the camera is opened.
        CameraTracker.getInstance().startTime = System.currentTimeMillis();
        BaseActivity baseActivity = activity;
        if (!PatchProxy.proxy(new Object[0], baseActivity, AbstractSearchActivity.changeQuickRedirect, false, 6194,
                new Class[0], Void.TYPE).isSupported) {
            CameraIntentLauncher.openCameraForSearch(baseActivity, 2);
        }
        // Runs even when the proxy check above skips opening the camera, so the activity is always
        // finished once past the finishing check.
        baseActivity.finish();
    }
}
