package com.baidu.homework.activity.word;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 単語コレクション管理クラス
 */
public final class WordCollectionManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    // シングルトンインスタンスの保持クラス
    public static final class SingletonHolder {
        /**
         * The JVM creates this once, on first access to SingletonHolder.
         */
        public static final WordCollectionManager INSTANCE = new WordCollectionManager();
    }

}
