/*
 * Holds the shared WordBookManagerImpl singleton and the state and status types its methods use.
 * The instance starts NotInitialized with an empty downloading map; downloadedItems and
 * downloadedBookKeys stay null until init completes, so callers must run init first.
 */
package com.baidu.homework.activity.word.wordbook;

import java.util.HashMap;

import diagnostics.Logger2;

public interface WordBookManager {

    WordBookManagerImpl instance = createInstance();

    static WordBookManagerImpl createInstance() {
        WordBookManagerImpl result = new WordBookManagerImpl();
        result.state = InitState.NotInitialized;
        result.downloadingTasks = new HashMap<>();
        result.store = Logger2.forTag("jdoe");
        return result;
    }

    /**
     * Drives init(): it starts work from NotInitialized or Initialized, and while Initializing
     * only replaces the pending callback.
     */
    enum InitState {
        /**
         * 未初始化
         */
        NotInitialized,
        /**
         * 正在初始化
         */
        Initializing,
        /**
         * 初始化完成
         */
        Initialized;

    }

    /**
     * 定义 单词下载的状态
     */
    enum DownloadStatus {
        /**
         * 没有下载
         */
        Default,
        /**
         * 已经下载
         */
        Downloaded,
        /**
         * 正在下载
         */
        Downloading,
        /**
         * 下载的文件版本版本过低，需要重新下载
         */
        OutOfDate;

    }

    /**
     * Only one callback is kept per init run, and it is cleared after it fires once.
     */
    public interface InitCallback {

        /**
         * 初始化成功回调
         */
        void onInitialized();

        void onInitFailed();

    }

}
