/*
 * A plain holder that is filled through its setters and read through its getters. The book key and
 * the flag are stored exactly as given, with no validation.
 */
package com.lanlavo.sdk.printer.entity.wordcard;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * 打印机是否需要同步单词书问询结果
 */
public class WordbookNeedSync extends BaseEntity {

    private long bookId;
    private int bookType;
    /**
     * Defaults to false, so a result whose flag was never set reads as needing no sync.
     */
    private boolean isNeedSync;

    @Override
    public String toString() {
        return "WordbookStatus{" +
                "isNeedSync=" + isNeedSync +
                ", bookType=" + bookType +
                ", bookId=" + bookId +
                '}';
    }

    public long getBookId() {
        return bookId;
    }

    public int getBookType() {
        return bookType;
    }

    public boolean isNeedSync() {
        return isNeedSync;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setNeedSync(boolean needSync) {
        isNeedSync = needSync;
    }
}
