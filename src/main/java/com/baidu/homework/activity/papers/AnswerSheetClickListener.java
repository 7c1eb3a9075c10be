/*
 * Holds the answer records, an index, a boolean flag, a dialog factory and the paper detail
 * activity, all captured once by the constructor. Every field is final, so an answer-sheet click
 * handled through this object always sees the values it was built with.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;

import app.dialog2.DialogFactory;

public final class AnswerSheetClickListener implements AnswerSheetView.OnAnswerItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperAnswerData.AnswerRecord[] items;
    public final int index;
    public final boolean flag;
    public final DialogFactory dialog;
    public final PaperDetailActivity activity;

    public AnswerSheetClickListener(PaperAnswerData.AnswerRecord[] answerItems, int index, boolean selectedFlag, DialogFactory dialog, PaperDetailActivity activity) {
        this.items = answerItems;
        this.index = index;
        this.flag = selectedFlag;
        this.dialog = dialog;
        this.activity = activity;
    }
}
