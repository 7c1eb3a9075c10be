/*
 * Mutable holder of the answer page's parameters, passed by reference so that code such as
 * NLogManager reads the current tid, question number, counts and flags from it. setData copies
 * eleven values from a PaperDataBean in one step and keeps the bean itself. Every other field
 * changes only through its own setter. Whichever of setData or a matching setter runs last decides
 * the shared fields.
 */
package com.dradenor.practice.paper.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.bean.PaperDataBean;
import com.dradenor.practice.wrapper.bean.TestPaper;

/**
 * @Description 作答页面参数管理器
 */

public class PaperParamManager  {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These int settings start at 0 and their setters store any value; nothing here limits them to
     * 0 or 1.
     */
    private int mShowPDF = 0;
    private int hideBottomBar = 0;
    private int alwaysBounce = 0;
    private int mShowRecommend = 0;
    private int alertStatus = 0;
    private int feFrom;
    private int sourceId;
    private int paperType;
    /**
     * Starts at 0 and is logged as its decimal string under totalNum.
     */
    private int totalNum = 0;
    /**
     * Stays null until setReqExtra runs, unlike extra, which starts as an empty string.
     */
    private String reqExtra;
    //默认传入的 头title
    private String headTitle = "";
    /**
     * NLogManager parses this as JSON to read qtype, and setData replaces it with the bean's
     * value.
     */
    private String extra = "";
    /**
     * Starts empty, and setQuestionNumber keeps it non-null.
     */
    private String questionNumber = "";
    private String currentTid = "";

    public String getCurrentTid() {
        return currentTid;
    }

    /**
     * Stores null as given, unlike setQuestionNumber.
     */
    public void setCurrentTid(String currentTid) {
        this.currentTid = currentTid;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        if (PatchProxy.proxy(new Object[]{questionNumber}, this, changeQuickRedirect, false, 51447, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null and empty input both become the empty string, so getQuestionNumber never returns
        // null.
        if (TextUtils.isEmpty(questionNumber)) {
            this.questionNumber = "";
            return;
        }
        this.questionNumber = questionNumber;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getAlertStatus() {
        return alertStatus;
    }

    public void setAlertStatus(int alertStatus) {
        this.alertStatus = alertStatus;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public int getAlwaysBounce() {
        return alwaysBounce;
    }

    public void setAlwaysBounce(int alwaysBounce) {
        this.alwaysBounce = alwaysBounce;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }


    public int getFeFrom() {
        return feFrom;
    }

    public void setFeFrom(int feFrom) {
        this.feFrom = feFrom;
    }


    /**
     * Copied from the bean by setData and logged by NLogManager as fromType.
     */
    private int mType;

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Changed only by setmCurrentPage; setData leaves it alone.
     */
    private int mCurrentPage;

    /**
     * Starts false and keeps whatever flag the setter is given.
     */
    private boolean isWebResumeIntercept = false;

    public boolean isWebResumeIntercept() {
        return isWebResumeIntercept;
    }

    public void setWebResumeIntercept(boolean webResumeHasInterceptOnceBefore) {
        isWebResumeIntercept = webResumeHasInterceptOnceBefore;
    }

    /**
     * Stored and returned as given; this class fixes no time unit.
     */
    private long mAlreadyUseTime;

    private long mStartTime;

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    private int difficulty;


    public int getSubjectPos() {
        return subjectPos;
    }

    public void setSubjectPos(int subjectPos) {
        this.subjectPos = subjectPos;
    }

    private int subjectPos;

    public boolean isFromDifficulty() {
        return isFromDifficulty;
    }

    public void setFromDifficulty(boolean fromDifficulty) {
        isFromDifficulty = fromDifficulty;
    }

    private boolean isFromDifficulty;

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public String getPageComeFrom() {
        return pageComeFrom;
    }

    public void setPageComeFrom(String pageComeFrom) {
        this.pageComeFrom = pageComeFrom;
    }

    /**
     * Has no initializer, so it is null until setData or setPageComeFrom sets it.
     */
    private String pageComeFrom;

    public long getmAlreadyUseTime() {
        return mAlreadyUseTime;
    }

    public void setmAlreadyUseTime(long mAlreadyUseTime) {
        this.mAlreadyUseTime = mAlreadyUseTime;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public int getmCurrentPage() {
        return mCurrentPage;
    }

    public void setmCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    public String getReqExtra() {
        return reqExtra;
    }

    public void setReqExtra(String reqExtra) {
        this.reqExtra = reqExtra;
    }

    public TestPaper.Components getComponents() {
        return components;
    }

    public void setComponents(TestPaper.Components components) {
        this.components = components;
    }

    /**
     * Public as well as behind its getter and setter, so other code can change it without calling
     * setComponents.
     */
    public TestPaper.Components components;

    public int getmShowPDF() {
        return mShowPDF;
    }

    public void setmShowPDF(int mShowPDF) {
        this.mShowPDF = mShowPDF;
    }

    public int getmShowRecommend() {
        return mShowRecommend;
    }

    public void setmShowRecommend(int mShowRecommend) {
        this.mShowRecommend = mShowRecommend;
    }

    private int  pagePos;

    /**
     * Stays null until setData or setExamId sets it.
     */
    private String examId;

    /**
     * Defaults to false, so getLookUpStr gives "0" until the flag is set.
     */
    private boolean isLookUp;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    private int courseId = 0;
    private int review = 0;

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public TestPaper.Profile.QuitItems getBackItem() {
        return backItem;
    }

    public void setBackItem(TestPaper.Profile.QuitItems backItem) {
        this.backItem = backItem;
    }

    /**
     * Quit entry from the paper profile, null until setBackItem runs.
     */
    private TestPaper.Profile.QuitItems backItem;

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public boolean isLookUp() {
        return isLookUp;
    }

    public void setLookUp(boolean lookUp) {
        isLookUp = lookUp;
    }

    /**
     * Turns the flag into "1" or "0" for log parameters such as pageType.
     */
    public String getLookUpStr() {
        return isLookUp ? "1" : "0";
    }

    public int getHideBottomBar() {
        return hideBottomBar;
    }

    public void setHideBottomBar(int hideBottomBar) {
        this.hideBottomBar = hideBottomBar;
    }

    /**
     * Written only by setData; there is no separate setter for it.
     */
    private PaperDataBean paperDataBean;

    public PaperDataBean getPaperDataBean() {
        return paperDataBean;
    }


    public void setData(PaperDataBean paperDataBean) {
        if (PatchProxy.proxy(new Object[]{paperDataBean}, this, changeQuickRedirect, false, 51446, new Class[]{PaperDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean changes nothing, so all earlier values, including any previous bean, stay as
        // they were.
        if (paperDataBean == null) {
            return;
        }
        // Keeps the bean and copies eleven of its values; currentTid, totalNum, courseId,
        // questionNumber and the display flags are left untouched.
        this.paperDataBean = paperDataBean;
        this.examId = paperDataBean.getExamId();
        this.pagePos = paperDataBean.getPagePos();
        this.subjectPos = paperDataBean.getSubjectPos();
        this.isLookUp = paperDataBean.isLookUp();
        this.difficulty = paperDataBean.getDifficulty();
        this.feFrom = paperDataBean.getFeFrom();
        this.pageComeFrom = paperDataBean.getPageComeFrom();
        this.isFromDifficulty = paperDataBean.isFromDifficulty();
        this.mType = paperDataBean.getmType();
        this.extra = paperDataBean.getExtra();
        this.review = paperDataBean.getReview();
    }

}
