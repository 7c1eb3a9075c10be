/*
 * Holds one paper's question layout, its question bodies (fetched on demand) and the user's
 * answers for the paper detail screen. setProfile rebuilds the display rows from the profile's
 * type entries and maps each row to one or more data positions, which are sequential indices
 * across all questions. requestItem fetches question bodies in groups of five data positions
 * through the network helper, caches them in tItems and notifies the callbacks registered for that
 * group. The tid list sent with each group comes from the user-answer list at the same indices, so
 * setUserAnswers should run before loading. Answers sit in an array indexed by each item's index
 * field: updateAnswer swaps an entry and fires the change listener, and answersToJson serializes
 * the array.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.util.Pair;

import com.baidu.homework.activity.papers.item.AnswerItem;
import com.baidu.homework.activity.papers.item.AnswerSheet;
import com.baidu.homework.activity.papers.item.PaperState;
import com.baidu.homework.base.BaseApplication;
import diagnostics.Logger2;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PaperFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 管理答题记录
 * <p>
 * 1. 加载T列表，资料，用户答题情况
 * 2. 每次加载5个数据
 * <p>
 * 定义了：
 * 1. 本地问题个数。
 * 2. questionId -> 题目的映射。
 * 3. 保存答案
 */

public class AnswerRecord {

    Logger2 logger = Logger2.forTag("PaperDetailDataManager");

    String paperId;

    // 加载相关
    SparseArray<PaperFormat.TListItem> tItems;
    /**
     * Pending callbacks keyed by data position. A null value marks a cancelled request, and the
     * load listeners scan every entry and call those whose group matches the finished group.
     */
    SparseArray<ItemCallback> callbacks;
    /**
     * Per-group flag: 1 while a request for that group is in flight, 0 or absent otherwise, so the
     * same group is never requested twice at once.
     */
    SparseArray<Integer> groupLoading;
    private Context context;
    public boolean loading = false;

    /**
     * 获取请求的范围内的tid
     */
    private String buildTidRange(int requestIndex, int count) {
        // Joins the tids of the user answers from requestIndex up to count items, clipped to the
        // list end. For example, index 5 and count 5 over 7 answers gives "tid5,tid6". A null list
        // or a start past the end yields an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (userAnswers != null && requestIndex < userAnswers.size()) {
            int maxRequestSize = Math.min(requestIndex + count, userAnswers.size());
            for (int i = requestIndex; i < maxRequestSize; i++) {
                // Puts a comma before every tid except the first.
                if (i != requestIndex) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(userAnswers.get(i).tid);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 加载5个
     */
    private void loadGroup(final int group) {
        // The default of 0 treats a group never seen before as idle.
        if (groupLoading.get(group, 0) == 0) {
            logger.debug("loadPage group = " + group);
            groupLoading.put(group, 1);


            // The group number sets a start offset of group*5 and a size of 5. Group 2, for
            // example, asks for data positions 10 to 14 along with the matching tids.
            PaperFormat.Input p = PaperFormat.Input.buildInput(sourceType, paperId, group * 5, 5, 1, buildTidRange(group * 5, 5),
                    PaperDetailActivity.difficulty, PaperDetailActivity.showPage == 1 ? 1 : 0);
            NetRequest.request(context, p, new NetRequest.ResponseListener<PaperFormat>() {
                @Override
                public void onResponse(PaperFormat paperFormat) {
                    logger.debug("loadPage success page = " + group);
                    if (paperFormat != null) {
                        if (paperFormat.tList != null) {
                            // 获取当前分页
                            int startpn = paperFormat.pn;
                            // Items are cached at consecutive positions starting from the
                            // response's pn, not from group*5. A pn of 10 with three items fills
                            // positions 10, 11 and 12.
                            for (PaperFormat.TListItem t : paperFormat.tList) {
                                tItems.put(startpn, t);
                                startpn++;
                            }
                        }
                    }
                    // Callbacks run even when the response or its list is null, so a callback may
                    // still find getTItem returning null after onDataLoaded.
                    int s = callbacks.size();
                    for (int i = 0; i < s; i++) {
                        ItemCallback cb = callbacks.valueAt(i);
                        if (cb != null) {
                            if (cb.group == group) {
                                logger.debug("OnSuccess dataPos = " + cb.dataPos);
                                cb.onDataLoaded(AnswerRecord.this);
                            }
                        }
                    }
                    // The flag is cleared only after the callbacks run, so if a callback requests
                    // this same group again, no second request is sent.
                    groupLoading.put(group, 0);
                }
            }, new NetRequest.ErrorListener() {
                @Override
                public void onErrorResponse(NetException error) {
                    int s = callbacks.size();
                    for (int i = 0; i < s; i++) {
                        ItemCallback cb = callbacks.valueAt(i);
                        if (cb != null) {
                            if (cb.group == group) {
                                cb.onDataError(AnswerRecord.this);
                            }
                        }
                    }
                    // Clearing the flag on error lets a later requestItem for this group try the
                    // request again.
                    groupLoading.put(group, 0);
                }
            });
        }
    }

    // 问题集合
    private List<PaperState> questions;

    private List<PaperFormat.UserAnswerListItem> userAnswers;

    private List<PaperFormat.MaterialsItem> materials;

    private int sourceType;

    // 答题情况相关
    public static class UserAnswer {
        public String id, choice = "", extra, judge = "0";
        public long during;
        public boolean checked = true;
        public int score = 0;
        public String scoreNote = "";
        public String pointId = "";
        public String extraScore = "0";

        public UserAnswer(String id, String choice, String extra, String judge,
                          long during, boolean checked, int score, String scoreNote) {
            this.id = id;
            this.choice = choice;
            this.extra = extra;
            this.judge = judge;
            this.during = during;
            this.checked = checked;
            this.score = score;
            this.scoreNote = scoreNote;
        }
    }

    /**
     * Answers indexed by each list item's index field. The array is null until setUserAnswers
     * runs, and a slot stays null when no item carries its index.
     */
    protected UserAnswer[] answers = null;

    /**
     * Maps a tid to its list item, so updateAnswer can write the new choice back into the list
     * that getUserAnswers returns.
     */
    private HashMap<String, PaperFormat.UserAnswerListItem> answerMap;

    public AnswerRecord(Context context, String paperId, int sourceType, OnChangeListener l) {
        this.context = context;
        this.paperId = paperId;
        tItems = new SparseArray<PaperFormat.TListItem>();
        callbacks = new SparseArray<ItemCallback>();
        groupLoading = new SparseArray<Integer>();
        questions = new ArrayList<>();
        this.sourceType = sourceType;
        listener = l;
    }

    public void setMaterials(List<PaperFormat.MaterialsItem> materials) {
        this.materials = materials;
    }

    /**
     * Cached items, pending callbacks and load flags are all dropped before the rebuild, because
     * data positions from the old profile may no longer match the new rows.
     */
    public void setProfile(PaperFormat.Profile profile) {
        this.profile = profile;
        tItems.clear();
        callbacks.clear();
        groupLoading.clear();
        buildQuestions();
    }

    /**
     * 查找数据序号所在的question位置，以及它在大题中的子位置
     */
    public Pair<Integer, Integer> findQuestionPosition(int dataPos) {
        // Returns the row and the sub-index inside it. A mode-2 row matches on its first value,
        // and a mode-3 sheet matches on its position in the answers array. A sheet at row 4
        // holding {6,7,8} maps dataPos 7 to (4,1). A miss also returns (0,0), which looks the same
        // as the first row.
        if (questions != null) {
            int size = questions.size();
            for (int i = 0; i < size; i++) {
                PaperState question = questions.get(i);
                if (question.getMode() == 2 && question.getFirstValue() == dataPos) {
                    return new Pair<>(i, 0);
                }
                if (question.getMode() == 3) {
                    int[] subPositions = ((AnswerSheet) question).getAnswers();
                    if (subPositions != null) {
                        for (int j = 0; j < subPositions.length; j++) {
                            if (subPositions[j] == dataPos) {
                                return new Pair<>(i, j);
                            }
                        }
                    }
                }
            }
        }
        return new Pair<>(0, 0);
    }

    /**
     * 定义question显示的大体结构
     */
    private void buildQuestions() {
        // mcount keeps counting across all type entries, so data positions never restart. A named
        // entry first adds a header row that uses no data position.
        questions.clear();
        if (profile != null && profile.tType != null) {

            int size = profile.tType.size();
            int mcount = 0;

            for (int j = 0; j < size; j++) {

                PaperFormat.Profile.TTypeItem ti = profile.tType.get(j);
                if (!TextUtils.isEmpty(ti.name)) {
                    questions.add(new AnswerItem(ti.name, ti.count, ti.desc));
                }

                // A count of 0 adds only the header.
                if (ti.count > 0) { // 排除标题
                    // 有大题
                    if (ti.info != null && !ti.info.isEmpty()) {
                        // QA and debug builds throw when the info size disagrees with the count.
                        // Other builds go on and read info by index.
                        if (BaseApplication.isQaOrDebug()) {
                            if (ti.info.size() != ti.count) {
                                throw new RuntimeException("material size is not match with the desc count");
                            }
                        }
                        for (int setIndex = 0; setIndex < ti.count; setIndex++) {
                            PaperFormat.Profile.TTypeItem.InfoItem infoItem = ti.info.get(setIndex);
                            int subTnum = 0;
                            if (infoItem != null) {
                                subTnum = infoItem.subTnum;
                            }
                            // A sub-question count below 1 or a negative material index gives a
                            // plain row that takes one position. Otherwise a sheet takes subTnum
                            // consecutive positions and is tied to the material. With mcount 3 and
                            // subTnum 3, the sheet gets {3,4,5} and mcount becomes 6.
                            if (subTnum < 1 || infoItem.materialIdx < 0) {
                                questions.add(new PaperState().setFirstValue(mcount));
                                mcount++;
                            } else {
                                int answers[] = new int[subTnum];
                                for (int a = 0; a < subTnum; a++) {
                                    answers[a] = mcount++;
                                }
                                questions.add(new AnswerSheet().setAnswers(answers).setIndex(infoItem.materialIdx));
                            }
                        }
                    } else {
                        // With no info, the entry becomes count plain rows, one position each.
                        for (int k = 0; k < ti.count; k++) {
                            // mcount 代表题目的数据序号。
                            questions.add(new PaperState().setFirstValue(mcount));
                            mcount++;
                        }
                    }
                }

            }
        }
    }

    // 基本信息
    private PaperFormat.Profile profile;

    public PaperFormat.Profile getProfile() {
        return profile;
    }

    public PaperFormat.TListItem getTItem(int dataPos) {
        return tItems.get(dataPos);
    }

    public List<PaperFormat.UserAnswerListItem> getUserAnswers() {
        return userAnswers;
    }


    /**
     * The array is sized to the list, but each answer goes to its own index rather than its list
     * position. Items whose index is at or past the size are kept in the map but not in the array.
     * The new entries start unchecked with score 0, hold judge as text, and keep favorId in
     * scoreNote.
     */
    public void setUserAnswers(List<PaperFormat.UserAnswerListItem> userAnswers) {
        this.userAnswers = userAnswers;
        if (userAnswers != null) {
            answerMap = new HashMap<>();
            int size = userAnswers.size();
            answers = new UserAnswer[size];
            for (int i = 0; i < size; i++) {
                PaperFormat.UserAnswerListItem answerItem = userAnswers.get(i);
                answerMap.put(answerItem.tid, answerItem);
                if (answerItem.index < size) {
                    answers[answerItem.index] = new UserAnswer(answerItem.tid, answerItem.myChoice, "",
                            answerItem.judge + "", answerItem.during, false, 0, answerItem.favorId + "");
                    // The point id is read from the item's ext JSON.
                    answers[answerItem.index].pointId = parsePointId(answerItem.ext);
                }
            }
        }
    }

    /**
     * An empty ext, malformed JSON (its stack trace is printed) or a missing key all yield "".
     */
    private String parsePointId(String ext) {
        String pointId = "";
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                pointId = jsonObject.optString("pointId", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pointId;
    }

    public int getQuestionCount() {
        return questions != null ? questions.size() : 0;
    }


    /**
     * @param position
     * @return 某一个位置会显示题目的一部分。
     */
    public PaperState getQuestion(int position) {
        // Out-of-range positions or a missing list return null rather than throwing.
        if (questions != null && position >= 0 && position < questions.size()) {
            return this.questions.get(position);
        }
        return null;
    }

    public PaperFormat.MaterialsItem getMaterial(int index) {
        // Returns null when no materials are set or the index is past the list end.
        if (materials != null && index < materials.size()) {
            return materials.get(index);
        }
        return null;
    }

    /**
     * 面向Item，加载5个
     */
    public void requestItem(int dataPos, ItemCallback cb) {
        // Five data positions make one group, so dataPos 12 falls in group 2.
        int group = dataPos / 5;
        if (cb != null) {
            cb.group = group;
            cb.dataPos = dataPos;
        }
        // A cached item calls onDataLoaded right away on the caller's thread. Otherwise the
        // callback is registered under dataPos, replacing any earlier one for that position, and
        // the group load starts.
        PaperFormat.TListItem t = tItems.get(dataPos);
        if (t == null) {
            callbacks.put(dataPos, cb);
            loadGroup(group);
        } else {
            if (cb != null) {
                cb.onDataLoaded(this);
            }
        }
    }

    public void cancelRequest(int dataIndex) {
        // Storing null instead of removing the entry makes the load listeners skip it.
        callbacks.put(dataIndex, null);
    }


    /**
     * 判断是否有答题结果
     */
    public boolean hasAnyChoice() {
        // Returns true at the first answer with a non-empty choice. A missing or empty array
        // counts as no choice.
        if (answers != null && answers.length != 0) {
            for (int i = 0; i < answers.length; i++) {
                String choice = answers[i] != null ? answers[i].choice : null;
                if (!TextUtils.isEmpty(choice)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    // 创建答案
    UserAnswer createAnswer(String tid, boolean checked, long during, int index) {
        // A checked answer becomes choice "A" with judge "1", and an unchecked one becomes "B"
        // with "0". Score and note are copied from the current slot at index. The result is not
        // stored, and the method returns null when no array exists or index is past its end.
        if (answers != null && index < answers.length) {
            String judge = "0";
            if (checked) {
                judge = "1";
            }
            UserAnswer userAnswer = new UserAnswer(tid,
                    checked ? "A" : "B", "", judge, during, false,
                    answers[index] != null ? answers[index].score : 0,
                    answers[index] != null ? answers[index].scoreNote : "");
            return userAnswer;
        }
        return null;
    }


    public void updateAnswer(UserAnswer ans) {
        if (answers != null && ans != null) {

            // Writes the new choice back into the list item with the same tid.
            PaperFormat.UserAnswerListItem answerItem = answerMap.get(ans.id);
            if (answerItem != null) {
                answerItem.myChoice = ans.choice;
            }

            // The first entry with a matching id is replaced by ans, but its pointId, score,
            // scoreNote and extraScore are copied over from the old entry, overwriting whatever
            // ans carried. With no match the array stays unchanged.
            for (int i = 0; i < answers.length; i++) {
                if (answers[i] != null) {
                    if (answers[i].id.equals(ans.id)) {
                        String pointId = answers[i].pointId;
                        int score = answers[i].score;
                        String scoreNote = answers[i].scoreNote;
                        String extraScore = answers[i].extraScore;
                        answers[i] = ans;
                        answers[i].pointId = pointId;
                        answers[i].score = score;
                        answers[i].scoreNote = scoreNote;
                        answers[i].extraScore = extraScore;
                        break;
                    }
                }
            }
            // The listener fires whenever answers and ans are non-null, whether or not an entry
            // was replaced.
            listener.onChanged();
        }
    }

    /**
     * 更新本地的分数和笔记信息
     */
    public void updateAnswerMeta(String id, int score, String note) {
        // Unlike updateAnswer, this changes every entry with the given id, not just the first.
        if (answers != null && !TextUtils.isEmpty(id)) {
            for (int i = 0; i < answers.length; i++) {
                if (answers[i] != null) {
                    if (answers[i].id.equals(id)) {
                        answers[i].score = score;
                        answers[i].scoreNote = note;
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns the first entry whose id equals tid, or null.
     */
    public UserAnswer findAnswer(String tid) {
        if (answers != null) {
            for (int i = 0; i < answers.length; i++) {
                if (answers[i] != null) {
                    if (answers[i].id.equals(tid)) {
                        return answers[i];
                    }
                }
            }
        }
        return null;
    }

    public UserAnswer getAnswer(int index) {
        if (index < 0 || answers == null || index >= answers.length) {
            return null;
        } else {
            return answers[index];
        }
    }

    public UserAnswer[] getAnswers() {
        // Returns the record's own array, so changes made through it change the record.
        return answers;
    }


    public interface OnChangeListener {
        void onChanged();
    }

    private OnChangeListener listener;

    public String answersToJson() {
        // With no answers this returns null, not "{}".
        if (answers == null || answers.length == 0) {
            return null;
        }
        StringBuilder json = new StringBuilder();
        json.append("{");
        // For example, id t1, choice A, judge 1 and during 30 yield
        // {"t1":{"c":"A","j":"1","du":"30"}}. A choice that is a JSON object is inserted raw as a
        // nested object instead of an escaped string.
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] == null) {
                continue;
            }
            // A length above 1 means an entry already follows the opening brace, so commas go only
            // between entries, and skipped null slots add none.
            if (json.length() > 1) {
                json.append(",");
            }
            json.append("\"").append(answers[i].id).append("\"").append(":")
                    .append("{").append("\"").append("c").append("\"").append(":")
                    .append(PaperExitController.answerJson(answers[i].choice)).append(",")
                    .append("\"").append("j").append("\"").append(":").append("\"").append(answers[i].judge).append("\"")
                    .append(",").append("\"").append("du").append("\"").append(":").append("\"").append(answers[i].during + "").append("\"").append("}");
        }
        json.append("}");
        return json.toString();
    }

    /**
     * Extended by callers to receive load results. requestItem fills in group and dataPos, and the
     * load listeners use group to decide which callbacks to notify.
     */
    public static class ItemCallback {
        int dataPos, group;

        ItemCallback() {
        }

        void onDataLoaded(AnswerRecord dm) {
        }

        void onDataError(AnswerRecord dm) {
        }
    }

}
