package com.syronix.controller.kousuanmoqiu;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/** The questions of each of the five levels; a list the JSON leaves out stays null. */
public class QuestionsContent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("l1")
    public List<QuestionItem> mLevelOneItems;

    @SerializedName("l2")
    public List<QuestionItem> mLevelTwoItems;

    @SerializedName("l3")
    public List<QuestionItem> mLevelThreeItems;

    @SerializedName("l4")
    public List<QuestionItem> mLevelFourItems;

    @SerializedName("l5")
    public List<QuestionItem> mLevelFiveItems;
}
