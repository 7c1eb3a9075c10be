/*
 * Stores word-reciting data in two kinds of SQLite files under the WORDS directory: a dictionary
 * per book and version in dics/<bookId>_<version>.db, and a progress file per book and user in
 * users/<bookId>_<userId>.db. The selected book id and version come from PreferenceUtils2. Each
 * operation opens its file, points the static UserReciteWordsTable or WordsBookTable helper at
 * that handle, queries, then closes the handle. Each method that points a helper at a handle is
 * synchronized on the singleton, so these calls cannot repoint a helper midway. A progress file is
 * built lazily from the dictionary by copyDictionaryToUser, and getReciteWords samples progress
 * rows before reading the matching dictionary entries.
 */
package com.baidu.homework.activity.word.recite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class ReciteDatabaseManager {

    /**
     * Robust patch hook shared by all methods. When PatchProxy.proxy reports isSupported, the
     * patch's result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    public static volatile ReciteDatabaseManager instance;

    public static ReciteDatabaseManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15095, new Class[0], ReciteDatabaseManager.class);
        if (proxy.isSupported) {
            return (ReciteDatabaseManager) proxy.result;
        }
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (ReciteDatabaseManager.class) {
                if (instance == null) {
                    instance = new ReciteDatabaseManager();
                }
            }
        }
        return instance;
    }

    public final boolean hasSelectedBook() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15097, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        final String selectBookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
        final int selectBookVersion = PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION);
        final File dictionaryFile = getDictionaryFile(selectBookVersion, selectBookId);
        // Needs both a stored book id and that book's dictionary file for the stored version. An
        // empty id gives false whatever the file check says.
        return !TextUtils.isEmpty(selectBookId) && dictionaryFile.exists();
    }

    /**
     * Returns the first progress row whose spell equals the given word. Returns null when the user
     * id is not positive, the user has no progress file for the selected book, the file cannot be
     * opened, or no row matches.
     */
    public final synchronized UserReciteWordsModel findUserWord(long userId, String spell) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(userId), spell}, this, changeQuickRedirect, false, 15098, new Class[]{Long.TYPE, String.class}, UserReciteWordsModel.class);
        if (proxy.isSupported) {
            return (UserReciteWordsModel) proxy.result;
        }
        if (userId <= 0L) {
            return null;
        }
        final String selectBookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
        File userDatabaseFile = getUserDatabaseFile(userId, selectBookId);
        if (!userDatabaseFile.exists()) {
            return null;
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            // If opening or upgrading throws, the handle stays null and the check below returns
            // null.
            sqLiteDatabase = openUserDatabase(userDatabaseFile.getAbsolutePath());
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeDatabase(sqLiteDatabase);
        }

        if (sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
            return null;
        }
        // The helper queries whichever database it was last given, so it must be set to this
        // handle before the query.
        UserReciteWordsTable.setDataBase(sqLiteDatabase);
        final String whereClause = "spell = ?";
        List<UserReciteWordsModel> arrayList =
                UserReciteWordsTable.query(whereClause, spell);
        UserReciteWordsModel userWord = null;
        if (arrayList != null && !arrayList.isEmpty()) {
            userWord = arrayList.get(0);
        }

        // The handle is closed after the first row has been taken from the result list.
        closeDatabase(sqLiteDatabase);
        return userWord;
    }

    /**
     * Writes the model's row, by primary key, into the user's progress file for the selected book.
     * Returns false when the user id is not positive or the file is missing or cannot be opened;
     * otherwise returns the helper's update result.
     */
    public final synchronized boolean updateModel(long userId, UserReciteWordsModel wordModel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(userId), wordModel}, this, changeQuickRedirect, false, 15099, new Class[]{Long.TYPE, UserReciteWordsModel.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean booleanValue = false;
        // Clamping to 0..100 happens first and changes the caller's object even when no write
        // follows: 130 becomes 100 and -5 becomes 0.
        wordModel.masteryDegree = Math.min(Math.max(wordModel.masteryDegree, 0), 100);
        if (userId <= 0L) {
            return false;
        }
        final String selectBookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
        File userDatabaseFile = getUserDatabaseFile(userId, selectBookId);
        if (!userDatabaseFile.exists()) {
            return false;
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = openUserDatabase(userDatabaseFile.getAbsolutePath());
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeDatabase(sqLiteDatabase);
        }

        if (sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
            return false;
        }
        if (sqLiteDatabase.isOpen()) {
            UserReciteWordsTable.setDataBase(sqLiteDatabase);
            booleanValue = UserReciteWordsTable.updateByPrimaryKey(wordModel);
            closeDatabase(sqLiteDatabase);
        }
        return booleanValue;
    }

    /**
     * Picks up to ten words for a session from the user's progress file and returns their full
     * dictionary entries in random order. Returns null when there is nothing to pick or when
     * either file cannot be used.
     */
    public final synchronized List<WordsBookModel> getReciteWords(long userId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 15101, new Class[]{Long.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (userId <= 0L) {
            return null;
        }
        final String selectBookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
        File userDatabaseFile = getUserDatabaseFile(userId, selectBookId);
        if (!userDatabaseFile.exists()) {
            return null;
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = openUserDatabase(userDatabaseFile.getAbsolutePath());
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeDatabase(sqLiteDatabase);
        }

        if (sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
            return null;
        }
        UserReciteWordsTable.setDataBase(sqLiteDatabase);
        // Takes two random samples of at most ten rows each: words in progress (degree 1 to 99)
        // and words not yet started (degree 0). "0,10" is SQLite's LIMIT offset,count form. Words
        // at 100 are never picked.
        List<UserReciteWordsModel> reciteingWords = UserReciteWordsTable.query("masteryDegree < 100 and masteryDegree > 0", null, "RANDOM()", "0,10");
        List<UserReciteWordsModel> reciteingZeroWords = UserReciteWordsTable.query("masteryDegree = 0", null, "RANDOM()", "0,10");
        List<? extends UserReciteWordsModel> arrayList;
        List<? extends UserReciteWordsModel> arrayList2;
        // The user handle is closed before the dictionary is opened, since both samples are
        // already held in lists.
        closeDatabase(sqLiteDatabase);

        // A null query result is treated as an empty list, so the size tests below work.
        if(reciteingWords == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = reciteingWords;
        }
        if(reciteingZeroWords == null) {
            arrayList2 = new ArrayList<>();
        } else {
            arrayList2 = reciteingZeroWords;
        }

        // Mix up to 10 words: preferably 8 in progress and 2 not yet learned
        List<UserReciteWordsModel> reciteWords = new ArrayList<>();
        int zeroSize = arrayList2.size();
        int recitingSize = arrayList.size();
        // Examples: 10 in progress and 5 new give 8 plus 2. 10 in progress and 1 new give the 1
        // new word plus 9 in progress. 9 in progress and 0 new give all 9.
        if (recitingSize >= 8) {
            if (zeroSize >= 2) {
                reciteWords.addAll(arrayList.subList(0, 8));
                reciteWords.addAll(arrayList2.subList(0, 2));
            } else {
                reciteWords.addAll(arrayList2);
                int i1 = 10 - arrayList2.size();
                if (recitingSize >= i1) {
                    reciteWords.addAll(arrayList.subList(0, i1));
                } else {
                    reciteWords.addAll(arrayList);
                }
            }
        } else {
            // With fewer than 8 in progress, new words fill the rest. For example, 5 in progress
            // and 10 new give 5 plus 5, and 3 in progress and 2 new give all 5.
            reciteWords.addAll(arrayList);
            int i2 = 10 - arrayList.size();
            if (zeroSize >= i2) {
                reciteWords.addAll(arrayList2.subList(0, i2));
            } else {
                reciteWords.addAll(arrayList2);
            }
        }

        // Null here means the user has no word below mastery 100 left to offer.
        if (reciteWords.isEmpty()) {
            return null;
        }
        SQLiteDatabase dictionaryDatabase = null;
        try {
            int selectBookVersion = PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION);
            // Flag 0 opens the dictionary read-write. Unlike openUserDatabase, no schema upgrade
            // is applied to it.
            dictionaryDatabase = SQLiteDatabase.openDatabase(getDictionaryFile(selectBookVersion, selectBookId).getAbsolutePath(), null, 0);
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeDatabase(dictionaryDatabase);
        }

        if (dictionaryDatabase == null || !dictionaryDatabase.isOpen()) {
            return null;
        }
        WordsBookTable.setDataBase(dictionaryDatabase);
        List<WordsBookModel> words =
                WordsBookTable.query("spell in " + buildSpellInClause(reciteWords), null, null);
        closeDatabase(dictionaryDatabase);
        if (words != null && !words.isEmpty()) {
            Collections.shuffle(words);
        }

        return words;
    }

    /**
     * Builds a fresh progress file for the user and book with one row per dictionary spell,
     * replacing any existing file and so resetting that user's progress. Does nothing for an empty
     * book id, a missing dictionary or a user id that is not positive. On any later failure, the
     * new file is deleted so a half-built file is not left to be read.
     */
    public final synchronized void copyDictionaryToUser(int dicVersion, long userId, String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Integer(dicVersion), new Long(userId)}, this, changeQuickRedirect, false, 15119, new Class[]{String.class, Integer.TYPE, Long.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return;
        }
        final File dictionaryFile = getDictionaryFile(dicVersion, bookId);
        if (TextUtils.isEmpty(bookId) || !dictionaryFile.exists()) {
            return;
        }
        if (userId <= 0L) {
            return;
        }
        File userDatabaseFile = getUserDatabaseFile(userId, bookId);
        // Deleting here is what resets progress. Every later error path deletes the new file as
        // well.
        if (userDatabaseFile.exists()) {
            userDatabaseFile.delete();
        }
        try {
            // The users directory may not exist yet, so mkdirs creates it before the empty file is
            // made.
            userDatabaseFile.getParentFile().mkdirs();
            userDatabaseFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
            FileUtils.deleteFile(userDatabaseFile);
            return;
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = SQLiteDatabase.openDatabase(dictionaryFile.getAbsolutePath(), null, 0);
        } catch (SQLiteException e2) {
            e2.printStackTrace();
            closeDatabase(sqLiteDatabase);
            FileUtils.deleteFile(userDatabaseFile);
            return;
        }

        SQLiteDatabase sqLiteDatabase2 = null;
        try {
            sqLiteDatabase2 = SQLiteDatabase.openDatabase(userDatabaseFile.getAbsolutePath(), null, 0);
            // Stamping the new file with the model's version keeps openUserDatabase from running
            // an upgrade on it later.
            sqLiteDatabase2.setVersion(UserReciteWordsModel.class.getAnnotation(DatabaseCreator.Version.class).value());
        } catch (SQLiteException e3) {
            e3.printStackTrace();
            closeDatabase(sqLiteDatabase2);
            closeDatabase(sqLiteDatabase);
            FileUtils.deleteFile(userDatabaseFile);
            return;
        }

        WordsBookTable.setDataBase(sqLiteDatabase);
        // Only the spell column is read. Every other progress field starts with the new model's
        // default values.
        List<WordsBookModel> dicWords = WordsBookTable.query(false, new String[]{"spell"}, null, null, null, null, null, null);
        if (dicWords == null) {
            FileUtils.deleteFile(userDatabaseFile);
            closeDatabase(sqLiteDatabase2);
            closeDatabase(sqLiteDatabase);
            return;
        } else {
            LinkedList<UserReciteWordsModel> userWords = new LinkedList<>();
            for (WordsBookModel dicWord : dicWords) {
                UserReciteWordsModel model = new UserReciteWordsModel();
                model.spell = dicWord.spell;
                userWords.add(model);
            }
            // The table is created on the new file before the helper is pointed at it and the rows
            // are inserted.
            UserReciteWordsTable.createTable(sqLiteDatabase2);
            UserReciteWordsTable.setDataBase(sqLiteDatabase2);
            if(!UserReciteWordsTable.insert(userWords)) {
                closeDatabase(sqLiteDatabase2);
                closeDatabase(sqLiteDatabase);
                FileUtils.deleteFile(userDatabaseFile);
                return;
            }
        }
        closeDatabase(sqLiteDatabase2);
        closeDatabase(sqLiteDatabase);
    }

    /**
     * Returns true only when the progress file existed and was deleted. An absent file gives
     * false.
     */
    public final boolean deleteUserDatabase(long userId, String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Long(userId)}, this, changeQuickRedirect, false, 15118, new Class[]{String.class, Long.TYPE}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        File userDatabaseFile = getUserDatabaseFile(userId, bookId);
        return userDatabaseFile.exists() && userDatabaseFile.delete();
    }

    /**
     * Returns all progress rows for the user and book, first seeding the progress file from the
     * dictionary when it is missing. If seeding did nothing or failed, the file is still absent
     * and readAllWords returns null. A user id that is not positive gives null.
     */
    public final List loadUserWords(int dicVersion, long userId, String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Integer(dicVersion), new Long(userId)}, this, changeQuickRedirect, false, 15104, new Class[]{String.class, Integer.TYPE, Long.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (userId <= 0L) {
            return null;
        }
        File userDatabaseFile = getUserDatabaseFile(userId, bookId);
        if (!userDatabaseFile.exists()) {
            copyDictionaryToUser(dicVersion, userId, bookId);
        }

        return readAllWords(userDatabaseFile);
    }

    /**
     * Reads every row of a progress file through openUserDatabase, so an outdated schema is
     * upgraded first. Returns null for a null or missing file or a failed open.
     */
    public final synchronized List<UserReciteWordsModel> readAllWords(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 15108, new Class[]{File.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (file == null || !file.exists()) {
            return null;
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = openUserDatabase(file.getAbsolutePath());
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeDatabase(sqLiteDatabase);
        }

        if (sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
            return null;
        }
        UserReciteWordsTable.setDataBase(sqLiteDatabase);
        List arrayList =
                UserReciteWordsTable.queryAll();
        closeDatabase(sqLiteDatabase);
        return arrayList;
    }

    /**
     * Opens a progress file read-write and upgrades its table when the stored version is below the
     * DatabaseCreator.Version on UserReciteWordsModel. For example, a file at version 1 with model
     * version 2 is upgraded, then stamped 2. A SQLiteException from opening goes to the caller,
     * and the callers here treat it as no database.
     */
    public final SQLiteDatabase openUserDatabase(String path) throws SQLiteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 15120, new Class[]{String.class}, SQLiteDatabase.class);
        if (proxy.isSupported) {
            return (SQLiteDatabase) proxy.result;
        }
        SQLiteDatabase dataBase =
                SQLiteDatabase.openDatabase(path, null, 0);
        int version = dataBase.getVersion();
        int modelVersion = UserReciteWordsModel.class.getAnnotation(DatabaseCreator.Version.class).value();
        if (version < modelVersion) {
            DatabaseCreator.upgradeTable(dataBase, UserReciteWordsModel.class);
            dataBase.setVersion(modelVersion);
        }

        return dataBase;
    }

    /**
     * Closes a handle only if it is non-null and open. Exceptions from close are printed and
     * swallowed, so cleanup does not throw.
     */
    public final void closeDatabase(SQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 15121, new Class[]{SQLiteDatabase.class}, void.class).isSupported || database == null) {
            return;
        }
        if (!database.isOpen()) {
            return;
        }
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads progress rows for the currently selected book and version. findSelectedBookId may
     * clear a stale selection first.
     */
    public final List<UserReciteWordsModel> loadCurrentWords(long userId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 15103, new Class[]{Long.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return loadUserWords(PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION), userId, findSelectedBookId());
    }

    /**
     * Example: book "b1" with version 3 gives dics/b1_3.db inside the WORDS directory. The path is
     * only built; nothing is created or checked.
     */
    public final File getDictionaryFile(int version, String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Integer(version)}, this, changeQuickRedirect, false, 15114, new Class[]{String.class, Integer.TYPE}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        File dicFileDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.WORDS);
        File dicFile = new File(dicFileDir, "dics");
        return new File(dicFile, getDictionaryFileName(bookId, version));
    }

    /**
     * Example: book "b1" with user 42 gives users/b1_42.db inside the WORDS directory. As with the
     * dictionary path, nothing is created.
     */
    public final File getUserDatabaseFile(long userId, String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Long(userId)}, this, changeQuickRedirect, false, 15117, new Class[]{String.class, Long.TYPE}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        File dicFileDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.WORDS);
        File dicFile = new File(dicFileDir, "users");
        return new File(dicFile, getUserDatabaseFileName(bookId, userId));
    }

    private String getDictionaryFileName(String bookId, int version) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Integer(version)}, this, changeQuickRedirect, false, 15115, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(bookId);
        sb.append("_");
        return sb.append(String.valueOf(version)).append(".db").toString();
    }

    private String getUserDatabaseFileName(String bookId, long userId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, new Long(userId)}, this, changeQuickRedirect, false, 15116, new Class[]{String.class, Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(bookId);
        sb.append("_");
        return sb.append(String.valueOf(userId)).append(".db").toString();
    }

    /**
     * Returns the stored book id. When that book's dictionary file for the stored version is
     * missing, it stores an empty id and returns that, so later calls and hasSelectedBook see no
     * selection.
     */
    private String findSelectedBookId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15096, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String selectBookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
        int selectBookVersion = PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION);
        if (!TextUtils.isEmpty(selectBookId) && !getDictionaryFile(selectBookVersion, selectBookId).exists()) {
            selectBookId = "";
            PreferenceUtils2.setString(WordsRecitePreference.SELECT_BOOK_ID, selectBookId);
        }
        return selectBookId;
    }

    /**
     * Quotes each spell and joins them with commas into a SQL IN list: ["cat", "dog"] gives
     * ("cat","dog"). An empty list gives () and a null list gives an empty string.
     */
    public final String buildSpellInClause(List<UserReciteWordsModel> wordModels) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wordModels}, this, changeQuickRedirect, false, 15113, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        if (wordModels != null) {
            builder.append("(");
            int index = 0;
            int size = wordModels.size();
            for (; index < size; index++) {
                // Only the first item is written without a leading comma.
                if (index == 0) {
                    builder.append('"');
                    builder.append((wordModels.get(index)).spell);
                    builder.append('"');
                } else {
                    builder.append(",\"");
                    builder.append(wordModels.get(index).spell);
                    builder.append('"');
                }
            }
            builder.append(")");
        }
        return builder.toString();
    }

}
