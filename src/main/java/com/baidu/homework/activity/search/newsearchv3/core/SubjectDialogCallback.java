/*
 * Continues an add-to-favorites flow in its error branch, using the error string as the favorite's
 * content. It reads the activity's SearchCollectionHelper and fills in the helper's grade if it is
 * unset. If hasSubjectIds is set, it submits directly. Otherwise it first collects the subject ids
 * that need a dialog for that grade and passes them to a FavoriteCallback. The result reaches the
 * web listener through a SearchCollectionCallback, and PatchProxy checks at each stage can end the
 * flow early.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.app.Activity;

import com.baidu.homework.activity.search.newsearchv3.model.RedirectHolder;
import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback3.ResultCallback;
import stats.LoginManager;

public final class SubjectDialogCallback implements ResultCallback<String> {

    public final AbstractSearchV2Activity activity;

    /**
     * question key
     */
    public final String searchKey;

    public final ChangeCollectionAction.OnWebCollectionResultListener resultListener;

    public SubjectDialogCallback(AbstractSearchV2Activity activity, String searchKey, ChangeCollectionAction.OnWebCollectionResultListener listener) {
        this.activity = activity;
        this.searchKey = searchKey;
        this.resultListener = listener;
    }

    @Override
    public void onError(String error) {
        if (PatchProxy.proxy(new Object[]{searchKey, resultListener, error}, activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7216, new Class[]{String.class, ChangeCollectionAction.OnWebCollectionResultListener.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchCollectionHelper resultState = activity.resultState;
        String currentQuestionId = this.activity.getCurrentQuestionId();
        SearchCollectionCallback searchCollectionCallback = new SearchCollectionCallback(this.activity, resultListener);
        // The helper's entry-point redirect is checked here; if a redirect handles the call,
        // nothing below runs.
        if (PatchProxy.proxy(new Object[]{activity, currentQuestionId, searchKey, error, searchCollectionCallback, new Byte((byte) 0)}, resultState, SearchCollectionHelper.changeQuickRedirect, false, 7329, new Class[]{Activity.class, String.class, String.class, String.class, com.baidu.homework.base.ResultCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // -1 means the helper's constructor could not read a grade, so it is read again here.
        if (resultState.gradeId == -1) {
            resultState.gradeId = LoginManager.getInstance().getGradeId();
        }
        // When subject ids are already known, the dialog step is skipped and the favorite is sent
        // at once.
        if (resultState.hasSubjectIds) {
            resultState.submitFavorite(activity, currentQuestionId, searchKey, error, searchCollectionCallback);
            return;
        }
        // Carries the same arguments that the direct submit above takes, together with the helper.
        FavoriteCallback subjectIdsCallback = new FavoriteCallback(resultState, activity, currentQuestionId, searchKey, error, searchCollectionCallback);
        if (PatchProxy.proxy(new Object[]{subjectIdsCallback}, resultState, SearchCollectionHelper.changeQuickRedirect, false, 7330, new Class[]{com.baidu.homework.base.ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // subject ids of the current grade that need the dialog
        List list = null;
        try {
            RedirectHolder holder = PreferenceUtils2.getObject(CommonPreference.NEED_SHOW_DIALOG_SUBJECT_IDS, RedirectHolder.class);
            if (holder != null) {
                // The grade-to-subjects map is taken only from a supported proxy result. Otherwise
                // subjectMap stays null and the list stays empty.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], holder, RedirectHolder.changeQuickRedirect, false, 7878, new Class[0], HashMap.class);
                HashMap subjectMap;
                if (result.isSupported) {
                    subjectMap = (HashMap) result.result;
                } else {
                    subjectMap = null;
                }
                if (subjectMap != null) {
                    // Map keys are grade ids as text, e.g. grade 3 looks up "3".
                    list = (List) subjectMap.get(String.valueOf(resultState.gradeId));
                }
            }
        } catch (Exception e) {
            // a broken preference leaves the list empty
        }
        // A missing preference, map or grade entry, or a caught exception, all reach the callback
        // as an empty list, never null.
        subjectIdsCallback.callback(list == null ? new ArrayList<>() : list);
    }
}
