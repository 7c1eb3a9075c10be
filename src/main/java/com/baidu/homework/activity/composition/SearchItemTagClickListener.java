/*
 * Reacts to a tag tapped inside a search result row. The tapped tag text is logged, and the text
 * is matched against the tags in the activity's search bar. A tag that already exists is scrolled
 * to with animation. An unknown tag is added to the bar, logged, and a new search runs with the
 * adapter's keyword. Nothing happens unless the search bar already has a non-empty key tag.
 */
package com.baidu.homework.activity.composition;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.CompositionSearchList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

@SuppressWarnings("ALL")
public final class SearchItemTagClickListener implements CompositionItemTagsView.TagClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionSearchAdapter parent;
    public final CompositionSearchList.ListItem item;

    public SearchItemTagClickListener(CompositionSearchAdapter parent, CompositionSearchList.ListItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onTagClick(int index, View view) {
        CompositionSearchAdapter parent = this.parent;
        // The adapter and activity are read before the redirect check, since the check only
        // decides whether the rest runs.
        CompositionSearchActivity p = parent.activity;
        if (PatchProxy.proxy(new Object[]{view, new Integer(index)}, this, changeQuickRedirect, false, 1141, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only TextView taps are handled, and only when the activity check passes.
        if ((view instanceof TextView) && androidx.collection.TextAndPageChecks.e(p)) {
            String tagName = ((TextView) view).getText().toString();
            if (TextUtils.isEmpty(tagName)) {
                return;
            }
            // The event name follows the adapter's englishMode, and the row's url is sent along
            // with it.
            StatisticsLogger.logEvent(parent.englishMode ? "ENGLISH_COMPOSITION_TAG_CLICK" : "CHINESE_COMPOSITION_TAG_CLICK", "info_tag", tagName, "ulr", this.item.url);
            CompositionSearchBar searchBar = p.searchBar;
            CompositionTagsView tagsView = searchBar.getCompositionTagsView();
            CompositionTagsView.TagItem tagItem = tagsView.findTagView(tagName);
            // With no key tag text, the tap changes nothing beyond the event already logged.
            if (TextUtils.isEmpty(tagsView.getKeyTagText())) {
                return;
            }
            // The bar leaves edit mode before its tags change.
            if (searchBar.isEditMode()) {
                searchBar.switchSearchBarMode(false);
            }
            // A matching tag is only animated to; no tag is added and no search starts.
            if (null != tagItem) {
                tagsView.animateToTag(tagItem.view, true);
                return;
            }
            tagsView.addTagView(CompositionTagsView.createNewCompositionTagView(p, tagName));
            StatisticsLogger.logEvent("COMPOSITION_TAG_ADD");
            String keyword = parent.keyword;
            // When the activity's redirect reports it handled the call, startSearch is not invoked
            // here.
            if (PatchProxy.proxy(new Object[]{keyword}, p, CompositionSearchActivity.changeQuickRedirect, false, 926, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            p.startSearch(keyword);
        }
    }
}
