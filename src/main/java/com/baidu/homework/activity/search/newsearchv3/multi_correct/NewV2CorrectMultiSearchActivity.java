package com.baidu.homework.activity.search.newsearchv3.multi_correct;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.search.core.SearchAntiCheatingHelper;
import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.adapter.MultiCorrectV2Adapter;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.mutildialog.ShowCorrectImageV2Dialog;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.widget.MultiCorrectV2ItemView;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import app.search.multicorrect.ActivityHolder;
import app.search.multicorrect.PositionChangeListener;
import app.search.share.MultiPhotoCorrectManager;

/**
 * Result page of a correction over several photos: one pager page a photo, each corrected by
 * MultiPhotoCorrectManager, with the selected photo's result below.
 */
public class NewV2CorrectMultiSearchActivity extends AbstractSearchV2Activity<FuseResultV2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String INPUT_SEARCH_TYPE = "INPUT_SEARCH_TYPE";
    public static final String INPUT_MULTI_LIST = "INPUT_MULTI_LIST";
    public static final String INPUT_ERR_TEST_NUM = "INPUT_ERR_TEST_NUM";

    /** Top and bottom offsets, in px, of the result panel in its default place. */
    public static int defaultPanelStart = 0;
    public static int defaultPanelEnd = 0;

    public final MultiPhotoCorrectManager multiSearchManager = MultiPhotoCorrectManager.getInstance();
    public ViewPager viewPager;
    public MultiCorrectV2Adapter multiAdapter;
    public ViewGroup contentView;
    /** The pager holding the page cards; the share snapshot captures it. */
    public View cardContainer;
    public ProgressBar loadingView;
    public View maskView;
    public FrameLayout antiCheatingLayout;
    public final SearchAntiCheatingHelper antiCheatingHelper = new SearchAntiCheatingHelper();
    public AISearchBottomInputView bottomView;
    /** The dialog of the photos corrected, made on the first tap of the photo entrance and reused. */
    public ShowCorrectImageV2Dialog correctImageDialog;
    /** The result sheet's behavior once a sheet layout hosts the results; null while there is none. */
    public ViewPagerBottomSheetBehaviorCorrect<View> bottomSheetBehavior;
    /** Set when the next loadPage must send the page again even if it already has a result. */
    public boolean needRefresh;
    public boolean isSearching;
    /** True while the photo shown waits for its result. */
    public boolean isLoading;
    /** The photo now shown (see selectPage). */
    public int currentPosition;
    /** Last bottom sheet state reported (3 expanded, 4 collapsed, 6 half expanded). */
    public int pageState = 4;
    public String errTestNum = "";
    public long logId = System.currentTimeMillis();
    /** Peek height of the result sheet, in px; the tip shows while the sheet rests near it. */
    public int peekHeight;
    /** Tip shown above the sheet while it rests at its peek height; null while there is none. */
    public View tipLayout;
    /** Bubble of the first wrong answer on the current photo, -1 for none. */
    public int firstErrorBubbleIndex = -1;
    /** Bubble whose answer is shown, -1 for none. */
    public int selectedBubbleIndex = -1;

    public static Intent createIntent(Context context, int searchType, ArrayList<FuseMultiV2Model> multiList, String errTestNum) {
        Intent intent = new Intent(context, NewV2CorrectMultiSearchActivity.class);
        intent.putExtra(INPUT_SEARCH_TYPE, searchType);
        intent.putExtra(INPUT_MULTI_LIST, multiList);
        intent.putExtra(INPUT_ERR_TEST_NUM, errTestNum);
        return intent;
    }

    public MultiCorrectV2ItemView getCurrentItemView() {
        if (viewPager == null || multiAdapter == null) {
            return null;
        }
        return multiAdapter.getItemView(viewPager.getCurrentItem());
    }

    public static MultiCorrectV2ItemView getCurrentItemView(NewV2CorrectMultiSearchActivity activity) {
        return activity.getCurrentItemView();
    }

    /** A photo's correction ended (or failed): no search runs for it any more. */
    public static void updateModel(NewV2CorrectMultiSearchActivity activity, FuseMultiV2Model model) {
        if (model != null && model.getStatus() != FuseMultiV2Model.STATUS_LOADING) {
            activity.isSearching = false;
        }
    }

    /** The result of the photo that the page shows: corrected or plain, as the photo is switched. */
    public static FuseResultV2 getCorrectResult(NewV2CorrectMultiSearchActivity activity, FuseMultiV2Model model) {
        return model.isCorrect() ? model.getCorrectSearchResult() : model.getSearchResult();
    }

    /** Shows a photo's result in the result pager; a null result leaves the page as it is. */
    public void showCorrectResult(FuseResultV2 result, boolean refresh) {
        if (result != null) {
            isSearching = false;
            applySearchResult(result, refresh);
        }
    }

    /** Shares the answer of the photo shown without a scene of the result page. */
    public void startDefaultShare() {
        shareAnswer(0, "");
    }

    /** The share of a correction that has no share params: the answer is shared plainly. */
    public void showCorrectionDialog() {
        startDefaultShare();
    }

    /** Shows or hides the loading bar while the photo shown waits for its result. */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the photo at position again: its result, or a new correction when it has none. */
    public void refreshPage(int position) {
        selectPage(this, position);
    }

    /** The page's sub entrance switches the photo shown between its corrected and plain result. */
    public void onSubEntranceClick() {
        toggleCorrect();
    }

    /** The photo of the page now shown, or null. */
    public FuseMultiV2Model getCurrentModel() {
        return multiSearchManager.getModel(viewPager != null ? viewPager.getCurrentItem() : multiSearchManager.getCurrentIndex());
    }

    /** Sends the photo at position for correction; one that has a result goes again only on needRefresh. */
    public void loadPage(int position) {
        isSearching = true;
        multiSearchManager.retryModel(position, logId, multiSearchManager.getUseCorrectedImage(), needRefresh);
        needRefresh = false;
    }

    public static void loadPage(NewV2CorrectMultiSearchActivity activity, int position) {
        activity.loadPage(position);
    }

    /** Makes the photo at position the current one: shows its result, or sends it when it has none. */
    public static void selectPage(NewV2CorrectMultiSearchActivity activity, int position) {
        activity.currentPosition = position;
        activity.multiSearchManager.setCurrentIndex(position);
        if (!activity.showPageResult(position)) {
            activity.loadPage(position);
        }
    }

    /** Shows the result the selected photo has now. */
    public void refreshSearchData() {
        showPageResult(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    /** Switches the photo now shown between its corrected result and its plain one. */
    public void toggleCorrect() {
        FuseMultiV2Model model = getCurrentModel();
        if (model != null) {
            model.setCorrect(!model.isCorrect());
            showPageResult(viewPager != null ? viewPager.getCurrentItem() : 0);
        }
    }

    private boolean showPageResult(int position) {
        FuseMultiV2Model model = multiSearchManager.getModel(position);
        if (model == null || model.getStatus() != FuseMultiV2Model.STATUS_SUCCESS) {
            return false;
        }
        FuseResultV2 result = getCorrectResult(this, model);
        if (result == null) {
            return false;
        }
        isSearching = false;
        setSearchResult(result);
        return true;
    }

    public void updatePanel(int start, int end) {
        if (contentView != null) {
            contentView.setPadding(contentView.getPaddingLeft(), start, contentView.getPaddingRight(), end);
        }
    }

    public void setPageState(int state) {
        pageState = state;
    }

    /** Moves the result sheet to state (3 expanded, 4 collapsed, 6 half expanded) when there is one. */
    public void setBottomSheetState(int state) {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(state);
        }
    }

    /** The sheet reports a new state: kept as the page state. */
    public void onBottomSheetStateChanged(int state) {
        setPageState(state);
    }

    /** Index of the OCR area (bubble) whose answer is shown. */
    public int getOcrIndex() {
        return selectedBubbleIndex;
    }

    /** Shows the answer of the bubble at index in the result pager. */
    public void showResultAt(int index) {
        if (index < 0) {
            return;
        }
        selectedBubbleIndex = index;
        if (resultPager != null && resultPager.getAdapter() != null && index < resultPager.getAdapter().getCount()) {
            resultPager.setCurrentItem(index);
        }
    }

    @Override
    public String getPageName() {
        return "NewV2CorrectMultiSearchActivity";
    }

    @Override
    public void loadSearchData() {
        Intent intent = getIntent();
        String num = intent.getStringExtra(INPUT_ERR_TEST_NUM);
        errTestNum = num != null ? num : "";
        @SuppressWarnings("unchecked")
        List<FuseMultiV2Model> models = (List<FuseMultiV2Model>) intent.getSerializableExtra(INPUT_MULTI_LIST);
        if (multiSearchManager.getModelCount() == 0 && models != null) {
            for (FuseMultiV2Model model : models) {
                multiSearchManager.addModel(model);
            }
        }
        if (multiAdapter != null && viewPager != null) {
            viewPager.setAdapter(multiAdapter);
            selectPage(this, viewPager.getCurrentItem());
        }
    }

    @Override
    public int getHistorySearchType() {
        return 17;
    }

    @Override
    public AISearchBottomInputView getBottomInputView() {
        return bottomView;
    }

    @Override
    public View createResultView(FrameLayout.LayoutParams params) {
        FrameLayout root = new FrameLayout(this);
        contentView = root;
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        cardContainer = viewPager;
        multiAdapter = new MultiCorrectV2Adapter();
        multiAdapter.activity = this;
        multiAdapter.dataManager = multiSearchManager;
        multiAdapter.weakItemViews = new SparseArray<>();
        multiAdapter.itemConfig = new PositionChangeListener(this);
        multiAdapter.presenter = new ActivityHolder(this);
        multiAdapter.sid = getSid();
        if (multiSearchManager.getListeners() == null) {
            multiSearchManager.setListeners(new ArrayList<MultiPhotoCorrectManager.CorrectListener>());
        }
        multiSearchManager.getListeners().add(multiAdapter);
        maskView = new View(this);
        maskView.setVisibility(View.INVISIBLE);
        root.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        antiCheatingLayout = new FrameLayout(this);
        antiCheatingLayout.setVisibility(View.GONE);
        root.addView(antiCheatingLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(this);
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return root;
    }

    @Override
    public View createHeaderView(FrameLayout.LayoutParams params) {
        return null;
    }

    @Override
    public View createFooterView(FrameLayout.LayoutParams params) {
        bottomView = new AISearchBottomInputView(this);
        return bottomView;
    }

    @Override
    public void onDestroy() {
        if (multiSearchManager.getListeners() != null) {
            multiSearchManager.getListeners().remove(multiAdapter);
        }
        super.onDestroy();
    }
}
