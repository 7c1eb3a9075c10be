/*
 * Fragment that shows exercise cards for one classical-Chinese article, split into up to four
 * point types (0 to 3), each behind a tab button tagged with its type. onActivityCreated wires the
 * buttons, shows only the tabs the article lists, picks the first visible type, disables its
 * button and requests that type's point list over the network. A list that arrives while its type
 * is still selected is cached in one of four per-type fields and handed to a pager adapter; later
 * taps on that tab reuse the cache instead of the network. After each adapter is set, a background
 * task reads the stored record for the article id and moves the pager to the saved position, and
 * every page selection starts a background save of the position for the current type. currentType,
 * maxIndex and currentPosition are shared by the network callbacks, both tasks and the page
 * listener, and are reset before each list is shown.
 */
package com.baidu.homework.activity.user.classical;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.baidu.android.db.model.ClassicalRecordModel;
import com.baidu.android.db.table.ClassicalRecordTable;
import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ClassicalChineseArticle;
import com.baidu.homework.common.net.model.v1.ClassicalChinesePointList;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.FixedViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.classical.ExerciseClickListener;
import app.stat2.StatisticsLogger;

import java.util.Iterator;
import java.util.List;

public class NewClassicalExerciseFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        ClassicalTestCardPagerAdapter.FragmentHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Button functionButton;
    public TextView progressText;
    public TextView totalText;
    public RelativeLayout interpretTab;
    public Button interpretButton;
    /**
     * Read from the "INPUT_ENCRYPTED_ID" argument; used both as the request key and as the record
     * id in ClassicalRecordTable.
     */
    public String encryptedId;
    /**
     * One of four per-type caches (with notional, function and sentence below); each is filled
     * only by switchPages and cleared in onDestroy.
     */
    public ClassicalChinesePointList interpretPoints;
    public ClassicalChineseArticle article;
    public ClassicalChinesePointList notionalPoints;
    /**
     * Selected point type, 0 to 3, matching the button tags; -1 until initPointTabs finds a
     * visible tab, and it stays -1 when the article lists none of the four types.
     */
    public int currentType = -1;
    public boolean resetPending;
    public ListStateSwitcher stateView;
    public FixedViewPager viewPager;
    public LinearLayout container;
    public ClassicalChinesePointList functionPoints;
    public RecordLoadTask loadTask;
    public RelativeLayout notionalTab;
    public RelativeLayout functionTab;
    public RelativeLayout sentenceTab;
    public ClassicalChinesePointList sentencePoints;
    public Button notionalButton;
    public Button sentenceButton;
    /**
     * Index of the last card in the shown list, -1 while none is shown; with 5 cards it is 4.
     */
    public int maxIndex = -1;
    public RecordSaveTask saveTask;
    /**
     * Set true when a save starts in onPageSelected and cleared only in
     * RecordSaveTask.onPostExecute.
     */
    public boolean saveInProgress;
    /**
     * Last page selected, or the position restored by RecordLoadTask; -1 before a list is shown.
     */
    public int currentPosition = -1;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Every method opens with this Robust check: when a patch reports isSupported, the patched
        // code has already run and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11434, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments, encryptedId and article stay null, so hasPointType later returns
        // false and every tab is hidden.
        if (getArguments() != null) {
            encryptedId = getArguments().getString("INPUT_ENCRYPTED_ID");
            article = (ClassicalChineseArticle) getArguments().getSerializable("INPUT_CLASSICAL_CHINESE_ARTICLE");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11435, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        v = inflater.inflate(R.layout.fragment_user_classical_card, container, false);
        viewPager = v.findViewById(R.id.card_pager);
        this.container = v.findViewById(R.id.exercise_container);
        this.progressText = v.findViewById(R.id.progress);
        this.totalText = v.findViewById(R.id.progress_total);
        notionalTab = v.findViewById(R.id.tab_notional_view);
        functionTab = v.findViewById(R.id.tab_function_view);
        sentenceTab = v.findViewById(R.id.tab_sentence_view);
        interpretTab = v.findViewById(R.id.tab_interpret_view);
        // Each tab layout contains its own child with the shared id tab_text, so the lookup runs
        // inside each tab view; onClick also relies on this shared id.
        functionButton = functionTab.findViewById(R.id.tab_text);
        notionalButton = notionalTab.findViewById(R.id.tab_text);
        sentenceButton = sentenceTab.findViewById(R.id.tab_text);
        interpretButton = interpretTab.findViewById(R.id.tab_text);

        return v;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11436, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Order matters here: initViewAndEvent sets the button tags that refreshButtons unboxes
        // and creates the stateView that requestPoints uses, and initPointTabs must choose
        // currentType before it is refreshed and requested.
        initViewAndEvent();
        initPointTabs();
        refreshButtons(currentType);
        requestPoints(currentType);
    }

    // Shows only the tabs the article offers and selects the first visible one
    private void initPointTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tabs are checked in the order 0, 1, 2, 3, and each check assigns currentType only while
        // it is still -1, so the first visible tab wins. For example, an article listing types 2
        // and 3 hides the first two tabs and selects 2.
        notionalTab.setVisibility(hasPointType(0, article) ? View.VISIBLE : View.GONE);
        if (notionalTab.getVisibility() == View.VISIBLE && currentType == -1) {
            currentType = 0;
        }

        functionTab.setVisibility(hasPointType(1, article) ? View.VISIBLE : View.GONE);
        if (functionTab.getVisibility() == View.VISIBLE && currentType == -1) {
            currentType = 1;
        }

        sentenceTab.setVisibility(hasPointType(2, article) ? View.VISIBLE : View.GONE);
        if (sentenceTab.getVisibility() == View.VISIBLE && currentType == -1) {
            currentType = 2;
        }

        interpretTab.setVisibility(hasPointType(3, article) ? View.VISIBLE : View.GONE);
        if (interpretTab.getVisibility() == View.VISIBLE && currentType == -1) {
            currentType = 3;
        }
    }

    private void initViewAndEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The switcher swaps the pager for loading, empty or no-network views; the listener is
        // given this fragment.
        stateView = new ListStateSwitcher(getActivity(), this.viewPager, new ExerciseClickListener(this));
        stateView.setBackgroundColor(Color.WHITE);
        // ARGB value: white with alpha 0xcc, about 80 percent opaque.
        this.container.setBackgroundColor(0xccffffff);

        viewPager.addOnPageChangeListener(this);

        notionalButton.setOnClickListener(this);
        // The tags 0 to 3 are the point types; onClick, scheduleButtonEnable and
        // ButtonEnableRunnable read them back with an int cast.
        notionalButton.setTag(0);
        notionalButton.setText(getTabTitle(0));

        functionButton.setOnClickListener(this);
        functionButton.setTag(1);
        functionButton.setText(getTabTitle(1));

        sentenceButton.setOnClickListener(this);
        sentenceButton.setTag(2);
        sentenceButton.setText(getTabTitle(2));

        interpretButton.setOnClickListener(this);
        interpretButton.setTag(3);
        interpretButton.setText(getTabTitle(3));
    }

    public final String getTabTitle(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11445, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        switch (i) {
            case 0:
                return getString(R.string.exercise_tab_notional_word_title);
            case 1:
                return getString(R.string.exercise_tab_function_word_title);
            case 2:
                return getString(R.string.exercise_tab_sentence_pattern_title);
            case 3:
                return getString(R.string.exercise_tab_sentence_interpret_title);
        }
        // Any type outside 0 to 3 gets an empty title.
        return "";
    }

    public final boolean hasPointType(int type, ClassicalChineseArticle article) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), article}, this, changeQuickRedirect, false, 11447, new Class[]{Integer.TYPE, ClassicalChineseArticle.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null article or an empty button list means no tab of any type; null entries are
        // skipped, and the first entry with a matching pointType returns true.
        if (article == null || article.buttons.isEmpty()) {
            return false;
        }

        Iterator<ClassicalChineseArticle.ButtonsItem> iterator = article.buttons.iterator();
        while (iterator.hasNext()) {
            ClassicalChineseArticle.ButtonsItem button = iterator.next();
            if (button == null) {
                continue;
            }
            if (button.pointType == type) {
                return true;
            }
        }

        return false;
    }

    public final void requestPoints(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 11439, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clears the progress state of the previous list before the loading view appears.
        currentPosition = -1;
        maxIndex = -1;
        resetPending = false;
        stateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        ClassicalChinesePointList.Input input = ClassicalChinesePointList.Input.buildInput(0, type, this.encryptedId);
        NetRequest.request(getActivity(), input, new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11453, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The response is cast to the list type; a second patch check follows for the
                // typed handler.
                ClassicalChinesePointList pointList = (ClassicalChinesePointList) response;
                if (PatchProxy.proxy(new Object[]{pointList}, this, changeQuickRedirect, false, 11452, new Class[]{ClassicalChinesePointList.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A response for a tab that is no longer selected is dropped, not cached.
                if (type != NewClassicalExerciseFragment.this.currentType) {
                    return;
                }
                NewClassicalExerciseFragment.this.onPointsLoadFinish(pointList);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onErrorResponse(NetException exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 11454, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Errors for a tab that is no longer selected are ignored too, so they cannot
                // cover the view of the tab shown now.
                if (type != NewClassicalExerciseFragment.this.currentType) {
                    return;
                }
                // The card container is hidden and the no-network view takes its place.
                container.setVisibility(View.GONE);
                stateView.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
            }
        });
    }

    private void onPointsLoadFinish(ClassicalChinesePointList response) {
        // The main view and the container are shown first; switchPages may still switch to the
        // empty view if the list has no ids.
        stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        switchPages(response);
    }

    public final void showCachedPoints(int currentType) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentType)}, this, changeQuickRedirect, false, 11440, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same reset as requestPoints, but without a loading view, because the list is already in
        // memory.
        currentPosition = -1;
        maxIndex = -1;
        resetPending = false;
        ClassicalChinesePointList pointList = null;
        switch (currentType) {
            case 0: {
                // A type outside 0 to 3 leaves pointList null and ends in the empty view.
                pointList = notionalPoints == null ? null : notionalPoints;
                break;
            }
            case 1: {
                pointList = functionPoints == null ? null : functionPoints;
                break;
            }
            case 2: {
                pointList = sentencePoints == null ? null : sentencePoints;
                break;
            }
            case 3: {
                pointList = interpretPoints == null ? null : interpretPoints;
                break;
            }
        }
        if (pointList == null || pointList.encodePointIds.isEmpty()) {
            container.setVisibility(View.GONE);
            stateView.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
            return;
        }
        // Total count is maxIndex + 1; for example, 5 ids give maxIndex 4 and a displayed total of
        // 5.
        maxIndex = pointList.encodePointIds.size() - 1;
        final ClassicalTestCardPagerAdapter adapter = new ClassicalTestCardPagerAdapter(getActivity(),
                pointList.encodePointIds, currentType);
        adapter.fragmentHost = NewClassicalExerciseFragment.this;
        viewPager.setAdapter(adapter);
        // Any earlier record read is cancelled; its onPostExecute checks isCancelled and so cannot
        // move this new pager.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new RecordLoadTask();
        // One record per article id holds the saved positions of all four types, and the task
        // picks the field for currentType when it finishes.
        loadTask.execute(new String[]{encryptedId});
    }

    // Caches the loaded list for the current tab and shows its cards
    private void switchPages(ClassicalChinesePointList response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11441, new Class[]{ClassicalChinesePointList.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null list is not cached, so the next tap on that tab requests it again.
        if (response == null || response.encodePointIds.isEmpty()) {
            container.setVisibility(View.GONE);
            stateView.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
            return;
        }
        switch (currentType) {
            case 0: {
                // A list is cached only when the slot is empty; once cached it is never
                // overwritten until onDestroy.
                if (notionalPoints == null) {
                    notionalPoints = response;
                }
                break;
            }
            case 1: {
                if (functionPoints == null) {
                    functionPoints = response;
                }
                break;
            }
            case 2: {
                if (sentencePoints == null) {
                    sentencePoints = response;
                }
                break;
            }
            case 3: {
                if (interpretPoints == null) {
                    interpretPoints = response;
                }
                break;
            }
        }
        // The rest mirrors showCachedPoints: set the bound, bind a fresh adapter and restore the
        // saved position.
        maxIndex = response.encodePointIds.size() - 1;
        final ClassicalTestCardPagerAdapter adapter = new ClassicalTestCardPagerAdapter(getActivity(),
                response.encodePointIds, currentType);
        adapter.fragmentHost = NewClassicalExerciseFragment.this;
        viewPager.setAdapter(adapter);
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new RecordLoadTask();
        loadTask.execute(new String[]{encryptedId});
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11442, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // All four tab buttons share this id; the tag tells which type was tapped.
        if (v.getId() == R.id.tab_text) {
            int type = (int) v.getTag();
            // currentType is set before any request, so a late response or error for the
            // previously selected type fails the type check in requestPoints and is dropped.
            currentType = type;
            refreshButtons(type);
            switch (type) {
                case 0: {
                    StatisticsLogger.logEvent("CLASSICAL_DETAILS_NATIONAL_WORD_TEST_CENTRE");
                    // A cached list is shown immediately; otherwise the list is fetched, which
                    // shows the loading view first.
                    if (notionalPoints != null) {
                        showCachedPoints(currentType);
                    } else {
                        requestPoints(currentType);
                    }
                    break;
                }
                case 1: {
                    StatisticsLogger.logEvent("CLASSICAL_DETAILS_FUNCTION_WORD_TEST_CENTRE");
                    if (functionPoints != null) {
                        showCachedPoints(currentType);
                    } else {
                        requestPoints(currentType);
                    }
                    break;
                }
                case 2: {
                    StatisticsLogger.logEvent("CLASSICAL_DETAILS_SENTENCE_TEST_CENTRE");
                    if (sentencePoints != null) {
                        showCachedPoints(currentType);
                    } else {
                        requestPoints(currentType);
                    }
                    break;
                }
                case 3: {
                    StatisticsLogger.logEvent("CLASSICAL_DETAILS_TRANSLATION_TEST_CENTRE");
                    if (interpretPoints != null) {
                        showCachedPoints(currentType);
                    } else {
                        requestPoints(currentType);
                    }
                    break;
                }
            }
        }
    }

    public final void refreshButtons(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 11448, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // One runnable is posted per button, so the enabled states change on the button's message
        // queue rather than during this call.
        scheduleButtonEnable(type, notionalButton);
        scheduleButtonEnable(type, functionButton);
        scheduleButtonEnable(type, sentenceButton);
        scheduleButtonEnable(type, interpretButton);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11443, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This position is also what RecordSaveTask stores for the current type.
        currentPosition = position;
        // The display is 1-based: position 0 of 5 cards shows "1" with a total of 5.
        updateProgressText(position + 1, maxIndex + 1);
        // Only one save runs at a time; selections during a running save are not stored
        if (!saveInProgress) {
            saveInProgress = true;
            if (saveTask != null) {
                saveTask.cancel(true);
            }
            saveTask = new RecordSaveTask();
            // Arguments are passed boxed in the order id, type, position, matching the casts in
            // RecordSaveTask.doInBackground.
            saveTask.execute(this.encryptedId, currentType, position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Both tasks are cancelled so their results do not update views after destroy; the caches
        // are dropped as well.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
        functionPoints = null;
        notionalPoints = null;
        sentencePoints = null;
        interpretPoints = null;
    }

    public final void updateProgressText(int position, int maxIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(maxIndex)}, this, changeQuickRedirect, false, 11446, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Callers pass 1-based numbers; the displayed position gets a trailing space.
        progressText.setText(String.valueOf(position + " "));
        // Despite its name, the second parameter is a count; callers pass maxIndex + 1.
        totalText.setText(getString(R.string.classical_exercise_progress_total, "" + String.valueOf(maxIndex)));
    }

    public final void scheduleButtonEnable(int type, Button button) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), button}, this, changeQuickRedirect, false, 11449, new Class[]{Integer.TYPE, Button.class}, Void.TYPE).isSupported) {
            return;
        }
        // The delay is 50 ms only for the button of the selected type that is still enabled; every
        // other button is posted with no delay. For example, with type 2 selected and the sentence
        // button enabled, its disable runs 50 ms later while the other three update on the next
        // pass. The tag must already be set.
        button.postDelayed(new ButtonEnableRunnable(type, button), (int) button.getTag() == type
                && button.isEnabled() ? 50 : 0);
    }

    // Restores the saved card position of the current tab; starts over once the last card was reached
    public final class RecordLoadTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object doInBackground(Object[] parameters) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parameters}, this, changeQuickRedirect, false, 11459, new Class[]{Object[].class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // execute passes the String[] itself as the varargs array, so this cast holds; the
            // array's only element is the article id.
            String[] ids = (String[]) parameters;
            PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 11456, new Class[]{String[].class}, ClassicalRecordModel.class);
            if (typedResult.isSupported) {
                return (ClassicalRecordModel) typedResult.result;
            }
            // Only the first matching row is used; no row gives null.
            List<ClassicalRecordModel> models = ClassicalRecordTable.query("id=?", ids[0]);
            if (models == null || models.isEmpty()) {
                return null;
            } else {
                return models.get(0);
            }
        }

        @Override
        public final void onPostExecute(Object result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11458, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            ClassicalRecordModel record = (ClassicalRecordModel) result;
            if (PatchProxy.proxy(new Object[]{record}, this, changeQuickRedirect, false, 11457, new Class[]{ClassicalRecordModel.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(record);
            // A cancelled task or a detached fragment leaves the pager unchanged.
            if (isCancelled() || isDetached()) {
                return;
            }
            // With no record the pager stays on its first card, and the progress shows 1 of the
            // total.
            if (record == null) {
                updateProgressText(1, maxIndex + 1);
                return;
            }
            int position = 0;
            switch (currentType) {
                case 0: {
                    position = record.notionalWordCurrentPosition;
                    break;
                }
                case 1: {
                    position = record.functionWordCurrentPosition;
                    break;
                }
                case 2: {
                    position = record.sentencePatternCurrentPosition;
                    break;
                }
                case 3: {
                    position = record.interpretCurrentPosition;
                    break;
                }
            }
            currentPosition = position;
            // A saved position at or past the last card counts as finished and starts over. With 5
            // cards (maxIndex 4), a saved 4 shows card 0 as "1", while a saved 2 shows card 2 as
            // "3". currentPosition keeps the saved value either way.
            boolean complete = position >= maxIndex;
            viewPager.setCurrentItem(complete ? 0 : position, false);
            updateProgressText(complete ? 1 : (currentPosition + 1), maxIndex + 1);
        }
    }

    // Stores the card position of the given tab; parameters are id, tab type and position
    public final class RecordSaveTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object doInBackground(Object[] parameters) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parameters}, this, changeQuickRedirect, false, 11463, new Class[]{Object[].class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{parameters}, this, changeQuickRedirect, false, 11460, new Class[]{Object[].class}, Boolean.class);
            if (typedResult.isSupported) {
                return (Boolean) typedResult.result;
            }
            try {
                // Arguments come from onPageSelected in the order id, type, position.
                String id = String.valueOf(parameters[0]);
                int type = (int) parameters[1];
                int position = (int) parameters[2];
                List<ClassicalRecordModel> models = ClassicalRecordTable.query("id=?", id);
                // With no row for this id, a new model is inserted that carries only the given
                // type's position.
                if (models == null || models.isEmpty()) {
                    ClassicalRecordModel model = new ClassicalRecordModel();
                    model.id = id;
                    switch (type) {
                        case 0: {
                            model.notionalWordCurrentPosition = position;
                            break;
                        }
                        case 1: {
                            model.functionWordCurrentPosition = position;
                            break;
                        }
                        case 2: {
                            model.sentencePatternCurrentPosition = position;
                            break;
                        }
                        case 3: {
                            model.interpretCurrentPosition = position;
                            break;
                        }
                    }
                    return ClassicalRecordTable.insert(model);
                }

                // Otherwise the first row is updated for this type only, keeping the other three
                // positions, and then replaced.
                ClassicalRecordModel model = models.get(0);
                model.id = id;
                switch (type) {
                    case 0: {
                        model.notionalWordCurrentPosition = position;
                        break;
                    }
                    case 1: {
                        model.functionWordCurrentPosition = position;
                        break;
                    }
                    case 2: {
                        model.sentencePatternCurrentPosition = position;
                        break;
                    }
                    case 3: {
                        model.interpretCurrentPosition = position;
                        break;
                    }
                }
                return ClassicalRecordTable.replace(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public final void onPostExecute(Object result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11462, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            Boolean aBoolean = (Boolean) result;
            if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 11461, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(aBoolean);
            // Clearing the flag lets the next page selection start another save.
            saveInProgress = false;
        }
    }
}
