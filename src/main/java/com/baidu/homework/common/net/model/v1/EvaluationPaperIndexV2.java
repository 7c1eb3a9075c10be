/*
 * Holds evaluation paper data as two serializable item types: Chosen_exam_paperItem for chosen
 * papers and LatestListItem for the latest list. Both share fields such as examId, title,
 * courseId, isFinish, myScore, paperId and extra, and each field starts as an empty string or
 * zero. The chosen item adds subjectId, subject, comment, label, famous, videoFlag and version.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class EvaluationPaperIndexV2 implements Serializable {

    public static class Chosen_exam_paperItem implements Serializable {
        public String  examId	            	= ""	;   //测评题编号
        public String  title	            	= ""	;   //测评题标题
        public String  comment	            	= ""	;   //测评卡片中的介绍语
        public int  subjectId	            	= 0	;
        public String  subject	            	= ""	;   //科目名称
        public int  courseId	            	= 0	;   //年级
        public String  courseName	            	= ""	;   //年级名称，如 高三，初二
        public int  isFinish	            	= 0	;
        public String  myScore	            	= ""	;   //我的成绩
        public int  userNum		= 0		;   //参与人数
        public String  displayUrl		= ""		;   //轮播图url
        public int  decode		= 0		;
        public String  finishTime		= ""		;   //完成时间
        public String  year		= ""		;   //年份
        public String  label		= ""		;   //标签名
        /**
         * A String in this type, holding the number of questions the paper contains.
         */
        public String  tidListNum		= ""		;   //包含题目数量
        public int  famous		= 0		;   //名人测评
        public int  videoFlag		= 0		;   //视频
        public String  version		= ""		;
        public int  useTestPaper		= 0		;
        public int  paperType		    = 0		;
        public String  paperId		    = ""		;
        public String  extra	        = ""	;   //测评用的额外参数字段
        public int  examType		    = 0		;
    }

    /** One paper of the latest list, with the fields of a paper card. */
    public static class LatestListItem implements Serializable {
        public String examId = "";
        public int examType = 0;
        public String year = "";
        public String title = "";
        public int courseId = 0;
        public String courseName = "";
        public int isFinish = 0;
        public String myScore = "";
        public String finishTime = "";
        public int userNum = 0;
        public String displayUrl = "";
        /**
         * An int here but a String in Chosen_exam_paperItem, so code copying a paper between the
         * two item types must convert tidListNum.
         */
        public int tidListNum = 0;
        public int decode = 0;
        public int useTestPaper = 0;
        public int paperType = 0;
        public String paperId = "";
        public String extra = "";
    }
}
