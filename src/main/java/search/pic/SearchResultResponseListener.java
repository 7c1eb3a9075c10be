/*
 * Handles a search response for the activity. A non-null response with a positive answer count
 * becomes a SearchResultV2, built either by a patch or by copying it field by field. That result
 * is stored on the activity and drives the rotation, setSearchResult, an optional tab switch and
 * the error-book display. A response with no answers instead stores a result built from the
 * activity's pid and sid that carries only the response's logExt.
 */
package search.pic;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.model.SearchResponse;
import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.search.newsearchv3.utils.PerfStatistics;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.errorbook.AddErrorBookHelper;

import java.util.List;

public final class SearchResultResponseListener extends NetRequest.ResponseListener {
    /**
     * Shared with TabSelectRunnable, which dispatches through this field too.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2DraroLioActivity activity;

    public SearchResultResponseListener(NewV2DraroLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // There are two dispatch points: this one covers the whole callback and the next covers
        // the typed handling. If either is handled, the rest is skipped.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8412, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException for anything other than a SearchResponse. A null
        // passes through here and is dropped by the check below.
        SearchResponse response = (SearchResponse) result;
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8410, new Class[]{SearchResponse.class}, Void.TYPE).isSupported && response != null) {
            // This runs before the answer-count branch, so it is marked for both the answered case
            // and the empty case.
            PerfStatistics.INSTANCE.markInjectStart(2);
            int answerCount = response.answers.count;
            if (answerCount > 0) {
                // Build the search result from the response
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response, activity.sid, activity.pid, ""}, null, SearchResultV2.changeQuickRedirect, true, 7268, new Class[]{SearchResponse.class, String.class, String.class, String.class}, SearchResultV2.class);
                SearchResultV2 searchResult;
                if (proxyResult.isSupported) {
                    searchResult = (SearchResultV2) proxyResult.result;
                } else {
                    searchResult = new SearchResultV2();
                    searchResult.sid = response.sid;
                    searchResult.pid = response.picture.pid;
                    searchResult.attachedData = null;
                    SearchResponse.AnswerInfo answers = response.answers;
                    searchResult.answerCount = answers.count;
                    searchResult.tids = answers.tids;
                    searchResult.allTids = answers.allTids;
                    searchResult.favorIdList = answers.favorIdList;
                    List<TinfoItem> tinfo = answers.tinfo;
                    // tinfoItems is replaced only by a non-empty list. Otherwise it keeps the value
                    // SearchResultV2 starts with.
                    if (tinfo != null && !tinfo.isEmpty()) {
                        searchResult.tinfoItems = response.answers.tinfo;
                    }
                    SearchResponse.AnswerInfo currentAnswers = response.answers;
                    searchResult.autoAnswerIndex = currentAnswers.autoAnswerIndex;
                    searchResult.source = currentAnswers.source;
                    SearchResponse.SearchSubject searchInfo = response.searchInfo;
                    searchResult.subjectId = searchInfo.subjectId;
                    searchResult.subjectName = searchInfo.subjectName;
                    searchResult.videoTag = response.videoTag;
                    searchResult.commonPageInfo = currentAnswers.commonPageInfo;
                    // Clearing first leaves the list holding only this response's entries. addAll
                    // throws if the response's list is null.
                    searchResult.mainPageInfo.clear();
                    searchResult.mainPageInfo.addAll(response.answers.mainPageInfo);
                    searchResult.logExt = response.logExt;
                    searchResult.rotateAngle = response.rotateAngle;
                    SearchResponse.PictureDetail picture = response.picture;
                    searchResult.width = picture.width;
                    searchResult.height = picture.height;
                    searchResult.encode = response.encode;
                    // A non-empty validatedInfo sets resultType 4, and any other value sets resultType 0.
                    if (!TextUtils.isEmpty(response.validatedInfo)) {
                        searchResult.validatedInfo = response.validatedInfo;
                        searchResult.resultType = 4;
                    } else {
                        searchResult.resultType = 0;
                    }
                }
                activity.searchResult = searchResult;
                int rotateAngle = response.rotateAngle;
                if (!PatchProxy.proxy(new Object[]{activity, new Integer(rotateAngle)}, null, NewV2DraroLioActivity.changeQuickRedirect, true, 8386, new Class[]{NewV2DraroLioActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    activity.applyRotation(rotateAngle);
                }
                activity.setSearchResult(activity.searchResult);
                // A tab switch is queued only when a tid is set, the pager exists and target lies
                // in 1..count-1. For example, a count of 3 allows targets 1 and 2, while 0 or 3
                // queues nothing.
                if (!TextUtils.isEmpty(activity.tid)) {
                    int target = response.target;
                    View currentPage = activity.resultPager;
                    if (currentPage != null) {
                        if (target >= 1 && target < response.answers.count) {
                            // Posting runs the switch from the pager's message queue after this
                            // callback returns.
                            currentPage.post(new TabSelectRunnable(activity, target));
                        }
                    }
                }
                AddErrorBookHelper.getInstance().fromTag = "history";
                AddErrorBookHelper.getInstance().showResult(activity, activity.searchResult);
                // Returning here keeps the empty-answer path below from overwriting the result
                // just set.
                return;
            }
            // A count of zero or less lands here. Note that the of() factory takes its arguments
            // in the order pid, then sid.
            activity.searchResult = SearchResultV2.of(activity.pid, activity.sid, null);
            // The null check guards only the logExt copy, and setSearchResult is still called
            // either way.
            if (activity.searchResult != null) {
                activity.searchResult.logExt = response.logExt;
            }
            activity.setSearchResult(activity.searchResult);
        }
    }
}
