/*
 * Reacts to a tap on a tag chip of a search result. The tag text is logged with the item url. When
 * the search bar's tags view already has a key tag, the bar leaves edit mode and then either
 * animates to the existing tag with that text or adds a new tag and searches again.
 */
package com.baidu.homework.activity.composition;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class SearchTagClickListener implements CompositionItemTagsView.TagClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final SearchChineseListAdapter adapter;

    public final CompositonSearch.CompositionList.CompositionsItem item;

    public SearchTagClickListener(SearchChineseListAdapter searchChineseListAdapter, CompositonSearch.CompositionList.CompositionsItem compositionsItem) {
        this.adapter = searchChineseListAdapter;
        this.item = compositionsItem;
    }

    @Override
    public final void onTagClick(int i, View view) {
        SearchChineseListAdapter searchChineseListAdapter = this.adapter;
        CompositionChineseSearchActivity compositionChineseSearchActivity = searchChineseListAdapter.activity;
        // Taps on views that are not TextViews are ignored. The tap also requires
        // androidx.collection.TextAndPageChecks.e to return true for the activity.
        if (!PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 1116, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported && (view instanceof TextView) && androidx.collection.TextAndPageChecks.e(compositionChineseSearchActivity)) {
            // The tag text is read from the tapped view itself, not from the item.
            String charSequence = ((TextView) view).getText().toString();
            // An empty tag text stops here without any event.
            if (!TextUtils.isEmpty(charSequence)) {
                StatisticsLogger.logEvent("CHINESE_COMPOSITION_TAG_CLICK", "info_tag", charSequence, "ulr", this.item.url);
                CompositionTagsView compositionTagsView = compositionChineseSearchActivity.searchBar.getCompositionTagsView();
                // Looked up before the key-tag check; null means no tag with this text is in the
                // bar yet.
                CompositionTagsView.TagItem findTagView = compositionTagsView.findTagView(charSequence);
                // Without a key tag, the bar is left unchanged, although the click has already
                // been logged.
                if (!TextUtils.isEmpty(compositionTagsView.getKeyTagText())) {
                    // Edit mode is switched off before either tag change below.
                    if (compositionChineseSearchActivity.searchBar.isEditMode()) {
                        compositionChineseSearchActivity.searchBar.switchSearchBarMode(false);
                    }
                    if (findTagView != null) {
                        // An existing tag is only animated to; no add event is logged and no new
                        // search starts.
                        compositionTagsView.animateToTag(findTagView.view, true);
                        return;
                    }
                    compositionTagsView.addTagView(CompositionTagsView.createNewCompositionTagView(compositionChineseSearchActivity, charSequence));
                    StatisticsLogger.logEvent("COMPOSITION_TAG_ADD");
                    // The search reuses the adapter's current searchKeyword, not the tapped tag
                    // text.
                    String str = searchChineseListAdapter.searchKeyword;
                    // The activity's proxy hook can take the place of the search call.
                    if (!PatchProxy.proxy(new Object[]{str}, compositionChineseSearchActivity, CompositionChineseSearchActivity.changeQuickRedirect, false, 659, new Class[]{String.class}, Void.TYPE).isSupported) {
                        compositionChineseSearchActivity.searchByKeyword(str);
                    }
                }
            }
        }
    }
}
