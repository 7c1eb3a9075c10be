package com.baidu.homework.activity.word;

import com.baidu.android.db.model.WordCollectionModel;
import com.baidu.android.db.table.ArticleCollectionTable;
import com.baidu.android.db.table.WordCollectionTable;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 単語コレクション管理クラス: the collected words kept in the local WordCollectionModel table.
 */
public final class WordCollectionManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    // シングルトンインスタンスの保持クラス
    public static final class Holder {
        /**
         * The JVM creates this once, on first access to Holder.
         */
        public static final WordCollectionManager INSTANCE = new WordCollectionManager();
    }

    public static WordCollectionManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Every stored word, newest first.
     */
    public List<WordCollectionModel> getCollections() {
        return WordCollectionTable.query(null, null, WordCollectionTable.FAVORTIME + " desc");
    }

    /**
     * Stores the synced words; a word already stored under the same wordId is replaced.
     */
    public void addCollections(List<WordCollectionModel> models) {
        for (WordCollectionModel model : models) {
            deleteCollection(model.wordId);
        }
        WordCollectionTable.insert(models);
    }

    /**
     * Removes every row stored for the word.
     */
    public void deleteCollection(String wordId) {
        WordCollectionTable.delete(WordCollectionTable.WORDID + "=?", wordId);
    }

    /**
     * Removes every stored word, as the account changes.
     */
    public void clearCollections() {
        WordCollectionTable.deleteAll();
    }

    /**
     * Removes every stored article, as the account changes.
     */
    public void clearArticleCollections() {
        ArticleCollectionTable.deleteAll();
    }

    /**
     * The day of the time in milliseconds, as yyyy-MM-dd in the device's time zone.
     */
    public String formatDate(long time) {
        return StringUtils.formatDate(time);
    }
}
