/*
 * Completes a successful favorite removal for the word shown in the details fragment. It resets
 * the icon and isFavorite, deletes the word's local collection rows and re-enables the icon. It
 * then shows a fixed success toast and sets an OK result that carries the removed list position
 * for the calling activity.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.R;
import android.content.Intent;

import com.baidu.android.db.table.WordCollectionTable;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionaryFavorDel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

/**
 * * @Description: 単語コレクション削除レスポンスリスナー
 */
public final class CollectDeleteResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordSearchEnglishWordDetailsFragment fragment;

    public CollectDeleteResponseListener(WordSearchEnglishWordDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object dictionaryFavorDel) {
        if (PatchProxy.proxy(new Object[]{dictionaryFavorDel}, this,
                changeQuickRedirect, false, 14755,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A second patch hook covers the typed DictionaryFavorDel form of the response; the
        // response content itself is never read below.
        if (PatchProxy.proxy(new Object[]{(DictionaryFavorDel) dictionaryFavorDel}, this, changeQuickRedirect,
                false, 14754, new Class[]{DictionaryFavorDel.class},
                Void.TYPE).isSupported) {
            return;
        }
        fragment.favoriteIcon.setBackgroundResource(R.drawable.collection_btn);
        fragment.isFavorite = false;
        WordCollectionManager manager = fragment.statProvider;
        String wordId = fragment.wordId;
        // ローカルのコレクション記録を削除
        if (!PatchProxy.proxy(new Object[]{wordId}, manager, WordCollectionManager.changeQuickRedirect,
                false, 14694, new Class[]{String.class}, Void.TYPE).isSupported) {
            WordCollectionTable.delete("wordId=?", wordId);
        }
        fragment.favoriteIcon.setEnabled(true);
        ToastUtil.showToast(fragment.searchActivity, 0, "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
        int position = fragment.getArguments().getInt("INPUT_KEY_POSITION");
        Intent intent = new Intent();
        // Example: an INPUT_KEY_POSITION of 3 gives a deletePosition of 2. The result code -1 is
        // Activity.RESULT_OK.
        intent.putExtra("deletePosition", position - 1);
        fragment.getActivity().setResult(-1, intent);
    }
}
