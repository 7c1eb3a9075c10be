/*
 * Runs the paper-answering screen. It loads the first page of data, installs the pager adapter,
 * and then keeps the top counter, next/submit button, collect icon, timer and pop-ups in step with
 * the current pager page. initView, setPageChangeListener, handleSoft and setPagerChanger wire the
 * listeners, and firstRequest fetches the data. Page changes pass through onPageSelected, which
 * stores the position in paramManager and then recomputes the view state from dataManager. Answer
 * time is kept in paramManager as a start stamp plus an accumulated total, and onResume and
 * onPause close and reopen that interval.
 */
package com.dradenor.practice.paper.presenter;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.net.model.FavoriteAdd;
import com.dradenor.practice.net.model.FavoriteDel;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.paper.adapter.PaperDetailAdapter;
import com.dradenor.practice.paper.data.MaterialItem;
import com.dradenor.practice.paper.data.NativePageItem;
import com.dradenor.practice.paper.data.PageItem;
import com.dradenor.practice.paper.interfaces.OnFirstNetRequestListener;
import com.dradenor.practice.paper.interfaces.OnFirstRefreshCallBack;
import com.dradenor.practice.paper.manager.NLogManager;
import com.dradenor.practice.paper.manager.PaperDetailDataManager;
import com.dradenor.practice.paper.manager.PaperParamManager;
import com.dradenor.practice.paper.presenter.controller.LottieController;
import com.dradenor.practice.paper.presenter.controller.PaperTotalTimeController;
import com.dradenor.practice.paper.presenter.controller.PopController;
import com.dradenor.practice.paper.presenter.controller.RecommendController;
import com.dradenor.practice.paper.util.PaperHelper;
import com.dradenor.practice.wrapper.bean.TestPaper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ToastUtil;

import app.display2.DisplayUtils;

import androidx.core.content.ContextCompat;

/**
 * Serves as the single click listener for the toolbar views registered in initView, and onClick
 * dispatches on the view id.
 */
public class ViewPresenter extends ViewBaseOperatePresenter implements View.OnClickListener {
    /**
     * Null until the first successful firstRequest response. Several methods check for null, but
     * goAnswerSheet, materialFeIndexNotice and the touch listener from setPagerChanger dereference
     * it directly, so they need a finished first load.
     */
    private PaperDetailAdapter mAdapter;
    /**
     * Set only in the first-load success callback and never cleared here. onResume uses it so that
     * the timer restarts only after data has arrived.
     */
    private boolean isNetSuccess = false;
    /**
     * Read in the loading-animation finish callback, which clears it after showing the download
     * pop once.
     */
    private boolean needShowDownLoadPop = false;

    public ViewPresenter(PaperDetailActivityNew activity,
                         PaperDetailDataManager dataManager,
                         PaperParamManager paramManager) {
        // The paperTotalTimeController field initializer has already run at this point, because
        // Java runs field initializers after super() and before the rest of the constructor body.
        super(activity, dataManager, paramManager);
        mPopController = new PopController(activity, paramManager);
        mRecommendControler = new RecommendController(activity, recommendPageRootView, paramManager);
        ViewUtils.setFixedScroller(mWebPager);
    }

    /**
     * Loads page data for curpage and, on success, builds the adapter before any of the
     * view-refresh helpers run, because those helpers read the adapter and the page items. The
     * caller's callback is notified only after the views are configured. On error the adapter
     * stays null and isNetSuccess stays false.
     */
    public void firstRequest(int curpage, final OnFirstRefreshCallBack callBack) {
        dataManager.loadPageData(curpage, null, new OnFirstNetRequestListener() {

            @Override
            public void onResponse(TestPaper obj) {
                isNetSuccess = true;
                // Holds the denominator half of the counter; with 20 questions it shows "/20", so
                // currentQuesPos "3" next to it reads as 3/20.
                totalQuesPos.setText("/" + paramManager.getTotalNum());
                mAdapter = new PaperDetailAdapter(activity, dataManager, ViewPresenter.this, paramManager);
                mWebPager.setAdapter(mAdapter);
                handleDownloadImg();
                // Opens the first timing interval, which onPause later adds into the accumulated
                // use time.
                paramManager.setmStartTime(SystemClock.elapsedRealtime());

                // 添加计时返回
                if (!paramManager.isLookUp()) {
                    // In look-up mode the timer is never started here, and refreshLookup below
                    // stops it as well.
                    paperTotalTimeController.startTimeRunnalbe(paperTimeChangeListener);
                }
                refreshLookup();
                processCollectState();
                handleTopCountAndNextBtn();
                handleBottomBarVisible();
                // A non-empty head title replaces the position counter in the top bar. The
                // question number is still written to paramManager from the hidden counter text.
                if (!TextUtils.isEmpty(paramManager.getHeadTitle())) {
                    titleTxt.setVisibility(View.VISIBLE);
                    currentQuesPos.setVisibility(View.GONE);
                    totalQuesPos.setVisibility(View.GONE);
                    titleTxt.setText(paramManager.getHeadTitle());
                } else {
                    titleTxt.setVisibility(View.GONE);
                    currentQuesPos.setVisibility(View.VISIBLE);
                    totalQuesPos.setVisibility(View.VISIBLE);
                }
                callBack.onResponse(obj);
                NLogManager.paperNormalNLog("TEST_PAPER_ANYONE_TID_SHOW", paramManager);
                if (paramManager.getmType() == 11) {
                    NLogManager.paperNormalNLog("PAPER_ANSWER_PAGE", paramManager);
                } else {
                    NLogManager.paperNormalNLog("PAPER_ANSWER_PAGE", paramManager);
                }
            }

            @Override
            public void onErrorResponse(NetException error) {
                // Only forwards the error, so isNetSuccess stays false and the timer will not
                // start on later resumes.
                callBack.onErrorResponse(error);
            }
        });
    }

    private RecommendController mRecommendControler;

    /**
     * Loads recommendations only when the recommend module is open and the pager sits on its last
     * item; with 10 pages, that means current item 9.
     */
    private void handleRecommendState() {
        if (mRecommendControler.isModuleOpen() && mWebPager.getAdapter().getCount() - 1 == mWebPager.getCurrentItem()) {
            mRecommendControler.loadDataOnceOnePaper();
        }
    }

    /**
     * Page types 1 and 2 enable the toolbar at full alpha and pick the collect icon from the user
     * answer. Type 3 disables and dims the toolbar to 0.3 and shows the unselected icon. Any other
     * type, or a missing page item, leaves the views unchanged.
     */
    public void processCollectState() {
        int currPage = paramManager.getmCurrentPage();
        PageItem pageItem = dataManager.getPageItem(currPage);
        if (pageItem == null) {
            return;
        }
        int pagetype = pageItem.getPageType();
        switch (pagetype) {
            case 1:
            case 2:
                mAnswerCollectionImg.setAlpha(1.f);
                mAnswerCollectionImg.setEnabled(true);
                explainTxt.setEnabled(true);
                mMoreImg.setClickable(true);
                collectTxt.setEnabled(true);
                mMoreImg.setAlpha(1.f);
                explainTxt.setAlpha(1.f);
                collectTxt.setAlpha(1.f);
                // For a material page, the answer index comes from the inner page position. With
                // inner indexes {4,5,6} and inner position 1, the index is 5.
                int dataIndex = 0;
                if (pageItem instanceof MaterialItem) {
                    MaterialItem materialItem = (MaterialItem) pageItem;
                    int curPagePos = materialItem.getInnerPagePos();
                    int[] indexes = materialItem.getInnerDataIndexes();
                    dataIndex = indexes[curPagePos];
                } else {
                    dataIndex = pageItem.getDataIndex();
                }
                PaperDetailDataManager.UserAnswer userAnswer = dataManager.getUserAnswer(dataIndex);
                // With no user answer, the toolbar stays enabled but the icon's selection state is
                // left as it was.
                if (userAnswer == null) {
                    break;
                }
                // An empty favId, or one that parses to 0, counts as not collected, and a positive
                // value counts as collected. A negative result matches neither branch and leaves
                // the icon untouched.
                if (TextUtils.isEmpty(userAnswer.favId)) {
                    mAnswerCollectionImg.setSelected(false);
                    mAnswerCollectionImg.setImageResource(2131233334);
                } else {
                    int favidInt = NumberParseUtils.parseInt(userAnswer.favId);
                    if (favidInt == 0) {
                        mAnswerCollectionImg.setSelected(false);
                        mAnswerCollectionImg.setImageResource(2131233334);
                    } else if (favidInt > 0) {
                        mAnswerCollectionImg.setSelected(true);
                        mAnswerCollectionImg.setImageResource(2131233335);
                    }
                }
                break;
            case 3:
                mAnswerCollectionImg.setSelected(false);
                mAnswerCollectionImg.setAlpha(0.3f);
                mAnswerCollectionImg.setEnabled(false);
                collectTxt.setEnabled(false);
                explainTxt.setEnabled(false);
                mMoreImg.setClickable(false);
                mMoreImg.setAlpha(0.3f);
                explainTxt.setAlpha(0.3f);
                collectTxt.setAlpha(0.3f);
                mAnswerCollectionImg.setImageResource(2131233334);
                break;
        }
    }

    /**
     * Chooses the action from the button's current text, which handleTopCountAndNextBtn sets.
     */
    private void onNextAndSubmitBtnClick() {
        if (null == nextQusetion) {
            return;
        }
        // Dismisses the drag pop first so it does not stay over the sheet or the next page.
        answerDragLinearLayout.dismissPop();
        // Checks for the label handleTopCountAndNextBtn sets on the last question outside look-up
        // mode. The isLookUp check keeps the answer sheet from opening in look-up mode.
        if (nextQusetion.getText().equals("\u63d0\u4ea4")) {
            if (!paramManager.isLookUp()) {
                goAnswerSheet();
            }
        } else if (nextQusetion.getText().equals("\u4e0b\u4e00\u7ec3\u4e60")) {
            mRecommendControler.show(true);
            NLogManager.paperNormalNLog("LX_N13_1_2", paramManager);
        } else {
            NLogManager.paperNormalNLog("TEST_PAPER_NEXTBTN_CLICK", paramManager);
            // Handles every other label, including the ones shown on native pages, and advances
            // with nextPage.
            nextPage();
        }
    }

    /**
     * Toggles collection based on the icon's selected state, not on ua.collected. The icon is
     * disabled while a request is in flight, and every reply and error path re-enables it, which
     * blocks double submissions. For a material page, all sub-question answers under the material
     * are updated together.
     */
    private void onCollectImgClick(final int sourceId) {
        NLogManager.paperNormalNLog("TEST_PAPER_COLLECT_CLICK", paramManager);
        final PaperDetailDataManager.UserAnswer ua = dataManager.getUserAnswer(getQuesIndex());
        final MaterialItem materiaxlItem = getMaterialItem();
        // With no answer record, nothing is sent and the icon stays enabled, but the click log has
        // already been sent.
        if (ua == null) {
            return;
        }
        if (mAnswerCollectionImg.isSelected()) {
            mAnswerCollectionImg.setEnabled(false);
            NLogManager.paperCollectNLog("NOTEBOOK_ADD_CANCEL_CLICK", "1", paramManager);
            // Deletes using the favId stored on the current question's answer, even for material
            // pages.
            FavoriteDel.Input input = FavoriteDel.Input.buildInput(ua.favId);
            NetRequest.request(activity, input, new NetRequest.ResponseListener<FavoriteDel>() {

                @Override
                public void onResponse(FavoriteDel obj) {
                    // Treats status 1 as success and shows a toast for any other status.
                    if (obj.status == 1) {
                        mAnswerCollectionImg.setImageResource(2131233334);
                        mAnswerCollectionImg.setSelected(false);
                        if (materiaxlItem != null) {
                            List<String> subTids = materiaxlItem.getSubTids();
                            for (int i = 0; subTids != null && i < subTids.size(); i++) {
                                String tid = subTids.get(i);
                                // Clears every sub-question of the material to not collected with
                                // an empty favId, so each of them shows the unselected icon when
                                // visited.
                                dataManager.setUserAnswerTid(tid, 0, "");
                            }
                        } else {
                            ua.collected = 0;
                            ua.favId = "";
                        }
                    } else {
                        ToastUtil.showToast(activity.getString(2131822126));
                    }
                    mAnswerCollectionImg.setEnabled(true);
                }
            }, new NetRequest.ErrorListener() {

                @Override
                public void onErrorResponse(NetException e) {
                    ToastUtil.showToast(activity.getString(2131822127));
                    mAnswerCollectionImg.setEnabled(true);
                }
            });
        } else {
            mAnswerCollectionImg.setEnabled(false);
            NLogManager.paperCollectNLog("NOTEBOOK_ADD_CANCEL_CLICK", "0", paramManager);
            // With string keys and values these puts do not throw; the catch only satisfies the
            // checked exception.
            final JSONObject collectContent = new JSONObject();
            try {
                collectContent.put("choice", "");
                collectContent.put("isRight", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Collects a material page by its material tid and any other page by the question id.
            String mid = "";
            if (materiaxlItem == null) {
                mid = ua.id;
            } else {
                mid = materiaxlItem.getTid();
            }
            NetRequest.request(activity, FavoriteAdd.Input.buildInput(mid, "", 0, sourceId, collectContent.toString(), "",
                    "",
                    ""), new NetRequest.ResponseListener<FavoriteAdd>() {

                @Override
                public void onResponse(FavoriteAdd obj) {
                    if (obj.status == 1) {
                        mAnswerCollectionImg.setImageResource(2131233335);
                        if (materiaxlItem != null) {
                            List<String> subTids = materiaxlItem.getSubTids();
                            for (int i = 0; subTids != null && i < subTids.size(); i++) {
                                String tid = subTids.get(i);
                                dataManager.setUserAnswerTid(tid, 1, obj.favorId);
                            }
                        } else {
                            ua.collected = 1;
                            ua.favId = obj.favorId;
                        }
                        // Shows the tag view only on success, with the new favorId.
                        mPopController.showBottoTagView(obj.favorId, addNoteBottomView);
                        mAnswerCollectionImg.setSelected(true);
                    } else {
                        ToastUtil.showToast("加入失败");
                    }
                    mAnswerCollectionImg.setEnabled(true);
                    // Shows the notebook pop after any server reply, success or not, but not after
                    // a network error.
                    mPopController.showNoteBookPop();
                }
            }, new NetRequest.ErrorListener() {

                @Override
                public void onErrorResponse(NetException e) {
                    ToastUtil.showToast(activity.getString(2131822123));
                    mAnswerCollectionImg.setEnabled(true);
                }
            });
        }
    }

    /**
     * Restarts the timer only once data has loaded. Outside look-up mode it stamps a new start
     * time, which opens the interval that the next onPause closes.
     */
    public void onResume() {
        if (!paramManager.isWebResumeIntercept() && null != mAdapter) {
            mAdapter.onActivityResume();
        }
        if (isNetSuccess) {
            paperTotalTimeController.startTimeRunnalbe(paperTimeChangeListener);
        }
        if (!paramManager.isLookUp()) {
            paramManager.setmStartTime(SystemClock.elapsedRealtime());
        }
    }

    /**
     * Closes the current interval into the accumulated time. Example: already 60000 ms, start
     * 100000, now 130000 gives 90000 ms. onResume must re-stamp the start, or the paused gap would
     * be counted on the next pause.
     */
    public void onPause() {
        if (!paramManager.isWebResumeIntercept() && null != mAdapter) {
            mAdapter.onActivityPause();
        }
        if (!paramManager.isLookUp()) {
            paperTotalTimeController.removeTimeRunnalbe();
            long useTime = paramManager.getmAlreadyUseTime() + SystemClock.elapsedRealtime() - paramManager.getmStartTime();
            paramManager.setmAlreadyUseTime(useTime);
        }
    }

    /**
     * Stops the timer runnable so it no longer writes into the view after destroy.
     */
    public void onDestroy() {
        paperTotalTimeController.removeTimeRunnalbe();
        mPopController.onDestroy();
    }

    /**
     * Returns false when there is no recommend controller, so the caller handles back itself.
     */
    public boolean onRecommendBackPress() {
        return mRecommendControler == null ? false : mRecommendControler.onRecommendBackPress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131301217:
                onNextAndSubmitBtnClick();
                break;
            case 2131301240:
                handleAnalysisPopShow(mAdapter);
                break;
            case 2131301214:
                NLogManager.paperNormalNLog("PAPER_DOWNLOAD_BUTTON_CLICK", paramManager);
                // Downloading requires login. When logged out, only the login flow starts, and the
                // download is not retried here.
                if (PracticeBaseUtil.isLogin()) {
                    PracticeBaseUtil.download(activity, 1, paramManager.getExamId(),
                            PaperHelper.getSubjectName(paramManager.getCourseId()),
                            paramManager.getPaperType());
                } else {
                    PracticeBaseUtil.login(activity);
                }
                break;
            case 2131301212:
                NLogManager.paperNormalNLog("TEST_PAPER_ANSWER_SHEET_CLICK", paramManager);
                goAnswerSheet();
                break;
            case 2131301216:
                showRightMorePop();
                break;
            case 2131301211:
                // Collecting runs only through the login check callback, using the source id from
                // paramManager.
                BaseActivity.checkLogin(activity, new LoginCallback() {

                    @Override
                    public void call() {
                        onCollectImgClick(paramManager.getSourceId());
                    }
                });
                break;
        }
    }

    public void handleBottomBarVisible() {
        // Only the value 1 hides the bar; any other value shows it.
        if (paramManager.getHideBottomBar() == 1) {
            bottomViewGroup.setVisibility(View.GONE);
        } else {
            bottomViewGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes the counter, the button label and enabled state, the question number and the
     * current tid for the current page. A native page hides the counter (INVISIBLE keeps its
     * space), sets a start or continue label depending on whether it is page 0, and stores
     * question number "0" and an empty tid. Material and normal pages differ only in where the
     * answer index comes from.
     */
    public void handleTopCountAndNextBtn() {
        int currPage = paramManager.getmCurrentPage();
        boolean isLookUp = paramManager.isLookUp();
        PageItem pageItem = dataManager.getPageItem(currPage);
        if (pageItem == null) {
            return;
        }
        String tid = "";
        if (pageItem instanceof NativePageItem) {
            topCountView.setVisibility(View.INVISIBLE);
            if (currPage == 0) {
                nextQusetion.setText("\u5f00\u59cb\u4f5c\u7b54");
            } else {
                nextQusetion.setText("\u7ee7\u7eed\u4f5c\u7b54");
            }
            nextQusetion.setAlpha(1.f);
            nextQusetion.setEnabled(true);
            paramManager.setQuestionNumber("0");
        } else {
            if (pageItem instanceof MaterialItem) {
                topCountView.setVisibility(View.VISIBLE);
                MaterialItem materialItem = (MaterialItem) pageItem;
                int curPagePos = materialItem.getInnerPagePos();
                int[] indexes = materialItem.getInnerDataIndexes();
                String buttonStr;
                // Counter positions are 1-based, so index 4 shows "5".
                int curPos = indexes[curPagePos];
                currentQuesPos.setText((curPos + 1) + "");
                tid = dataManager.getUserAnswer(curPos).id;
                // Marks the last question. With 20 answers, index 19 is last and gets one of three
                // labels: an enabled recommend label when in look-up mode with the module open, a
                // disabled one at 0.3 alpha when in look-up mode without it, or an enabled submit
                // label when answering.
                if (curPos == dataManager.mAnswers.length - 1) {
                    if (isLookUp) {
                        if (mRecommendControler.isModuleOpen()) {
                            buttonStr = "\u4e0b\u4e00\u7ec3\u4e60";
                            nextQusetion.setAlpha(1.f);
                            nextQusetion.setEnabled(true);
                            NLogManager.paperNormalNLog("LX_N13_1_1", paramManager);
                        } else {
                            buttonStr = "\u8fd9\u662f\u6700\u540e\u4e00\u9898";
                            nextQusetion.setAlpha(0.3f);
                            nextQusetion.setEnabled(false);
                        }
                    } else {
                        buttonStr = "\u63d0\u4ea4";
                        nextQusetion.setAlpha(1.f);
                        nextQusetion.setEnabled(true);
                    }
                    nextQusetion.setText(buttonStr);
                } else {
                    nextQusetion.setText("\u4e0b\u4e00\u9898");
                    nextQusetion.setAlpha(1.f);
                    nextQusetion.setEnabled(true);
                }
                // Copies the question number from the counter text, so it matches what is
                // displayed.
                paramManager.setQuestionNumber(currentQuesPos.getText().toString());
            } else {
                topCountView.setVisibility(View.VISIBLE);
                int quesIndex = pageItem.getDataIndex();
                currentQuesPos.setText((quesIndex + 1) + "");
                tid = dataManager.getUserAnswer(quesIndex).id;
                String buttonStr;
                if (quesIndex == dataManager.mAnswers.length - 1) {
                    if (isLookUp) {
                        if (mRecommendControler.isModuleOpen()) {
                            buttonStr = "\u4e0b\u4e00\u7ec3\u4e60";
                            nextQusetion.setAlpha(1.f);
                            nextQusetion.setEnabled(true);
                            NLogManager.paperNormalNLog("LX_N13_1_1", paramManager);
                        } else {
                            buttonStr = "\u8fd9\u662f\u6700\u540e\u4e00\u9898";
                            nextQusetion.setEnabled(false);
                            nextQusetion.setAlpha(0.3f);
                        }
                    } else {
                        buttonStr = "\u63d0\u4ea4";
                        nextQusetion.setAlpha(1.f);
                        nextQusetion.setEnabled(true);
                    }

                    nextQusetion.setText(buttonStr);
                } else {
                    nextQusetion.setText("\u4e0b\u4e00\u9898");
                    nextQusetion.setAlpha(1.f);
                    nextQusetion.setEnabled(true);
                }
                paramManager.setQuestionNumber(currentQuesPos.getText().toString());
            }
        }
        // Stores the tid for the page; native pages store an empty string.
        paramManager.setCurrentTid(tid);
    }

    public void goAnswerSheet() {
        NLogManager.paperNormalNLog("TEST_PAPER_FEED_BACK_CLICK", paramManager);
        // Opens the sheet only when the answer data and list items exist. The first log line is
        // sent either way.
        if (dataManager != null && null != dataManager.mAnswers && null != dataManager.getUserAnswerListItems()) {
            HybridWebView currentWeb = mAdapter.getCurrentWeb(getQuesIndex());
            if (currentWeb != null) {
                // Tells the current web page to drop focus before the dialog opens over it.
                currentWeb.loadUrl("javascript:window.removeFocus();");
            }
            NLogManager.paperNormalNLog("TEST_PAPER_ANSWER_SHEET_SHOW", paramManager);
            showAnswerSheetDialog(dataManager.getProfile(), dataManager.getUserAnswerListItems(),
                    dataManager.getCardGroupItems(), paramManager.getSourceId(), dataManager.allAnswers(),
                    paramManager.isLookUp());
        }

    }

    public void showRightMorePop() {
        mPopController.showRightMorePop(new PopController.OnPopBtnClickListener() {

            @Override
            public void onPopBtnClick() {
                showFeedBackDialog();
            }
        }, mMoreImg);
    }

    public void showFeedBackDialog() {
        NLogManager.paperNormalNLog("TEST_PAPER_FEED_BACK_CLICK", paramManager);
        mPopController.showFeedBackDialog(dataManager.getFeedBackItems());
    }

    public void showAnswerSheetDialog(TestPaper.Profile profile, List<TestPaper.QuestionListItem> userListItems,
                                      List<TestPaper.QuestionGroupItem> cardList, int source,
                                      PaperDetailDataManager.UserAnswer[] answers, boolean isLookUp) {
        mPopController.showAnswerSheetDialog(profile, userListItems, cardList, source, answers, isLookUp);
    }

    /**
     * Pages that are not single views first try to advance inside the adapter, and a true result
     * means the step was used there. Otherwise it moves to the next outer page. On the last page
     * it opens the answer sheet only when alwaysBounce is 0; with 5 pages, current page 4 takes
     * that path.
     */
    public void nextPage() {
        PageItem pageItem = dataManager.getPageItem(paramManager.getmCurrentPage());
        if (null == pageItem) {
            return;
        }
        if (!(pageItem.isSinglePage())) {
            if (((PaperDetailAdapter) mWebPager.getAdapter()).innerNext()) {
                return;
            }
        }
        if (paramManager.getmCurrentPage() < dataManager.getPageCount() - 1) {
            // Moves with animation; orientPage refreshes the counter right away, and
            // onPageSelected refreshes it again when the pager reports the change.
            orientPage(paramManager.getmCurrentPage() + 1, true);
        } else if (paramManager.getAlwaysBounce() == 0) {
            goAnswerSheet();
        }
    }

    /**
     * Built from paramManager during field initialization, so a single controller serves all start
     * and remove calls.
     */
    private PaperTotalTimeController paperTotalTimeController = new PaperTotalTimeController(paramManager);
    /**
     * Receives formatted time text from the timer and writes it into the time view. It is passed
     * on every start call.
     */
    PaperTotalTimeController.OnPaperTimeChangeListener paperTimeChangeListener = new PaperTotalTimeController.OnPaperTimeChangeListener() {
        @Override
        public void onTimeRefresh(String formatTime) {
            mTimeText.setText(formatTime);
        }
    };


    /**
     * 初始化view的点击事件
     */
    public void initView() {
        // Registers this presenter for all six views that onClick switches on.
        nextQusetion.setOnClickListener(this);
        explainTxt.setOnClickListener(this);
        mDownloadImg.setOnClickListener(this);
        mAnswerSheetImg.setOnClickListener(this);
        mAnswerCollectionImg.setOnClickListener(this);
        mMoreImg.setOnClickListener(this);
        mAnswerSheetImg.setImageDrawable(ContextCompat.getDrawable(activity, 2131233157));
        mBtnCancel.setImageDrawable(ContextCompat.getDrawable(activity, 2131233142));
        mMoreImg.setImageDrawable(ContextCompat.getDrawable(activity, 2131233154));
        mDownloadImg.setImageDrawable(ContextCompat.getDrawable(activity, 2131233146));
    }

    /**
     * Creates a new LottieController on each call. When needPause is set, the adapter pages are
     * paused before the animation, and the flag is also passed to the controller. On finish it
     * hides the background, shows the download pop once if requested, and then notifies the
     * listener.
     */
    public void handleLoadingAnim(boolean needPause, LottieFinishListener finishListener) {
        LottieController controller = new LottieController();
        if (needPause && null != mAdapter) {
            mAdapter.onActivityPause();
        }
        controller.showAnim(lottieAnimationView, animBgView, progressTxt, lottieTitleTxt, activity, new LottieController.AnimationListner() {

            @Override
            public void animFinish() {
                animBgView.setVisibility(View.GONE);
                if (needShowDownLoadPop) {
                    needShowDownLoadPop = false;
                    showDownloadPop();
                }
                if (null != finishListener) {
                    finishListener.lottieFinish();
                }
            }
        }, needPause);
    }

    /**
     * Clamps only the upper end: with 5 pages, a request for 7 goes to page 4.
     */
    public void orientPage(int iPage, boolean bAnimation) {
        iPage = Math.min(dataManager.getPageCount() - 1, iPage);
        mWebPager.setCurrentItem(iPage, bAnimation);
        handleTopCountAndNextBtn();
    }

    /**
     * Look-up mode hides the timer, refreshes every web page and stops the timer. The answer sheet
     * icon is visible in both modes.
     */
    public void refreshLookup() {
        if (paramManager.isLookUp()) {
            mTimeText.setVisibility(View.GONE);
            mAnswerSheetImg.setVisibility(View.VISIBLE);
            if (null != mAdapter) {
                mAdapter.refreshAllWebView();
            }
            paperTotalTimeController.removeTimeRunnalbe();
        } else {
            mTimeText.setVisibility(View.VISIBLE);
            mAnswerSheetImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call adds another layout listener to rootView, so it should run once.
     */
    public void handleSoft() {
        rootView.addOnLayoutChangeListener((new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A drop of the bottom edge by more than 1 px (for example 1800 to 1100, size
                // -700) collapses bottomRel to height 0. A rise of more than 1 px restores it to
                // 68 dp, and changes of ±1 px are ignored.
                int size = bottom - oldBottom;
                if (size < -1) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomRel.getLayoutParams();
                    layoutParams.height = 0;
                    bottomRel.setLayoutParams(layoutParams);
                } else if (size > 1) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomRel.getLayoutParams();
                    layoutParams.height = DisplayUtils.dpToPx(68.0F);
                    bottomRel.setLayoutParams(layoutParams);
                }
            }
        }));
    }

    /**
     * 切换页面，分别针对每种页面的Pager监听
     */
    public void setPageChangeListener() {
        // Installs the pager's single change listener, which replaces any earlier one.
        mWebPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (mAdapter != null) {
                        mAdapter.onPageIdle();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Runs first because the helpers below read the current page from paramManager.
                paramManager.setmCurrentPage(position);
                handleDownloadImg();
                if (mAdapter != null) {
                    mAdapter.onPageSelected(position);
                }
                handleTopCountAndNextBtn();
                handleRecommendState();
                processCollectState();
                NLogManager.paperNormalNLog("TEST_PAPER_ANYONE_TID_SHOW", paramManager);
            }
        });
    }

    public void handleDownloadImg() {
        if (paramManager.getmCurrentPage() == 0 && paramManager.getmShowPDF() == 1) {
            mDownloadImg.setVisibility(View.GONE);
            mDownloadVipImg.setVisibility(View.GONE);
        } else {
            mDownloadImg.setVisibility(View.GONE);
            mDownloadVipImg.setVisibility(View.GONE);
            dismissDownloadPop();
        }
    }

    private PopController mPopController;

    public void showDownloadPop() {
        mPopController.showDownloadPop(mDownloadImg);
    }

    public void dismissDownloadPop() {
        mPopController.dismissDownloadPop();
    }

    /**
     * pagePos.first is the outer page and pagePos.second is the anchor index inside it. Only
     * material pages are notified. If the web view is not created yet, it looks again after 300 ms
     * through the other getWebViewAt overload.
     */
    public void materialFeIndexNotice(final Pair<Integer, Integer> pagePos) {
        PageItem item = dataManager.getPageItem(pagePos.first);
        if (item instanceof MaterialItem) {
            HybridWebView webview = mAdapter.getWebViewAt(pagePos.first, false);
            if (webview == null) {
                rootView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        HybridWebView webView = mAdapter.getWebViewAt(pagePos.first);
                        noticeWebAnchorIndex(webView, pagePos.second);
                    }
                }, 300);
            } else {
                noticeWebAnchorIndex(webview, pagePos.second);
            }
        }
    }

    public void setPagerChanger(ViewPager mvpager) {
        // Detects a left swipe on the last page without consuming the touch, because onTouch
        // always returns false and the pager still scrolls. Touches on other pages are ignored.
        mvpager.setOnTouchListener(new View.OnTouchListener() {

            float startX = -1;
            float endX = -1;
            float startY = -1;
            // Read once when the listener is created.
            float touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (paramManager.getmCurrentPage() == mAdapter.getCount() - 1) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // The start point is taken from the first DOWN or MOVE after a reset.
                            if (startX < 0) {
                                startX = event.getX();
                            }
                            if (startY < 0) {
                                startY = event.getY();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            endX = event.getX();
                            // With touch slop 24, start 600 and end 500, the distance is 100 > 24,
                            // so it counts as a left swipe. If no start was recorded (still -1),
                            // the difference is negative and nothing fires.
                            if ((startX - endX) > touchSlop) {
                                // An open recommend module takes the swipe; otherwise the adapter
                                // gets it with the start Y.
                                if (mRecommendControler.isModuleOpen()) {
                                    mRecommendControler.show(false);
                                } else if (null != mAdapter) {
                                    mAdapter.onLastPageLeftSwipe(startY);
                                }
                            }
                            // Reset both so the next gesture records a fresh start point.
                            startX = -1;
                            startY = -1;
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Does nothing before the adapter exists.
     */
    public void webMusicPause() {
        if (null != mAdapter) {
            mAdapter.onWebMusicPause();
        }
    }

    public void webMusicPlay() {
        if (null != mAdapter) {
            mAdapter.onWebMusicPlay();
        }
    }

    /**
     * Called after the loading animation finishes and the optional download pop has been handled.
     */
    public interface LottieFinishListener {

        void lottieFinish();
    }
}
