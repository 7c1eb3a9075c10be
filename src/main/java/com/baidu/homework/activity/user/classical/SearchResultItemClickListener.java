/*
 * Handles a tap on a search suggestion. The tapped text is trimmed, written into the owning
 * activity's search box, and the search button is clicked programmatically, so a suggestion goes
 * through the same search path as a manual submit.
 */
package com.baidu.homework.activity.user.classical;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClassicalSearchActivity activity;

    public SearchResultItemClickListener(ClassicalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassicalSearchActivity.SuggestionAdapter suggestionAdapter;
        // Taps are ignored when the adapter is null or the position is at or past its count, for
        // example a stale tap after the list has shrunk.
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 11328, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported || (suggestionAdapter = this.activity.suggestionAdapter) == null || position >= suggestionAdapter.getCount()) {
            return;
        }
        String trim = ((String) this.activity.suggestionAdapter.getItem(position)).trim();
        // Suggestions that are blank after trimming, such as "  ", trigger no search.
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        // The flag is raised before setText, so it is already true when the text change from that
        // call reaches the activity.
        this.activity.ignoreTextChange = true;
        this.activity.searchEditText.setText(trim);
        this.activity.searchButton.performClick();
    }
}
