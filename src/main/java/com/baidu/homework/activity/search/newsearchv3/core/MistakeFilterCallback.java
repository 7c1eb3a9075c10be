/*
 * Writes the picker's choice into a SearchCollectionHelper handed in by the caller, so the values
 * stay on that helper after the callback returns. The submit step runs only after the three
 * assignments and the hasSubjectIds flag. Two PatchProxy hooks can cut the flow, one for the whole
 * callback and one for the submit step alone.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.homework.record.errors.model.MistakeFilterConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.pathanim.MistakeFilterPicker;

/**
 * Picker listener that copies the chosen subject, grade and semester into the
 * SearchCollectionHelper and then submits the favorite with the stored page context.
 */
public final class MistakeFilterCallback
implements MistakeFilterPicker.SelectionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its subjectId, gradeId, type and hasSubjectIds are overwritten on every confirm.
     */
    public final SearchCollectionHelper filterController;
    public final Activity activity;
    public final String cacheKey;
    public final String pageTag;
    public final String sourceTag;
    public final SearchCollectionCallback callback;

    public MistakeFilterCallback(SearchCollectionHelper filterController, Activity activity, String cacheKey, String pageTag, String sourceTag, SearchCollectionCallback callback) {
        this.filterController = filterController;
        this.activity = activity;
        this.cacheKey = cacheKey;
        this.pageTag = pageTag;
        this.sourceTag = sourceTag;
        this.callback = callback;
    }

    /**
     * The activity, cache key, tags and callback are the ones fixed at construction; only the
     * three picked items change per call.
     */
    @Override
    public final void onConfirm(MistakeFilterConfig.SubjectListItem subjectListItem, MistakeFilterConfig.GradeListItem gradeListItem, MistakeFilterConfig.SemesterListItem semesterListItem) {
        if (PatchProxy.proxy(new Object[]{subjectListItem, gradeListItem, semesterListItem}, this, changeQuickRedirect, false, 7340, new Class[]{MistakeFilterConfig.SubjectListItem.class, MistakeFilterConfig.GradeListItem.class, MistakeFilterConfig.SemesterListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchCollectionHelper filterController = this.filterController;
        // A null item keeps the helper's previous value for that field rather than clearing it.
        if (subjectListItem != null) {
            filterController.subjectId = subjectListItem.subject;
        }
        if (gradeListItem != null) {
            filterController.gradeId = gradeListItem.grade;
        }
        if (semesterListItem != null) {
            filterController.type = semesterListItem.semester;
        }
        // Set to true even when all three items are null.
        filterController.hasSubjectIds = true;
        // submitFavorite runs only when the helper's own hook does not handle the call; that hook
        // receives the same arguments plus a false flag.
        if (!PatchProxy.proxy(new Object[]{filterController, this.activity, this.cacheKey, this.pageTag, this.sourceTag, new Byte((byte) 0), this.callback}, null, SearchCollectionHelper.changeQuickRedirect, true, 7338, new Class[]{SearchCollectionHelper.class, Activity.class, String.class, String.class, String.class, boolean.class, ResultCallback.class}, Void.TYPE).isSupported) {
            filterController.submitFavorite(this.activity, this.cacheKey, this.pageTag, this.sourceTag, this.callback);
        }
    }
}
