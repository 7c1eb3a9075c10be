/*
 * Serializable wrapper around a list of word strings, initially empty.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WordRecitationOnceModel implements Serializable {
    public ArrayList<String> mWordList = new ArrayList<>();
}
