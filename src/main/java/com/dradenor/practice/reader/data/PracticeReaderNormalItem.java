/*
 * Describes one normal reader page and where it falls inside its chapter. It stores the chapter's
 * page count and the page's zero-based position in it, from which the page's place in the chapter
 * is worked out. It also carries a read flag and a tid value.
 */
package com.dradenor.practice.reader.data;

public class PracticeReaderNormalItem extends PracticeReaderPageItem{
    int charapterotalCount;
    int currentPosInCharapter;
    boolean isLastChapter;
    String charapterId;
    private boolean hasRead = false;
    String tid;
    /**
     * cStartPageInd becomes the page index and curCharapterId becomes the numeric chapter index in
     * the parent. The string charapterId is kept here on its own.
     */
    public PracticeReaderNormalItem(int cStartPageInd, int charapterotalCount, int pageIndexInCharapter, String charapterId, boolean isLastChapter, int curCharapterId){
        super(PracticeReaderPageItem.READER_NORMAL_TYPE, cStartPageInd,curCharapterId);
        this.charapterotalCount = charapterotalCount;
        this.currentPosInCharapter = pageIndexInCharapter;
        this.charapterId = charapterId;
        this.isLastChapter = isLastChapter;
    }

    /**
     * With a chapter of 5 pages, position 4 is the last page, since 4 == 5 - 1.
     */
    public boolean isLastInCharpter(){
        return currentPosInCharapter == charapterotalCount -1;
    }
    /**
     * With a chapter of 5 pages and position 2, this returns 5 - (2 + 1) = 2 pages still to come.
     */
    public int getAfterCount(){
        return charapterotalCount - (currentPosInCharapter + 1);
    }

    public int getCharapterotalCount() {
        return charapterotalCount;
    }

    public int getCurrentPosInCharapter() {
        return currentPosInCharapter;
    }

    public String getCharapterId() {
        return charapterId;
    }

    public boolean isLastChapter() {
        return isLastChapter;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    /**
     * Stays null until setTid is called, because the constructor never sets it.
     */
    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
