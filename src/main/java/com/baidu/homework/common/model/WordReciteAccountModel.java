/*
 * Serializable state holding a uid string, an int first-use marker, two flags, per-book mode
 * entries and daily recitation records.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WordReciteAccountModel implements Serializable {
    public boolean isGoIntoPlanReciteWordPages;
    public int isFirstUsed = 0;
    /**
     * Defaults to true, while the other boolean field starts false.
     */
    public boolean isRemind = true;
    public ArrayList<WordReciteModeModel> mModelList = new ArrayList<>();
    public ArrayList<WordReciteDayModel> mReciteRecordList = new ArrayList<>();
    public String uid = "";
}
