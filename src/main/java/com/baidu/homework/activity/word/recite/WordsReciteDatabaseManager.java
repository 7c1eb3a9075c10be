/*
 * Stores word-recitation data in SQLite files. There is one dictionary database per book id and
 * version under the WORDS directory's "dics" folder, and one progress database per book id and
 * user id under its "users" folder. The selected book id and version come from preferences. Each
 * operation opens the files it needs, points the static WordsBookTable or UserReciteWordsTable
 * helper at them with setDataBase, queries, and closes them again. Every method that calls
 * setDataBase is synchronized on the singleton, because those helpers share one static database.
 * User databases are seeded from a book by createUserDb, kept in step by syncDatabases, and
 * upgraded on open by openUserDatabase.
 */
package com.baidu.homework.activity.word.recite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.android.db.model.WordsBookModel;
import com.baidu.android.db.table.UserReciteWordsTable;
import com.baidu.android.db.table.WordsBookTable;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WordsReciteDatabaseManager {
    /**
     * Redirect hook that each PatchProxy.proxy call in this class is given; when a patch takes a
     * method over, proxy reports isSupported and its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that a thread reading a non-null value in the unlocked check of getInstance sees
     * a fully constructed object.
     */
    private static volatile WordsReciteDatabaseManager instance;

    public static WordsReciteDatabaseManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12856, new Class[0], WordsReciteDatabaseManager.class);
        if (proxy.isSupported) {
            return (WordsReciteDatabaseManager) proxy.result;
        }
        // Double-checked locking: the unlocked test skips the monitor once the instance exists,
        // and the second test inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (WordsReciteDatabaseManager.class) {
                if (instance == null) {
                    instance = new WordsReciteDatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the stored book id only when it is empty or its dictionary file exists for the
     * stored version. For example, id "b1" with version 3 is kept only if dics/b1_3.db exists.
     * Only the id preference is reset, not the version.
     */
    public String getSelectedBookId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12857, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String selectedBookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
        int selectedBookVersion = PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION);
        if (TextUtils.isEmpty(selectedBookId) || getWordsBookFile(selectedBookId, selectedBookVersion).exists()) {
            return selectedBookId;
        }
        // The selected book's dictionary file is gone, so the selection is cleared
        PreferenceUtils2.setString(WordsRecitePreference.SELECT_BOOK_ID, "");
        return "";
    }

    /**
     * Applies the same test as getSelectedBookId but never changes preferences, and answers true
     * only for a non-empty id whose dictionary file is present.
     */
    public boolean hasSelectedBook() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12858, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String selectedBookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
        File wordsBookFile = getWordsBookFile(selectedBookId, PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION));
        return !TextUtils.isEmpty(selectedBookId) && wordsBookFile.exists();
    }

    /**
     * Looks up one word's progress row in the user database of the selected book. It returns null
     * when uid is zero or negative, when the file is missing, when opening fails, or when no row
     * has that spell. If several rows match, the first one returned is used.
     */
    public synchronized UserReciteWordsModel findUserReciteWord(long uid, String spell) {
        SQLiteDatabase database;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(uid), spell}, this, changeQuickRedirect, false, 12859, new Class[]{Long.TYPE, String.class}, UserReciteWordsModel.class);
        if (proxy.isSupported) {
            return (UserReciteWordsModel) proxy.result;
        }
        UserReciteWordsModel userReciteWordsModel = null;
        if (uid > 0) {
            // Reads the raw id preference rather than getSelectedBookId, so the dictionary file is
            // not checked here; only the user file's existence matters.
            File userDbFile = getUserDbFile(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID), uid);
            if (userDbFile.exists()) {
                try {
                    database = openUserDatabase(userDbFile.getAbsolutePath());
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    closeDatabase(null);
                    database = null;
                }
                if (database != null && database.isOpen()) {
                    // The table helper queries whatever database was last set, so this must come
                    // before the query and stay within the synchronized method.
                    UserReciteWordsTable.setDataBase(database);
                    List<UserReciteWordsModel> query = UserReciteWordsTable.query("spell = ?", spell);
                    if (query != null && !query.isEmpty()) {
                        userReciteWordsModel = query.get(0);
                    }
                    closeDatabase(database);
                }
            }
        }
        return userReciteWordsModel;
    }

    /**
     * Clamps masteryDegree into 0..100 before writing; for example 130 becomes 100 and -5 becomes
     * 0. The clamp changes the caller's model even when no write happens. Returns true only when
     * updateByPrimaryKey reports success for an existing, openable user database.
     */
    public synchronized boolean updateUserReciteWord(long uid, UserReciteWordsModel userReciteWordsModel) {
        SQLiteDatabase database;
        boolean updated = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(uid), userReciteWordsModel}, this, changeQuickRedirect, false, 12860, new Class[]{Long.TYPE, UserReciteWordsModel.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        userReciteWordsModel.masteryDegree = Math.min(Math.max(userReciteWordsModel.masteryDegree, 0), 100);
        if (uid > 0) {
            File userDbFile = getUserDbFile(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID), uid);
            if (userDbFile.exists()) {
                try {
                    database = openUserDatabase(userDbFile.getAbsolutePath());
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    closeDatabase(null);
                    database = null;
                }
                if (database != null && database.isOpen() && database != null && database.isOpen()) {
                    UserReciteWordsTable.setDataBase(database);
                    updated = UserReciteWordsTable.updateByPrimaryKey(userReciteWordsModel);
                    closeDatabase(database);
                }
            }
        }
        return updated;
    }

    /**
     * Opens the dictionary for the given id and version rather than the selected ones. Flags 0 is
     * OPEN_READWRITE without CREATE_IF_NECESSARY, so a missing file throws SQLiteException and the
     * method returns null.
     */
    public synchronized WordsBookModel findWordsBookModel(String bookId, int bookVersion, String spell) {
        SQLiteDatabase database;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Integer(bookVersion), spell}, this, changeQuickRedirect, false, 12861, new Class[]{String.class, Integer.TYPE, String.class}, WordsBookModel.class);
        if (proxy.isSupported) {
            return (WordsBookModel) proxy.result;
        }
        try {
            database = SQLiteDatabase.openDatabase(getWordsBookFile(bookId, bookVersion).getAbsolutePath(), null, 0);
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeDatabase(null);
            database = null;
        }
        if (database != null && database.isOpen()) {
            WordsBookTable.setDataBase(database);
            List<WordsBookModel> query = WordsBookTable.query("spell = ?", spell);
            // Closed before the list is inspected; the returned models are plain objects already
            // read from the cursor.
            closeDatabase(database);
            if (query != null && !query.isEmpty()) {
                return query.get(0);
            }
        }
        return null;
    }

    /**
     * Builds a study set of up to ten dictionary rows for the selected book. Random in-progress
     * words (0 < masteryDegree < 100) and random new words (masteryDegree = 0) come from the user
     * database, and their spells are looked up in the dictionary. Fully mastered words at 100 are
     * never picked. Returns null when uid is not positive, the user file is missing or fails to
     * open, nothing is selected, or the dictionary fails to open.
     */
    public synchronized List<WordsBookModel> getRandomReciteWords(long uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(uid)}, this, changeQuickRedirect, false, 12862, new Class[]{Long.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (uid > 0) {
            String selectedBookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
            File userDbFile = getUserDbFile(selectedBookId, uid);
            if (userDbFile.exists()) {
                SQLiteDatabase database;
                try {
                    database = openUserDatabase(userDbFile.getAbsolutePath());
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    closeDatabase(null);
                    database = null;
                }
                if (database != null && database.isOpen()) {
                    UserReciteWordsTable.setDataBase(database);
                    // Arguments are selection, selection args, order and limit. RANDOM() shuffles
                    // the rows in SQL, and "0,10" is SQLite's offset,count form, so each list
                    // holds at most ten rows.
                    List<UserReciteWordsModel> learningWords = UserReciteWordsTable.query("masteryDegree < 100 and masteryDegree > 0", null, "RANDOM()", "0,10");
                    List<UserReciteWordsModel> newWords = UserReciteWordsTable.query("masteryDegree = 0", null, "RANDOM()", "0,10");
                    closeDatabase(database);
                    if (learningWords == null) {
                        learningWords = new ArrayList<>();
                    }
                    if (newWords == null) {
                        newWords = new ArrayList<>();
                    }
                    // Aim for 8 words in progress and 2 new ones, filling up to 10 from the other list when one runs short
                    List<UserReciteWordsModel> selectedWords = new ArrayList<>();
                    int newCount = newWords.size();
                    int learningCount = learningWords.size();
                    // Traces: 10 learning and 5 new give 8 + 2. 10 learning and 1 new give the 1
                    // new plus 9 learning. 5 learning and 10 new give 5 + 5. 3 learning and 2 new
                    // give all 5.
                    if (learningCount >= 8) {
                        if (newCount >= 2) {
                            selectedWords.addAll(learningWords.subList(0, 8));
                            selectedWords.addAll(newWords.subList(0, 2));
                        } else {
                            selectedWords.addAll(newWords);
                            int remaining = 10 - newWords.size();
                            if (learningCount >= remaining) {
                                selectedWords.addAll(learningWords.subList(0, remaining));
                            } else {
                                selectedWords.addAll(learningWords);
                            }
                        }
                    } else {
                        selectedWords.addAll(learningWords);
                        int remaining = 10 - learningWords.size();
                        if (newCount >= remaining) {
                            selectedWords.addAll(newWords.subList(0, remaining));
                        } else {
                            selectedWords.addAll(newWords);
                        }
                    }
                    if (!selectedWords.isEmpty()) {
                        SQLiteDatabase bookDatabase;
                        try {
                            bookDatabase = SQLiteDatabase.openDatabase(getWordsBookFile(selectedBookId,
                                    PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION)).getAbsolutePath(), null, 0);
                        } catch (SQLiteException e) {
                            e.printStackTrace();
                            closeDatabase(null);
                            bookDatabase = null;
                        }
                        if (bookDatabase != null && bookDatabase.isOpen()) {
                            WordsBookTable.setDataBase(bookDatabase);
                            // The IN clause lists the chosen spells. The result may hold fewer
                            // rows than were chosen if the dictionary lacks a spell, and it comes
                            // back in database order, hence the shuffle.
                            List<WordsBookModel> bookWords = WordsBookTable.query("spell in " + buildSpellInClause(selectedWords), null, null);
                            closeDatabase(bookDatabase);
                            if (bookWords != null && !bookWords.isEmpty()) {
                                Collections.shuffle(bookWords);
                            }
                            return bookWords;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the selected book's dictionary rows whose spell matches any of the given user rows,
     * in database order rather than list order. Returns null for a null or empty list or when the
     * dictionary cannot be opened.
     */
    public synchronized List<WordsBookModel> findWordsBySpells(List<UserReciteWordsModel> list) {
        SQLiteDatabase database;
        List<WordsBookModel> list2 = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12863, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        String selectedBookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
        if (list != null && !list.isEmpty()) {
            try {
                database = SQLiteDatabase.openDatabase(getWordsBookFile(selectedBookId, PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION)).getAbsolutePath(), null, 0);
            } catch (SQLiteException e) {
                e.printStackTrace();
                closeDatabase(null);
                database = null;
            }
            if (database != null && database.isOpen()) {
                WordsBookTable.setDataBase(database);
                list2 = WordsBookTable.query("spell in " + buildSpellInClause(list), null, null);
                closeDatabase(database);
            }
        }
        return list2;
    }

    /**
     * Goes through getSelectedBookId, so a stale selection is cleared first and an empty id is
     * passed on. createUserDb creates no file for an empty id.
     */
    public List<UserReciteWordsModel> getUserReciteWordsList(long uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(uid)}, this, changeQuickRedirect, false, 12864, new Class[]{Long.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        int selectedBookVersion = PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION);
        return getAllUserReciteWords(getSelectedBookId(), selectedBookVersion, uid);
    }

    /**
     * Creates the user database on demand by seeding it from the book. The creation code is
     * ignored: if creation failed, the file still does not exist and queryAllUserReciteWords
     * returns null.
     */
    public List<UserReciteWordsModel> getAllUserReciteWords(String bookId, int bookVersion, long uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Integer(bookVersion), new Long(uid)}, this, changeQuickRedirect, false, 12865, new Class[]{String.class, Integer.TYPE, Long.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (uid > 0) {
            File userDbFile = getUserDbFile(bookId, uid);
            if (!userDbFile.exists()) {
                createUserDb(bookId, bookVersion, uid);
            }
            return queryAllUserReciteWords(userDbFile);
        }
        return null;
    }

    /**
     * Returns every row with masteryDegree above 0, including fully mastered ones at 100, creating
     * the user database first if needed. Returns null for a non-positive uid or when the file
     * cannot be created or opened.
     */
    public List<UserReciteWordsModel> getLearnedWords(String bookId, int bookVersion, long uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Integer(bookVersion), new Long(uid)}, this, changeQuickRedirect, false, 12866, new Class[]{String.class, Integer.TYPE, Long.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (uid > 0) {
            File userDbFile = getUserDbFile(bookId, uid);
            if (!userDbFile.exists()) {
                createUserDb(bookId, bookVersion, uid);
            }
            return queryUserReciteWords(userDbFile, "masteryDegree > 0", null, null);
        }
        return null;
    }

    /**
     * Generic filtered read of one user database file. The database is opened through
     * openUserDatabase, so an outdated schema is upgraded before the query runs. Returns null when
     * the file is null or missing or fails to open.
     */
    private synchronized List<UserReciteWordsModel> queryUserReciteWords(File file, String selection, Object[] selectionArgs, String orderBy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, selection, selectionArgs, orderBy}, this, changeQuickRedirect, false, 12867, new Class[]{File.class, String.class, Object[].class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (file != null && file.exists()) {
            SQLiteDatabase database;
            try {
                database = openUserDatabase(file.getAbsolutePath());
            } catch (SQLiteException e) {
                e.printStackTrace();
                closeDatabase(null);
                database = null;
            }
            if (database != null && database.isOpen()) {
                UserReciteWordsTable.setDataBase(database);
                List<UserReciteWordsModel> query = UserReciteWordsTable.query(selection, selectionArgs, orderBy);
                closeDatabase(database);
                return query;
            }
        }
        return null;
    }

    /**
     * Merges the rows of every matching user database into one list. Rows from different books are
     * not told apart, and the same spell can appear more than once. Returns null when the users
     * folder is absent or nothing matches; a file that fails to open simply adds nothing.
     */
    public List<UserReciteWordsModel> getAllUserReciteWordsFromUsers(final long uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(uid)}, this, changeQuickRedirect, false, 12868, new Class[]{Long.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (uid > 0) {
            File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.WORDS), "users");
            if (file.exists()) {
                // Every user database of this user, whatever the book
                File[] listFiles = file.listFiles(new UserDbFileFilter(uid));
                if (listFiles != null && listFiles.length > 0) {
                    List<UserReciteWordsModel> arrayList = new ArrayList<>();
                    for (File userFile : listFiles) {
                        List<UserReciteWordsModel> queryAllUserReciteWords = queryAllUserReciteWords(userFile);
                        if (queryAllUserReciteWords != null) {
                            arrayList.addAll(queryAllUserReciteWords);
                        }
                    }
                    return arrayList;
                }
            }
        }
        return null;
    }

    /**
     * Reads every row of one user database, after any schema upgrade done by openUserDatabase;
     * null when the file is absent or cannot be opened.
     */
    private synchronized List<UserReciteWordsModel> queryAllUserReciteWords(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12869, new Class[]{File.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (file != null && file.exists()) {
            SQLiteDatabase database;
            try {
                database = openUserDatabase(file.getAbsolutePath());
            } catch (SQLiteException e) {
                e.printStackTrace();
                closeDatabase(null);
                database = null;
            }
            if (database != null && database.isOpen()) {
                UserReciteWordsTable.setDataBase(database);
                List<UserReciteWordsModel> queryAll = UserReciteWordsTable.queryAll();
                closeDatabase(database);
                return queryAll;
            }
        }
        return null;
    }

    /**
     * Returns a pair for the selected book. The first list holds dictionary rows for learned words
     * (masteryDegree > 0 and status = 1). The second holds dictionary rows for up to three times
     * as many unlearned words (masteryDegree = 0 or status = 0). The user database stays open
     * while the dictionary is opened, so both helpers are bound at once. Returns null on
     * non-positive uid, a missing user file or any open failure.
     */
    public synchronized Pair<List<WordsBookModel>, List<WordsBookModel>> getReviewWordsPair(long uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(uid)}, this, changeQuickRedirect, false, 12871, new Class[]{Long.TYPE}, Pair.class);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }
        if (uid > 0) {
            String selectedBookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
            File userDbFile = getUserDbFile(selectedBookId, uid);
            if (userDbFile.exists()) {
                SQLiteDatabase database;
                try {
                    database = openUserDatabase(userDbFile.getAbsolutePath());
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    closeDatabase(null);
                    database = null;
                }
                if (database != null && database.isOpen()) {
                    UserReciteWordsTable.setDataBase(database);
                    List<UserReciteWordsModel> learnedWords = UserReciteWordsTable.query("masteryDegree > 0 AND status = 1", null, null);
                    // Up to three unlearned words for every learned one
                    List<UserReciteWordsModel> unlearnedWords = UserReciteWordsTable.query("masteryDegree = 0 OR status = 0", null, null,
                            "0," + (learnedWords == null ? 0 : learnedWords.size()) * 3);
                    SQLiteDatabase bookDatabase;
                    try {
                        bookDatabase = SQLiteDatabase.openDatabase(getWordsBookFile(selectedBookId, PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION))
                                .getAbsolutePath(), null, 0);
                    } catch (SQLiteException e) {
                        e.printStackTrace();
                        closeDatabase(null);
                        // The user database is closed here, and the later closeDatabase(database)
                        // at the end of the block is then skipped by closeDatabase's isOpen check.
                        closeDatabase(database);
                        bookDatabase = null;
                    }
                    if (bookDatabase != null && bookDatabase.isOpen()) {
                        WordsBookTable.setDataBase(bookDatabase);
                        List<WordsBookModel> learnedBookWords = WordsBookTable.query("spell in " + buildSpellInClause(learnedWords), null, null);
                        List<WordsBookModel> unlearnedBookWords = WordsBookTable.query("spell in " + buildSpellInClause(unlearnedWords), null, null);
                        closeDatabase(bookDatabase);
                        closeDatabase(database);
                        return new Pair<>(learnedBookWords, unlearnedBookWords);
                    }
                    closeDatabase(bookDatabase);
                }
                closeDatabase(database);
            }
        }
        return null;
    }

    /**
     * Brings every user database of one book in line with the given dictionary version. Returns -1
     * when the id is empty or that dictionary file is missing. Returns 1 when the users folder is
     * absent, listing fails, or all files sync. Otherwise it returns the first non-1 code from
     * syncDatabases and leaves the remaining files untouched.
     */
    public int syncUserDatabases(final String bookId, int bookVersion) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Integer(bookVersion)}, this, changeQuickRedirect, false, 12872, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        File wordsBookFile = getWordsBookFile(bookId, bookVersion);
        if (TextUtils.isEmpty(bookId) || !wordsBookFile.exists()) {
            return -1;
        }
        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.WORDS), "users");
        if (file.exists()) {
            // Every user database that belongs to this book
            File[] listFiles = file.listFiles(new FilenameFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean accept(File dir, String name) {
                    PatchProxyResult acceptProxy = PatchProxy.proxy(new Object[]{dir, name}, this, changeQuickRedirect, false, 12885, new Class[]{File.class, String.class}, Boolean.TYPE);
                    if (acceptProxy.isSupported) {
                        return ((Boolean) acceptProxy.result).booleanValue();
                    }
                    // Matching is by substring, so any .db file whose name contains the id
                    // anywhere is included.
                    return name.contains(bookId) && name.endsWith(".db");
                }
            });
            if (listFiles == null) {
                return 1;
            }
            for (File userFile : listFiles) {
                int syncDatabases = syncDatabases(wordsBookFile, userFile);
                if (syncDatabases != 1) {
                    return syncDatabases;
                }
            }
            return 1;
        }
        return 1;
    }

    /**
     * Compares the spell column of the dictionary with that of one user database. Book spells
     * missing from the user database are inserted, and user spells missing from the book are
     * deleted. The set differences depend on how UserReciteWordsModel defines equals and hashCode.
     * Return codes: -4 if either file fails to open, -1 if either query gives null, -5 if an
     * insert or delete fails, 1 on success.
     */
    private synchronized int syncDatabases(File wordsBookFile, File userDbFile) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wordsBookFile, userDbFile}, this, changeQuickRedirect, false, 12873, new Class[]{File.class, File.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        System.currentTimeMillis();
        SQLiteDatabase bookDatabase;
        try {
            bookDatabase = SQLiteDatabase.openDatabase(wordsBookFile.getAbsolutePath(), null, 0);
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeDatabase(null);
            return -4;
        }
        SQLiteDatabase userDatabase;
        try {
            userDatabase = openUserDatabase(userDbFile.getAbsolutePath());
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeDatabase(bookDatabase);
            closeDatabase(null);
            return -4;
        }
        WordsBookTable.setDataBase(bookDatabase);
        UserReciteWordsTable.setDataBase(userDatabase);
        List<WordsBookModel> bookWords = WordsBookTable.query(false, new String[]{"spell"}, null, null, null, null, null, null);
        List<UserReciteWordsModel> userWords = UserReciteWordsTable.query(false, new String[]{"spell"}, null, null, null, null, null, null);
        if (bookWords != null && userWords != null) {
            HashSet<UserReciteWordsModel> bookWordSet = new HashSet<>();
            int size = bookWords.size();
            for (int index = 0; index < size; index++) {
                // Wraps each book spell in a user model so that both sides of the comparison are
                // sets of the same type.
                UserReciteWordsModel model = new UserReciteWordsModel();
                model.spell = bookWords.get(index).spell;
                bookWordSet.add(model);
            }
            // Words new in the book get added, words no longer in the book get removed
            HashSet<UserReciteWordsModel> addedWordSet = new HashSet<>(bookWordSet);
            HashSet<UserReciteWordsModel> removedWordSet = new HashSet<>(userWords);
            List<UserReciteWordsModel> addedWords = new LinkedList<>();
            // Example: book {a, b, c} and user {b, c, d} give addedWords [a] and removedWordSet
            // {d}. The new rows carry only a spell, so every other field keeps its default value.
            addedWordSet.removeAll(removedWordSet);
            addedWords.addAll(addedWordSet);
            removedWordSet.removeAll(bookWordSet);
            // Inserts run before any deletion; when the insert fails, nothing is deleted and both
            // databases are closed before returning -5.
            if (!addedWords.isEmpty() && !UserReciteWordsTable.insert(addedWords)) {
                closeDatabase(userDatabase);
                closeDatabase(bookDatabase);
                return -5;
            }
            Iterator<UserReciteWordsModel> iterator = removedWordSet.iterator();
            boolean deleted = true;
            while (iterator.hasNext()) {
                // The delete call is placed before the && so every remaining row is still deleted
                // after one failure; the flag only records that some delete failed.
                deleted = UserReciteWordsTable.deleteByPrimaryKey(iterator.next()) && deleted;
            }
            if (!deleted) {
                closeDatabase(userDatabase);
                closeDatabase(bookDatabase);
                return -5;
            }
            closeDatabase(userDatabase);
            closeDatabase(bookDatabase);
            return 1;
        }
        closeDatabase(userDatabase);
        closeDatabase(bookDatabase);
        return -1;
    }

    /**
     * Turns the spells into a quoted SQL list: [cat, dog] gives ("cat","dog") and an empty list
     * gives "()". A null list gives an empty string.
     */
    private String buildSpellInClause(List<UserReciteWordsModel> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12874, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            sb.append("(");
            for (int index = 0; index < list.size(); index++) {
                if (index == 0) {
                    sb.append('"');
                    sb.append(list.get(index).spell);
                    sb.append('"');
                } else {
                    sb.append(",");
                    sb.append('"');
                    sb.append(list.get(index).spell);
                    sb.append('"');
                }
            }
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * Example: id "b1" with version 3 resolves to WORDS/dics/b1_3.db.
     */
    private File getWordsBookFile(String bookId, int bookVersion) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Integer(bookVersion)}, this, changeQuickRedirect, false, 12875, new Class[]{String.class, Integer.TYPE}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        return new File(new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.WORDS), "dics"), getWordsBookFileName(bookId, bookVersion));
    }

    private String getWordsBookFileName(String bookId, int bookVersion) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Integer(bookVersion)}, this, changeQuickRedirect, false, 12876, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return bookId + "_" + String.valueOf(bookVersion) + ".db";
    }

    /**
     * Uses the same id_number.db pattern as dictionary files, with the user id in place of the
     * version; the two kinds are kept apart only by their folders.
     */
    private String getUserDbFileName(String bookId, long uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Long(uid)}, this, changeQuickRedirect, false, 12877, new Class[]{String.class, Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return bookId + "_" + String.valueOf(uid) + ".db";
    }

    private File getUserDbFile(String bookId, long uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Long(uid)}, this, changeQuickRedirect, false, 12878, new Class[]{String.class, Long.TYPE}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        return new File(new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.WORDS), "users"), getUserDbFileName(bookId, uid));
    }

    /**
     * True only when the user file existed and File.delete succeeded; a missing file gives false.
     */
    public boolean deleteUserDb(String bookId, long uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Long(uid)}, this, changeQuickRedirect, false, 12879, new Class[]{String.class, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        File userDbFile = getUserDbFile(bookId, uid);
        if (userDbFile.exists()) {
            return userDbFile.delete();
        }
        return false;
    }

    /**
     * Creates a user database seeded with one row per dictionary word. Return codes: -1 for an
     * empty id or missing dictionary, -2 for a non-positive uid, -3 if the file cannot be created,
     * -4 on an open failure, -5 if the insert fails, 0 if the dictionary query gives null, and 1
     * on success. Any existing user file is deleted first, so earlier progress for that book is
     * lost, and every failure after creation removes the partial file.
     */
    private synchronized int createUserDb(String bookId, int bookVersion, long uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Integer(bookVersion), new Long(uid)}, this, changeQuickRedirect, false, 12880, new Class[]{String.class, Integer.TYPE, Long.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        File wordsBookFile = getWordsBookFile(bookId, bookVersion);
        if (!TextUtils.isEmpty(bookId) && wordsBookFile.exists()) {
            if (uid <= 0) {
                return -2;
            }
            File userDbFile = getUserDbFile(bookId, uid);
            if (userDbFile.exists()) {
                userDbFile.delete();
            }
            try {
                userDbFile.getParentFile().mkdirs();
                // An empty file is made first because the later open uses flags 0 and would fail
                // on a missing file.
                userDbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                FileUtils.deleteFile(userDbFile);
                return -3;
            }
            SQLiteDatabase bookDatabase;
            try {
                bookDatabase = SQLiteDatabase.openDatabase(wordsBookFile.getAbsolutePath(), null, 0);
            } catch (SQLiteException e) {
                e.printStackTrace();
                closeDatabase(null);
                FileUtils.deleteFile(userDbFile);
                return -4;
            }
            SQLiteDatabase userDatabase = null;
            try {
                userDatabase = SQLiteDatabase.openDatabase(userDbFile.getAbsolutePath(), null, 0);
                // Stamps the fresh file with the model's annotated version, so openUserDatabase
                // will not run an upgrade on it later.
                userDatabase.setVersion(((DatabaseCreator.Version) UserReciteWordsModel.class.getAnnotation(DatabaseCreator.Version.class)).value());
            } catch (SQLiteException e) {
                e.printStackTrace();
                closeDatabase(userDatabase);
                closeDatabase(bookDatabase);
                FileUtils.deleteFile(userDbFile);
                return -4;
            }
            WordsBookTable.setDataBase(bookDatabase);
            List<WordsBookModel> bookWords = WordsBookTable.query(false, new String[]{"spell"}, null, null, null, null, null, null);
            if (bookWords != null) {
                // Seed the user database with every word of the book
                List<UserReciteWordsModel> userWords = new LinkedList<>();
                for (WordsBookModel bookWord : bookWords) {
                    UserReciteWordsModel userWord = new UserReciteWordsModel();
                    userWord.spell = bookWord.spell;
                    userWords.add(userWord);
                }
                // The table must exist before the bulk insert, and the helper is bound to the user
                // database only after the dictionary query is done.
                UserReciteWordsTable.createTable(userDatabase);
                UserReciteWordsTable.setDataBase(userDatabase);
                if (!UserReciteWordsTable.insert(userWords)) {
                    closeDatabase(userDatabase);
                    closeDatabase(bookDatabase);
                    FileUtils.deleteFile(userDbFile);
                    return -5;
                }
                closeDatabase(userDatabase);
                closeDatabase(bookDatabase);
                return 1;
            }
            FileUtils.deleteFile(userDbFile);
            closeDatabase(userDatabase);
            closeDatabase(bookDatabase);
            return 0;
        }
        return -1;
    }

    /**
     * Opens a user database read-write and compares its stored user_version with the version
     * annotated on UserReciteWordsModel. When the stored one is lower, upgradeTable runs and the
     * new version is saved, so the upgrade happens once per file. An SQLiteException from opening
     * reaches the caller, and each caller here catches it.
     */
    private SQLiteDatabase openUserDatabase(String path) throws SQLiteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 12881, new Class[]{String.class}, SQLiteDatabase.class);
        if (proxy.isSupported) {
            return (SQLiteDatabase) proxy.result;
        }
        SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(path, null, 0);
        int version = openDatabase.getVersion();
        int value = ((DatabaseCreator.Version) UserReciteWordsModel.class.getAnnotation(DatabaseCreator.Version.class)).value();
        if (version < value) {
            DatabaseCreator.upgradeTable(openDatabase, UserReciteWordsModel.class);
            openDatabase.setVersion(value);
        }
        return openDatabase;
    }

    /**
     * Ignores null and already-closed databases, which makes repeated closes on error paths
     * harmless. It also swallows any exception from close so the caller's return still happens.
     */
    private void closeDatabase(SQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 12882, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported || database == null || !database.isOpen()) {
            return;
        }
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
