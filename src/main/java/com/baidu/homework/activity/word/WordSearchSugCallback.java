/*
 * Receives dictionary suggestion results for one query typed into the word search activity and
 * decides what the suggestion screen shows. A response is dropped when the activity is gone or
 * when the search box no longer holds the query the request was made for. A non-empty list is
 * copied into the fragment's suggestion items, the adapter is refreshed, and the activity returns
 * to the suggestion fragment. A missing or empty list instead shows the translate tip fragment for
 * the query. For any non-null response that gets this far, its type is stored on the activity as
 * the current search result type.
 */
package com.baidu.homework.activity.word;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionarySug;
import com.baidu.homework.common.utils.CollectionUtils;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class WordSearchSugCallback extends NetRequest.ResponseListener<DictionarySug> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordSearchSugFragment fragment;
    /**
     * The text the request was sent for. It is compared with the search box to discard late
     * replies and is passed on to the translate tip.
     */
    public final String query;

    public WordSearchSugCallback(WordSearchSugFragment fragment2, String query2) {
        this.fragment = fragment2;
        this.query = query2;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(DictionarySug result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14819, new Class[]{DictionarySug.class}, Void.TYPE).isSupported) {
            return;
        }
        WordSearchNewActivity searchActivity = this.fragment.searchActivity;
        if (searchActivity == null) {
            return;
        }
        // Responses for a query that is no longer in the search box are ignored
        PatchProxyResult nowShowResult = PatchProxy.proxy(new Object[]{this.query}, searchActivity, WordSearchNewActivity.changeQuickRedirect, false, 14780, new Class[]{String.class}, Boolean.TYPE);
        // When the patch proxy supplies a result, its Boolean is used. Otherwise the check is an
        // exact string match, so "apple " and "apple" count as different.
        boolean isNowShow = nowShowResult.isSupported ? ((Boolean) nowShowResult.result).booleanValue() : searchActivity.searchEdit.getText().toString().equals(this.query);
        if (!isNowShow) {
            return;
        }
        if (result != null) {
            // Null entries are dropped before the size test, so a list that holds only nulls takes
            // the translate tip branch.
            CollectionUtils.removeNulls(result.list);
        }
        if (result != null && result.list != null && result.list.size() != 0) {
            ArrayList<DictionarySug.ListItem> items = (ArrayList<DictionarySug.ListItem>) result.list;
            // Copies the suggestions into the fragment's own list
            if (!PatchProxy.proxy(new Object[]{items}, this.fragment, WordSearchSugFragment.changeQuickRedirect, false, 14815, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                this.fragment.sugItems.clear();
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    DictionarySug.ListItem item = items.get(i);
                    if (item == null) {
                        continue;
                    }
                    // Only summary and word are carried over into the copy. Other fields of the
                    // response item are not kept.
                    DictionarySug.ListItem copy = new DictionarySug.ListItem();
                    copy.summary = item.summary;
                    copy.word = item.word;
                    // Items are appended to sugItems, which this method clears first.
                    this.fragment.sugItems.add(copy);
                }
            }
            // Runs even when the patch proxy handled the copy step, so the adapter redraws
            // whatever sugItems holds at this point.
            this.fragment.sugAdapter.notifyDataSetChanged();
            this.fragment.searchActivity.popToSugFragment();
        } else {
            WordSearchNewActivity activity = this.fragment.searchActivity;
            // Shows the translate tip, reusing it when it is already on top of the back stack
            if (!PatchProxy.proxy(new Object[]{this.query}, activity, WordSearchNewActivity.changeQuickRedirect, false, 14785, new Class[]{String.class}, Void.TYPE).isSupported && !activity.isFinishing()) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                int backStackEntryCount = supportFragmentManager.getBackStackEntryCount();
                FragmentManager.BackStackEntry topEntry;
                Fragment topFragment;
                // The tip is reused only when more than one back stack entry exists and the name
                // of the top entry finds a WordSearchTranslateTipFragment by tag. With one entry
                // or none, a new tip is added.
                if (backStackEntryCount > 1
                        && (topEntry = supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)) != null
                        && (topFragment = supportFragmentManager.findFragmentByTag(topEntry.getName())) instanceof WordSearchTranslateTipFragment) {
                    ((WordSearchTranslateTipFragment) topFragment).showSearchHint(this.query);
                } else {
                    activity.popToSugFragment();
                    PatchProxyResult newInstanceResult = PatchProxy.proxy(new Object[0], null, WordSearchTranslateTipFragment.changeQuickRedirect, true, 14844, new Class[0], WordSearchTranslateTipFragment.class);
                    WordSearchTranslateTipFragment tipFragment;
                    if (newInstanceResult.isSupported) {
                        tipFragment = (WordSearchTranslateTipFragment) newInstanceResult.result;
                    } else {
                        tipFragment = new WordSearchTranslateTipFragment();
                    }
                    // The tag and the back stack name are both TRANSLATE_TIP_FRAGMENT, which lets
                    // the check above find this fragment from its entry name.
                    // commitAllowingStateLoss lets the commit go ahead even after the activity
                    // state has been saved.
                    activity.fragmentManager.beginTransaction().add(2131297852, tipFragment, "TRANSLATE_TIP_FRAGMENT")
                            .addToBackStack("TRANSLATE_TIP_FRAGMENT").commitAllowingStateLoss();
                    tipFragment.showSearchHint(this.query);
                }
            }
        }
        if (result != null) {
            // Stored for any non-null response, including one whose list turned out empty.
            this.fragment.searchActivity.searchResultType = result.type;
            DebugLogger.log("WordSearchSugFragment", "mActivity.mSearchResultType:" + this.fragment.searchActivity.searchResultType);
        }
    }
}
