/*
 * Keeps per-user word-recitation progress and builds the figures and word lists the recitation
 * screens show. Account data is a per-uid WordReciteAccountModel stored inside one
 * WordReciteExerciseModel in PreferenceUtils2 under USER_WORD_EXERCISE_LIST. getAccount loads or
 * creates the current uid's entry, callers change it, and saveAccount writes it back, so reads
 * must come before saves. Other helpers work on caller-supplied word lists: they count mastery
 * bands, build seven-day charts from the daily records, and pick today's words from new words plus
 * review words first recited 1, 3, 6 or 14 days earlier. Every method except getScoreForPercent
 * first asks PatchProxy.proxy and returns its result when isSupported is set.
 */
package com.baidu.homework.activity.word.recite;

import android.text.TextUtils;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.model.WordReciteAccountModel;
import com.baidu.homework.common.model.WordReciteDayModel;
import com.baidu.homework.common.model.WordReciteExerciseModel;
import com.baidu.homework.common.model.WordReciteModeModel;
import com.baidu.homework.common.utils.NumberParser;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * All members are static and hold no data of their own; account state is re-read from preferences
 * on each call.
 */
public class WordReciteHelper {
	/**
	 * Passed to every PatchProxy.proxy call in this class; the anonymous comparator below declares
	 * its own field of the same name.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Returns the account entry for the current LoginManager uid and makes sure it exists in
	 * storage. When nothing is stored yet, or the uid has no entry, a new account with only its
	 * uid set is added and written at once. That write matters: saveAccount and recordRecite only
	 * replace an entry they can find by uid, so an account never persisted here could not be saved
	 * later.
	 */
	static WordReciteAccountModel getAccount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12717, new Class[0], WordReciteAccountModel.class);
		if (result.isSupported) {
			return (WordReciteAccountModel) result.result;
		}
		WordReciteExerciseModel mExercise = PreferenceUtils2.getObject(WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST, WordReciteExerciseModel.class);
		WordReciteAccountModel mAccount;
		if (mExercise == null) {
			mExercise = new WordReciteExerciseModel();
			mAccount = new WordReciteAccountModel();
			mAccount.uid = String.valueOf(LoginManager.getInstance().getUid());
			mExercise.mStatusModels.add(mAccount);
			PreferenceUtils2.setObject(WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST, mExercise);
		} else {
			// The stored list exists, so only a missing uid entry needs adding; an existing entry
			// is returned without rewriting storage.
			mAccount = findAccount(mExercise);
			if (mAccount == null) {
				mAccount = new WordReciteAccountModel();
				mAccount.uid = String.valueOf(LoginManager.getInstance().getUid());
				mExercise.mStatusModels.add(mAccount);
				PreferenceUtils2.setObject(WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST, mExercise);
			}
		}
		return mAccount;
	}

	/**
	 * Scans every entry without breaking, so if several entries share the uid, the last one is
	 * returned. Returns null for a null or empty model or when no uid matches.
	 */
	private static WordReciteAccountModel findAccount(WordReciteExerciseModel mExercise) {
		String uid;
		PatchProxyResult result = PatchProxy.proxy(new Object[]{mExercise}, null, changeQuickRedirect, true, 12718, new Class[]{WordReciteExerciseModel.class}, WordReciteAccountModel.class);
		if (result.isSupported) {
			return (WordReciteAccountModel) result.result;
		}
		WordReciteAccountModel accountModel = null;
		uid = String.valueOf(LoginManager.getInstance().getUid());
		if (!(mExercise == null || mExercise.mStatusModels.isEmpty())) {
			for (WordReciteAccountModel mAccount : mExercise.mStatusModels) {
				if (mAccount.uid.equals(uid)) {
					accountModel = mAccount;
				}
			}
		}
		return accountModel;
	}

	static boolean isFirstUse(WordReciteAccountModel account) {
		// An account counts as first use only when its isFirstUsed flag is 0; null gives false.
		return account != null && account.isFirstUsed == 0;
	}
	/**
	 * 保存修改过的account到SharePreference中
	 */
	static void saveAccount(WordReciteAccountModel model){
		// Nothing is written when the model is null, when no exercise list is stored, or when its
		// uid has no entry. Callers should therefore get the account through getAccount, which
		// creates the entry.
		if (PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 12719, new Class[]{WordReciteAccountModel.class}, Void.TYPE).isSupported) {
			return;
		}
		if(model != null){
			WordReciteExerciseModel exerciseModel = PreferenceUtils2.getObject(WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST, WordReciteExerciseModel.class);
			if(exerciseModel != null){
				int index = indexOfAccount(model, exerciseModel);
				if(index != -1){
					exerciseModel.mStatusModels.set(index, model);
					PreferenceUtils2.setObject(WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST, exerciseModel);
				}
			}
		}
	}

	/**
	 * Returns the position of the first stored entry whose uid equals the model's uid, or -1 for a
	 * null model, a null or empty list, or no match.
	 */
	private static int indexOfAccount(WordReciteAccountModel model,
			WordReciteExerciseModel exerciseModel) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{model, exerciseModel}, null, changeQuickRedirect, true, 12720, new Class[]{WordReciteAccountModel.class, WordReciteExerciseModel.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		if(exerciseModel != null && !exerciseModel.mStatusModels.isEmpty()){
			if (model != null) {
				for(int i = 0 ; i < exerciseModel.mStatusModels.size() ; i ++){
					if(exerciseModel.mStatusModels.get(i).uid.equals(model.uid)){
						return i;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Adds one to today's recitation count for the account, at most once per word per day. A word
	 * whose lastReciteTime already falls on today is skipped, so reciting it again the same day is
	 * not counted. The count goes into an existing same-day record or a new one, and the whole
	 * exercise list is written back.
	 */
	static void recordRecite(WordReciteAccountModel model , UserReciteWordsModel wordsModel){
		if (PatchProxy.proxy(new Object[]{model, wordsModel}, null, changeQuickRedirect, true, 12721, new Class[]{WordReciteAccountModel.class, UserReciteWordsModel.class}, Void.TYPE).isSupported) {
			return;
		}
		if (wordsModel == null || isToday(wordsModel.lastReciteTime)) {
			return;
		}
		WordReciteExerciseModel exerciseModel = PreferenceUtils2.getObject(WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST, WordReciteExerciseModel.class);
		// The index is looked up before the record list changes. A uid match is all that is needed
		// to put the updated model back in place.
		int index = indexOfAccount(model, exerciseModel);
		if(model.mReciteRecordList.isEmpty()){
			WordReciteDayModel todayRecord = new WordReciteDayModel();
			todayRecord.time = String.valueOf(System.currentTimeMillis());
			todayRecord.wordRecitationCount = 1;
			model.mReciteRecordList.add(todayRecord);
		}else{
			String nowTime = String.valueOf(System.currentTimeMillis());
			int dayIndex = indexOfRecordDay(model , nowTime);
			if(dayIndex != -1){//列表里已有当日记录
				model.mReciteRecordList.get(dayIndex).wordRecitationCount += 1;
			}else{//列表里无当日记录，需要新增一条
				WordReciteDayModel todayRecord = new WordReciteDayModel();
				todayRecord.time = nowTime;
				todayRecord.wordRecitationCount = 1;
				// New day records go to the front, so later days come before earlier ones.
				// getWeekRecords and getTodayCount search by date, not position.
				model.mReciteRecordList.add(0, todayRecord);
			}
		}
		if(index != -1){
			exerciseModel.mStatusModels.set(index, model);
		}
		PreferenceUtils2.setObject(WordReciteCountExercisePreference.USER_WORD_EXERCISE_LIST, exerciseModel);
	}

	/**
	 * Day equality is judged from the yyyyMMdd strings that isSameDay builds from both millisecond
	 * values.
	 */
	private static boolean isToday(String time) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 12722, new Class[]{String.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		String nowTime = String.valueOf(System.currentTimeMillis());
		return isSameDay(time, nowTime);
	}

	/**
	 * Returns the first record whose time falls on the same calendar day as nowTime, or -1.
	 * Because recordRecite reuses a same-day record before adding one, each day normally has a
	 * single record.
	 */
	private static int indexOfRecordDay(
			WordReciteAccountModel model, String nowTime) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{model, nowTime}, null, changeQuickRedirect, true, 12723, new Class[]{WordReciteAccountModel.class, String.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		if(model != null && !model.mReciteRecordList.isEmpty()){
			for(int i = 0 ; i < model.mReciteRecordList.size() ; i ++){
				if(isSameDay(model.mReciteRecordList.get(i).time , nowTime)){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Both arguments are millisecond values held as strings. They are formatted as yyyyMMdd and
	 * compared as text, so 09:00 and 23:30 on one date match. An empty argument gives false.
	 */
	private static boolean isSameDay(String time, String nowTime) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{time, nowTime}, null, changeQuickRedirect, true, 12724, new Class[]{String.class, String.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		} else if (TextUtils.isEmpty(time) || TextUtils.isEmpty(nowTime)) {
			return false;
		} else {
			String timeDes = StringUtils.formatTime("yyyyMMdd", NumberParser.parseLong(time));
			String nowTimeDes = StringUtils.formatTime("yyyyMMdd", NumberParser.parseLong(nowTime));
			return timeDes.equals(nowTimeDes);
		}
	}

	/**
	 * Builds seven cumulative totals, today first and then one to six days back. Entry 0 is the
	 * sum of all records up to today. Each later entry subtracts the per-day counts of the days
	 * after it. Example: today 5, yesterday 3, two days ago 4, nothing earlier gives totals 12, 7,
	 * 4, 0, 0, 0, 0. An account with no records gives an empty list.
	 */
	static ArrayList<WordReciteDayModel> getWeekRecords() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12725, new Class[0], ArrayList.class);
		if (result.isSupported) {
			return (ArrayList) result.result;
		}
		int i;
		int temp;
		ArrayList<WordReciteDayModel> weekRecordList = new ArrayList(7);
		ArrayList<Integer> tempList = new ArrayList(7);
		WordReciteAccountModel model = getAccount();
		long time = System.currentTimeMillis();
		if(model.mReciteRecordList != null && !model.mReciteRecordList.isEmpty()){
			if(time != 0){
				// tempList[i] holds the count recorded exactly i days ago, or 0 when that day has
				// no record.
				for(i = 0 ; i < 7 ; i ++ ){
					tempList.add(i,getDayCount(model.mReciteRecordList , i , time));
				}
				temp = 0;
				for(i = 0 ; i < 7; i ++){
					if(i == 0){
						// Only entry 0 is summed from the records directly; its total is kept in
						// temp so later entries can be derived by subtraction.
						weekRecordList.add(i,buildDayRecord(model.mReciteRecordList, i , time));
						temp = weekRecordList.get(0).wordRecitationCount;
					}else{
						weekRecordList.add(i,buildWeekDayRecord(tempList, i, temp, time));
					}
				}
			}
		}
		return weekRecordList;
	}

	/**
	 * Returns the cumulative total as of i days before time: todayCount minus the per-day counts
	 * for offsets 0 to i-1. For i = 2 with today 5, yesterday 3 and todayCount 12 this gives 12 -
	 * 5 - 3 = 4. The date is clamped at 0 so it never goes before the epoch.
	 */
	private static WordReciteDayModel buildWeekDayRecord(ArrayList<Integer> tempList, int i , int todayCount , long time) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{tempList, new Integer(i), new Integer(todayCount), new Long(time)}, null, changeQuickRedirect, true, 12726, new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, WordReciteDayModel.class);
		if (result.isSupported) {
			return (WordReciteDayModel) result.result;
		}
		WordReciteDayModel model = new WordReciteDayModel();
		long wantDate = time - i*24*60*60*1000L;
		wantDate = wantDate < 0 ? 0 : wantDate;
		int preDayCount = 0;
		for(int j = 0 ; j < i ; j ++){
			preDayCount += tempList.get(j);
		}
		model.time = String.valueOf(wantDate);
		model.wordRecitationCount = todayCount-preDayCount;
		return model;
	}

	/**
	 * Sums every record on the target day or earlier. The earlier check compares raw milliseconds
	 * through isEarlierDay, so with i = 0 every record older than the current instant counts,
	 * along with any record on today's date.
	 */
	private static WordReciteDayModel buildDayRecord(ArrayList<WordReciteDayModel> models , int i , long time) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{models, new Integer(i), new Long(time)}, null, changeQuickRedirect, true, 12727, new Class[]{ArrayList.class, Integer.TYPE, Long.TYPE}, WordReciteDayModel.class);
		if (result.isSupported) {
			return (WordReciteDayModel) result.result;
		}
		WordReciteDayModel modelTemp = new WordReciteDayModel();
		long wantDate = time - i*24*60*60*1000L;
		wantDate = wantDate < 0 ? 0 : wantDate;
		String needDate = String.valueOf(wantDate);
		for (WordReciteDayModel wordReciteDayModel : models) {
			// 累加当天及之前所有记录的背诵数
			if(isSameDate(needDate, wordReciteDayModel.time) || isEarlierDay(wordReciteDayModel.time , needDate)){
				modelTemp.wordRecitationCount += wordReciteDayModel.wordRecitationCount;
			}
		}
		modelTemp.time = needDate;
		return modelTemp;
	}

	/**
	 * Returns the count of the first record on the target calendar day, or 0 when none matches.
	 */
	private static int getDayCount(ArrayList<WordReciteDayModel> models , int i , long time) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{models, new Integer(i), new Long(time)}, null, changeQuickRedirect, true, 12728, new Class[]{ArrayList.class, Integer.TYPE, Long.TYPE}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		long wantDate = time - i*24*60*60*1000L;
		wantDate = wantDate < 0 ? 0 : wantDate;
		String needDate = String.valueOf(wantDate);
		for (WordReciteDayModel wordReciteDayModel : models) {
			if(isSameDate(needDate, wordReciteDayModel.time)){
				return wordReciteDayModel.wordRecitationCount;
			}
		}
		return 0;
	}

	/**
	 * Uses the same yyyyMMdd string comparison as isSameDay; either argument empty gives false.
	 */
	private static boolean isSameDate(String time, String timeDes) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{time, timeDes}, null, changeQuickRedirect, true, 12729, new Class[]{String.class, String.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		} else if (TextUtils.isEmpty(time) || TextUtils.isEmpty(timeDes)) {
			return false;
		} else {
			String timeSource = StringUtils.formatTime("yyyyMMdd", NumberParser.parseLong(time));
			String timeDest = StringUtils.formatTime("yyyyMMdd", NumberParser.parseLong(timeDes));
			return timeSource.equals(timeDest);
		}
	}

	/**
	 * Compares the parsed millisecond values directly, so any earlier instant qualifies, including
	 * one earlier on the same date. Only an empty first argument is rejected here.
	 */
	private static boolean isEarlierDay(String earlierDay , String latterDay){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{earlierDay, latterDay}, null, changeQuickRedirect, true, 12730, new Class[]{String.class, String.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}else if(TextUtils.isEmpty(earlierDay)){
			return false;
		}else if(NumberParser.parseLong(earlierDay) < NumberParser.parseLong(latterDay)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Counts records that have a time and a positive count. Because recordRecite keeps one record
	 * per day, this is the number of distinct days with recitation.
	 */
	static int getReciteDayCount(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12731, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		int dayCount = 0;
		WordReciteAccountModel account = getAccount();
		if(account != null && !account.mReciteRecordList.isEmpty()){
			for (WordReciteDayModel wordReciteDayModel : account.mReciteRecordList) {
				if(!TextUtils.isEmpty(wordReciteDayModel.time) && wordReciteDayModel.wordRecitationCount > 0){
					dayCount ++;
				}
			}
		}
		return dayCount;
	}

	/**
	 * Counts every word with masteryDegree above 0, so partly learned words count as well as words
	 * at 100.
	 */
	static int countMastered(List<UserReciteWordsModel> list) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 12732, new Class[]{List.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		int count = 0;
		if(list != null && !list.isEmpty()){
			for (UserReciteWordsModel wordsModel : list) {
				if(wordsModel.masteryDegree > 0){
					count ++;
				}
			}
		}
		return count;
	}

	/**
	 * Returns three ratios in order: partly mastered (degree 1 to 99), fully mastered (exactly
	 * 100), and the rest. The third is 1 minus the first two rather than a ratio of its own, so
	 * the three add up to 1 after rounding. Example: 1, 1 and 1 words out of 3 give 0.333, 0.333
	 * and 0.334. An empty or null list gives 0, 0 and 1.0.
	 */
	static ArrayList<Float> getMasteryRatios(List<UserReciteWordsModel> totalList) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{totalList}, null, changeQuickRedirect, true, 12733, new Class[]{List.class}, ArrayList.class);
		if (result.isSupported) {
			return (ArrayList) result.result;
		}
		ArrayList<Float> list = new ArrayList<Float>();
		float ratio_1;
		float ratio_2;
		float ratio_3;
		int proficiencyCount = 0;
		int masterCount = 0;
		int noReciteCount = 0;
		if(totalList != null && !totalList.isEmpty()){
			for (UserReciteWordsModel wordsModel : totalList) {
				if(wordsModel.masteryDegree > 0 && wordsModel.masteryDegree < 100 ){
					proficiencyCount ++;
				}else if (wordsModel.masteryDegree == 100) {
					masterCount ++;
				}else{
					noReciteCount ++;
				}
			}
		}
		int count_total = proficiencyCount + masterCount + noReciteCount;
		ratio_1 = getRatio(proficiencyCount, count_total);
		ratio_2 = getRatio(masterCount, count_total);
		ratio_3 = getRemainingRatio(ratio_1+ratio_2);
		list.add(ratio_1);
		list.add(ratio_2);
		list.add(ratio_3);
		return list;
	}

	/**
	 * Rounds 1 - f to three decimals with BigDecimal rounding mode 4, ROUND_HALF_UP.
	 */
	private static Float getRemainingRatio(float f) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(f)}, null, changeQuickRedirect, true, 12734, new Class[]{Float.TYPE}, Float.class);
		if (result.isSupported) {
			return (Float) result.result;
		} else {
			return new BigDecimal(1 - f).setScale(3, 4).floatValue();
		}
	}

	/**
	 * Returns dominator / divisor rounded half up to three decimals, or 0 when divisor is 0, so
	 * empty lists give no division error. The float result is passed through BigDecimal again to
	 * reapply three-place rounding.
	 */
	private static float getRatio(int dominator, int divisor) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dominator), new Integer(divisor)}, null, changeQuickRedirect, true, 12735, new Class[]{Integer.TYPE, Integer.TYPE}, Float.TYPE);
		if (result.isSupported) {
			return (Float) result.result;
		} else if (divisor == 0) {
			return 0.0F;
		} else {
			float f = new BigDecimal(dominator).divide(new BigDecimal(divisor), 3, 4).floatValue();
			return new BigDecimal(f).setScale(3, 4).floatValue();
		}
	}

	// type 1：已掌握，type 2：熟练度大于0，type 3：status为1
	static int countByType(List<UserReciteWordsModel> totalList , int type){
		// A type other than 1, 2 or 3 matches no case and returns 0. Type 2 counts every degree
		// above 0, so fully mastered words are included.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{totalList, new Integer(type)}, null, changeQuickRedirect, true, 12754, new Class[]{List.class, Integer.TYPE}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		int proficiencyCount = 0;
		int masterCount = 0;
		int noReciteCount = 0;
		int learnedCount = 0;
		if(totalList != null && !totalList.isEmpty()){
			for (UserReciteWordsModel wordsModel : totalList) {
				switch (type) {
				case 1:
					if (wordsModel.masteryDegree == 100) {
						masterCount ++;
					}
					break;
				case 2:
					if(wordsModel.masteryDegree > 0){
						proficiencyCount ++;
					}
					break;
				case 3:
					if (wordsModel.status == 1) {
						noReciteCount ++;
					}
				}
			}
		}
		switch (type) {
		case 1:
			learnedCount = masterCount;
			break;
		case 2:
			learnedCount = proficiencyCount;
			break;
		case 3:
			learnedCount = noReciteCount;
		}
		return learnedCount;
	}

	/**
	 * Returns false for an empty list or when the selected mode has no firstReciteTime. When that
	 * start time is later than now, the plan counts as finished only if words first recited today
	 * exactly equal the daily quota of 10, 20 or 30. Otherwise it is finished when
	 * getReciteWordsToday finds nothing left to recite.
	 */
	static boolean isTodayPlanFinished(List<UserReciteWordsModel> totalList){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{totalList}, null, changeQuickRedirect, true, 12755, new Class[]{List.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if(totalList == null || totalList.isEmpty()){
			return false;
		}
		WordReciteModeModel reciteMode = getSelectedMode();
		if(TextUtils.isEmpty(reciteMode.firstReciteTime)){
			return false;
		}
		long firstReciteDay = NumberParser.parseLong(reciteMode.firstReciteTime);
		if(firstReciteDay > System.currentTimeMillis()){
			int todayLearnCount = 0;
			int needCount = 0;
			// Mode values 1 and 2 map to 10 and 20; any other value, including 0, maps to 30.
			// getReciteWordsToday uses the same mapping.
			if(reciteMode.wordReciteModeValue == 1){//每日10
				needCount = 10;
			}else if (reciteMode.wordReciteModeValue == 2) {//每日20
				needCount = 20;
			}else{//每日30
				needCount = 30;
			}
			todayLearnCount = countTodayLearned(totalList);
			// The test is equality, so a count above the quota also gives false.
			if (todayLearnCount == needCount) {
				return true;
			}
			return false;
		}else{
			return getReciteWordsToday(totalList).isEmpty();
		}
	}

	/**
	 * A word counts as unstarted when it has no firstReciteTime and is not at mastery 100.
	 * pickRandomNewWords uses the same filter, so this count limits how many new words can be
	 * picked.
	 */
	private static int countUnstarted(List<UserReciteWordsModel> totalList){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{totalList}, null, changeQuickRedirect, true, 12756, new Class[]{List.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		int notYetCount = 0;
		if(totalList != null && !totalList.isEmpty()){
			for (UserReciteWordsModel wordsModel : totalList) {
				if(TextUtils.isEmpty(wordsModel.firstReciteTime) && wordsModel.masteryDegree != 100){
					notYetCount ++;
				}
			}
		}
		return notYetCount;
	}

	/**
	 * Counts words whose firstReciteTime falls on today's calendar date, which is how many new
	 * words were started today.
	 */
	private static int countTodayLearned(List<UserReciteWordsModel> totalList){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{totalList}, null, changeQuickRedirect, true, 12757, new Class[]{List.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		int learnCount = 0;
		if(totalList != null && !totalList.isEmpty()){
			for (UserReciteWordsModel wordsModel : totalList) {
				if(!TextUtils.isEmpty(wordsModel.firstReciteTime) && isSameDate(wordsModel.firstReciteTime, String.valueOf(System.currentTimeMillis()))){
					learnCount ++;
				}
			}
		}
		return learnCount;
	}

	/**
	 * Turns a millisecond string into the start of its calendar day. The value is formatted as
	 * yyyyMMdd and parsed back with a default-locale SimpleDateFormat, which drops the time of
	 * day. Empty input or a parse failure returns 0. getReciteWordsToday relies on this so day
	 * differences divide into whole days.
	 */
	private static long parseDateMillis(String firstReciteTime){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{firstReciteTime}, null, changeQuickRedirect, true, 12758, new Class[]{String.class}, Long.TYPE);
		if (result.isSupported) {
			return (Long) result.result;
		}
		if(!TextUtils.isEmpty(firstReciteTime)){
			String _firstReciteTime = StringUtils.formatTime("yyyyMMdd", NumberParser.parseLong(firstReciteTime));
			SimpleDateFormat dataFormat = new SimpleDateFormat(
					"yyyyMMdd",Locale.getDefault());
			try {
				java.util.Date date = dataFormat.parse(_firstReciteTime);
				long day = date.getTime();
				return day;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * Returns words first recited on the given date that are below mastery 100 and were not
	 * plan-recited today. Words already reviewed today are left out so they do not come back on
	 * the same day.
	 */
	private static ArrayList<UserReciteWordsModel> getWordsForDay(List<UserReciteWordsModel> totalList , String date){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{totalList, date}, null, changeQuickRedirect, true, 12759, new Class[]{List.class, String.class}, ArrayList.class);
		if (result.isSupported) {
			return (ArrayList) result.result;
		}
		ArrayList<UserReciteWordsModel> tempList = new ArrayList<UserReciteWordsModel>();
		if(totalList != null && !totalList.isEmpty()){
			for (UserReciteWordsModel wordsModel : totalList) {
				if(!TextUtils.isEmpty(wordsModel.firstReciteTime) && isSameDate(wordsModel.firstReciteTime, date)){
					if (wordsModel.masteryDegree != 100) {
						if (!isSameDate(wordsModel.planLastReciteTime, String.valueOf(System.currentTimeMillis()))) {//今天背过的那么就不背了
							tempList.add(wordsModel);
						}
					}
				}
			}
		}
		return tempList;
	}

	/**
	 * Builds today's list from new words plus review words from the spaced-repetition days. The
	 * new-word quota is the mode's 10, 20 or 30 minus words started today, capped at the unstarted
	 * count. Example: mode 2 with 8 started today leaves 12; if only 5 are unstarted, 5 are
	 * picked. Words started today are excluded from review because only past dates are checked.
	 * New words have no firstReciteTime and each review date is distinct, so the merged lists hold
	 * no duplicates.
	 */
	static List<UserReciteWordsModel> getReciteWordsToday(List<UserReciteWordsModel> totalList) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{totalList}, null, changeQuickRedirect, true, 12760, new Class[]{List.class}, List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		WordReciteModeModel reciteMode;
		List<UserReciteWordsModel> needList = new ArrayList<UserReciteWordsModel>();
		int needNewWordsCount = 0;
		reciteMode = getSelectedMode();
		// 根据背诵模式确定每日新词数量
		if (reciteMode.wordReciteModeValue == 1) {
			needNewWordsCount = 10;
		}else if (reciteMode.wordReciteModeValue == 2) {
			needNewWordsCount = 20;
		}else{
			needNewWordsCount = 30;
		}
		int notReciteCount = countUnstarted(totalList);
		int learnedCount = countTodayLearned(totalList);
		// 今日还需背的新词数，不超过未背过的词数
		if (learnedCount < needNewWordsCount) {
			needNewWordsCount = needNewWordsCount - learnedCount;
			if(notReciteCount <= needNewWordsCount){
				needNewWordsCount = notReciteCount;
			}
		}else{
			needNewWordsCount = 0;
		}
		// With no plan start time, or one later than now, there is no day count yet, so only new
		// words are returned.
		if(TextUtils.isEmpty(reciteMode.firstReciteTime) || NumberParser.parseLong(reciteMode.firstReciteTime) > System.currentTimeMillis()){
			needList.addAll(pickRandomNewWords(totalList, needNewWordsCount));
		}else{
			long firstDay = parseDateMillis(reciteMode.firstReciteTime);
			long today = parseDateMillis(String.valueOf(System.currentTimeMillis()));
			// Day numbers start at 1 on the plan's start date. Example: started on the 3rd, today
			// the 8th gives 5 days of difference, so day = 6, which falls in the 4-to-6 band and
			// adds words first recited 1 and 3 days ago.
			int day = (int) ((today - firstDay)/(24*60*60*1000L))+1;
			// Each offset is taken from midnight today, so getWordsForDay compares whole calendar
			// dates. The checks for a value above 0 drop offsets that would fall before the epoch.
			long oneDayAgo = today - 24*60*60*1000L;
			long threeDayAgo = today - 3*24*60*60*1000L;
			long sixDayAgo = today - 6*24*60*60*1000L;
			long fourteenDayAgo = today - 14*24*60*60*1000L;
			// 按开始背诵至今的天数，加入1、3、6、14天前首次背诵且未掌握的词
			if(day >= 1 && day < 2){
				needList.addAll(pickRandomNewWords(totalList, needNewWordsCount));
			}else if(day >= 2 && day < 4){
				needList.addAll(pickRandomNewWords(totalList, needNewWordsCount));
				if (oneDayAgo > 0) {
					needList.addAll(getWordsForDay(totalList, String.valueOf(oneDayAgo)));
				}
			}else if (day >= 4 && day < 7) {
				needList.addAll(pickRandomNewWords(totalList, needNewWordsCount));
				if (oneDayAgo > 0) {
					needList.addAll(getWordsForDay(totalList, String.valueOf(oneDayAgo)));
				}
				if (threeDayAgo > 0) {
					needList.addAll(getWordsForDay(totalList, String.valueOf(threeDayAgo)));
				}
			}else if (day >= 7 && day < 15) {
				needList.addAll(pickRandomNewWords(totalList, needNewWordsCount));
				if (oneDayAgo > 0) {
					needList.addAll(getWordsForDay(totalList, String.valueOf(oneDayAgo)));
				}
				if (threeDayAgo > 0) {
					needList.addAll(getWordsForDay(totalList, String.valueOf(threeDayAgo)));
				}
				if (sixDayAgo > 0) {
					needList.addAll(getWordsForDay(totalList, String.valueOf(sixDayAgo)));
				}
			}else{
				needList.addAll(pickRandomNewWords(totalList, needNewWordsCount));
				if (oneDayAgo > 0) {
					needList.addAll(getWordsForDay(totalList, String.valueOf(oneDayAgo)));
				}
				if (threeDayAgo > 0) {
					needList.addAll(getWordsForDay(totalList, String.valueOf(threeDayAgo)));
				}
				if (sixDayAgo > 0) {
					needList.addAll(getWordsForDay(totalList, String.valueOf(sixDayAgo)));
				}
				if (fourteenDayAgo > 0) {
					needList.addAll(getWordsForDay(totalList, String.valueOf(fourteenDayAgo)));
				}
			}
		}
		
		if(!needList.isEmpty()){
			// 按首次背诵时间从晚到早排序
			Collections.sort(needList,new Comparator() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public int compare(Object lhs, Object rhs) {
					PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 12765, new Class[]{Object.class, Object.class}, Integer.TYPE);
					if (result.isSupported) {
						return (Integer) result.result;
					}
					return compareFirstReciteTime((UserReciteWordsModel)lhs , (UserReciteWordsModel)rhs);
				}

				public int compareFirstReciteTime(UserReciteWordsModel lhs,
						UserReciteWordsModel rhs) {
					PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 12764, new Class[]{UserReciteWordsModel.class, UserReciteWordsModel.class}, Integer.TYPE);
					if (result.isSupported) {
						return (Integer) result.result;
					}
					// Both times present: the later time sorts first, so the most recently started
					// review words lead the list.
					if(!TextUtils.isEmpty(lhs.firstReciteTime) && !TextUtils.isEmpty(rhs.firstReciteTime)){
						long compareT = NumberParser.parseLong(lhs.firstReciteTime);
						long compareT2 = NumberParser.parseLong(rhs.firstReciteTime);
						if (compareT>compareT2) {
							return -1;
						}else if (compareT==compareT2) {
							return 0;
						}else{
							return 1;
						}
					}
					// Words with no firstReciteTime, which are the new words picked here, sort
					// after all timed words; two such words compare as equal.
					if (TextUtils.isEmpty(lhs.firstReciteTime) == TextUtils.isEmpty(rhs.firstReciteTime)) {
						return 0;
					}
					return TextUtils.isEmpty(lhs.firstReciteTime) ? 1 : -1;
				}
			});
		} 
		return needList;
	}

	/**
	 * Picks up to needCount words at random from those not yet started and not at mastery 100. The
	 * candidates are shuffled and the first needCount are kept. A null or empty list, a count of
	 * 0, or no candidates gives an empty list.
	 */
	private static ArrayList<UserReciteWordsModel> pickRandomNewWords(List<UserReciteWordsModel> totalList, int needCount) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{totalList, new Integer(needCount)}, null, changeQuickRedirect, true, 12761, new Class[]{List.class, Integer.TYPE}, ArrayList.class);
		if (result.isSupported) {
			return (ArrayList) result.result;
		}
		ArrayList<UserReciteWordsModel> needNewWords = new ArrayList<UserReciteWordsModel>();
		ArrayList<UserReciteWordsModel> tempList = new ArrayList<UserReciteWordsModel>();
		if(totalList == null || totalList.isEmpty() || needCount == 0){
			return needNewWords;
		}else{
			for (UserReciteWordsModel wordsModel : totalList) {
				if(TextUtils.isEmpty(wordsModel.firstReciteTime) && wordsModel.masteryDegree != 100){
					tempList.add(wordsModel);
				}
			}
			if (tempList.isEmpty()) {
				return needNewWords;
			}else{
				Collections.shuffle(tempList);
				for (UserReciteWordsModel newWord : tempList) {
					if (needNewWords.size() < needCount) {
						needNewWords.add(newWord);
					}
				}
			}
		}
		return needNewWords;
	}

	/**
	 * Removes the first mode entry whose bookId matches and saves the account. A null or empty id,
	 * or no match, leaves storage untouched.
	 */
	public static void removeBook(String bookId) {
		if (PatchProxy.proxy(new Object[]{bookId}, null, changeQuickRedirect, true, 12762, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		WordReciteAccountModel accountModel = getAccount();
		if(accountModel != null && !accountModel.mModelList.isEmpty() && !TextUtils.isEmpty(bookId)){
			int index = indexOfBook(bookId , accountModel.mModelList);
			if(index != -1){
				accountModel.mModelList.remove(index);
				saveAccount(accountModel);
			}
		}
	}

	/**
	 * Returns the position of the first entry with the given bookId, or -1.
	 */
	private static int indexOfBook(String bookId, ArrayList<WordReciteModeModel> mModelList) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, mModelList}, null, changeQuickRedirect, true, 12763, new Class[]{String.class, ArrayList.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		if(!mModelList.isEmpty()){
			for(int i = 0 ; i < mModelList.size() ; i ++){
				WordReciteModeModel model = mModelList.get(i);
				if(model.bookId.equals(bookId)){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Reads seven counts from a newest-first week list and reverses them to oldest first, matching
	 * getWeekDateLabels. Missing positions, including every position of an empty list, become 0.
	 */
	static ArrayList<Float> getWeekCounts(ArrayList<WordReciteDayModel> weekList) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{weekList}, null, changeQuickRedirect, true, 12738, new Class[]{ArrayList.class}, ArrayList.class);
		if (result.isSupported) {
			return (ArrayList) result.result;
		}
		ArrayList<Float> counts = new ArrayList<Float>();
		for(int i = 0 ; i < 7 ; i++){
			counts.add(getCountAt(weekList, i));
		}
		Collections.reverse(counts);
		return counts;
	}

	/**
	 * Any index outside the list, or a null or empty list, reads as "0" so the chart always gets
	 * seven values.
	 */
	private static float getCountAt(ArrayList<WordReciteDayModel> weekList,
			int index) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{weekList, new Integer(index)}, null, changeQuickRedirect, true, 12739, new Class[]{ArrayList.class, Integer.TYPE}, Float.TYPE);
		if (result.isSupported) {
			return (Float) result.result;
		} else {
			return NumberParser.parseFloat(weekList == null || weekList.isEmpty() || index >= weekList.size() || index < 0 ? "0" : String.valueOf(weekList.get(index).wordRecitationCount));
		}
	}

	/**
	 * Builds seven labels for today back to six days ago: fixed strings for today and yesterday,
	 * and a month.day text for the rest. Reversed so they run oldest to today, in the same order
	 * as getWeekCounts.
	 */
	static ArrayList<String> getWeekDateLabels() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12737, new Class[0], ArrayList.class);
		if (result.isSupported) {
			return (ArrayList) result.result;
		}
		ArrayList<String> labels = new ArrayList<String>();
		long now = System.currentTimeMillis();
		for (int i = 0; i < 7; i++) {
			if (i == 0) {
				labels.add(BaseApplication.getApplication().getString(R.string.word_recitation_result_today));
			} else if (i == 1) {
				labels.add(BaseApplication.getApplication().getString(R.string.word_recitation_result_yesterday));
			} else {
				long wantDate = now - 24 * 60 * 60 * 1000L * i;
				wantDate = wantDate < 0 ? 0 : wantDate;
				String date = StringUtils.formatTime("MMdd", wantDate);
				labels.add(formatShortDate(date));
			}
		}
		Collections.reverse(labels);//为了从左到右，从oldest到today
		return labels;
	}

	/**
	 * Expects exactly four MMdd characters and drops a leading zero from month and from day.
	 * Examples: "0305" becomes "3.5", "1207" becomes "12.7", and "1010" stays "10.10" because only
	 * the first digit of each pair is tested.
	 */
	private static String formatShortDate(String date) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 12736, new Class[]{String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		StringBuilder sb = new StringBuilder();
		String month = String.valueOf(date.charAt(0));
		String day = String.valueOf(date.charAt(2));
		if(!month.equals("0")){
			sb.append(month);
		}
		sb.append(date.charAt(1));
		sb.append(".");
		if(!day.equals("0")){
			sb.append(day);
		}
		sb.append(date.charAt(3));
		return sb.toString();
	}

	/**
	 * Returns the count of the first record dated today, or 0 when the account has no record for
	 * today.
	 */
	static int getTodayCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12741, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		int todayCount = 0;
		WordReciteAccountModel account = getAccount();
		long now = System.currentTimeMillis();
		if(now > 0 && account != null && !account.mReciteRecordList.isEmpty()){
			for (WordReciteDayModel dayModel : account.mReciteRecordList) {
				if(isSameDay(String.valueOf(now), dayModel.time)){
					todayCount = dayModel.wordRecitationCount;
					return todayCount;
				}
			}
		}
		return todayCount;
	}

	static boolean isRemind() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12742, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// getAccount always returns an account, creating one if needed, so a new user reads
		// whatever default the model's isRemind field has.
		return getAccount().isRemind;
	}

	static void setRemind(boolean flag) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12743, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Read, change and save must happen in this order, because saveAccount overwrites the
		// stored entry for this uid with the object passed in.
		WordReciteAccountModel accountModel = getAccount();
		accountModel.isRemind = flag;
		saveAccount(accountModel);
	}

	static boolean isGoIntoPlanReciteWordPages() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12744, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Reads the flag from the current account, creating the account first if it is missing.
		return getAccount().isGoIntoPlanReciteWordPages;
	}

	static void setGoIntoPlanReciteWordPages(boolean flag) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12745, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Saved the same way as setRemind: load, set the flag, write back by uid.
		WordReciteAccountModel accountModel = getAccount();
		accountModel.isGoIntoPlanReciteWordPages = flag;
		saveAccount(accountModel);
	}

	/**
	 * True only when the account has a mode entry for the book id stored under SELECT_BOOK_ID and
	 * that entry's mode value is not 0. An entry whose mode is still 0 counts as no selection.
	 */
	static boolean hasSelectedBook() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12746, new Class[0], Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		} else {
			WordReciteAccountModel accountModel = getAccount();
			if(accountModel.mModelList.isEmpty()){
				return false;
			}else{
				boolean result = false;
				for (WordReciteModeModel model : accountModel.mModelList) {
					if(model.bookId.equals(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID))){
						if(model.wordReciteModeValue != 0){
							result = true;
							break;
						}
					}
				}
				return result;
			}
		
		}
	}

	static int getReciteModeValue() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12747, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// Returns 0 when no book is selected with a non-zero mode; otherwise returns the selected
		// entry's mode value.
		int mode = 0;
		if(hasSelectedBook()){
			mode = getSelectedMode().wordReciteModeValue;
		}
		return mode;
	}

	/**
	 * Returns the stored mode entry for the selected book, or a new WordReciteModeModel when
	 * hasSelectedBook is false. Callers such as getReciteWordsToday read firstReciteTime and
	 * wordReciteModeValue from whichever object comes back.
	 */
	private static WordReciteModeModel getSelectedMode() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12748, new Class[0], WordReciteModeModel.class);
		if (result.isSupported) {
			return (WordReciteModeModel) result.result;
		}
		WordReciteModeModel reciteMode = new WordReciteModeModel();
		if(hasSelectedBook()){
			WordReciteAccountModel accountModel = getAccount();
			for (WordReciteModeModel model : accountModel.mModelList) {
				if(model.bookId.equals(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID))){
					reciteMode = model;
					break;
				}
			}
		}
		return reciteMode;
	}

	/**
	 * When a selected entry exists, only its mode value changes, so its firstReciteTime and the
	 * review schedule built on it stay the same. Otherwise a new entry is appended with the
	 * current time as its start. Because hasSelectedBook needs a non-zero mode, an existing entry
	 * with mode 0 leads to a second entry being added beside it.
	 */
	static void setReciteModeValue(int mode) {
		if (PatchProxy.proxy(new Object[]{new Integer(mode)}, null, changeQuickRedirect, true, 12749, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		WordReciteAccountModel accountModel = getAccount();
		if(hasSelectedBook()){
			int index = findSelectedBookIndex();
			if(index != -1){
				WordReciteModeModel model = accountModel.mModelList.get(index);
				model.wordReciteModeValue = mode;
				accountModel.mModelList.set(index, model);
			}
		}else{
			WordReciteModeModel model2 = new WordReciteModeModel();
			model2.bookId = (PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID));
			model2.wordReciteModeValue = mode;
			model2.firstReciteTime = String.valueOf(System.currentTimeMillis());
			accountModel.mModelList.add(model2);
		}
		saveAccount(accountModel);
	}

	/**
	 * Returns the first index whose bookId equals the id under SELECT_BOOK_ID, or -1; a book's
	 * mode value plays no part here.
	 */
	private static int findSelectedBookIndex() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12750, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		WordReciteAccountModel count = getAccount();
		if(!count.mModelList.isEmpty()){
			for(int i= 0 ; i < count.mModelList.size() ; i ++){
				WordReciteModeModel model = count.mModelList.get(i);
				if(model.bookId.equals(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID))){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Ready only when a book id is stored under SELECT_BOOK_ID and WordsReciteDatabaseManager also
	 * reports a selected book; either one missing gives false.
	 */
	static boolean isReadyToRecite(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12751, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if (TextUtils.isEmpty(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID))) {
			return false;
		}else if (!WordsReciteDatabaseManager.getInstance().hasSelectedBook()) {
			return false;
		}else{
			return true;
		}
	}

	/**
	 * True only when a book id is stored under SELECT_BOOK_ID while WordsReciteDatabaseManager
	 * reports no selected book; all other combinations give false.
	 */
	static boolean isWaitingForLogin() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12752, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if(WordsReciteDatabaseManager.getInstance().hasSelectedBook()){
			return false;
		}else if (!TextUtils.isEmpty(PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID))) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Returns five counts in order: partly mastered, fully mastered, everything else, partly
	 * mastered words last recited today, and mastered words last recited today. A null or empty
	 * input gives an empty list rather than five zeros, so callers must check the size before
	 * reading positions.
	 */
	static ArrayList<Integer> getReciteStatusCounts(
			List<UserReciteWordsModel> totalList) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{totalList}, null, changeQuickRedirect, true, 12753, new Class[]{List.class}, ArrayList.class);
		if (result.isSupported) {
			return (ArrayList) result.result;
		}
		ArrayList<Integer> list = new ArrayList<Integer>();
		int proficiencyCount = 0;
		int masterCount = 0;
		int noReciteCount = 0;
		int todayProficiencyCount = 0;
		int todayMasterCount = 0;
		if (totalList != null && !totalList.isEmpty()) {
			for (UserReciteWordsModel wordsModel : totalList) {
				if(wordsModel.masteryDegree > 0 && wordsModel.masteryDegree < 100 ){
					proficiencyCount ++;
					if (isSameDay(wordsModel.lastReciteTime, String.valueOf(System.currentTimeMillis()))) {
						todayProficiencyCount ++;
					}
				}else if (wordsModel.masteryDegree == 100) {
					masterCount ++;
					if (isSameDay(wordsModel.lastReciteTime, String.valueOf(System.currentTimeMillis()))) {
						todayMasterCount ++;
					}
				}else{
					noReciteCount ++;
				}
			}
			list.add(proficiencyCount);
			list.add(masterCount);
			list.add(noReciteCount);
			list.add(todayProficiencyCount);
			list.add(todayMasterCount);
		}
		return list;
	}
	/**
	 * Maps a percentage to a score band: below 40 gives 25, 40 to 59 gives 20, 60 to 79 gives 15,
	 * 80 to 99 gives 10. 100 and above, and any negative value, give 0. Example: 55 gives 20.
	 */
	static int getScoreForPercent(int percent){
		int row0 = 0;
		if(percent == 0 || percent > 0 && percent < 40){
			row0 = 25;
		}else if(percent >= 40 && percent < 60){
			row0 = 20;
		}else if(percent >= 60 && percent < 80){
			row0 = 15;
		}else if(percent >= 80 && percent < 100){
			row0 = 10;
		}else{
			row0 = 0;
		}
		return row0;
	}
	
	static String toNewlineText(String text)
	  {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 12740, new Class[]{String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
	    // The pipe is escaped because replaceAll takes a regular expression, where a bare | means
	    // alternation. Every "|" becomes a line break, and null, empty or pipe-free text comes
	    // back unchanged.
	    return (TextUtils.isEmpty(text)) || (!text.contains("|")) ? text : text.replaceAll("\\|", "\n");
	}
}
