/*
 * Holds the study settings for one word book. setWordNum clamps the count into the range of the
 * current study mode, and every other field is stored as given. Because the clamp reads studyMode,
 * setStudyMode must be called before setWordNum to get the intended range.
 */
package com.lanlavo.sdk.printer.entity.wordcard;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * 词书状态
 * 包含词书类型、词书id、学习模式、词数、是否需要短语、同义词、例句
 */
public class WordbookStatus extends BaseEntity {
    public static final int STUDYMODE_MANYBRUSH = 0;         /* 勤学多练模式（5~50） */
    public static final int STUDYMODE_EBBINGHAUS = 1;        /* 艾宾浩斯模式（5~300） */

    private int bookType;                   /* 词书类型 */
    private long bookId;                    /* 词书id */
    /**
     * Defaults to 0, which is STUDYMODE_MANYBRUSH, so without setStudyMode the 5 to 50 range
     * applies in setWordNum.
     */
    private int studyMode;                  /* 学习模式 另见STUDYMODE常量定义 */
    private int wordNum;                    /* 词数量 */
    private boolean isNeedPhrase;           /* 是否需要短语 */
    private boolean isNeedSynonym;          /* 是否需要同义词 */
    private boolean isNeedExample;          /* 是否需要例句 */

    @Override
    public String toString() {
        return "WordbookStatus{" +
                "bookType=" + bookType +
                ", bookId=" + bookId +
                ", studyMode=" + studyMode +
                ", wordNum=" + wordNum +
                ", isNeedPhrase=" + isNeedPhrase +
                ", isNeedSynonym=" + isNeedSynonym +
                ", isNeedExample=" + isNeedExample +
                '}';
    }

    public long getBookId() {
        return bookId;
    }

    public int getBookType() {
        return bookType;
    }

    public int getStudyMode() {
        return studyMode;
    }
    public int getWordNum() {return wordNum; }

    public boolean isNeedExample() {
        return isNeedExample;
    }

    public boolean isNeedPhrase() {
        return isNeedPhrase;
    }

    public boolean isNeedSynonym() {
        return isNeedSynonym;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setNeedExample(boolean needExample) {
        isNeedExample = needExample;
    }

    public void setNeedPhrase(boolean needPhrase) {
        isNeedPhrase = needPhrase;
    }

    public void setNeedSynonym(boolean needSynonym) {
        isNeedSynonym = needSynonym;
    }

    /**
     * Does not re-clamp an already stored wordNum: switching from EBBINGHAUS to MANYBRUSH leaves a
     * count of 200 at 200 until setWordNum runs again.
     */
    public void setStudyMode(int studyMode) {
        this.studyMode = studyMode;
    }

    /**
     * Clamps using the mode stored at call time. In MANYBRUSH, 3 becomes 5 and 80 becomes 50. In
     * EBBINGHAUS, 80 stays and 400 becomes 300. Any other mode value stores the count unchanged,
     * even 0 or a negative number.
     */
    public void setWordNum(int wordNum) {
        switch (studyMode) {
            case STUDYMODE_MANYBRUSH:
                if (wordNum < 5) {
                    wordNum = 5;
                }
                if (wordNum > 50) {
                    wordNum = 50;
                }
                break;
            case STUDYMODE_EBBINGHAUS:
                if (wordNum < 5) {
                    wordNum = 5;
                }
                if (wordNum > 300) {
                    wordNum = 300;
                }
                break;
            default:
                break;
        }
        this.wordNum = wordNum;
    }
}
