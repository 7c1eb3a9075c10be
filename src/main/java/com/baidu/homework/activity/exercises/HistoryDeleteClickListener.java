/*
 * Deletes one entry from the stored knowledge-point search history when its delete icon is tapped,
 * then has the search page reload the history list. The history lives in preferences as a JSON
 * array of strings, which is read, edited and written back in full on each tap.
 */
package com.baidu.homework.activity.exercises;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class HistoryDeleteClickListener implements View.OnClickListener {

    // ChangeQuickRedirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SearchHistoryAdapter adapter;
    /**
     * The history string this row shows, matched against stored entries with equals.
     */
    public final String text;

    public HistoryDeleteClickListener(SearchHistoryAdapter adapter, String str) {
        this.adapter = adapter;
        this.text = str;
    }

    @Override
    public final void onClick(View v) {
        // A hook reporting the call handled ends it here, and the next two checks give the
        // listener's and the page's hooks the same power to replace the whole delete.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2394, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        KnowledgeSearchActivity.PointSearchListener listener = adapter.listener;
        if (PatchProxy.proxy(new Object[]{this.text}, listener, KnowledgeSearchActivity.changeQuickRedirect, false, 2361, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is the page's own pointListener, and the page builds the adapter with
        // itself as context (KnowledgeSearchActivity.initView), so this is the listener's page.
        KnowledgeSearchActivity activity = (KnowledgeSearchActivity) adapter.context;
        if (PatchProxy.proxy(new Object[]{this.text}, activity, KnowledgeSearchActivity.changeQuickRedirect, false, 2354, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drop the record from the stored search history, then refresh the list
        if (!TextUtils.isEmpty(this.text)) {
            PointPreference preference = PointPreference.POINT_HISTORICAL_RECORD;
            ArrayList list = (ArrayList) GsonUtils.fromJsonSafe(PreferenceUtils2.getString(preference), new TypeToken<ArrayList<String>>() {
            }.getType());
            // A null parse result is replaced by an empty list, so the write below still stores a
            // valid empty array.
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.contains(this.text)) {
                // remove(Object) drops only the first match, so stored ["a","b","a"] minus "a"
                // becomes ["b","a"].
                list.remove(this.text);
            }
            PreferenceUtils2.setString(preference, GsonUtils.toJson(list));
        }
        // This runs even for empty text, so the list is refreshed whether or not anything was
        // removed.
        activity.reloadHistory();
    }
}
