/*
 * Shows a list of classical Chinese articles for the grade and textbook version saved in
 * ClassicalStatusStore. It runs in one of two modes, chosen by whether the launching intent
 * carries INPUT_EXAMSELECTION_TITLE. onCreate must load the saved grade and version (inside
 * initActionBar) before the list is built, because initPullToRefreshListView reads both. Each
 * request goes through loadArticles, and its response and error are passed to listener objects
 * that hold this activity; addArticles appends results into the articles list the adapter shares.
 * While a preference flag is unset, a RecordIdMigrationTask runs first and the flag is written
 * before the first load.
 */
package com.baidu.homework.activity.user.classical;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList;
import com.baidu.homework.common.net.model.v1.ClassicalChineseList;
import com.baidu.homework.common.net.model.v1.ClassicalChineseVersionList;
import com.baidu.homework.common.ui.list.ListPullView;
import com.syronix.design.title.template.SearchSecondView;

import app.classical.ClassicalStatusStore;
import app.classical.ReviseGradeClickListener;
import app.classical.RecordIdMigrationTask;
import app.classical.ClassicalListRefreshListener;
import app.classical.SearchClickListener;
import app.classical.ClassicalListResponseListener;
import app.classical.ClassicalChoiceErrorListener;
import app.classical.ArticleListAdapter;
import app.display2.DisplayUtils;
import app.display2.ListStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文言文讲解选择
 */
public class ClassicalChoiceActivity extends CompatTitleActivity {

    /**
     * Holds the same list object as the articles field (assigned in initPullToRefreshListView), so
     * appending to articles and notifying the adapter is how new rows appear.
     */
    public ArticleListAdapter adapter;
    public ListPullView pullListView;

    /**
     * Offset of the current page: 0 for a fresh load, then advanced by pageSize for each further
     * page (0, 10, 20). It is sent to the server only in exam-selection mode.
     */
    public int pageOffset = 0;
    public final int pageSize = 10;

    public SearchSecondView searchView;
    //更换年级和版本按钮
    public TextView rightActionView;
    //展示当前年级和版本控件
    public TextView gradeVersionText;

    /**
     * Both are read from ClassicalStatusStore in loadSelectedGradeAndVersion.
     * initPullToRefreshListView and loadArticles dereference them without a null check, while
     * updateTitle skips the header when either is null.
     */
    public ClassicalChineseVersionList.VersionListItem currentVersion;
    public ClassicalChineseGradeList.GradeListItem.GradesItem currentGrade;

    public boolean isLoading;
    public final ArrayList<ClassicalChineseList.TermsItem.ArticlesItem> articles = new ArrayList<>();

    /**
     * Set when the intent has INPUT_EXAMSELECTION_TITLE; it hides search and the change-grade
     * action, drops the list header and footer, uses the extra as title and sends paged requests.
     */
    public boolean fromExamSelection = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, ClassicalChoiceActivity.class);
    }

    /**
     * 从考试选择模块进入的入口
     */
    public static Intent createExamSelectionIntent(Context context, String selectedTitle) {
        // The title extra both switches the activity into exam-selection mode and becomes its
        // title.
        return createIntent(context).putExtra("INPUT_EXAMSELECTION_TITLE", selectedTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classical_choice);
        // Order matters: initActionBar fills currentVersion, currentGrade and fromExamSelection,
        // which the list, header and title setup that follow all read.
        initActionBar();
        initPullToRefreshListView();
        initHeaderViewIfSuitable();
        updateTitle();
        // 未标记 CLASSICAL_ENCRYPTED_ID 时先执行任务并记录标记，完成后再加载列表
        if (!ClassicalStatusStore.getInstance().getPreferences().getBoolean("CLASSICAL_ENCRYPTED_ID", false)) {
            // The flag is written and the first load started only in onPostExecute, so until the
            // task finishes the flag stays false and another creation would start the task again.
            new RecordIdMigrationTask() {
                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    ClassicalStatusStore.getInstance().getEditor().putBoolean("CLASSICAL_ENCRYPTED_ID", true).apply();
                    ClassicalChoiceActivity.this.loadArticles(false);
                }
            }.execute();
            // Returning here keeps the list from loading twice; onPostExecute performs the first
            // load instead.
            return;
        }
        loadArticles(false);
    }

    private void initActionBar() {
        rightActionView = getTitleBar().setRightTextView();
        rightActionView.setText(getString(R.string.classical__all_title_right_action));
        rightActionView.setOnClickListener(new ReviseGradeClickListener(this));
        setTitleText(getString(R.string.classical__language_choce_title));
        loadSelectedGradeAndVersion();
    }

    private void initPullToRefreshListView() {
        pullListView = findViewById(R.id.classical_choice_list_view);
        ListView listView = pullListView.getListView();

        pullListView.setCanPullDown(false);
        pullListView.setOnUpdateListener(new ClassicalListRefreshListener(this));

        int versionId = currentVersion.versionId;
        int gradeId = currentGrade.gradeId;
        adapter = new ArticleListAdapter(this, R.layout.classical_item_list);
        adapter.articles = articles;
        adapter.tagHidden = fromExamSelection;
        listView.setAdapter(adapter);
        searchView = findViewById(R.id.search_view);
        // Exam mode hides search and the change-grade button and passes pageSize to prepareLoad;
        // otherwise Integer.MAX_VALUE is passed, alongside the offset-0, size-0 request
        // loadArticles sends outside exam mode.
        if (fromExamSelection) {
            searchView.setVisibility(View.GONE);
            rightActionView.setVisibility(View.GONE);
            pullListView.prepareLoad(pageSize);
        } else {
            pullListView.prepareLoad(Integer.MAX_VALUE);
        }
        // The search box cannot take focus, so a tap is delivered to SearchClickListener rather
        // than starting text entry here.
        searchView.getEditText().setFocusable(false);
        searchView.getEditText().setOnClickListener(new SearchClickListener(this));
    }

    private void initHeaderViewIfSuitable() {
        // Outside exam mode a header holding gradeVersionText and a 44dp white footer are added
        // and the state view gets style 1; in exam mode gradeVersionText stays null.
        if (!fromExamSelection) {
            View headerView = View.inflate(this, R.layout.classical_view_list_header, null);
            pullListView.getListView().addHeaderView(headerView);
            gradeVersionText = headerView.findViewById(R.id.classical_currentstate_textview);

            ListStateView.SwitchViewBuilder builder = pullListView.getLayoutSwitchViewUtil().customStateView();
            builder.style = 1;
            builder.apply();
            View padView = new View(this);
            padView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            padView.setMinimumHeight(DisplayUtils.dpToPx(44.0f));
            pullListView.getListView().addFooterView(padView);
        }
    }

    public void loadSelectedGradeAndVersion() {
        // The mode is read from the current intent, which is why onNewIntent calls this only after
        // setIntent.
        if (getIntent() != null && getIntent().hasExtra("INPUT_EXAMSELECTION_TITLE")) {
            fromExamSelection = true;
        }
        currentVersion = ClassicalStatusStore.getInstance().getSavedTextbookVersion();
        currentGrade = ClassicalStatusStore.getInstance().getSpecificGrade();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so loadSelectedGradeAndVersion and updateTitle read the new
        // intent's extras; the list then reloads from offset 0.
        setIntent(intent);
        loadSelectedGradeAndVersion();
        updateTitle();
        loadArticles(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ClassicalStatusStore.getInstance().isFirstGuide();
        }
    }

    public void updateTitle() {
        if (fromExamSelection) {
            // Exam mode returns here, which keeps the null gradeVersionText from being used.
            setTitleText(getIntent().getStringExtra("INPUT_EXAMSELECTION_TITLE"));
            return;
        }
        if (ClassicalStatusStore.getInstance().isFirstGuide()) {
            // While ClassicalStatusStore reports the first guide, its preferences are cleared and
            // committed synchronously before the header text is set.
            SharedPreferences.Editor editor = ClassicalStatusStore.getInstance().getEditor();
            editor.clear();
            editor.commit();
        }
        if (currentGrade == null || currentVersion == null) {
            return;
        }
        gradeVersionText.setText(currentGrade.name + "|" + currentVersion.name);
    }

    /**
     * 加载文言文列表
     */
    public void loadArticles(boolean withMoreData) {
        isLoading = false;
        // true moves one page on (from 10 to 20); false restarts at 0.
        if (withMoreData) {
            pageOffset += pageSize;
        } else {
            pageOffset = 0;
        }
        // Exam mode sends version 0 with pageOffset and pageSize; otherwise the saved versionId is
        // sent with offset and size 0. The grade argument comes from currentVersion.gradeId, not
        // currentGrade.
        NetRequest.request(this, ClassicalChineseList.Input.buildInput(
                currentVersion.gradeId,
                fromExamSelection ? 0 : currentVersion.versionId,
                fromExamSelection ? pageOffset : 0,
                fromExamSelection ? pageSize : 0), new ClassicalListResponseListener(this),
                new ClassicalChoiceErrorListener(this));
    }


    public void addArticles(ClassicalChineseList classicalChineseList) {
        for (int index = 0; index < classicalChineseList.terms.size(); index++) {
            ClassicalChineseList.TermsItem termsItem = classicalChineseList.terms.get(index);
            List<ClassicalChineseList.TermsItem.ArticlesItem> pageArtList = termsItem.articles;
            // Terms with a null or empty article list are skipped. Others are appended in order
            // without clearing earlier rows, and the adapter is notified after each term.
            if (pageArtList == null || pageArtList.isEmpty()) {
                continue;
            }
            articles.addAll(pageArtList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        // When IndexActivity is not active it is started before this screen finishes, so leaving
        // here opens the index screen.
        if(!IndexActivity.isActive) {
            startActivity(IndexActivity.createIntent(this));
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
