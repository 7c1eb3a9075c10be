/*
 * Serializable snapshot of a today-plan flag, five int counters starting at zero and a list of
 * UserReciteWordsModel rows.
 */
package com.baidu.homework.common.model;

import com.baidu.android.db.model.UserReciteWordsModel;

import java.io.Serializable;
import java.util.ArrayList;

public class WordReciteMainModel implements Serializable {
    public boolean isFinishTodayPlanReciteWord = false;
    public int mNeedSolidifyExerciseWordCount = 0;
    public int mReciteWordCount = 0;
    public int mSelectBookWordCount = 0;
    public ArrayList<UserReciteWordsModel> mSelectWordList = new ArrayList<>();
    public int mSolidifyWordCount = 0;
    public int mTodayStudyWordCount = 0;
}
