/*
 * Opens the notebook tag screen for a tag on the paper detail page. On click it logs a statistics
 * event with the current grade, parses the stored tag text into an integer id and starts
 * NoteBookTagActivity with that id.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class TagJumpClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperDetailActivity activity;
    public final String tagText;

    public TagJumpClickListener(PaperDetailActivity activity, String tagText) {
        this.activity = activity;
        this.tagText = tagText;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5409, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any exception from logging, parsing or starting the activity is swallowed, so the user
        // stays on the current page.
        try {
            // Concatenating with an empty string turns the grade into the text value the logger
            // takes.
            StatisticsLogger.logEvent("COLLECTION_JUMPTAGS_CLICK","grade",GradeHelper.getCurrentGrade()+"");
            final int tagId = NumberParseUtils.parseInt(tagText);
            // The tag id is passed with the mode "add", a false flag and a source label meaning
            // "discover practice".
            activity.startActivity(NoteBookTagActivity.createIntent(activity, tagId, "add", false,"发现练习"));
        } catch (Exception ignored) {
        }
    }
}
