package com.syronix.controller.kousuanmoqiu;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The question set of the mental-arithmetic ball game, read from the JSON of the question request
 * (SportsSportKsquestions): {"questions": {"l1": [...], ..., "l5": [...]}}.
 */
public class Questions {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("questions")
    public QuestionsContent mQuestionsContent;
}
