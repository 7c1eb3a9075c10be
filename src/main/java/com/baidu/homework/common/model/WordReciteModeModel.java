/*
 * Serializable per-book record of a book id, a first recitation time string and an int mode value
 * defaulting to 0.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;

public class WordReciteModeModel implements Serializable {
    public String bookId = "";
    public String firstReciteTime = "";
    public int wordReciteModeValue = 0;
}
