/*
 * Describes a user profile as a flat set of public fields plus four nested groups: StudyBug,
 * Ucenter counters, MessageSwitch flags and CityInfo. The class has no methods, so callers read
 * and write the fields directly. Every field except showRealName has an explicit initializer. A
 * fresh instance therefore holds empty strings, zeros, an empty adminCid list, non-null nested
 * objects, Sex.UNKNOWN and AdminType.NONE instead of null, while showRealName starts false by
 * Java's default.
 */
package com.baidu.homework.common.net.model.v1.common;

import com.baidu.sapi2.social.config.Sex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {
	public long uid = 0;
	public String uname = "";
	public String studentNameToast = "";
	public String studentName = "";
	public String avatar = "";
	public Sex sex = Sex.UNKNOWN;
	public int playRole = 0;
	public int level = 0;
	public int experience = 0;
	public int bzbind = 0;
	public int startLevelExperience = 0;
	public int endLevelExperience = 0;
	public int wealth = 0;
	public int accountStatus = 0;
	public int coin = 0;
	public int adopt = 0;
	public int startLevelAdopt = 0;
	public int endLevelAdopt = 0;
	public int gradeId = 0;
	public String qq = "";
	public boolean bindPhone = false;
	public int supplementPhone = 0;
	public String phone = "";
	public int inviteCode = 0;
	public int freeCount = 0;
	public long freeCountTime = 0;
	public AdminType adminType = AdminType.NONE;
	public boolean isCircleAdmin = false;
	public boolean isAskHomeworkAdmin = false;
	public List<Integer> adminCid = new ArrayList<Integer>();
	public long appPower = 0;
	public int inviteNumber = 0;
	public boolean nameColor = false;
	public int avatarDecorate = 0;
	public boolean showRealName;
	public String schoolName = "";
	public String targetSch = "";
	public int schoolCid = 0;
	public int gradeCid = 0;
	public int identity = 0;
	public StudyBug studyBug = new StudyBug();
	public Ucenter ucenter = new Ucenter();
	public MessageSwitch messageSwitch = new MessageSwitch();
	public int newApplyCount = 0;
	public int nearbyUser = 0;
	public int orderNum = 0;
	public int monthTime = 0;
	public String parentPhone = "";
	public int chargeOn = 0;
	public int chargeMonthOn = 0;
	public int showLiveClass = 0;
	/**
	 * Starts at -1, while every other int field in the class starts at 0. Code that tests this
	 * field against 0 therefore sees a fresh instance as non-zero.
	 */
	public int chargeMonthInfo = -1;
	public int chargeTimesInfo = 0;
	public int userIsFirst = 0;
	public int showAddress = 0;
	public String title = "";
	public int typeId = 0;
	public String classId = "";
	public String term = "";
	public String birthDay = "";
	public int enrollmentYear = 0;
	public String stuId = "";
	public int levelPercent = 0;
	public int schoolCheck = 0;
	public String motto = "";
	public int hasSetPassword = 0;
	public String realName = "";
	public int homeworkUserMode = 0;
	/**
	 * Unlike the other strings in this class, which start empty, this one starts with a fixed
	 * non-empty default.
	 */
	public String eduSystem = "63-edu-system";
	public CityInfo cityInfo = new CityInfo();

	public static class StudyBug implements Serializable {
		public int score = 0;
	}

	public static class Ucenter implements Serializable {
		public int askNum = 0;
		public int answerNum = 0;
		public int articleNum = 0;
		public int articleReplyNum = 0;
	}

	public static class MessageSwitch implements Serializable {
		public int questionClose = 0;
		public int askClose = 0;
		public int answerClose = 0;
		public int chatClose = 0;
		public int hotpushClose = 0;
		public int articleClose = 0;
		public int allSoundClose = 0;
		/**
		 * Two flags with close names sit side by side here. They are separate fields, so setting
		 * one leaves the other unchanged.
		 */
		public int ATChatMessageClose = 0;
		public int atChatMsgClose = 0;
		public int liveIMChatMsgClose = 0;
	}

	public static class CityInfo implements Serializable {
		public int cityId = 0;
		public String cityName = "";
	}
}
