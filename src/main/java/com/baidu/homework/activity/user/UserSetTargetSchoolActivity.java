/*
 * Runs the screen where the user types a school name, sees matching schools and picks one as the
 * target school. Each edit of the title-bar search box toggles the clear button and debounces a
 * search. After 100 ms without another keystroke, the search request is sent with the box's
 * current text. The school list is shared with the adapter and shown, or replaced by an
 * empty-state message, through refreshListState. Tapping a school shows a waiting dialog and sends
 * a set-target request. Most methods sit behind a PatchProxy check that skips the body when a
 * redirect reports it handled the call.
 */
package com.baidu.homework.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UcenterSchSearch;
import com.baidu.homework.common.net.model.v1.UcenterSetTargetSch;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.title.template.SearchView;
import app.stat2.StatisticsLogger;
import app.display2.ListStateView;
import ui.ToastUtil;

import java.util.ArrayList;

/**
 * 设置目标学校
 */
public class UserSetTargetSchoolActivity extends CompatTitleActivity {

    private static final String ERROR_MSG_EMPTY_LIST = "没有找到相关学校，换个词试试吧";
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageButton backButton;
    public EditText searchEditText;
    public ImageButton delButton;
    public ListView listView;
    public SchoolSearchAdapter2 adapter;
    /**
     * Time in milliseconds of the previous text change, used by scheduleSearch to decide whether
     * to drop the pending search.
     */
    public long lastInputTime;
    public SearchView titleSearchView;
    public ListStateSwitcher stateView;
    public LinearLayout stateContainer;
    /**
     * The same list object is handed to the adapter in onCreate, so changes here show up after
     * notifyDataSetChanged.
     */
    public final ArrayList<UcenterSchSearch.ListItem> schoolList = new ArrayList<>();
    /**
     * Created with the activity, so posted searches run on the thread that built it.
     */
    public final Handler handler = new Handler();
    public final ToastUtil loadingDialog = new ToastUtil();
    public final SearchTextWatcher textWatcher = new SearchTextWatcher();
    public final SchoolItemClickListener itemClickListener = new SchoolItemClickListener();
    /**
     * One shared instance, so removeCallbacks can cancel the exact search that was posted earlier.
     */
    public final SearchRunnable searchRunnable = new SearchRunnable();

    private class SearchRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        SearchRunnable() {
        }

        @Override
        public void run() {
            // Two guards are checked: the runnable's own and the activity-level one. The request
            // goes out only if neither redirect handles the call.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11052, new Class[0], Void.TYPE).isSupported && !PatchProxy.proxy(new Object[0], UserSetTargetSchoolActivity.this, UserSetTargetSchoolActivity.changeQuickRedirect, false, 11040, new Class[0], Void.TYPE).isSupported) {
                // The text is read when the delayed task runs, not when it was posted, so only the
                // latest input is searched. It is also passed to the response listener.
                String keyword = searchEditText.getText().toString();
                NetRequest.request(UserSetTargetSchoolActivity.this, UcenterSchSearch.Input.buildInput(keyword), new SchoolSearchResponseListener(UserSetTargetSchoolActivity.this, keyword), new SchoolSearchErrorListener(UserSetTargetSchoolActivity.this));
            }
        }
    }

    /**
     * Empties the shared list, refreshes the adapter and then the state view. Because the list is
     * now empty, this always ends on the empty-state message.
     */
    public final void clearResults() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11036, new Class[0], Void.TYPE).isSupported) {
            this.schoolList.clear();
            this.adapter.notifyDataSetChanged();
            refreshListState();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11032, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(2131494459);
            new ToastUtil();
            // Title setup and view setup each have their own guard, so either can be replaced
            // alone. The title step must run first, because the next block reads titleSearchView.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11034, new Class[0], Void.TYPE).isSupported) {
                titleSearchView = getTitleBar().setSearchView();
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11035, new Class[0], Void.TYPE).isSupported) {
                stateContainer = findViewById(2131299670);
                backButton = titleSearchView.getBackButton();
                searchEditText = titleSearchView.getSearchEditText();
                searchEditText.setHint("请输入你的目标学校");
                delButton = titleSearchView.getDelButton();
                listView = findViewById(2131299671);
                // The keyboard opens at once so the user can start typing without tapping the box.
                ViewUtils.showKeyboard(searchEditText, this);
                SchoolSearchAdapter2 searchAdapter = new SchoolSearchAdapter2();
                new ArrayList<>();
                searchAdapter.activity = this;
                searchAdapter.schools = schoolList;
                adapter = searchAdapter;
                listView.setAdapter(searchAdapter);
                searchEditText.addTextChangedListener(textWatcher);
                listView.setOnItemClickListener(itemClickListener);
                delButton.setOnClickListener(new ClearTargetSchoolClickListener(this));
                backButton.setOnClickListener(new TargetSchoolBackClickListener(this));
                titleSearchView.getSearchButton().setOnClickListener(new TargetSchoolClickListener(this));
                // The state switcher is built last. refreshListState, and so clearResults, need it
                // and must not run before onCreate finishes.
                stateView = new ListStateSwitcher(this, stateContainer);
            }
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SearchTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11047, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                String text = s.toString();
                UserSetTargetSchoolActivity activity = UserSetTargetSchoolActivity.this;
                // The clear button is updated on every edit, before the search is scheduled.
                activity.updateDelButton(text);
                UserSetTargetSchoolActivity.scheduleSearch(activity);
            }
        }
    }

    private class SchoolItemClickListener implements AdapterView.OnItemClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SchoolItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            if (!PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 11048, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                UserSetTargetSchoolActivity activity = UserSetTargetSchoolActivity.this;
                // The position is mapped through the adapter. A null item stops the request.
                UcenterSchSearch.ListItem schoolListItem = (UcenterSchSearch.ListItem) activity.adapter.getItem(i);
                if (schoolListItem != null && !PatchProxy.proxy(new Object[]{schoolListItem}, activity, UserSetTargetSchoolActivity.changeQuickRedirect, false, 11038, new Class[]{UcenterSchSearch.ListItem.class}, Void.TYPE).isSupported) {
                    // The waiting dialog is shown before the request, and the activity and item
                    // are handed to both listeners.
                    activity.loadingDialog.showWaitingDialog(activity, "目标学校设置中...", true);
                    NetRequest.request(activity, UcenterSetTargetSch.Input.buildInput(schoolListItem.schoolId, schoolListItem.schoolName, schoolListItem.schoolArea), new SetTargetSchoolResponseListener(activity, schoolListItem), new SetTargetSchoolErrorListener(activity));
                }
            }
        }
    }

    /**
     * Schedule search.
     */
    public static void scheduleSearch(UserSetTargetSchoolActivity userSetTargetSchoolActivity) {
        if (!PatchProxy.proxy(new Object[0], userSetTargetSchoolActivity, changeQuickRedirect, false, 11037, new Class[0], Void.TYPE).isSupported) {
            if (TextUtils.isEmpty(userSetTargetSchoolActivity.searchEditText.getText())) {
                userSetTargetSchoolActivity.handler.removeCallbacks(userSetTargetSchoolActivity.searchRunnable);
                userSetTargetSchoolActivity.clearResults();
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Under 100 ms means the earlier post has not fired yet, so it is cancelled and
            // replaced below.
            if (currentTimeMillis - userSetTargetSchoolActivity.lastInputTime < 100) {
                userSetTargetSchoolActivity.handler.removeCallbacks(userSetTargetSchoolActivity.searchRunnable);
            }
            userSetTargetSchoolActivity.lastInputTime = currentTimeMillis;
            if (userSetTargetSchoolActivity.searchEditText.getText().length() != 0) {
                userSetTargetSchoolActivity.handler.postDelayed(userSetTargetSchoolActivity.searchRunnable, 100);
            } else {
                userSetTargetSchoolActivity.clearResults();
            }
        }
    }

    /**
     * Refresh list state.
     */
    public final void refreshListState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11041, new Class[0], Void.TYPE).isSupported) {
            // A non-empty list shows the list and the main view. An empty one sets the "no school
            // found" text on the empty view and hides the list.
            if (!schoolList.isEmpty()) {
                listView.setVisibility(View.VISIBLE);
                stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                return;
            }
            ListStateView.SwitchViewBuilder builder = stateView.customStateView();
            builder.text = ERROR_MSG_EMPTY_LIST;
            // The custom text must be applied before the empty view is shown.
            builder.apply();
            stateView.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Update del button.
     */
    public final void updateDelButton(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11039, new Class[]{String.class}, Void.TYPE).isSupported) {
            // TextUtils.isEmpty also covers null. The button is both hidden and made unclickable
            // so an empty box cannot trigger it.
            if (TextUtils.isEmpty(str)) {
                delButton.setClickable(false);
                delButton.setVisibility(View.GONE);
            } else {
                delButton.setClickable(true);
                delButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11042, new Class[0], Void.TYPE).isSupported) {
            // Logs the cancel event and hides the keyboard before the default back handling closes
            // the screen.
            StatisticsLogger.logEvent("SEARCH_SCHOOL_SEARCH_CANCEL");
            ViewUtils.hideKeyboard(searchEditText, this);
            super.onBackPressed();
        }
    }
}
