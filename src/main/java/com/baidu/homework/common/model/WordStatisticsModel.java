/*
 * Serializable bundle of statistics: two UserReciteWordsModel lists, a String list and a Float
 * list for a polyline chart, pie and mastery value lists, three int counters and a flag, with
 * collections starting empty and counters at zero.
 */
package com.baidu.homework.common.model;

import com.baidu.android.db.model.UserReciteWordsModel;

import java.io.Serializable;
import java.util.ArrayList;

public class WordStatisticsModel implements Serializable {
    public boolean isAllWordAlreadySolidify;
    public ArrayList<UserReciteWordsModel> mAllWordList = new ArrayList<>();
    public ArrayList<String> mChartXPolylineValues = new ArrayList<>();
    public ArrayList<Float> mChartYPolylineValues = new ArrayList<>();
    public ArrayList<Integer> mPieGraphList = new ArrayList<>();
    public ArrayList<Float> mSelectBookMasteryDegreeList = new ArrayList<>();
    public int mRecitationWordCount = 0;
    public int mRecitationDays = 0;
    public int mSolidifyWordCount = 0;
    public ArrayList<UserReciteWordsModel> mSelectWordList = new ArrayList<>();
}
