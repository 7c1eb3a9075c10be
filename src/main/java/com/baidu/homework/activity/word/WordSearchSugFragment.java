/*
 * Shows a list of dictionary suggestions inside WordSearchNewActivity and turns a tapped
 * suggestion into a search. The lifecycle sets things up in order: onAttach keeps the host
 * activity, onCreateView finds the ListView, and onActivityCreated builds a SugAdapter over
 * sugItems and wires the click listener, so the list already exists when the adapter is attached.
 * A tap writes the word into the activity's search box and opens either the English result or a
 * Chinese-to-English details fragment.
 */
package com.baidu.homework.activity.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.model.v1.DictionarySug;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class WordSearchSugFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListView listView;

    public WordSearchNewActivity searchActivity;

    /**
     * Never reassigned; the adapter is given this same instance, so filling it and notifying the
     * adapter changes the rows.
     */
    public final ArrayList<DictionarySug.ListItem> sugItems = new ArrayList<>();
    public SugAdapter sugAdapter;
    public final SugItemClickListener itemClickListener = new SugItemClickListener();

    /**
     * Reads the suggestion through the adapter, so the tapped position maps to the entry that the
     * row shows.
     */
    private class SugItemClickListener implements AdapterView.OnItemClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            if (!PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 14818, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                // Trimmed so that surrounding spaces reach neither the search box nor the language
                // test.
                String word = ((DictionarySug.ListItem) sugAdapter.getItem(position)).word.trim();
                searchActivity.hideKeyboard();
                // Reset just before the text is replaced, so the activity sees the flag as false
                // while setText runs.
                searchActivity.hasTextChanged = false;
                searchActivity.searchEdit.setText(word);
                // The cursor goes to the end of the word, capped at 30: a 40-character word puts
                // it at 30, a 5-character word at 5.
                if (word.length() > 30) {
                    searchActivity.searchEdit.setSelection(30);
                } else {
                    searchActivity.searchEdit.setSelection(word.length());
                }
                if (!StringUtils.isChinese(word)) {
                    searchActivity.openEnglishWordResult(word, "SOURCE_WORD_SEARCH");
                } else {
                    // Chinese input opens the Chinese-to-English details page
                    WordSearchNewActivity activity = searchActivity;
                    // The activity's own open step runs inline here; it does nothing if the
                    // redirect takes it or the activity is finishing.
                    if (!PatchProxy.proxy(new Object[]{word, "SOURCE_WORD_SEARCH"}, activity, WordSearchNewActivity.changeQuickRedirect, false, 14787, new Class[]{String.class, String.class}, Void.TYPE).isSupported && !activity.isFinishing()) {
                        activity.popToSugFragment();
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{word, "SOURCE_WORD_SEARCH"}, null, WordSearchCn2EnDetailsFragment.changeQuickRedirect, true, 14710, new Class[]{String.class, String.class}, WordSearchCn2EnDetailsFragment.class);
                        Fragment detailsFragment;
                        if (result.isSupported) {
                            detailsFragment = (WordSearchCn2EnDetailsFragment) result.result;
                        } else {
                            detailsFragment = new WordSearchCn2EnDetailsFragment();
                            // The word and source travel in the arguments Bundle, so they survive
                            // the fragment being recreated.
                            Bundle args = new Bundle();
                            args.putString("SEARCH_WORD", word);
                            args.putString("SOURCE", "SOURCE_WORD_SEARCH");
                            detailsFragment.setArguments(args);
                        }
                        // Added on top and put on the back stack under
                        // CHINESE_TO_ENGLISH_FRAGMENT, so Back removes it. commitAllowingStateLoss
                        // avoids an exception when the activity state has already been saved.
                        activity.fragmentManager.beginTransaction().add(2131297852, detailsFragment).addToBackStack("CHINESE_TO_ENGLISH_FRAGMENT").commitAllowingStateLoss();
                    }
                }
            }
        }

    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14812, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View rootView = inflater.inflate(R.layout.fragment_search_sug, container, false);
            this.listView = rootView.findViewById(R.id.sug_list);
            return rootView;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 14811, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            super.onAttach(activity);
            // The cast requires the host to be a WordSearchNewActivity; any other host throws
            // ClassCastException here.
            this.searchActivity = (WordSearchNewActivity)activity;
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14813, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            FragmentActivity activity = this.getActivity();
            this.sugAdapter = new SugAdapter();
            this.sugAdapter.activity = activity;
            this.sugAdapter.items = this.sugItems;
            this.listView.setAdapter(this.sugAdapter);
            this.listView.setOnItemClickListener(this.itemClickListener);
        }
    }
}
