/*
 * Holds the settings used to open one paper by exam id: page and subject positions, where the
 * request came from, page origin, difficulty filter, review flag, extra text and a type value.
 * Each field has a plain getter and setter that overwrites it with no checks and derives nothing.
 * The defaults therefore carry the "not set" state. Both positions and feFrom start at -1,
 * pageComeFrom and extra start empty, and examId comes only from the constructor and may be null.
 */
package com.dradenor.practice.wrapper.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PaperDataBean implements Serializable {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final static int SOURCE_OTHER_ID = 199;
  /**
   * 页面位置
   */
  private int pagePos = -1;
  /**
   * 学科位置
   */
  private int subjectPos = -1;
  private boolean isLookUp = false;
  private String examId;
  private int feFrom = -1;

  private String pageComeFrom = "";
  /**
   * Has no initializer, so getmType returns 0 until setmType runs.
   */
  private int mType;

  public int getmType() {
    return mType;
  }

  public void setmType(int mType) {
    this.mType = mType;
  }

  //是否来自难度筛选
  private boolean isFromDifficulty = false;
  private String extra = "";
  private int review = 0;
  //难度筛选
  private int difficulty;

  public int getDifficulty() {
    return difficulty;
  }

  public void setDifficulty(int difficulty) {
    this.difficulty = difficulty;
  }

  /**
   * This is the only constructor. Every other field keeps its initializer until a setter runs, so
   * a new bean reports getPagePos() -1, getSubjectPos() -1, getReview() 0 and isLookUp() false.
   */
  public PaperDataBean(String examId) {
    this.examId = examId;
  }

  public String getExamId() {
    return examId;
  }

  public void setExamId(String examId) {
    this.examId = examId;
  }

  public int getFeFrom() {
    return feFrom;
  }

  public void setFeFrom(int feFrom) {
    this.feFrom = feFrom;
  }

  public String getPageComeFrom() {
    return pageComeFrom;
  }

  public void setPageComeFrom(String pageComeFrom) {
    this.pageComeFrom = pageComeFrom;
  }

  public boolean isFromDifficulty() {
    return isFromDifficulty;
  }

  public void setFromDifficulty(boolean fromDifficulty) {
    isFromDifficulty = fromDifficulty;
  }

  public String getExtra() {
    return extra;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public int getReview() {
    return review;
  }

  public void setReview(int review) {
    this.review = review;
  }

  public int getPagePos() {
    return pagePos;
  }

  public void setPagePos(int pagePos) {
    this.pagePos = pagePos;
  }

  public int getSubjectPos() {
    return subjectPos;
  }

  public void setSubjectPos(int subjectPos) {
    this.subjectPos = subjectPos;
  }

  public boolean isLookUp() {
    return isLookUp;
  }

  public void setLookUp(boolean lookUp) {
    isLookUp = lookUp;
  }
}
