/*
 * Loads the user's recited words whose mastery degree is above zero for one word book on a
 * background task. It then splits them into learning and mastered lists for the two pager
 * fragments of the record activity. work() reads the word book id and version from the activity
 * and seeds the per-user database file from the dictionary when it is absent. It queries that file
 * while holding the manager's lock, and post() passes the result to renderWords on completion. A
 * null result renders two empty lists.
 */
package com.baidu.homework.activity.word.wordbook;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.android.db.table.UserReciteWordsTable;
import com.baidu.homework.activity.word.recite.ReciteDatabaseManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 背单词记录列表加载任务.
 */
public final class WordRecordLoadTask extends TaskExecutor.TaskCallback {
    /**
     * Robust patch slot; when a patch sets it, the PatchProxy checks below can replace a method's
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordRecordActivity activity;
    /**
     * Numeric key for the user database file, distinct from activity.bookId, which is the word
     * book id string.
     */
    public final long bookId;

    /**
     * 构造函数.
     *
     * @param activity activity
     * @param bookId   bookId
     */
    public WordRecordLoadTask(WordRecordActivity activity, long bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    public final Object work() {
        // Each PatchProxy check returns the patched result when supported and skips the rest of
        // the method.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15272,
                new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        PatchProxyResult listResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15269,
                new Class[0], List.class);
        if (listResult.isSupported) {
            return (List) listResult.result;
        }

        ReciteDatabaseManager manager = ReciteDatabaseManager.getInstance();
        String wordBookId = activity.bookId;
        int wordBookVersion = activity.bookVersion;
        PatchProxyResult managerResult = PatchProxy.proxy(new Object[]{wordBookId, wordBookVersion, bookId}, manager,
                ReciteDatabaseManager.changeQuickRedirect, false, 15105,
                new Class[]{String.class, int.class, long.class}, List.class);
        if (managerResult.isSupported) {
            return (List) managerResult.result;
        }
        // A non-positive id has no user database, so the fragments later get empty lists.
        if (bookId <= 0L) {
            return null;
        }

        File file = manager.getUserDatabaseFile(bookId, wordBookId);
        // On the first load for this book, the user file is seeded from the dictionary for the
        // current book version before it is queried.
        if (!file.exists()) {
            manager.copyDictionaryToUser(wordBookVersion, bookId, wordBookId);
        }
        // Held across setDataBase, query and close because UserReciteWordsTable is bound through a
        // static setter to one database at a time.
        synchronized (manager) {
            PatchProxyResult queryResult = PatchProxy.proxy(new Object[]{file, "masteryDegree > 0", null, null},
                    manager, ReciteDatabaseManager.changeQuickRedirect, false, 15106,
                    new Class[]{File.class, String.class, Object[].class, String.class}, List.class);
            if (queryResult.isSupported) {
                return (List) queryResult.result;
            }
            List<UserReciteWordsModel> words = null;
            if (file.exists()) {
                SQLiteDatabase database;
                try {
                    database = manager.openUserDatabase(file.getAbsolutePath());
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    // On an open failure the manager is told to close with null, and words stays
                    // null.
                    manager.closeDatabase(null);
                    database = null;
                }
                if (database != null && database.isOpen()) {
                    UserReciteWordsTable.setDataBase(database);
                    words = UserReciteWordsTable.query("masteryDegree > 0", null, null);
                    // The database is closed right after the query, while the returned model list
                    // is kept.
                    manager.closeDatabase(database);
                }
            }
            // Null when the file is still missing or could not be opened.
            return words;
        }
    }

    @Override
    public final void post(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15271,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // Unchecked cast; work returns either a list of models or null.
        renderWords((List<UserReciteWordsModel>) result);
    }

    private void renderWords(List<UserReciteWordsModel> words) {
        if (PatchProxy.proxy(new Object[]{words}, this, changeQuickRedirect, false, 15270,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        ArrayList<UserReciteWordsModel> wordsLearning = new ArrayList<>();
        ArrayList<UserReciteWordsModel> wordsMastered = new ArrayList<>();

        if (words != null) {
            for (UserReciteWordsModel wordsModel : words) {
                // A degree of 100 counts as mastered. For example, 100 goes to mastered, 40 to
                // learning, and 0 or below is dropped.
                if (wordsModel.masteryDegree == 100) {
                    wordsMastered.add(wordsModel);
                } else if (wordsModel.masteryDegree > 0) {
                    wordsLearning.add(wordsModel);
                }
            }
        }

        // Before the adapter or a fragment exists, that tab is skipped and not refreshed. Index 0
        // shows learning words and index 1 shows mastered words.
        if (activity.pagerAdapter != null) {
            if (activity.pagerAdapter.getFragment(0) != null) {
                ((WordRecordFragment) activity.pagerAdapter.getFragment(0)).renderWords(wordsLearning);
            }
            if (activity.pagerAdapter.getFragment(1) != null) {
                ((WordRecordFragment) activity.pagerAdapter.getFragment(1)).renderWords(wordsMastered);
            }
        }
    }

}
