/*
 * Handles clicks inside a survey popup on the word search page. The popup view, activity and
 * survey parameter are captured at construction. A click first goes to a Robust patch through
 * NpsPopupHelper's redirect, with "word_home" as the page key. Otherwise the clicked view's id
 * selects the action. One id hides the popup and logs one event. Another hides it, gets a survey
 * title, opens a web popup with the survey parameter and logs a different event. Any other id does
 * nothing.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.word.WordSearchNewActivity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WordSearchClickListener implements View.OnClickListener {
    public final View popupView;
    public final WordSearchNewActivity activity;
    public final String surveyParam;

    public WordSearchClickListener(View view, WordSearchNewActivity wordSearchNewActivity, String str) {
        this.popupView = view;
        this.activity = wordSearchNewActivity;
        this.surveyParam = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View popupView = this.popupView;
        WordSearchNewActivity activity = this.activity;
        String surveyParam = this.surveyParam;
        if (PatchProxy.proxy(new Object[]{popupView, activity, surveyParam, "word_home", view}, null, NpsPopupHelper.changeQuickRedirect, true, 21049, new Class[]{View.class, Activity.class, String.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        // Here the event is logged before the popup is hidden, and no web popup is shown.
        if (id == 2131298320) {
            NpsPopupHelper.logNpsEvent("JC_N14_1_2", "word_home");
            popupView.setVisibility(View.GONE);
            return;
        }
        if (id == 2131301061) {
            popupView.setVisibility(View.GONE);
            // Survey title for the word search page
            PatchProxyResult result = PatchProxy.proxy(new Object[]{"word_home"}, null, NpsPopupHelper.changeQuickRedirect, true, 21042, new Class[]{String.class}, String.class);
            // A supported patch result supplies the title. Otherwise the escaped literal is used.
            NpsPopupHelper.showWebPopup(activity, surveyParam, result.isSupported ? (String) result.result : "\u5355\u8bcd\u67e5\u8be2\u5c0f\u8c03\u7814");
            // This event is logged only after the web popup has been requested.
            NpsPopupHelper.logNpsEvent("JC_N14_0_2", "word_home");
        }
    }
}
