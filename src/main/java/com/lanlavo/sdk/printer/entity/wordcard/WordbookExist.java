/*
 * Carries the answer to whether one word book, keyed by bookId and bookType, is present. Fields
 * are filled through setters and read back through getters with no checks.
 */
package com.lanlavo.sdk.printer.entity.wordcard;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

public class WordbookExist extends BaseEntity {
    private long bookId;
    private int bookType;
    /**
     * Defaults to false, so an instance whose setter was never called reports the book as absent.
     */
    private boolean isExist;


    @Override
    public String toString() {
        return "WordbookStatus{" +
                "isExist=" + isExist +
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

    public boolean isExist() {
        return isExist;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }
}
