/*
 * Holds the reader's identifiers and timing state so that several controllers can share them.
 * ReaderTimeController writes the timing fields and ReaderBackController reads the accumulated
 * time; the string identifiers are plain get/set values.
 */
package com.dradenor.practice.reader;

import com.meituan.robust.ChangeQuickRedirect;

public class ReaderParamManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String paperId;
    private String sectionId;
    private String lastSectionId;
    private String subjectId;
    /**
     * SystemClock.elapsedRealtime value, in milliseconds, at which the current timing stretch
     * began.
     */
    private long mStartTime;
    /**
     * Reading time in milliseconds summed over all closed stretches.
     */
    private long mAlreadyUseTime;
    private int mCurrentPage;

    public String getLastSectionId() {
        return lastSectionId;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public long getmAlreadyUseTime() {
        return mAlreadyUseTime;
    }

    public int getmCurrentPage() {
        return mCurrentPage;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public void setLastSectionId(String lastSectionId) {
        this.lastSectionId = lastSectionId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setmAlreadyUseTime(long mAlreadyUseTime) {
        this.mAlreadyUseTime = mAlreadyUseTime;
    }

    public void setmCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    public void setmStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }
}
