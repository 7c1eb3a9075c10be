/*
 * One page of WordRecordActivity's pager. onCreate reads the book id and version from the fragment
 * arguments. onCreateView builds the list with a PressDelayController adapter and an index bar,
 * then shows the loading state until renderWords is called with a word list. renderWords sorts by
 * spell, rebuilds the shared row, label and header-position lists read by the adapter and index
 * bar, and switches to the main or empty view. onStart and onStop reset and release the adapter,
 * as WordListActivity does.
 */
package com.baidu.homework.activity.word.wordbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordRecordFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bookId;
    public int bookVersion;
    public ListStateSwitcher stateView;
    public ListPullView pullView;
    public IndexBarView indexBar;
    public PressDelayController adapter;
    /**
     * Same row layout as WordListActivity: type 0 header items hold a letter, and type 1 items
     * hold a word model. The adapter holds this instance, so it is refilled, never replaced.
     */
    public final ArrayList wordItems = new ArrayList();
    public final ArrayList<String> spellList = new ArrayList();
    public final ArrayList<Integer> indexPositions = new ArrayList();

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15277, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Without arguments, bookId stays null and bookVersion stays 0.
        if (getArguments() != null) {
            this.bookId = getArguments().getString("INPUT_BOOK_ID");
            this.bookVersion = getArguments().getInt("INPUT_BOOK_VERSION");
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 15280, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with a null parent, so nothing is attached here and the fragment framework
        // places the returned view.
        View inflate = layoutInflater.inflate(2131494621, null);
        if (PatchProxy.proxy(new Object[]{inflate}, this, changeQuickRedirect, false, 15281, new Class[]{View.class}, Void.TYPE).isSupported) {
            return inflate;
        }
        this.pullView = inflate.findViewById(2131302736);
        this.indexBar = inflate.findViewById(2131302734);
        this.pullView.setCanPullDown(false);
        this.pullView.getListView().setVerticalScrollBarEnabled(false);
        // The last flag is false here, while WordListActivity passes true.
        this.adapter = new PressDelayController(getActivity(), this.wordItems, this.bookId, this.bookVersion, false);
        this.pullView.getListView().setAdapter(this.adapter);
        // The listener is null, so unlike WordListActivity the state view offers no retry.
        this.stateView = new ListStateSwitcher(getActivity(), inflate.findViewById(2131302735), null);
        // Loading stays visible until renderWords runs.
        this.stateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        return inflate;
    }

    /**
     * renderWords must only be called after onCreateView, since it uses stateView, adapter and
     * indexBar. A null list throws at isEmpty.
     */
    public final void renderWords(List<UserReciteWordsModel> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15282, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (list.isEmpty()) {
                // The custom empty-state text is set before the empty view is shown. The old rows
                // are not cleared on this path.
                this.stateView.setCustomSmallText(ListStateSwitcher.StateViewType.EMPTY_VIEW, "这里空空如也，去看看别的");
                this.stateView.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                return;
            }
            ArrayList arrayList = this.wordItems;
            ArrayList<Integer> arrayList2 = this.indexPositions;
            ArrayList<String> arrayList3 = this.spellList;
            arrayList.clear();
            arrayList2.clear();
            arrayList3.clear();
            // The case-insensitive sort keeps equal initials together. For example, "apple",
            // "Bee", "ant" becomes ant, apple, Bee, giving rows [A, ant, apple, B, Bee],
            // indexPositions [0, 3], and spellList [A, ant, apple, B, Bee].
            Collections.sort(list, new WordRecordComparator());
            int size = list.size();
            char c = ' ';
            for (int i = 0; i < size; i++) {
                UserReciteWordsModel userReciteWordsModel = list.get(i);
                boolean z = false;
                // Unlike WordListActivity there is no empty check here. An empty spell throws
                // StringIndexOutOfBoundsException, and a null spell throws NullPointerException.
                char upperCase = Character.toUpperCase(userReciteWordsModel.spell.charAt(0));
                if (upperCase != c) {
                    char c2 = upperCase;
                    PressDelayController.WordListItem wordListItem = new PressDelayController.WordListItem();
                    wordListItem.type = 0;
                    wordListItem.data = String.valueOf(c2);
                    arrayList.add(wordListItem);
                    arrayList2.add(Integer.valueOf(arrayList.size() - 1));
                    arrayList3.add(String.valueOf(upperCase));
                    c = upperCase;
                    z = true;
                }
                PressDelayController.WordListItem wordListItem2 = new PressDelayController.WordListItem();
                wordListItem2.type = 1;
                // Only the first word under each header gets hideDivider set to true.
                wordListItem2.hideDivider = z;
                wordListItem2.data = userReciteWordsModel;
                arrayList3.add(userReciteWordsModel.spell);
                arrayList.add(wordListItem2);
            }
            this.adapter.notifyDataSetChanged();
            this.indexBar.setData(new IndexBarView.IndexBarFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSectionSelected(float f, int i, String str) {
                    if (PatchProxy.proxy(new Object[]{new Float(f), new Integer(i), str}, this, changeQuickRedirect, false, 15285, new Class[]{Float.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The index bar passes a list position, and the list jumps straight to it.
                    WordRecordFragment.this.pullView.getListView().setSelection(i);
                }
            }, this.spellList, this.indexPositions);
            // The main view is shown only after the adapter and index bar have the new data.
            this.stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        }
    }

    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        PressDelayController pressDelayController = this.adapter;
        if (pressDelayController != null) {
            // The null check covers a view that was never created, since the adapter is assigned
            // only in onCreateView.
            pressDelayController.dismissed = false;
        }
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        PressDelayController pressDelayController = this.adapter;
        if (pressDelayController != null) {
            // The adapter is released on every stop, and its dismissed flag is cleared again in
            // the next onStart.
            pressDelayController.release();
        }
    }
}
