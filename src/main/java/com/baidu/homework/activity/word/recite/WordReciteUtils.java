/*
 * Keeps per-user word-recitation state and builds daily study lists and weekly statistics from it.
 * All state lives in one WordReciteExerciseModel stored under USER_WORD_EXERCISE_LIST through
 * PreferenceUtils2. getCurrentAccount reads that model and picks or creates the account whose uid
 * matches, and the mutators change that account and write it back with updateAccount or setObject.
 * Mode entries are keyed by the book id stored under SELECT_BOOK_ID. getWordsToRecite combines the
 * mode's daily quota of new words with words due for revision, chosen by the day they were first
 * recited. Every method except getReciteQuotaForDegree first offers its call to PatchProxy.proxy
 * and returns the proxied result when it is supported, running its own body only otherwise.
 */
package com.baidu.homework.activity.word.recite;

import android.text.TextUtils;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.homework.R;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.model.WordReciteAccountModel;
import com.baidu.homework.common.model.WordReciteDayModel;
import com.baidu.homework.common.model.WordReciteExerciseModel;
import com.baidu.homework.common.model.WordReciteModeModel;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import app.print.support.DateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class WordReciteUtils {
    /**
     * Handed to every PatchProxy.proxy call in this class, including the one in the comparator
     * inside getWordsToRecite; the proxy is consulted before each method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only when a book id is stored under SELECT_BOOK_ID and ReciteDatabaseManager also
     * reports a selected book. An empty stored id returns false without consulting the database.
     */
    public static boolean isLoggedInWithBook() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15000, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (TextUtils.isEmpty(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID)) || !ReciteDatabaseManager.getInstance().hasSelectedBook()) ? false : true;
    }

    /**
     * True only when a book id is stored under SELECT_BOOK_ID but ReciteDatabaseManager reports no
     * selected book, which is the opposite database state from isLoggedInWithBook. The database is
     * asked first here.
     */
    public static boolean isGuestWithBook() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15001, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (ReciteDatabaseManager.getInstance().hasSelectedBook() || TextUtils.isEmpty(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID))) ? false : true;
    }

    /**
     * Returns the count of the first record in the current account whose time falls on today's
     * yyyyMMdd date, or 0 when the account has no records or none of them is from today.
     * recordRecite inserts new days at index 0, so today's record normally sits at the front.
     */
    public static int getTodayReciteCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14990, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        WordReciteAccountModel currentAccount = getCurrentAccount();
        long currentTimeMillis = System.currentTimeMillis();
        int i2 = 0;
        // The currentTimeMillis > 0 guard only skips a clock set before the epoch, and an empty
        // record list leaves the result at 0.
        if (currentTimeMillis > 0 && currentAccount != null && !currentAccount.mReciteRecordList.isEmpty()) {
            ArrayList<WordReciteDayModel> arrayList = currentAccount.mReciteRecordList;
            int size = arrayList.size();
            int i3 = 0;
            while (true) {
                if (i3 >= size) {
                    break;
                }
                WordReciteDayModel next = arrayList.get(i3);
                i3++;
                WordReciteDayModel wordReciteDayModel = next;
                // Record times are epoch-millisecond strings, so the current time is converted the
                // same way before calendar days are compared.
                if (isSameDay(String.valueOf(currentTimeMillis), wordReciteDayModel.time)) {
                    i2 = wordReciteDayModel.wordRecitationCount;
                    break;
                }
            }
        }
        return i2;
    }

    /**
     * True when any mode entry belongs to the book stored under SELECT_BOOK_ID and has a non-zero
     * mode value; an entry with value 0 counts as no mode. The stored book id is read again on
     * each loop pass.
     */
    public static boolean hasActiveMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14995, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        WordReciteAccountModel currentAccount = getCurrentAccount();
        // The body of getCurrentAccount never returns null, so the list is read directly, and an
        // empty list means no mode.
        if (currentAccount.mModelList.isEmpty()) {
            return false;
        }
        ArrayList<WordReciteModeModel> arrayList = currentAccount.mModelList;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            WordReciteModeModel wordReciteModeModel = arrayList.get(i2);
            if (wordReciteModeModel.bookId.equals(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID)) && wordReciteModeModel.wordReciteModeValue != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first mode entry whose bookId equals the selected book, but only once
     * hasActiveMode succeeds. Otherwise it returns a new default WordReciteModeModel that is not
     * added to the account, so changes made to it are not stored.
     */
    public static WordReciteModeModel getCurrentModeModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14997, new Class[0], WordReciteModeModel.class);
        if (proxy.isSupported) {
            return (WordReciteModeModel) proxy.result;
        }
        WordReciteModeModel wordReciteModeModel = new WordReciteModeModel();
        if (!hasActiveMode()) {
            return wordReciteModeModel;
        }
        ArrayList<WordReciteModeModel> arrayList = getCurrentAccount().mModelList;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            WordReciteModeModel wordReciteModeModel2 = arrayList.get(i2);
            if (wordReciteModeModel2.bookId.equals(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID))) {
                return wordReciteModeModel2;
            }
        }
        return wordReciteModeModel;
    }

    /**
     * Reads the isRemind flag of the account from getCurrentAccount, which may create and store a
     * new account for the current uid.
     */
    public static boolean isRemindEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14991, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getCurrentAccount().isRemind;
    }

    /**
     * Yields 0 when no non-zero mode exists for the selected book, so 0 stands for no mode chosen;
     * getCurrentModeModel repeats the hasActiveMode check internally.
     */
    public static int getWordReciteModeValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14996, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : hasActiveMode() ? getCurrentModeModel().wordReciteModeValue : 0;
    }

    /**
     * Updates the mode value of the selected book's first entry when an active mode exists.
     * Otherwise it appends a new entry for the book, stamped with the current time as
     * firstReciteTime. firstReciteTime is set only when the entry is created, so switching between
     * non-zero modes keeps the plan's start day, which getWordsToRecite counts from. The account
     * is saved through updateAccount at the end.
     */
    public static void saveReciteMode(int wordReciteModeValue) {
        int i2;
        if (PatchProxy.proxy(new Object[]{new Integer(wordReciteModeValue)}, null, changeQuickRedirect, true, 14998, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The index found below comes from the list of a second getCurrentAccount call and is then
        // used on this account's list. This relies on both reads returning the same stored entries
        // in the same order.
        WordReciteAccountModel currentAccount = getCurrentAccount();
        if (hasActiveMode()) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14999, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                i2 = ((Integer) proxy.result).intValue();
            } else {
                // index of the mode entry for the selected book
                WordReciteAccountModel currentAccount2 = getCurrentAccount();
                i2 = -1;
                if (!currentAccount2.mModelList.isEmpty()) {
                    for (int i3 = 0; i3 < currentAccount2.mModelList.size(); i3++) {
                        if (currentAccount2.mModelList.get(i3).bookId.equals(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID))) {
                            i2 = i3;
                            break;
                        }
                    }
                }
            }
            // -1 means no entry for the book was found; nothing is changed then, but the account
            // is still saved.
            if (i2 != -1) {
                WordReciteModeModel wordReciteModeModel = currentAccount.mModelList.get(i2);
                wordReciteModeModel.wordReciteModeValue = wordReciteModeValue;
                currentAccount.mModelList.set(i2, wordReciteModeModel);
            }
        } else {
            WordReciteModeModel wordReciteModeModel2 = new WordReciteModeModel();
            wordReciteModeModel2.bookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
            wordReciteModeModel2.wordReciteModeValue = wordReciteModeValue;
            // Day 1 of the revision schedule in getWordsToRecite is the calendar day of this
            // timestamp.
            wordReciteModeModel2.firstReciteTime = String.valueOf(System.currentTimeMillis());
            currentAccount.mModelList.add(wordReciteModeModel2);
        }
        updateAccount(currentAccount);
    }

    /**
     * Counts one recitation for today in the account's day records unless model.lastReciteTime
     * already falls on today; a null model does nothing. The account is changed in place, written
     * into the stored exercise model at the entry with the same uid, and the whole model is saved.
     * Day records stay newest first because a new day goes in at index 0. This method reads
     * model.lastReciteTime but does not update it.
     */
    public static void recordRecite(WordReciteAccountModel account, UserReciteWordsModel model) {
        int i2;
        if (!PatchProxy.proxy(new Object[]{account, model}, null, changeQuickRedirect, true, 14970, new Class[]{WordReciteAccountModel.class, UserReciteWordsModel.class}, Void.TYPE).isSupported && model != null) {
            String str = model.lastReciteTime;
            // only count a word once per day
            PatchProxyResult sameDayProxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 14971, new Class[]{String.class}, Boolean.TYPE);
            // The proxy answers "same day", so it is negated like the local check. An empty
            // lastReciteTime is never the same day, so such a word is counted.
            if (sameDayProxy.isSupported ? !((Boolean) sameDayProxy.result).booleanValue() : !isSameDay(str, String.valueOf(System.currentTimeMillis()))) {
                // The stored model is read before the account is changed. findAccountIndex matches
                // by uid, so the account passed in need not be the same object as the stored
                // entry.
                WordReciteExerciseModel wordReciteExerciseModel = (WordReciteExerciseModel) PreferenceUtils2.getObject(WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST, WordReciteExerciseModel.class);
                int findAccountIndex = findAccountIndex(account, wordReciteExerciseModel);
                // For an account with no records yet, the empty list gets a single entry for today
                // with count 1.
                if (account.mReciteRecordList.isEmpty()) {
                    WordReciteDayModel wordReciteDayModel = new WordReciteDayModel();
                    wordReciteDayModel.time = String.valueOf(System.currentTimeMillis());
                    wordReciteDayModel.wordRecitationCount = 1;
                    account.mReciteRecordList.add(wordReciteDayModel);
                } else {
                    String valueOf = String.valueOf(System.currentTimeMillis());
                    PatchProxyResult indexProxy = PatchProxy.proxy(new Object[]{account, valueOf}, null, changeQuickRedirect, true, 14972, new Class[]{WordReciteAccountModel.class, String.class}, Integer.TYPE);
                    if (indexProxy.isSupported) {
                        i2 = ((Integer) indexProxy.result).intValue();
                    } else {
                        // Stays -1 unless a record on the same calendar day as valueOf is found,
                        // and the first such record wins.
                        i2 = -1;
                        if (!account.mReciteRecordList.isEmpty()) {
                            int i3 = 0;
                            while (true) {
                                if (i3 >= account.mReciteRecordList.size()) {
                                    break;
                                } else if (isSameDay(account.mReciteRecordList.get(i3).time, valueOf)) {
                                    i2 = i3;
                                    break;
                                } else {
                                    i3++;
                                }
                            }
                        }
                    }
                    // Example: records [today:4, yesterday:7] become [today:5, yesterday:7]. With
                    // only [yesterday:7], a new today:1 entry is placed first, giving [today:1,
                    // yesterday:7].
                    if (i2 != -1) {
                        List<WordReciteDayModel> list = account.mReciteRecordList;
                        list.get(i2).wordRecitationCount++;
                    } else {
                        WordReciteDayModel wordReciteDayModel2 = new WordReciteDayModel();
                        wordReciteDayModel2.time = valueOf;
                        wordReciteDayModel2.wordRecitationCount = 1;
                        account.mReciteRecordList.add(0, wordReciteDayModel2);
                    }
                }
                // When no stored account has this uid, the stored model is saved unchanged, so the
                // in-place changes to account are not persisted by this call.
                if (findAccountIndex != -1) {
                    wordReciteExerciseModel.mStatusModels.set(findAccountIndex, account);
                }
                PreferenceUtils2.setObject(WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST, wordReciteExerciseModel);
            }
        }
    }

    /**
     * Sets isRemind on the current account and persists it. Nothing is stored if updateAccount
     * cannot find the uid in the stored model.
     */
    public static void setRemindEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14992, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        WordReciteAccountModel currentAccount = getCurrentAccount();
        currentAccount.isRemind = enabled;
        updateAccount(currentAccount);
    }

    /**
     * False for a null or empty list, or when the current mode has no firstReciteTime. When the
     * plan start is not in the future, the day is finished once getWordsToRecite returns nothing.
     * When the start lies in the future, the day is finished only when the number of words first
     * recited today equals the mode's quota exactly.
     */
    public static boolean isTodayFinished(List<UserReciteWordsModel> wordList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wordList}, null, changeQuickRedirect, true, 15004, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (wordList != null && !wordList.isEmpty()) {
            WordReciteModeModel currentModeModel = getCurrentModeModel();
            if (TextUtils.isEmpty(currentModeModel.firstReciteTime)) {
                return false;
            }
            if (NumberParseUtils.parseLong(currentModeModel.firstReciteTime) <= System.currentTimeMillis()) {
                return getWordsToRecite(wordList).isEmpty();
            }
            // Quota by mode value: 1 gives 10, 2 gives 20, and any other value, including 0, keeps
            // 30. getWordsToRecite uses the same mapping.
            int i2 = 30;
            int i3 = currentModeModel.wordReciteModeValue;
            if (i3 == 1) {
                i2 = 10;
            } else if (i3 == 2) {
                i2 = 20;
            }
            return countTodayFirstRecite(wordList) == i2;
        }
        return false;
    }

    /**
     * Writes the account over the first stored entry with the same uid and saves the model. It
     * does nothing for a null account, when no model is stored, or when the uid is absent. The
     * account must therefore already be stored, as getCurrentAccount ensures, before this can
     * persist it.
     */
    public static void updateAccount(WordReciteAccountModel currentAccount) {
        if (!PatchProxy.proxy(new Object[]{currentAccount}, null, changeQuickRedirect, true, 14968, new Class[]{WordReciteAccountModel.class}, Void.TYPE).isSupported && currentAccount != null) {
            WordReciteCountExercisePreference wordReciteCountExercisePreference = WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST;
            WordReciteExerciseModel wordReciteExerciseModel = (WordReciteExerciseModel) PreferenceUtils2.getObject(wordReciteCountExercisePreference, WordReciteExerciseModel.class);
            if (wordReciteExerciseModel == null) {
                return;
            }
            int findAccountIndex = findAccountIndex(currentAccount, wordReciteExerciseModel);
            if (findAccountIndex == -1) {
                return;
            }
            wordReciteExerciseModel.mStatusModels.set(findAccountIndex, currentAccount);
            PreferenceUtils2.setObject(wordReciteCountExercisePreference, wordReciteExerciseModel);
        }
    }

    /**
     * Compares two epoch-millisecond strings by their yyyyMMdd rendering from
     * DateUtils.formatTime. Times at 00:10 and 23:50 of one date match, while 23:59 and the
     * following 00:01 do not. An empty or null argument gives false.
     */
    public static boolean isSameDay(String targetDateString, String sourceDateString) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{targetDateString, sourceDateString}, null, changeQuickRedirect, true, 14973, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(targetDateString) || TextUtils.isEmpty(sourceDateString)) {
            return false;
        }
        String j2 = DateUtils.formatTime(NumberParseUtils.parseLong(targetDateString), "yyyyMMdd");
        String j3 = DateUtils.formatTime(NumberParseUtils.parseLong(sourceDateString), "yyyyMMdd");
        if (!j2.equals(j3)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the stored account for the current uid, creating and persisting one when needed, so
     * the body never returns null. With nothing stored, a new exercise model holding one fresh
     * account is saved. If a model exists but no entry matches, a fresh account is appended and
     * the model is saved. The mutators in this class persist their edits through updateAccount.
     */
    public static WordReciteAccountModel getCurrentAccount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14966, new Class[0], WordReciteAccountModel.class);
        if (proxy.isSupported) {
            return (WordReciteAccountModel) proxy.result;
        }
        WordReciteCountExercisePreference wordReciteCountExercisePreference = WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST;
        // A null read means nothing has been stored under this key yet.
        WordReciteExerciseModel wordReciteExerciseModel = (WordReciteExerciseModel) PreferenceUtils2.getObject(wordReciteCountExercisePreference, WordReciteExerciseModel.class);
        if (wordReciteExerciseModel == null) {
            wordReciteExerciseModel = new WordReciteExerciseModel();
            WordReciteAccountModel wordReciteAccountModel = new WordReciteAccountModel();
            // The uid compared against throughout is whatever androidx.collection.CurrentUserId.a() returns at
            // call time.
            wordReciteAccountModel.uid = androidx.collection.CurrentUserId.a();
            wordReciteExerciseModel.mStatusModels.add(wordReciteAccountModel);
            PreferenceUtils2.setObject(wordReciteCountExercisePreference, wordReciteExerciseModel);
            return wordReciteAccountModel;
        }
        WordReciteAccountModel findAccount;
        PatchProxyResult findProxy = PatchProxy.proxy(new Object[]{wordReciteExerciseModel}, null, changeQuickRedirect, true, 14967, new Class[]{WordReciteExerciseModel.class}, WordReciteAccountModel.class);
        if (findProxy.isSupported) {
            findAccount = (WordReciteAccountModel) findProxy.result;
        } else {
            String uid = androidx.collection.CurrentUserId.a();
            findAccount = null;
            if (!wordReciteExerciseModel.mStatusModels.isEmpty()) {
                ArrayList<WordReciteAccountModel> arrayList = wordReciteExerciseModel.mStatusModels;
                int size = arrayList.size();
                int i2 = 0;
                while (i2 < size) {
                    WordReciteAccountModel wordReciteAccountModel = arrayList.get(i2);
                    i2++;
                    // the last matching account wins
                    if (wordReciteAccountModel.uid.equals(uid)) {
                        findAccount = wordReciteAccountModel;
                    }
                }
            }
        }
        // An existing match is returned without saving anything; only the two creation paths write
        // during this read.
        if (findAccount == null) {
            findAccount = new WordReciteAccountModel();
            findAccount.uid = androidx.collection.CurrentUserId.a();
            wordReciteExerciseModel.mStatusModels.add(findAccount);
            PreferenceUtils2.setObject(WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST, wordReciteExerciseModel);
        }
        return findAccount;
    }

    /**
     * Gives the position of the first entry in exerciseModel.mStatusModels whose uid equals
     * account.uid. It returns -1 for a null model, an empty list, a null account or no match.
     * updateAccount and recordRecite use it to overwrite the stored entry.
     */
    public static int findAccountIndex(WordReciteAccountModel account, WordReciteExerciseModel exerciseModel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{account, exerciseModel}, null, changeQuickRedirect, true, 14969, new Class[]{WordReciteAccountModel.class, WordReciteExerciseModel.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (exerciseModel == null || exerciseModel.mStatusModels.isEmpty() || account == null) {
            return -1;
        }
        for (int i2 = 0; i2 < exerciseModel.mStatusModels.size(); i2++) {
            if (exerciseModel.mStatusModels.get(i2).uid.equals(account.uid)) {
                return i2;
            }
        }
        return -1;
    }

    /**
     * Returns self/total rounded half-up to three decimals (rounding mode 4 is
     * BigDecimal.ROUND_HALF_UP). For example, 1 of 3 gives 0.333 and 2 of 3 gives 0.667. A total
     * of 0 returns 0 instead of dividing. The float is wrapped in BigDecimal again and rounded to
     * three places once more before it is returned.
     */
    public static float calcRatio(int self, int total) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(self), new Integer(total)}, null, changeQuickRedirect, true, 14984, new Class[]{Integer.TYPE, Integer.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        if (total == 0) {
            return 0.0f;
        }
        return new BigDecimal(new BigDecimal(self).divide(new BigDecimal(total), 3, 4).floatValue()).setScale(3, 4).floatValue();
    }

    /**
     * Builds seven records: index 0 is today and index 6 is six days back. Each count is the
     * cumulative number recorded up to the end of that day, not that day's own count. Returns an
     * empty list when the account has no records. Example: records of today 5, yesterday 3 and ten
     * days ago 2 give today 10, yesterday 5, two days back 2, and 2 for each remaining day.
     */
    public static ArrayList<WordReciteDayModel> getWeeklyRecords() {
        int todayReciteCount;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14974, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // Both lists are sized for seven days. They are filled in index order, so each add(i, ...)
        // appends.
        ArrayList<WordReciteDayModel> arrayList = new ArrayList<>(7);
        ArrayList<Integer> arrayList2 = new ArrayList<>(7);
        WordReciteAccountModel currentAccount = getCurrentAccount();
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<WordReciteDayModel> arrayList3 = currentAccount.mReciteRecordList;
        if (arrayList3 == null || arrayList3.isEmpty() || currentTimeMillis == 0) {
            return arrayList;
        }
        // count recorded on each of the last seven days
        int i3 = 0;
        while (i3 < 7) {
            ArrayList<WordReciteDayModel> recordModelList = currentAccount.mReciteRecordList;
            int dayCount;
            PatchProxyResult countProxy = PatchProxy.proxy(new Object[]{recordModelList, new Integer(i3), new Long(currentTimeMillis)}, null, changeQuickRedirect, true, 14977, new Class[]{ArrayList.class, Integer.TYPE, Long.TYPE}, Integer.TYPE);
            if (countProxy.isSupported) {
                dayCount = ((Integer) countProxy.result).intValue();
            } else {
                // Day i's reference time is now minus i whole days, clamped at 0. Only the first
                // record on that date is used, so two records for the same day are not added
                // together.
                long j2 = currentTimeMillis - i3 * 86400000L;
                if (j2 < 0) {
                    j2 = 0;
                }
                String valueOf = String.valueOf(j2);
                dayCount = 0;
                int size = recordModelList.size();
                for (int i6 = 0; i6 < size; i6++) {
                    WordReciteDayModel next = recordModelList.get(i6);
                    if (isSameDayAsTime(valueOf, next.time)) {
                        dayCount = next.wordRecitationCount;
                        break;
                    }
                }
            }
            // arrayList2 holds per-day counts indexed like the result, with 0 for today.
            arrayList2.add(i3, Integer.valueOf(dayCount));
            i3++;
        }
        int i4 = 0;
        int i5 = 0;
        while (i4 < 7) {
            if (i4 == 0) {
                // today holds the running total of today and all earlier records
                ArrayList<WordReciteDayModel> recordModelList = currentAccount.mReciteRecordList;
                WordReciteDayModel dayRecord;
                PatchProxyResult recordProxy = PatchProxy.proxy(new Object[]{recordModelList, new Integer(i4), new Long(currentTimeMillis)}, null, changeQuickRedirect, true, 14976, new Class[]{ArrayList.class, Integer.TYPE, Long.TYPE}, WordReciteDayModel.class);
                if (recordProxy.isSupported) {
                    dayRecord = (WordReciteDayModel) recordProxy.result;
                } else {
                    dayRecord = new WordReciteDayModel();
                    // With i4 = 0 the reference time is now, so the sum covers every record on
                    // today's date plus every record with an earlier timestamp, which is the
                    // account's total so far.
                    long j2 = currentTimeMillis - i4 * 86400000L;
                    if (j2 < 0) {
                        j2 = 0;
                    }
                    String valueOf = String.valueOf(j2);
                    int size = recordModelList.size();
                    for (int i6 = 0; i6 < size; i6++) {
                        WordReciteDayModel next = recordModelList.get(i6);
                        boolean counted = isSameDayAsTime(valueOf, next.time);
                        if (!counted) {
                            PatchProxyResult earlierProxy = PatchProxy.proxy(new Object[]{next.time, valueOf}, null, changeQuickRedirect, true, 14979, new Class[]{String.class, String.class}, Boolean.TYPE);
                            // A record counts when its time parses below now; records with an
                            // empty time never count.
                            counted = earlierProxy.isSupported ? ((Boolean) earlierProxy.result).booleanValue() : !TextUtils.isEmpty(next.time) && NumberParseUtils.parseLong(next.time) < NumberParseUtils.parseLong(valueOf);
                        }
                        if (counted) {
                            dayRecord.wordRecitationCount += next.wordRecitationCount;
                        }
                    }
                    dayRecord.time = valueOf;
                }
                arrayList.add(i4, dayRecord);
                // Today's total becomes i5, the base that every later day subtracts from.
                todayReciteCount = arrayList.get(0).wordRecitationCount;
            } else {
                // running total up to that day: today's total minus the later days
                WordReciteDayModel dayRecord;
                PatchProxyResult calcProxy = PatchProxy.proxy(new Object[]{arrayList2, new Integer(i4), new Integer(i5), new Long(currentTimeMillis)}, null, changeQuickRedirect, true, 14975, new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, WordReciteDayModel.class);
                if (calcProxy.isSupported) {
                    dayRecord = (WordReciteDayModel) calcProxy.result;
                } else {
                    dayRecord = new WordReciteDayModel();
                    long j3 = currentTimeMillis - i4 * 86400000L;
                    if (j3 < 0) {
                        j3 = 0;
                    }
                    // Sums the per-day counts of the days newer than day i4. Example: with a total
                    // of 10, today 5 and yesterday 3, day i4 = 2 gets a sum of 8 and a result of
                    // 2.
                    int i2 = 0;
                    for (int i6 = 0; i6 < i4; i6++) {
                        i2 += arrayList2.get(i6).intValue();
                    }
                    // The stored time is now minus i4 days, not that day's midnight.
                    dayRecord.time = String.valueOf(j3);
                    dayRecord.wordRecitationCount = i5 - i2;
                }
                arrayList.add(i4, dayRecord);
                todayReciteCount = i5;
            }
            i5 = todayReciteCount;
            i4++;
        }
        return arrayList;
    }

    /**
     * Counts words by mode: 1 counts masteryDegree exactly 100, 2 counts masteryDegree above 0, 3
     * counts status equal to 1, and any other mode counts nothing. A null or empty list gives 0.
     */
    public static int countByMode(int mode, List<UserReciteWordsModel> wordList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wordList, new Integer(mode)}, null, changeQuickRedirect, true, 15003, new Class[]{List.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (wordList != null && !wordList.isEmpty()) {
            int i2 = 0;
            for (UserReciteWordsModel userReciteWordsModel : wordList) {
                if (mode != 1 ? mode != 2 ? mode == 3 && userReciteWordsModel.status == 1 : userReciteWordsModel.masteryDegree > 0 : userReciteWordsModel.masteryDegree == 100) {
                    i2++;
                }
            }
            return i2;
        }
        return 0;
    }

    /**
     * Returns seven labels, oldest first: dates in M.d form for six through two days back, then
     * the yesterday and today strings from resources. This matches the order of
     * getRecentDayCounts.
     */
    public static ArrayList<String> getRecentDayLabels() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14986, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        for (int i2 = 0; i2 < 7; i2++) {
            if (i2 == 0) {
                arrayList.add(BaseApplication.getApplication().getString(R.string.word_common_label_today));
            } else if (i2 == 1) {
                arrayList.add(BaseApplication.getApplication().getString(R.string.word_common_label_yesterday));
            } else {
                // Days are stepped back by exact 24-hour amounts from now and clamped at 0 before
                // formatting.
                long j2 = currentTimeMillis - 86400000L * i2;
                if (j2 < 0) {
                    j2 = 0;
                }
                String dateString = DateUtils.formatTime(j2, "MMdd");
                String label;
                PatchProxyResult formatProxy = PatchProxy.proxy(new Object[]{dateString}, null, changeQuickRedirect, true, 14985, new Class[]{String.class}, String.class);
                if (formatProxy.isSupported) {
                    label = (String) formatProxy.result;
                } else {
                    // "MMdd" to "M.d" without leading zeros
                    StringBuilder sb = new StringBuilder();
                    String valueOf = String.valueOf(dateString.charAt(0));
                    String valueOf2 = String.valueOf(dateString.charAt(2));
                    // Example: "0305" gives "3.5", "1210" gives "12.10", and "1002" gives "10.2".
                    // Only a leading zero of the month or of the day is dropped, and the formatted
                    // string must have at least four characters.
                    if (!valueOf.equals("0")) {
                        sb.append(valueOf);
                    }
                    sb.append(dateString.charAt(1));
                    sb.append(".");
                    if (!valueOf2.equals("0")) {
                        sb.append(valueOf2);
                    }
                    sb.append(dateString.charAt(3));
                    label = sb.toString();
                }
                arrayList.add(label);
            }
        }
        Collections.reverse(arrayList);
        return arrayList;
    }

    /**
     * Turns records from getWeeklyRecords into seven floats, oldest day first, to pair with
     * getRecentDayLabels. Each count goes through a string before NumberParseUtils.parseFloat.
     */
    public static ArrayList<Float> getRecentDayCounts(ArrayList<WordReciteDayModel> wordReciteDayModels) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wordReciteDayModels}, null, changeQuickRedirect, true, 14987, new Class[]{ArrayList.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<Float> arrayList = new ArrayList<>();
        for (int i2 = 0; i2 < 7; i2++) {
            PatchProxyResult countProxy = PatchProxy.proxy(new Object[]{wordReciteDayModels, new Integer(i2)}, null, changeQuickRedirect, true, 14988, new Class[]{ArrayList.class, Integer.TYPE}, Float.TYPE);
            if (countProxy.isSupported) {
                arrayList.add(Float.valueOf(((Float) countProxy.result).floatValue()));
            } else {
                String str = "0";
                // The index checks tolerate a list shorter than seven, such as the empty list
                // getWeeklyRecords returns when there are no records; those days show 0.
                if (wordReciteDayModels != null && !wordReciteDayModels.isEmpty() && i2 >= 0 && i2 < wordReciteDayModels.size()) {
                    str = String.valueOf(wordReciteDayModels.get(i2).wordRecitationCount);
                }
                arrayList.add(Float.valueOf(NumberParseUtils.parseFloat(str).floatValue()));
            }
        }
        Collections.reverse(arrayList);
        return arrayList;
    }

    /**
     * Maps a mastery degree to a number: 0 to 39 gives 25, 40 to 59 gives 20, 60 to 79 gives 15,
     * and 80 to 99 gives 10. 100 or more gives 0, and so does any negative value, which fails
     * every range until the final check.
     */
    public static int getReciteQuotaForDegree(int mastery) {
        if (mastery == 0 || (mastery > 0 && mastery < 40)) {
            return 25;
        }
        if (mastery >= 40 && mastery < 60) {
            return 20;
        }
        if (mastery >= 60 && mastery < 80) {
            return 15;
        }
        if (mastery < 80 || mastery >= 100) {
            return 0;
        }
        return 10;
    }

    /**
     * Counts words whose firstReciteTime falls on today's date. Words without a firstReciteTime
     * are skipped, and a null or empty list gives 0. getWordsToRecite subtracts this count from
     * the daily quota.
     */
    public static int countTodayFirstRecite(List<UserReciteWordsModel> wordList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wordList}, null, changeQuickRedirect, true, 15006, new Class[]{List.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (wordList != null && !wordList.isEmpty()) {
            int i2 = 0;
            for (UserReciteWordsModel userReciteWordsModel : wordList) {
                if (!TextUtils.isEmpty(userReciteWordsModel.firstReciteTime) && isSameDayAsTime(userReciteWordsModel.firstReciteTime, String.valueOf(System.currentTimeMillis()))) {
                    i2++;
                }
            }
            return i2;
        }
        return 0;
    }

    /**
     * Builds today's list from two sources. First come new words, up to what remains of the mode's
     * quota. Then, once the plan has started, come unmastered words first recited a set number of
     * days before today that have not already been planned today. The result is sorted by
     * firstReciteTime.
     */
    public static List<UserReciteWordsModel> getWordsToRecite(List<UserReciteWordsModel> wordList) {
        int reciteQuotaForDegree;
        int i2 = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wordList}, null, changeQuickRedirect, true, 15009, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<UserReciteWordsModel> arrayList = new ArrayList();
        WordReciteModeModel currentModeModel = getCurrentModeModel();
        int i3 = currentModeModel.wordReciteModeValue;
        if (i3 == 1) {
            reciteQuotaForDegree = 10;
        } else {
            reciteQuotaForDegree = i3 == 2 ? 20 : 30;
        }
        int countNewWordsPot;
        // Counts new-word candidates with the same filter pickNewWords applies: no firstReciteTime
        // and masteryDegree other than 100.
        PatchProxyResult newWordsProxy = PatchProxy.proxy(new Object[]{wordList}, null, changeQuickRedirect, true, 15005, new Class[]{List.class}, Integer.TYPE);
        if (newWordsProxy.isSupported) {
            countNewWordsPot = ((Integer) newWordsProxy.result).intValue();
        } else {
            countNewWordsPot = 0;
            if (wordList != null && !wordList.isEmpty()) {
                for (UserReciteWordsModel userReciteWordsModel : wordList) {
                    if (TextUtils.isEmpty(userReciteWordsModel.firstReciteTime) && userReciteWordsModel.masteryDegree != 100) {
                        countNewWordsPot++;
                    }
                }
            }
        }
        int countTodayFirstRecite = countTodayFirstRecite(wordList);
        if (countTodayFirstRecite < reciteQuotaForDegree) {
            // The remaining new-word slots are the quota minus the words first recited today,
            // capped at the number of new words available. Example: a quota of 20, 8 words first
            // recited today and 50 new words give 12. With only 5 new words the result is 5, and
            // at or above the quota it is 0.
            int i4 = reciteQuotaForDegree - countTodayFirstRecite;
            if (countNewWordsPot > i4) {
                i2 = i4;
            } else {
                i2 = countNewWordsPot;
            }
        }
        // besides new words, review words first recited 1, 3, 6 and 14 days ago, as far as the plan has run
        if (!TextUtils.isEmpty(currentModeModel.firstReciteTime) && NumberParseUtils.parseLong(currentModeModel.firstReciteTime) <= System.currentTimeMillis()) {
            long parseDayStart = parseDayStart(currentModeModel.firstReciteTime);
            long parseDayStart2 = parseDayStart(String.valueOf(System.currentTimeMillis()));
            // This is the plan's day number, counting from 1 on its first calendar day: the two
            // midnights are subtracted and divided by one day. Example: a plan started yesterday
            // gives 2, so the only revision words added are those first recited one day back.
            int i5 = ((int) ((parseDayStart2 - parseDayStart) / 86400000L)) + 1;
            if (i5 >= 1 && i5 < 2) {
                // Day 1 has no earlier days, so only new words are picked.
                arrayList.addAll(pickNewWords(i2, wordList));
            } else if (i5 >= 2 && i5 < 4) {
                arrayList.addAll(pickNewWords(i2, wordList));
                // Revision targets are midnight today minus whole days, passed as
                // epoch-millisecond strings. getWordsByFirstReciteDate matches them by calendar
                // date, and the > 0 guard skips dates before the epoch.
                long j2 = parseDayStart2 - 86400000L;
                if (j2 > 0) {
                    arrayList.addAll(getWordsByFirstReciteDate(String.valueOf(j2), wordList));
                }
            } else if (i5 >= 4 && i5 < 7) {
                arrayList.addAll(pickNewWords(i2, wordList));
                long j3 = parseDayStart2 - 86400000L;
                if (j3 > 0) {
                    arrayList.addAll(getWordsByFirstReciteDate(String.valueOf(j3), wordList));
                }
                // 259200000 ms is three days.
                long j4 = parseDayStart2 - 259200000;
                if (j4 > 0) {
                    arrayList.addAll(getWordsByFirstReciteDate(String.valueOf(j4), wordList));
                }
            } else if (i5 >= 7 && i5 < 15) {
                arrayList.addAll(pickNewWords(i2, wordList));
                long j5 = parseDayStart2 - 86400000L;
                if (j5 > 0) {
                    arrayList.addAll(getWordsByFirstReciteDate(String.valueOf(j5), wordList));
                }
                long j6 = parseDayStart2 - 259200000;
                if (j6 > 0) {
                    arrayList.addAll(getWordsByFirstReciteDate(String.valueOf(j6), wordList));
                }
                // 518400000 ms is six days.
                long j7 = parseDayStart2 - 518400000;
                if (j7 > 0) {
                    arrayList.addAll(getWordsByFirstReciteDate(String.valueOf(j7), wordList));
                }
            } else {
                arrayList.addAll(pickNewWords(i2, wordList));
                long j8 = parseDayStart2 - 86400000L;
                if (j8 > 0) {
                    arrayList.addAll(getWordsByFirstReciteDate(String.valueOf(j8), wordList));
                }
                long j9 = parseDayStart2 - 259200000;
                if (j9 > 0) {
                    arrayList.addAll(getWordsByFirstReciteDate(String.valueOf(j9), wordList));
                }
                long j10 = parseDayStart2 - 518400000;
                if (j10 > 0) {
                    arrayList.addAll(getWordsByFirstReciteDate(String.valueOf(j10), wordList));
                }
                // 1209600000 ms is fourteen days; from day 15 on, all four revision offsets apply.
                long j11 = parseDayStart2 - 1209600000;
                if (j11 > 0) {
                    arrayList.addAll(getWordsByFirstReciteDate(String.valueOf(j11), wordList));
                }
            }
        } else {
            // With no plan start, or a start in the future, only new words are returned.
            arrayList.addAll(pickNewWords(i2, wordList));
        }
        if (!arrayList.isEmpty()) {
            // Orders words that have a firstReciteTime by that time, descending, so more recently
            // first-recited words come first. Words without one go last, and two empty times
            // compare equal. Collections.sort is stable, so equal elements keep the order in which
            // they were added, and the shuffled new words stay in random order.
            Collections.sort(arrayList, new Comparator<UserReciteWordsModel>() {
                @Override
                public int compare(UserReciteWordsModel s1, UserReciteWordsModel t1) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s1, t1}, this, changeQuickRedirect, false, 15014, new Class[]{Object.class, Object.class}, Integer.TYPE);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{s1, t1}, this, changeQuickRedirect, false, 15013, new Class[]{UserReciteWordsModel.class, UserReciteWordsModel.class}, Integer.TYPE);
                    if (proxy2.isSupported) {
                        return ((Integer) proxy2.result).intValue();
                    }
                    if (TextUtils.isEmpty(s1.firstReciteTime) || TextUtils.isEmpty(t1.firstReciteTime)) {
                        return TextUtils.isEmpty(s1.firstReciteTime) ? (TextUtils.isEmpty(t1.firstReciteTime) ? 0 : 1) : -1;
                    }
                    if (NumberParseUtils.parseLong(s1.firstReciteTime) > NumberParseUtils.parseLong(t1.firstReciteTime)) {
                        return -1;
                    }
                    return NumberParseUtils.parseLong(s1.firstReciteTime) == NumberParseUtils.parseLong(t1.firstReciteTime) ? 0 : 1;
                }
            });
        }
        return arrayList;
    }

    /**
     * Same calendar-day comparison as isSameDay: both epoch-millisecond strings are formatted as
     * yyyyMMdd and compared, and an empty or null argument gives false.
     */
    public static boolean isSameDayAsTime(String targetDateString, String sourceDateString) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{targetDateString, sourceDateString}, null, changeQuickRedirect, true, 14978, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(targetDateString) || TextUtils.isEmpty(sourceDateString)) {
            return false;
        }
        String j2 = DateUtils.formatTime(NumberParseUtils.parseLong(targetDateString), "yyyyMMdd");
        String j3 = DateUtils.formatTime(NumberParseUtils.parseLong(sourceDateString), "yyyyMMdd");
        if (!j2.equals(j3)) {
            return false;
        }
        return true;
    }

    /**
     * Returns, as epoch milliseconds, the midnight of the calendar date that DateUtils.formatTime
     * gives for the timestamp. That midnight is taken in the default time zone that
     * SimpleDateFormat uses. An empty string or a parse failure returns 0.
     */
    public static long parseDayStart(String timeString) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{timeString}, null, changeQuickRedirect, true, 15007, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (!TextUtils.isEmpty(timeString)) {
            String j2 = DateUtils.formatTime(NumberParseUtils.parseLong(timeString), "yyyyMMdd");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            try {
                return simpleDateFormat.parse(j2).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0L;
            }
        }
        return 0L;
    }

    /**
     * Selects words first recited on targetTime's calendar date that are not fully mastered
     * (masteryDegree 100) and whose planLastReciteTime is not today. An empty planLastReciteTime
     * never matches today, so such words are included. Returns a new list, which may be empty.
     */
    public static ArrayList<UserReciteWordsModel> getWordsByFirstReciteDate(String targetTime, List<UserReciteWordsModel> wordList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wordList, targetTime}, null, changeQuickRedirect, true, 15008, new Class[]{List.class, String.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<UserReciteWordsModel> arrayList = new ArrayList<>();
        if (wordList != null && !wordList.isEmpty()) {
            for (UserReciteWordsModel userReciteWordsModel : wordList) {
                if (!TextUtils.isEmpty(userReciteWordsModel.firstReciteTime) && isSameDayAsTime(userReciteWordsModel.firstReciteTime, targetTime) && userReciteWordsModel.masteryDegree != 100 && !isSameDayAsTime(userReciteWordsModel.planLastReciteTime, String.valueOf(System.currentTimeMillis()))) {
                    arrayList.add(userReciteWordsModel);
                }
            }
        }
        return arrayList;
    }

    /**
     * Picks up to count words never recited (empty firstReciteTime) and not at masteryDegree 100,
     * in random order via Collections.shuffle. A count of zero returns an empty list, and a
     * negative count also yields none because the size check never passes. The loop still walks
     * every candidate, adding only while the result is below count.
     */
    public static ArrayList<UserReciteWordsModel> pickNewWords(int count, List<UserReciteWordsModel> wordList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wordList, new Integer(count)}, null, changeQuickRedirect, true, 15010, new Class[]{List.class, Integer.TYPE}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<UserReciteWordsModel> arrayList = new ArrayList<>();
        ArrayList<UserReciteWordsModel> arrayList2 = new ArrayList<>();
        if (wordList != null && !wordList.isEmpty() && count != 0) {
            for (UserReciteWordsModel userReciteWordsModel : wordList) {
                if (TextUtils.isEmpty(userReciteWordsModel.firstReciteTime) && userReciteWordsModel.masteryDegree != 100) {
                    arrayList2.add(userReciteWordsModel);
                }
            }
            if (!arrayList2.isEmpty()) {
                Collections.shuffle(arrayList2);
                int size = arrayList2.size();
                int i2 = 0;
                while (i2 < size) {
                    UserReciteWordsModel next = arrayList2.get(i2);
                    i2++;
                    if (arrayList.size() < count) {
                        arrayList.add(next);
                    }
                }
            }
        }
        return arrayList;
    }
}
