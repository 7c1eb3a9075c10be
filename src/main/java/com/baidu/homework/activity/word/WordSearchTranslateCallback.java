/*
 * Handles the reply to one text translation request and fills the translation result fragment.
 * Unless the patch proxy handles the call, it closes the fragment's waiting dialog first and then
 * stops if the reply holds no non-null results. Otherwise it stores the results on the fragment
 * and updates the notice bar, the source-text subtitle and the hint view according to the
 * fragment's translateSwitchOn flag. It then binds a new TranslateResultAdapter to the list view.
 * It logs two events: one with the current grade, and one naming the translation source.
 */
package com.baidu.homework.activity.word;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionaryTranslate;
import com.baidu.homework.common.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;

import java.util.ArrayList;
import java.util.List;

public final class WordSearchTranslateCallback extends NetRequest.ResponseListener<DictionaryTranslate> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordSearchTranslateResultFragment fragment;
    public final String query;

    public WordSearchTranslateCallback(WordSearchTranslateResultFragment fragment2, String query2) {
        this.fragment = fragment2;
        this.query = query2;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(DictionaryTranslate result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14835, new Class[]{DictionaryTranslate.class}, Void.TYPE).isSupported) {
            WordSearchTranslateResultFragment fragment = this.fragment;
            // Dismissed before any check, so the waiting dialog closes even when the reply is null
            // or empty.
            fragment.loadingDialog.dismissWaitingDialog();
            if (result != null) {
                // Nulls are removed first, so a list of only nulls counts as empty and the
                // fragment keeps its previous transResults.
                CollectionUtils.removeNulls(result.transResult);
            }
            if (result == null || result.transResult == null || result.transResult.size() == 0) {
                return;
            }
            // Must be set before the two steps below, which both read fragment.transResults.
            fragment.transResults = result.transResult;
            // Text that was left out of the translation. When it is non-empty and the switch is
            // on, it is quoted in the notice title.
            StringBuilder untranslatedText = fragment.textBuffer;
            // Shows the over-length tip, the source text and the feedback entry
            if (!PatchProxy.proxy(new Object[]{this.query}, fragment, WordSearchTranslateResultFragment.changeQuickRedirect, false, 14833, new Class[]{String.class}, Void.TYPE).isSupported
                    && fragment.noticeBar != null && fragment.noticeSubtitle != null
                    && fragment.hintView != null && fragment.transResults != null) {
                StatisticsLogger.logEvent("PS_N10_1_1", "grade", String.valueOf(GradeHelper.getCurrentGrade()));
                // The notice bar is shown only when the switch is on and leftover text exists. If
                // either condition is false, the bar is hidden.
                if (fragment.translateSwitchOn && !TextUtils.isEmpty(untranslatedText)) {
                    fragment.noticeTitle.setText("\"" + untranslatedText.toString() + "\"之后内容没有被翻译，请在100字以内。");
                    fragment.noticeBar.setVisibility(View.VISIBLE);
                } else {
                    fragment.noticeBar.setVisibility(View.GONE);
                }
                if (fragment.transResults.size() > 0) {
                    // Uses the src of the first result as the subtitle.
                    fragment.noticeSubtitle.setText(fragment.transResults.get(0).src);
                }
                if (fragment.translateSwitchOn) {
                    fragment.hintView.setVisibility(View.VISIBLE);
                    // The click listener receives the fragment and the query of this request.
                    fragment.hintView.setOnClickListener(new TranslateShareClickListener(fragment, this.query));
                } else {
                    fragment.hintView.setVisibility(View.GONE);
                }
            }
            // Binds the translation results to the list
            if (!PatchProxy.proxy(new Object[0], fragment, WordSearchTranslateResultFragment.changeQuickRedirect, false, 14834, new Class[0], Void.TYPE).isSupported) {
                FragmentActivity activity = fragment.getActivity();
                List<DictionaryTranslate.TransResultItem> transResults = fragment.transResults;
                // A new adapter is built on every reply instead of updating the earlier one.
                TranslateResultAdapter adapter = new TranslateResultAdapter(activity, transResults);
                fragment.listView.setAdapter(adapter);
                // The api_from value follows the same translateSwitchOn flag that controls the
                // notice bar and the hint view.
                StatisticsLogger.logEvent("WORD_SEARCH_TRANSLATE_VIEW", "api_from", fragment.translateSwitchOn ? "acme" : "baidu");
            }
        }
    }
}
