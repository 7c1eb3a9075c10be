/*
 * Serializable data holder for a page of list items plus paging and count values; every field is
 * initialized, so a new instance has no null members and each list starts as its own empty
 * ArrayList.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.sapi2.social.config.Sex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionList implements Serializable {


	public boolean hasMore = false;


	public long baseTime = 0;


	public int answerNum = 0;


	public int answerHelp = 0;


	/**
	 * Each element carries its own user, grade, course, reward and picture fields.
	 */
	public List<ListItem> list = new ArrayList<ListItem>();


	public List<Object> teachers = new ArrayList<Object>();


	public List<LatestAnswerItem> latestAnswer = new ArrayList<LatestAnswerItem>();


	public Msg msg = new Msg();


	/**
	 * Static, so items can be created without a QuestionList instance.
	 */
	public static class ListItem implements Serializable {


		public String qid = "";


		public String uname = "";


		/**
		 * Defaults to Sex.UNKNOWN rather than null.
		 */
		public Sex sex = Sex.UNKNOWN;


		public long uid = 0;


		public String avatar = "";


		public long createTime = 0;


		public int gradeId = 0;


		public int courseId = 0;


		public String gradeName = "";


		public String courseName = "";


		public String title = "";


		public String content = "";


		public int replyCount = 0;


		public List<Picture> picList = new ArrayList<Picture>();


		/**
		 * Untyped lists accept elements of any type, so readers must cast each element.
		 */
		public List<Object> picUrlH = new ArrayList<Object>();


		public List<Object> picUrlX = new ArrayList<Object>();


		public boolean isSolved = false;


		public String region = "";


		public int reward = 0;


		public int isVipAsk = 0;


		public int platVip = 0;


		public String rewardShow = "";


		public String randId = "";


		public String schoolName = "";


		public int ugradeId = 0;


		public String ugradeName = "";

	}

	public static class LatestAnswerItem implements Serializable {

		public String uname = "";

	}

	public static class Msg implements Serializable {

		/**
		 * Also an untyped list, holding elements of any type.
		 */
		public List<Object> xbMsg = new ArrayList<Object>();

	}

}
