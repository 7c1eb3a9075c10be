/*
 * Holds one paper's answer state and keeps it in sync. The answers array has one AnswerRecord per
 * question slot. createAnswer builds a new record from a slot's order and text, getAnswer and
 * findAnswer read slots, and updateAnswer swaps a record in, copies its choice into userAnswerMap
 * and then asks the activity behind controller to refresh its bottom buttons. Most methods first
 * ask the patch hook, which can replace the whole body.
 */
package com.baidu.homework.activity.papers;

import android.util.SparseArray;

import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import diagnostics.Logger2;
import app.state.BaseState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PaperAnswerData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaperDetailActivity activity;
    public PaperFormat.Profile profile;
    public SparseArray<PaperFormat.TListItem> listItems;
    public SparseArray<PaperDataBase> dataHolders;
    public SparseArray<Integer> choiceIndexes;
    public ArrayList choices;
    public List<PaperFormat.MaterialsItem> materials;
    public List<PaperFormat.UserAnswerListItem> userAnswers;
    /**
     * Keyed by answer id. updateAnswer writes the new choice into the matching entry, even when no
     * slot in answers matches.
     */
    public HashMap<String, PaperFormat.UserAnswerListItem> userAnswerMap;
    public String paperId;
    public int currentIndex;
    public Logger2 logger;

    public PaperDetailActivityHolder controller;
    /**
     * Slots may be null. findAnswer and updateAnswer skip null slots, and createAnswer reads order
     * and answer text from the slot at its index.
     */
    public AnswerRecord[] answers;

    /**
     * Base holder with two index fields. attach has an empty body in this class.
     */
    public static class PaperDataBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int startIndex;
        public int endIndex;

        public void attach(PaperAnswerData answerSheet) {
        }
    }

    public final PaperFormat.TListItem getListItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5457, new Class[]{Integer.TYPE}, PaperFormat.TListItem.class);
        if (result.isSupported) {
            return (PaperFormat.TListItem) result.result;
        }
        return this.listItems.get(position);
    }

    public final int getChoiceCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5460, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null choices list counts as zero choices.
        return this.choices != null ? this.choices.size() : 0;
    }

    public final BaseState getChoice(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5461, new Class[]{Integer.TYPE}, BaseState.class);
        if (result.isSupported) {
            return (BaseState) result.result;
        }
        // A null list or an index outside the list gives null rather than an exception.
        if (this.choices != null && position >= 0 && position < this.choices.size()) {
            return (BaseState) this.choices.get(position);
        }
        return null;
    }

    // Builds a record for the question at the given index, keeping its order and answer text
    public final AnswerRecord createAnswer(int flag, String answerId, boolean isRight, long duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{answerId, new Byte(isRight ? (byte) 1 : (byte) 0), new Long(duration), new Integer(flag)}, this, changeQuickRedirect, false, 5466, new Class[]{String.class, Boolean.TYPE, Long.TYPE, Integer.TYPE}, AnswerRecord.class);
        if (result.isSupported) {
            return (AnswerRecord) result.result;
        }
        AnswerRecord[] answers = this.answers;
        // Returns null when answers is null or flag is past its end. Otherwise a true isRight maps
        // to choice "A" and isRight "1", and a false one to "B" and "0", with an empty remark. For
        // example, createAnswer(2, "q9", true, 1500) on five slots gives ("q9", "A", "", "1",
        // 1500) plus the order and answerText of slot 2.
        return (answers == null || flag >= answers.length) ? null : new AnswerRecord(answerId, isRight ? "A" : "B", "", isRight ? "1" : "0", duration, answers[flag].order, answers[flag].answerText);
    }

    public final AnswerRecord getAnswer(int position) {
        // No patch hook here. A negative index, an index past the end, or a null array all give
        // null.
        if (position < 0 || answers == null || position >= answers.length) {
            return null;
        }
        return answers[position];
    }

    public final AnswerRecord findAnswer(String answerId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{answerId}, this, changeQuickRedirect, false, 5469, new Class[]{String.class}, AnswerRecord.class);
        if (result.isSupported) {
            return (AnswerRecord) result.result;
        }
        if (answers == null) {
            return null;
        }
        // Linear scan that returns the first record whose id equals answerId, or null when none
        // matches.
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] != null && answers[i].answerId.equals(answerId)) {
                return answers[i];
            }
        }
        return null;
    }

    public final void updateAnswer(AnswerRecord answerRecord) {
        PaperFormat.UserAnswerListItem userAnswerItem;
        // Nothing happens for a null record or a null answers array, or when the patch hook
        // handles the call.
        if (PatchProxy.proxy(new Object[]{answerRecord}, this, changeQuickRedirect, false, 5467, new Class[]{AnswerRecord.class}, Void.TYPE).isSupported || answers == null || answerRecord == null) {
            return;
        }
        String answerId = answerRecord.answerId;
        userAnswerItem = userAnswerMap.get(answerId);
        if (userAnswerItem != null) {
            userAnswerItem.myChoice = answerRecord.choice;
        }
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] != null && answers[i].answerId.equals(answerId)) {
                String pointId = answers[i].pointId;
                int order = answers[i].order;
                String answerText = answers[i].answerText;
                String extra = answers[i].extra;
                // Only the first match is replaced. The incoming record inherits the old slot's
                // pointId, order, answerText and extra, so those four fields of the passed object
                // are overwritten.
                answers[i] = answerRecord;
                answers[i].pointId = pointId;
                answers[i].order = order;
                answers[i].answerText = answerText;
                answers[i].extra = extra;
                break;
            }
        }
        PaperDetailActivityHolder retryClickListener = controller;
        // The controller's patch hook is checked before the refresh. If it handles the call,
        // updateBottomButtons is skipped.
        if (PatchProxy.proxy(new Object[0], retryClickListener, PaperDetailActivityHolder.changeQuickRedirect, false, 5412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs whether or not a slot was replaced.
        retryClickListener.activity.updateBottomButtons();
    }

    /**
     * One question's answer. answerId, remark and duration are fixed at construction, and the
     * other fields are mutable: updateAnswer rewrites pointId, order, answerText and extra.
     */
    public static final class AnswerRecord {
        public final String answerId;
        public final String remark;
        public final long duration;
        public String choice;
        public String isRight;
        public int order;
        public String answerText;
        /**
         * These defaults remain for records that never pass through updateAnswer. submitPaper
         * writes pointId into its JSON.
         */
        public String pointId = "";
        public String extra = "0";

        public AnswerRecord(String aid, String choice, String remark, String right, long duration, int order, String answerText) {
            this.answerId = aid;
            this.choice = choice;
            this.remark = remark;
            this.isRight = right;
            this.duration = duration;
            this.order = order;
            this.answerText = answerText;
        }
    }
}
