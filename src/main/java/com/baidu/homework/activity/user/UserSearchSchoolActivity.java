/*
 * Searches schools by name as the user types, scoped by the province, city and district names from
 * the launching intent, and binds the tapped result to the signed-in user. Each text change goes
 * through scheduleSearch, which debounces by posting searchRunnable on the main Handler.
 * startSearch then sends a SchoolSearch request whose listeners receive this activity. Results
 * live in schoolItems, the same list the adapter reads, so changing it and notifying the adapter
 * updates the list. Tapping an item either binds at once or, when mode is 1, first shows a
 * confirmation dialog; a successful bind updates the cached user, returns result -1 and finishes.
 */
package com.baidu.homework.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SchoolSearch;
import com.baidu.homework.common.net.model.v1.UserBindSchool;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.ViewUtils;
import com.syronix.design.title.template.SearchView;
import com.syronix.knowledge.R;

import stats.LoginManager;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import java.util.ArrayList;

public class UserSearchSchoolActivity extends CompatTitleActivity {


    /**
     * Only the value 1 is checked, in itemClickListener, to show the confirmation dialog; any
     * other value binds directly.
     */
    public int mode = 0;
    // 为1时选中学校后先弹确认框

    public String provinceName = "";
    public String cityName = "";
    public String districtName = "";

    public ToastUtil dialogHelper;

    /**
     * Time in milliseconds of the previous text change, compared in scheduleSearch to decide
     * whether a pending search is dropped.
     */
    public long lastInputTime;

    public SearchView searchView;
    public ImageButton backButton;
    public EditText searchEdit;
    public ListView resultList;

    public TextView footerView;
    public SchoolSearchAdapter resultAdapter;
    /**
     * Final and shared by reference with resultAdapter; items are changed in place and followed by
     * notifyDataSetChanged.
     */
    public final ArrayList schoolItems = new ArrayList();
    public final Handler handler = new Handler();

    public final ToastUtil loadingHelper = new ToastUtil();

    public ImageButton deleteButton;

    public SchoolSearch.SchoolInfoItem selectedSchool;
    public String selectedSchoolName = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_search_school_activity);
        dialogHelper = new ToastUtil();
        // initNew must come first, because initView reads the back, edit, delete and search
        // buttons from the SearchView it creates.
        initNew();
        initData();
        initView();

    }

    private void initNew() {
        searchView = getTitleBar().setSearchView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing or empty names become "" below, so the search input never receives null area
            // names.
            provinceName = intent.getStringExtra("PNAME");
            cityName = intent.getStringExtra("CNAME");
            districtName = intent.getStringExtra("ANAME");
            provinceName = TextUtils.isEmpty(provinceName) ? "" : provinceName;
            cityName = TextUtils.isEmpty(cityName) ? "" : cityName;
            districtName = TextUtils.isEmpty(districtName) ? "" : districtName;
        }
    }

    private void initView() {
        backButton = searchView.getBackButton();
        searchEdit = searchView.getSearchEditText();
        deleteButton = searchView.getDelButton();
        resultList = findViewById(2131299671);
        // The footer is added before setAdapter, which ListView requires on older Android
        // releases; it also sets footerView, which updateEmptyHint needs.
        addListFooterView();
        ViewUtils.showKeyboard(searchEdit, this);
        SchoolSearchAdapter adapter = new SchoolSearchAdapter();
        new ArrayList();
        adapter.activity = this;
        adapter.schoolList = schoolItems;

        resultAdapter = adapter;
        resultList.setAdapter(adapter);
        searchEdit.addTextChangedListener(textWatcher);
        resultList.setOnItemClickListener(itemClickListener);
        deleteButton.setOnClickListener(new ClearSearchClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        searchView.getSearchButton().setOnClickListener(new SearchSchoolClickListener(this));
    }

    public final TextWatcher textWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
        }

        public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
        }

        public void afterTextChanged(Editable paramAnonymousEditable) {
            String content = paramAnonymousEditable.toString();
            // Runs on every edit, including deletion down to empty, which cancels any pending
            // search and clears the list.
            updateDeleteButton(content);
            scheduleSearch(UserSearchSchoolActivity.this);
        }
    };

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Nothing happens when the adapter gives no item for the position.
            selectedSchool = resultAdapter.getSchoolItem(position);
            if (selectedSchool != null) {
                selectedSchoolName = selectedSchool.schoolName;
                ToastUtil.showToast("设置成功");
                // In mode 1 the bind is not started here; the dialog showing the chosen name hands
                // its buttons to SchoolSearchDialogListener.
                if (mode == 1) {
                    View view1 = View.inflate(UserSearchSchoolActivity.this, R.layout.user_search_school_reset_dialog, null);
                    TextView tvName = view1.findViewById(2131302038);
                    tvName.setText(UserSearchSchoolActivity.this.selectedSchoolName);

                    dialogHelper.showViewDialog(UserSearchSchoolActivity.this,
                            UserSearchSchoolActivity.this.getString(2131822113),
                            "取消",
                            "继续",
                            new SchoolSearchDialogListener(UserSearchSchoolActivity.this), view1, true, null);
                } else {
                    bindSchool(selectedSchool);
                }

            }
        }
    };

    public final void bindSchool(final SchoolSearch.SchoolInfoItem selectedSchool) {
        loadingHelper.showWaitingDialog(this, getString(2131822480), true);
        // Only the school id is sent, as a string; the other arguments are passed as zeros and an
        // empty string.
        UserBindSchool.Input input = UserBindSchool.Input.buildInput(String.valueOf(selectedSchool.schoolId),
                0, 0, 0, "");
        NetRequest.request(this, input, new NetRequest.ResponseListener<UserBindSchool>() {
            @Override
            public void onResponse(UserBindSchool response) {
                // A null response leaves the user untouched and the screen open, and only the
                // waiting dialog is dismissed.
                if (response != null) {
                    User user = LoginManager.getInstance().getUser();
                    // The name comes from the tapped item, while schoolCid and wealth come from
                    // the server response; saveUser then stores the changed user.
                    user.schoolName = selectedSchool.schoolName;
                    user.schoolCid = response.schoolCid;
                    user.wealth = response.wealth;
                    LoginManager.getInstance().saveUser(user);
                    // -1 is Activity.RESULT_OK, telling the caller the school was bound.
                    setResult(-1);
                    finish();
                }
                loadingHelper.dismissWaitingDialog();
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {

                loadingHelper.dismissWaitingDialog();
                // Server error code 10056 gets the fixed once-a-month message; every other error
                // shows its own message.
                if (error.getErrorCode().code == 10056) {
                    ToastUtil.showToast(UserSearchSchoolActivity.this, 0, "修改失败，每月尽可修改1次学校");
                } else {
                    ToastUtil.showToast(UserSearchSchoolActivity.this, 0, error.getMessage());
                }

            }
        });
    }

    /**
     * Hidden with GONE and made unclickable when the text is empty, so it takes no space and no
     * taps.
     */
    public final void updateDeleteButton(String content) {
        if (TextUtils.isEmpty(content)) {
            deleteButton.setClickable(false);
            deleteButton.setVisibility(View.GONE);
            return;
        }
        deleteButton.setClickable(true);
        deleteButton.setVisibility(View.VISIBLE);
    }

    public final void updateEmptyHint() {
        // footerView is only set once addListFooterView has run; before that the hint is skipped.
        if (footerView == null) {
            return;
        }
        // An empty list shows a string resource; a non-empty one invites the user to add their
        // school through the footer.
        if (this.schoolItems.size() <= 0) {
            footerView.setText(getString(2131820841));
            return;
        }
        footerView.setText("没有找到你的学校?点击这里添加吧");
    }

    /**
     * Debounce example: with keystrokes at 0 ms and 60 ms, the second comes under 100 ms after the
     * first, so the pending run is removed and a new one is posted for 160 ms, giving one search.
     * Keystrokes 150 ms apart each get their own search, since the first already ran at 100 ms.
     */
    public static void scheduleSearch(UserSearchSchoolActivity activity) {
        final Runnable runnable = activity.searchRunnable;
        final Handler local = activity.handler;
        // Empty text removes any pending search and empties the results instead of searching.
        if (TextUtils.isEmpty(activity.searchEdit.getText())) {
            local.removeCallbacks(runnable);
            activity.clearResults();
            return;
        } else {
            long time = System.currentTimeMillis();
            if (time - activity.lastInputTime < 100L) {
                local.removeCallbacks(runnable);
            }
            activity.lastInputTime = time;
            int len = activity.searchEdit.getText().length();
            if (len != 0) {
                local.postDelayed(runnable, 100L);
                return;
            }
            activity.clearResults();
            return;
        }
    }

    public final void clearResults() {
        // Clearing in place keeps the adapter's reference valid; the footer text then switches to
        // the empty-list hint.
        this.schoolItems.clear();
        this.resultAdapter.notifyDataSetChanged();
        this.updateEmptyHint();
    }

    private void addListFooterView() {
        View view = LayoutInflater.from(this).inflate(2131494460, null);
        this.resultList.addFooterView(view);
        this.footerView = view.findViewById(2131302146);
        footerView.setOnClickListener(new AddSchoolClickListener(this));
    }


    public final Runnable searchRunnable = new Runnable() {
        public void run() {
            UserSearchSchoolActivity.this.startSearch();
        }
    };

    private void startSearch() {
        // The text is read when the runnable fires, not when it was posted, so the search uses the
        // latest input.
        String content = this.searchEdit.getText().toString();
        SchoolSearch.Input input = SchoolSearch.Input.buildInput(content, provinceName, cityName, districtName);
        // The queried text is handed to the success listener along with this activity.
        NetRequest.request(this, input, new SchoolSearchListener(this, content), new SearchSchoolErrorListener(this));
    }

    @Override
    public final void onBackPressed() {
        StatisticsLogger.logEvent("SEARCH_SCHOOL_SEARCH_CANCEL");
        // The keyboard is hidden before super, which finishes the activity.
        ViewUtils.hideKeyboard(searchEdit, this);
        super.onBackPressed();
    }
}
