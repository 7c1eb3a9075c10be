/*
 * Lets a tap on a recommended tag write that tag's text into the activity's pending edit field and
 * submit it through the activity's tag handler, as if the user had typed it. Nothing happens when
 * the adapter has no activity or the activity has no pending field.
 */
package com.baidu.homework.activity.notebook.tag;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class RecommendTagClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteRecyclerAdapter adapter;
    public final String tagText;

    public RecommendTagClickListener(NoteRecyclerAdapter adapter, String tagText) {
        this.adapter = adapter;
        this.tagText = tagText;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5232, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        NoteBookTagActivity activity = adapter.activity;
        if (activity != null) {
            String tag = tagText;
            // The rest of the step is skipped when PatchProxy reports support for the activity's
            // own handling of the tag.
            if (PatchProxy.proxy(new Object[]{tag}, activity, NoteBookTagActivity.changeQuickRedirect, false, 5179, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            StatisticsLogger.logEvent("NOTEBOOK_LABEL_RECOMMEND_CLICK");

            TextView editText = activity.pendingEditText;
            if (editText != null) {
                editText.setText(tag);
                TagHandler tagHandler = activity.tagListener;
                if (null != tagHandler) {
                    // With no handler set, the text is still written into the field but is not
                    // submitted.
                    tagHandler.onTagSubmitted(activity.pendingEditText);
                }
            }
        }
    }
}
