/*
 * Loads a test paper's question details from the network in groups of five and keeps the user's
 * answers for it in memory. Callers ask for a question position through loadPageData. The first
 * request, marked by passing an OnFirstNetRequestListener, also delivers the profile, page layout
 * and answer list, and these reset all per-paper state before that group's details are stored.
 * Each later group response fills the tid-keyed detail map and wakes every registered
 * OnLoadPageListener whose groupPos matches. Answers live in the mAnswers array, change through
 * the save methods and are serialized by jointJSON, while page lookups map data indexes to the
 * pages and inner positions built by buildPageItem.
 */
package com.dradenor.practice.paper.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.util.Pair;

import com.baidu.homework.activity.papers.PaperExitController;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.dradenor.practice.paper.data.MaterialItem;
import com.dradenor.practice.paper.data.NativePageItem;
import com.dradenor.practice.paper.data.PageItem;
import com.dradenor.practice.paper.data.SingleQuestionItem;
import com.dradenor.practice.paper.interfaces.OnFirstNetRequestListener;
import com.dradenor.practice.wrapper.bean.TestPaper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import diagnostics.Logger2;

/**
 * @className: PaperDetailDataManager
 * @description: 加载详情数据管理
 */
public class PaperDetailDataManager {
    Logger2 log = Logger2.forTag("PaperDetailDataManager");
    public static final int TYPE_WEKE_TEST = 9;
    public static final int TYPE_TONGBU_PRACTISE = 11;
    public static final int TYPE_RETRAIN = 13;
    public static final int TYPE_SEARCH_EXERCISE = 3;

    private String mExamId;
    PaperParamManager paramManager;
    private Context mContext;
    private int mType;
    private OnAnswerSaveListener answerSaveListener;
    private static final int PAGE_SIZE = 5;
    /**
     * Question details keyed by tid, filled by requestSuccess and emptied when a first response
     * arrives.
     */
    HashMap<String, TestPaper.QuestionItemsItem> mQuestionDetailItems;
    /**
     * Listeners keyed by the data position they were registered for. removeDataLoadListener stores
     * null instead of removing the key, so every loop over this array skips null values.
     */
    SparseArray<OnLoadPageListener> mListeners;
    /**
     * Per-group flag that is 1 while a request for that group is in flight and 0 or absent
     * otherwise, which lets loadPage drop duplicate requests.
     */
    SparseArray<Integer> mWaitingReqs;
    /**
     * Question list from the first response; position i here is data index i as used by
     * getQuestionItemdByDataIndex.
     */
    private List<TestPaper.QuestionListItem> mUserAnswerListItems = new ArrayList<>();
    private List<TestPaper.QuestionGroupItem> mCardGroupItems = new ArrayList<>();
    private List<TestPaper.Profile.FeedBackTypesItem> feedBackItems;
    /**
     * Pages in display order. A page may hold one question, several questions or none, so the page
     * count and the question count can differ.
     */
    private List<PageItem> mPages;
    // 存储用户答案数据
    public boolean isLookUp = false;
    /**
     * One slot per question list entry, filled by setUserAnswerListItems. Slots stay null where
     * the entry's own index is not below the list size, and every reader checks for null.
     */
    public UserAnswer[] mAnswers = null;

    /**
     * Maps a tid to its question list entry, so saveUserAnswer can copy a new choice back into the
     * list returned by getUserAnswerListItems.
     */
    private HashMap<String, TestPaper.QuestionListItem> mUserAnswerMap;

    private TestPaper.Profile mProfile;

    public static interface OnAnswerSaveListener {
        void onAnswerClick();
    }

    /**
     * Per-position load callback. loadPageData writes groupPos and dataPos, and groupPos decides
     * which listeners a group's response or error reaches.
     */
    public static class OnLoadPageListener {
        public int groupPos;
        public int dataPos;

        public void onLoad(PaperDetailDataManager manager) {

        }

        public void onLoadError(PaperDetailDataManager manager) {

        }

    }

    /**
     * 用户答案记录
     */
    public static class UserAnswer {
        public String id;
        public String choice;
        public String rightAnswer;
        public String isRight;
        public long duration;
        public boolean byUser;
        public int collected;
        public String favId;
        /**
         * Starts at "0". saveUserAnswer carries the previous slot's value onto a replacing answer,
         * and jointJSON writes it out.
         */
        public String inactive = "0";

        public UserAnswer(String id, String choice,
                          String rightAnswer, String isRight, long duration, boolean byUser, int collected, String favId) {
            this.id = id;
            this.choice = choice;
            this.rightAnswer = rightAnswer;
            this.isRight = isRight;
            this.duration = duration;
            this.byUser = byUser;
            this.collected = collected;
            this.favId = favId;
        }
    }

    /**
     * Exam id and type are read once here; later changes go through setmExamId and setPaperType.
     * Answers and pages stay empty until the first response arrives.
     */
    public PaperDetailDataManager(Context context, PaperParamManager paramManager, OnAnswerSaveListener answerSaveListener) {
        this.mContext = context;
        this.paramManager = paramManager;
        mExamId = paramManager.getExamId();
        mType = paramManager.getmType();
        this.answerSaveListener = answerSaveListener;
        mQuestionDetailItems = new HashMap<>();
        mListeners = new SparseArray<>();
        mWaitingReqs = new SparseArray<>();
        mPages = new ArrayList<>();
    }

    /**
     * 分组加载数据， 每个组中一个tid加载完毕则全部加载完毕
     *
     * @param dataPos 题目的原始index
     * @param callback 加载完成之后需要处理的方法
     */
    public void loadPageData(int dataPos, OnLoadPageListener callback, OnFirstNetRequestListener callBack) {
        // dataPos = 9 落在的组 groupPos = 1
        int pageGroup = (dataPos / PAGE_SIZE);
        // The listener records its group so that requestSuccess and the error path can match it by
        // groupPos.
        if (callback != null) {
            callback.groupPos = pageGroup;
            callback.dataPos = dataPos;
        }

        if (mQuestionDetailItems.get(dataPos) == null) {
            // 设置监听，然后请求回来时调用
            mListeners.put(dataPos, callback);
            // A non-null OnFirstNetRequestListener marks this as the first request, which sends 1
            // as the first-load flag of the request input.
            loadPage(pageGroup, callBack, callBack != null);
        } else {
            // mQuestionDetailItems 中有dataPos则直接回调拿数据
            if (callback != null) {
                callback.onLoad(this);
            }
        }
    }

    /**
     * 加载某个页面数据
     *
     * @param currentGroup 加载第几页
     *                     start = group * 5, offset= 5
     * @param isFirst      是否是第一个tid
     */
    private void loadPage(int currentGroup, OnFirstNetRequestListener callBack, boolean isFirst) {
        // 如果该数据正在队列中，则加return 保证当前页没有其他加载
        if (mWaitingReqs.get(currentGroup, 0) != 0) {
            // A second request for a group already in flight returns here. Its listener was
            // already registered by position and is still woken, because responses match listeners
            // by groupPos.
            return;
        }
        log.debug("loadPage group = " + currentGroup);
        // Set before sending. Each completion path puts 0 back so that the group can be fetched
        // again.
        mWaitingReqs.put(currentGroup, 1);
        // The start offset is the group times PAGE_SIZE, so group 1 asks for positions 5 to 9. The
        // look-up and first-load flags are sent as 1 or 0.
        TestPaper.Input input = TestPaper.Input.buildInput(mType, mExamId, paramManager.getDifficulty(), paramManager.isLookUp() ? 1 : 0,
                currentGroup * PAGE_SIZE, PAGE_SIZE, paramManager.getExtra(), isFirst ? 1 : 0, paramManager.getReview());
        NetRequest.request(mContext, input, new NetRequest.ResponseListener<TestPaper>() {
            @Override
            public void onResponse(TestPaper response) {
                log.debug("loadPage success page = " + currentGroup);
                // Later groups only store their details and notify listeners.
                if (!isFirst) {
                    requestSuccess(currentGroup, response);
                    return;
                }
                // A first response with no pages is reported as an error with a null exception,
                // and the group flag is cleared so that the group can be retried.
                if (response.paperList.size() == 0) {
                    if (callBack != null) {
                        callBack.onErrorResponse(null);
                        mWaitingReqs.put(currentGroup, 0);
                    }
                    return;
                }
                // Order matters here: firstRequestSuccess rebuilds mAnswers and clears all maps,
                // and then requestSuccess stores the details, which need mAnswers to sync favorite
                // ids. setProfile also clears the listeners registered before this response, so on
                // the first load only callBack hears about it.
                firstRequestSuccess(response, callBack);
                requestSuccess(currentGroup, response);
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException e) {
                // A failed first request goes only to callBack. A failure for a later group
                // reaches every listener registered in that group.
                if (isFirst && callBack != null) {
                    callBack.onErrorResponse(e);
                } else {
                    // 遍历每页对应的item，调用非第一次加载error的方法
                    int size = mListeners.size();
                    for (int i = 0; i < size; i++) {
                        OnLoadPageListener listener = mListeners.valueAt(i);
                        if (listener != null && listener.groupPos == currentGroup) {
                            listener.onLoadError(PaperDetailDataManager.this);
                        }
                    }
                }
                // Cleared on every error so that the same group can be requested again.
                mWaitingReqs.put(currentGroup, 0);
            }
        });
    }

    /**
     * 第一次加载成功
     * @param response 请求数据
     * @param callBack 请求回调
     */
    private void firstRequestSuccess(TestPaper response, OnFirstNetRequestListener callBack) {
        // Profile and component values are copied into the shared paramManager before local state
        // is rebuilt and before callBack runs, so the callback sees the updated parameters.
        if (response != null) {
            paramManager.setCourseId(response.profile.courseId);
            paramManager.setBackItem(response.profile.quitItems);
            // solveTime is multiplied by 1000 before it is stored as the already-used time.
            paramManager.setmAlreadyUseTime(response.profile.solveTime * 1000);
            paramManager.setmShowPDF(response.profile.pdf);
            paramManager.setmShowRecommend(response.components.recommend);
            paramManager.setHideBottomBar(response.components.hideBottomBar);
            paramManager.setHeadTitle(response.components.headTitle);
            paramManager.setAlwaysBounce(response.components.alwaysBounce);
            paramManager.setAlertStatus(response.components.alertStatus);
            // The total is the question list length, which matches getPaperTotalCount once
            // setProfile has built mAnswers.
            paramManager.setTotalNum(response.questionList.size());
            paramManager.setPaperType(response.profile.paperType);
            paramManager.setExtra(response.profile.extra);
            paramManager.setComponents(response.components);

            paramManager.setSourceId(response.profile.sourceId);
            setProfile(response);
        }
        if (callBack != null) {
            callBack.onResponse(response);
        }
    }

    /**
     * 每次请求数据成功
     * @param group 当前页
     * @param response 请求数据
     */
    private void requestSuccess(int group, TestPaper response) {
        // For each returned question, a non-empty favId on the user's answer overrides the item's
        // favorId, and the item's value is then written back so that both agree. For example, an
        // answer with favId "12" sets favorId to 12 and keeps "12", while an answer with an empty
        // favId takes the item's value as text.
        if (response != null && response.questionItems != null) {
            for (TestPaper.QuestionItemsItem item : response.questionItems) {
                UserAnswer userAnswer = getUserAnswer(item.tid);
                try {
                    // If parsing throws NumberFormatException, the item keeps its own favorId, and
                    // that value is then written back to the answer.
                    if (userAnswer != null && !TextUtils.isEmpty(userAnswer.favId)) {
                        item.favorId = NumberParseUtils.parseInt(userAnswer.favId);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mQuestionDetailItems.put(item.tid, item);
                if (userAnswer != null) {
                    userAnswer.favId = item.favorId + "";
                }
            }
        }

        // 每页有多个对应的listener, 遍历每页listener
        int size = mListeners.size();
        // Every listener in the group is woken, including listeners that asked for a position
        // other than the one that triggered the request.
        for (int pos = 0; pos < size; pos++) {
            OnLoadPageListener listener = mListeners.valueAt(pos);
            if (listener != null && listener.groupPos == group) {
                // 当前listner设置的groupPos == 当前请求页加载成功
                listener.onLoad(this);
            }
        }
        mWaitingReqs.put(group, 0);
    }

    /**
     * 第一个tid加载完时，设置paper上Item属性，同时将userAnswerListItems -> mAnswers, Map<tid, Item>
     *
     * @param response paper数据
     */
    private void setProfile(TestPaper response) {
        // Replaces the per-paper state. The detail map, listeners and in-flight flags are emptied,
        // so details from an earlier paper never mix with this one.
        mProfile = response.profile;
        mQuestionDetailItems.clear();
        mListeners.clear();
        mWaitingReqs.clear();
        buildPageItem(response.paperList);
        setUserAnswerListItems(response.questionList);
        mCardGroupItems = response.questionGroup;
        feedBackItems = response.profile.feedBackTypes;
    }

    /**
     * Turns the server's paper list into pages and numbers the questions with a running data
     * index. Type 1 takes one index, type 2 with sub-items takes one consecutive index per
     * sub-item, type 2 without sub-items is treated as type 1, type 3 takes none, and other types
     * are skipped. For example, types 1, 2 with three items, 3 and 1 give indexes 0, [1,2,3], none
     * and 4. A null entry stops the loop, which drops that entry and every later page.
     */
    private void buildPageItem(List<TestPaper.PaperListItem> paperList) {
        mPages.clear();
        if (paperList == null || paperList.size() == 0) {
            return;
        }
        int size = paperList.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            TestPaper.PaperListItem item = paperList.get(i);
            if (item == null) return;
            switch (item.type) {
                case 1:
                    mPages.add(new SingleQuestionItem(item.tid).setDataIndex(index++));
                    break;

                case 2:
                    if (item.items != null && item.items.size() > 0) {
                        // 由n道题  tid组成的 组合题
                        int[] innerIndexes = new int[item.items.size()];
                        for (int j = 0; j < item.items.size(); j++) {
                            innerIndexes[j] = index;
                            index++;
                        }
                        MaterialItem materialItem = new MaterialItem(item.tid, item.content,
                                item.hideSlideFrame, item.items, innerIndexes);
                        mPages.add(materialItem);
                    } else {
                        mPages.add(new SingleQuestionItem(item.tid).setDataIndex(index++));
                    }
                    break;
                case 3:
                    mPages.add(new NativePageItem(item.name, item.desc));
                    break;
            }
        }
    }

    /**
     * Builds mAnswers and mUserAnswerMap from the question list, one slot per entry in list order.
     * Each slot starts with the server's choice, the judge value as isRight text, the duration, an
     * empty rightAnswer and favId, and collected set to 0. A null list leaves the previous array
     * and map in place. Slot i is filled only when the entry's own index is below the list size;
     * otherwise it stays null and is skipped by the counters and jointJSON.
     */
    private void setUserAnswerListItems(List<TestPaper.QuestionListItem> items) {
        mUserAnswerListItems = items;
        if (mUserAnswerListItems != null) {
            mUserAnswerMap = new HashMap<>();
            int size = mUserAnswerListItems.size();
            mAnswers = new UserAnswer[size];
            for (int index = 0; index < size; index++) {
                TestPaper.QuestionListItem item = mUserAnswerListItems.get(index);
                mUserAnswerMap.put(item.tid, item);
                if (item.index < size) {
                    // 生成每题数据 设置答案
                    mAnswers[index] = new UserAnswer(item.tid, item.myChoice, "", item.judge + "",
                            item.during, false, 0, "");
                }
            }
        }
    }

    /**
     * Returns null for negative or out-of-range positions and before the first response.
     */
    public UserAnswer getUserAnswer(int index) {
        UserAnswer userAnswer = null;
        if (index >= 0 && mAnswers != null && index < mAnswers.length) {
            userAnswer = mAnswers[index];
        }
        return userAnswer;
    }

    /**
     * Linear scan that returns the first slot whose id equals the given tid, or null when nothing
     * matches or no answers exist yet.
     */
    public UserAnswer getUserAnswer(String id) {
        if (mAnswers != null) {
            for (int index = 0; index < mAnswers.length; index++) {
                UserAnswer answer = mAnswers[index];
                if (answer != null && answer.id.equals(id)) {
                    return answer;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the first slot with the same id by the given object and carries collected, favId
     * and inactive over from the old slot, so a favorite survives a new choice. The new choice is
     * also copied into the matching question list entry. If no slot matches, the array is
     * unchanged but the listener still fires; a null answer or a missing array does nothing.
     */
    public void saveUserAnswer(UserAnswer userAnswer) {
        if (mAnswers != null && userAnswer != null) {
            TestPaper.QuestionListItem listItem = mUserAnswerMap.get(userAnswer.id);
            if (listItem != null) {
                listItem.myChoice = userAnswer.choice;
            }
            for (int index = 0; index < mAnswers.length; index++) {
                UserAnswer answer = mAnswers[index];
                if (answer != null && answer.id.equals(userAnswer.id)) {
                    UserAnswer lastAnswer = mAnswers[index];
                    int collected = lastAnswer.collected;
                    String favId = lastAnswer.favId;
                    String inactive = lastAnswer.inactive;
                    mAnswers[index] = userAnswer;
                    userAnswer.collected = collected;
                    userAnswer.favId = favId;
                    userAnswer.inactive = inactive;
                    break;
                }
            }
            answerSaveListener.onAnswerClick();
        }
    }

    /**
     * Sets collected and favId on every slot with this id, not just the first one. A null or empty
     * id is ignored.
     */
    public void saveUserCollected(String id, int collected, String favId) {
        if (mAnswers != null && !TextUtils.isEmpty(id)) {
            for (int index = 0; index < mAnswers.length; index++) {
                UserAnswer answer = mAnswers[index];
                if (answer != null && answer.id.equals(id)) {
                    answer = mAnswers[index];
                    answer.collected = collected;
                    answer.favId = favId;
                }
            }
        }
    }

    /**
     * Makes the same update as saveUserCollected, but it stops at the first matching slot and does
     * not check the id for emptiness.
     */
    public void setUserAnswerTid(String id, int collect, String favId) {
        if (mAnswers != null) {
            for (int index = 0; index < mAnswers.length; index++) {
                UserAnswer answer = mAnswers[index];
                if (answer != null && answer.id.equals(id)) {
                    mAnswers[index].collected = collect;
                    mAnswers[index].favId = favId;
                    break;
                }
            }
        }
    }

    /**
     * 获取题目总数
     */
    public int getPaperTotalCount() {
        // Counts array slots, null ones included, so the result equals the question list length.
        return (mAnswers == null ? 0 : mAnswers.length);
    }

    /**
     * 获取用户已作答的题目数
     */
    public int getUserDoneAnswerCount() {
        if (mAnswers == null) {
            return 0;
        }
        int count = 0;
        for (int index = 0; index < mAnswers.length; index++) {
            // A slot counts as done only when its choice is non-empty; null slots are skipped.
            if (mAnswers[index] != null && !TextUtils.isEmpty(mAnswers[index].choice)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the same value as getUserDoneAnswerCount.
     */
    public int getUserAnswerTotalCount() {
        return getUserDoneAnswerCount();
    }

    public UserAnswer[] allAnswers() {
        return mAnswers;
    }

    public List<TestPaper.QuestionListItem> getUserAnswerListItems() {
        return mUserAnswerListItems;
    }

    /**
     * Stores null rather than removing the key, so the entry stays and every loop must skip it.
     */
    public void removeDataLoadListener(int dataPos) {
        mListeners.put(dataPos, null);
    }

    /**
     * Uses the same test as getUserDoneAnswerCount but returns true as soon as one slot has a
     * non-empty choice.
     */
    public boolean hasAnswer() {
        if (mAnswers == null || mAnswers.length == 0) {
            return false;
        }

        for (int i = 0; i < mAnswers.length; i++) {
            if (mAnswers[i] != null && !TextUtils.isEmpty(mAnswers[i].choice)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one object keyed by tid, where each value holds choice, isRight, duration and
     * inactive, with the last three written as strings. For example, a slot t1 with isRight "1",
     * duration 30 and inactive "0" gives
     * {"t1":{"choice":...,"isRight":"1","duration":"30","inactive":"0"}}. A missing or empty array
     * returns null, and an array of only null slots gives {}.
     */
    public String jointJSON() {
        if (mAnswers == null || mAnswers.length == 0) {
            return null;
        }
        StringBuilder answerBuilder = new StringBuilder("{");
        for (int index = 0; index < mAnswers.length; index++) {
            if (mAnswers[index] == null) {
                continue;
            }
            answerBuilder.append("\"");
            answerBuilder.append(mAnswers[index].id);
            answerBuilder.append("\":");
            answerBuilder.append("{\"choice\":");
            // A choice that is a JSON object is inserted as raw JSON. Any other choice goes in as an
            // escaped string.
            answerBuilder.append(PaperExitController.answerJson(mAnswers[index].choice));
            answerBuilder.append(",\"isRight\":\"");
            answerBuilder.append(mAnswers[index].isRight);
            answerBuilder.append("\",\"duration\":\"");
            answerBuilder.append(mAnswers[index].duration + "");
            answerBuilder.append("\",\"inactive\":\"");
            answerBuilder.append(mAnswers[index].inactive);
            answerBuilder.append("\"}");
            answerBuilder.append(",");
        }
        // Drops the comma after the last entry. When every slot was null, the last character is
        // the opening brace and nothing is removed.
        if (answerBuilder.charAt(answerBuilder.length() - 1) == ',') {
            answerBuilder.setLength(answerBuilder.length() - 1);
        }
        answerBuilder.append("}");
        return answerBuilder.toString();
    }

    /**
     * Changes only the type sent with later page requests.
     */
    public void setPaperType(int type) {
        mType = type;
    }

    public TestPaper.Profile getProfile() {
        return mProfile;
    }

    public int getPageCount() {
        return (mPages == null ? 0 : mPages.size());
    }

    public PageItem getPageItem(int index) {
        if (mPages == null || index < 0 || index >= mPages.size()) {
            return null;
        }
        return mPages.get(index);
    }

    /**
     * Maps a data index to the page holding it and to its position inside that page: 0 for a
     * single-question page, or the slot in a material page's inner indexes. With pages built from
     * type 1 and then type 2 with three items, data index 2 gives (1, 1).
     */
    public Pair<Integer, Integer> getPagePosition(int dataIndex) {
        if (mPages != null) {
            int pageCount = mPages.size();
            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                PageItem item = mPages.get(pageIndex);
                if (item.getPageType() == 1) {
                    if (item.getDataIndex() == dataIndex) {
                        return new Pair<>(pageIndex, 0);
                    }
                } else if (item.getPageType() == 2) {
                    // Pages reporting type 2 are cast to MaterialItem to read their inner indexes.
                    int[] indexes = ((MaterialItem) item).getInnerDataIndexes();
                    if (indexes != null) {
                        int count = indexes.length;
                        for (int innerIndex = 0; innerIndex < count; innerIndex++) {
                            if (indexes[innerIndex] == dataIndex) {
                                return new Pair<>(pageIndex, innerIndex);
                            }
                        }
                    }
                }
            }
        }
        // An unknown index falls back to the first page, which looks the same as a real match at
        // page 0, slot 0.
        return new Pair<>(0, 0);
    }

    /**
     * 数据index
     *
     * @param index 题目position
     * @return 根据position获得tid获取对应的Item
     */
    public TestPaper.QuestionItemsItem getQuestionItemdByDataIndex(int index) {
        // Resolves the data index to a tid through the question list and then looks the tid up in
        // the detail map, so it returns null until that question's group has been loaded.
        if (mUserAnswerListItems != null && index < mUserAnswerListItems.size()) {
            TestPaper.QuestionListItem questionListItem = mUserAnswerListItems.get(index);
            return getItemDataByTid(questionListItem.tid);
        }
        return null;
    }

    public TestPaper.QuestionItemsItem getItemDataByTid(String tid) {
        return mQuestionDetailItems.get(tid);
    }

    public List<TestPaper.QuestionGroupItem> getCardGroupItems() {
        return mCardGroupItems;
    }

    public List<TestPaper.Profile.FeedBackTypesItem> getFeedBackItems() {
        return feedBackItems;
    }

    /**
     * Affects only requests made after this call.
     */
    public void setmExamId(String mExamId) {
        this.mExamId = mExamId;
    }
}
