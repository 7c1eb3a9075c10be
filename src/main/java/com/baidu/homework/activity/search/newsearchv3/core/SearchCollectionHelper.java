/*
 * Holds the state for adding a search-result question to favorites and sends the FavoriteAdd
 * request. Callers set searchResult, subjectId, type and hasSubjectIds; the grade comes from the
 * login manager at construction. submitFavorite shows a waiting dialog, builds the request from
 * this state, the activity and the picker labels, and hands the reply to FavoriteAddListener or
 * FavoriteAddErrorListener. hideDialog dismisses the waiting dialog. Most steps first go through
 * PatchProxy, which can take over a call and skip the local body.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.app.Activity;

import com.baidu.homework.activity.search.SearchResultActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteAdd;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialog2.DialogFactory;
import app.pathanim.MistakeFilterPicker;
import stats.LoginManager;

/**
 * handles adding a question of the search result to favorites
 */
public final class SearchCollectionHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * when set, favorites are submitted without the subject check
     */
    public boolean hasSubjectIds;

    /**
     * Sent as text in the request, e.g. the default 0 becomes "0".
     */
    public int type;

    /**
     * search result the request parameters are read from
     */
    @Nullable
    public SearchResultV2 searchResult;

    public int subjectId = -1;

    /**
     * def gradeId
     */
    public int gradeId = -1;

    /**
     * dialog helper shown while the request runs
     */
    @NotNull
    public final DialogFactory dialog = new DialogFactory();

    public SearchCollectionHelper() {
        // If the grade lookup fails, gradeId is left at -1, the value that SubjectDialogCallback
        // treats as unset and looks up again.
        try {
            this.gradeId = LoginManager.getInstance().getGradeId();
        } catch (Exception e) {
            this.gradeId = -1;
        }
    }

    public static final void hideDialog(SearchCollectionHelper helper) {
        // Makes two checks in order: a static redirect for this method, then an instance redirect
        // for the dismiss. Either one skips the dismiss.
        if (PatchProxy.proxy(new Object[]{helper}, null, changeQuickRedirect, true, 7339, new Class[]{SearchCollectionHelper.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[0], helper, changeQuickRedirect, false, 7334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        helper.dialog.dismissDialog();
    }

    /**
     * sends the FavoriteAdd request
     */
    public final void submitFavorite(Activity activity, String questionId, String searchKey, String content, SearchCollectionCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, questionId, searchKey, content, new Byte((byte) 0), callback}, this, changeQuickRedirect, false, 7332, new Class[]{Activity.class, String.class, String.class, String.class, Boolean.TYPE, com.baidu.homework.base.ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The waiting-dialog step has its own redirect. If the redirect handles it, no dialog is
        // shown, but the request is still sent.
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7333, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            String quit = activity.getResources().getString(2131821028);
            this.dialog.showWaitingDialog(activity, quit);
        }
        // The choice is empty and marked not right. A JSONException from put is only printed, and
        // the request goes on.
        JSONObject choiceJson = new JSONObject();
        try {
            choiceJson.put("choice", "");
            choiceJson.put("isRight", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String searchExt;
        SearchResultV2 result;
        // searchExt is blank for a SearchResultActivity, a missing result or a null extension, so
        // it is sent only for other activities that have one.
        if (activity instanceof SearchResultActivity || (result = this.searchResult) == null || (searchExt = result.searchExt) == null) {
            searchExt = "";
        }
        if (content == null) {
            content = "";
        }
        // Sent as the course id text, e.g. subject 2 becomes "2" and an unset subject "-1".
        String i2 = String.valueOf(subjectId);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7336, new Class[]{Activity.class}, String.class);
        // The title comes from a redirect's result if there is one; otherwise from the search
        // activity's question title; otherwise it is the fixed "199".
        String questionTitle = proxy.isSupported ? (String) proxy.result : activity instanceof AbstractSearchV2Activity ? ((AbstractSearchV2Activity) activity).getQuestionTitle() : "199";
        String jsonObject = choiceJson.toString();
        String searchId;
        // A missing result or a null sid sends an empty search id.
        if (this.searchResult == null || (searchId = this.searchResult.sid) == null) {
            searchId = "";
        }
        // The grade is sent as text, so an unset grade becomes "-1". The six picker labels are
        // read from static MistakeFilterPicker fields when the request is sent.
        NetRequest.request(activity, FavoriteAdd.Input.buildInput(questionId, content, i2, questionTitle, jsonObject, searchId, searchExt, null, String.valueOf(this.gradeId), String.valueOf(this.type), MistakeFilterPicker.subjectLabel, MistakeFilterPicker.gradeLabel, MistakeFilterPicker.semesterLabel, MistakeFilterPicker.subjectHint, MistakeFilterPicker.semesterHint, MistakeFilterPicker.gradeHint), new FavoriteAddListener(this, callback, searchKey, activity), new FavoriteAddErrorListener(this));
    }
}
