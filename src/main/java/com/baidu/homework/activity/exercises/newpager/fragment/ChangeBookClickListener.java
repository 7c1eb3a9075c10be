/*
 * Handles a tap on the change-book control by logging a statistics event. If the hosting activity
 * is a BaseActivity, it asks that activity to check login, and the login callback opens the
 * textbook choice screen for the fragment's subject. Each click step first offers the call to
 * PatchProxy and runs its own body only when no patch reports it as handled.
 */
package com.baidu.homework.activity.exercises.newpager.fragment;

import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.exercises.TextbookNewChoiceActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class ChangeBookClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewFragment fragment;

    public ChangeBookClickListener(KnowledgeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // When a patch handles the click, the body is skipped, so no statistics event is logged
        // and no login check starts.
        if (!PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 2577, new Class[]{View.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("SYNC_PRACTICE_CHANGEBOOK_CLICK");
            // A fragment with no activity, or one hosted by any other activity type, gets only the
            // logged event and no picker.
            if (fragment.getActivity() instanceof BaseActivity) {
                ((BaseActivity) fragment.getActivity()).checkLogin(new LoginCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call() {
                        // This runs only after checkLogin invokes the callback, so the picker is
                        // reached only through the login check.
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2578, new Class[0], Void.TYPE).isSupported) {
                            KnowledgeNewFragment knowledgeFragment = ChangeBookClickListener.this.fragment;

                            // Opens the textbook picker once the user is logged in
                            if (!PatchProxy.proxy(new Object[0], knowledgeFragment, KnowledgeNewFragment.changeQuickRedirect, false, 2560, new Class[0], Void.TYPE).isSupported) {
                                GradeHelper.getCurrentGrade();
                                // The picker's result comes back to the fragment under request
                                // code 166, tagged with the fragment's current subjectId.
                                knowledgeFragment.startActivityForResult(TextbookNewChoiceActivity.createIntent(knowledgeFragment.getActivity(),
                                        knowledgeFragment.subjectId), 166);
                            }
                        }
                    }
                });
            }
        }
    }
}
