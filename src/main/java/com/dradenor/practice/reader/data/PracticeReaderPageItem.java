/*
 * Holds the base data for one reader page: its type, page index and chapter index. The type is
 * READER_NORMAL_TYPE or READER_NATIVE_TYPE, and the last-page flag is false until set.
 */
package com.dradenor.practice.reader.data;

public class PracticeReaderPageItem {
    public static final int READER_NORMAL_TYPE = 1;
    public static final int READER_NATIVE_TYPE = 2;
    private int pageType;
    private int pageIndex;
    private int chapterIndex;
    private boolean isLastPage = false;
    public PracticeReaderPageItem(int pageType, int pageIndex,int curCharapterId){
        this.pageType = pageType;
        this.pageIndex = pageIndex;
        this.chapterIndex = curCharapterId;
    }

    public int getPageType() {
        return pageType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * Only this setter changes the flag, since the constructor leaves it false.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }
}
