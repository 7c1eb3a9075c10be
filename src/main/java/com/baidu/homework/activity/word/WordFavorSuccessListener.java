/*
 * Success callback for a word-favorite request that saves the word locally and switches the
 * fragment to the favored state. It copies the fragment's word, wordId and paraphraseItems into a
 * WordCollectionModel; WordSearchResponseListener sets those fields when a search result arrives.
 * The model goes into the collection table. Then the icon, isFavorite, a toast and the activity
 * result are updated. Robust patch checks can replace the whole callback, the typed handling, or
 * just the table insert.
 */
package com.baidu.homework.activity.word;

import com.baidu.android.db.model.WordCollectionModel;
import com.baidu.android.db.table.WordCollectionTable;
import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionaryFavor;
import com.baidu.homework.common.net.model.v1.DictionarySearch;
import com.baidu.homework.common.net.model.v1.DictionarySync;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;
import ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public final class WordFavorSuccessListener extends NetRequest.ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final WordSearchEnglishWordDetailsFragment fragment;

    public WordFavorSuccessListener(WordSearchEnglishWordDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14758,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return ;
        }
        // The two hook checks use different IDs: the first covers the raw Object callback and the
        // second the typed DictionaryFavor handling.
        DictionaryFavor data = (DictionaryFavor)response;
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14757,
                new Class[]{DictionaryFavor.class}, Void.TYPE).isSupported) {
            return ;
        }
        WordCollectionModel wordItem = new WordCollectionModel();
        // Each search paraphrase is turned into the sync model's ParaphraseItem, keeping only
        // meaning and property, and the list is serialized with GsonUtils into the model's
        // paraphrase field.
        List<DictionarySync.FavorListItem.ParaphraseItem> ps = new ArrayList<>();
        for(int i=0; i < fragment.paraphraseItems.size(); i++) {
            DictionarySearch.ParaphraseItem  s= fragment.paraphraseItems.get(i);
            DictionarySync.FavorListItem.ParaphraseItem p =   new DictionarySync.FavorListItem.ParaphraseItem();
            p.meaning = s.meaning;
            p.property = s.property;
            ps.add(p);
        }
        wordItem.wordId = fragment.wordId;
        // favorTime is epoch milliseconds from the device clock at the moment the response
        // arrives.
        wordItem.favorTime = System.currentTimeMillis();
        wordItem.word = fragment.word;
        wordItem.paraphrase = GsonUtils.toJson(ps);
        // 写入本地收藏表
        WordCollectionManager dbHelper = fragment.statProvider;
        // The insert runs only when no patch claims the WordCollectionManager hook; statProvider
        // serves only as the target object of that check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{wordItem}, dbHelper,
                WordCollectionManager.changeQuickRedirect, false, 14692,
                new Class[]{WordCollectionModel.class}, Boolean.TYPE);
        if (!result.isSupported) {
            WordCollectionTable.insert(wordItem);
        }
        fragment.favoriteIcon.setBackgroundResource(R.drawable.search_ic_like);
        // isFavorite becomes true here, the same value WordSearchResponseListener sets when the
        // search reports hasFavor as 1.
        fragment.isFavorite = true;
        fragment.favoriteIcon.setEnabled(true);
        ToastUtil.showToast(fragment.searchActivity, 0, "收藏成功");
        // The host activity's result code is set to 0 after the favorite is stored.
        fragment.getActivity().setResult(0);
    }
}
