/*
 * Shows a paged list of papers in one of two modes chosen by the INPUT_TYPE extra. Types 1 to 3
 * list papers for a subject and province through PaperListAdapter. Type 4 lists recent exercises
 * through PaperHomeExerciseAdapter and shows an empty view when there are none. onCreate reads the
 * extras, builds the list and loads the first page. Each pull-up update loads the next page of 10.
 * Both modes fetch EvaluationPaperList, and type 4 results are copied into LatestListItem objects.
 * A tapped item starts its paper with request code 25. Coming back with request code 25 or 26
 * while logged in reloads from the first page.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndexV2;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.baidu.homework.common.ui.list.ListPullView;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷列表页：按学科/类型展示试卷，或展示最近练习
 */
public class SpecificSubjectListActivity extends PaperBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * getStringExtra overwrites the "" default. It gives null when the extra is absent, as with
     * createExerciseIntent.
     */
    private String provinceName = "";
    private String subjectName;
    private int subjectId;
    /**
     * The adapter holds this same list, so it is changed in place and notifyDataSetChanged is
     * called afterwards.
     */
    private ArrayList<EvaluationPaperList.ListItem> paperItems = new ArrayList<EvaluationPaperList.ListItem>();
    /**
     * Used by latestAdapter in the same in-place way in type 4.
     */
    List<EvaluationPaperIndexV2.LatestListItem> latestItems = new ArrayList<EvaluationPaperIndexV2.LatestListItem>();
    ListPullView listPullView;
    PaperListAdapter paperAdapter;
    PaperHomeExerciseAdapter latestAdapter;

    /**
     * Offset of the most recently requested page: 0, then 10, 20 and so on.
     */
    private int pageOffset = 0;
    /**
     * Also passed to listPullView.prepareLoad and sent as the page size in each request.
     */
    private final int pageSize = 10;

    /**
     * 控制显示模式
     */
    int type;

    public static Intent createIntent(Context context, String provinceName, String subjectName, int subjectId, int type) {
        // A semester id of -1 leaves the extra out, so loadPaperInfo keeps semesterId's current
        // value.
        return createIntent(context, provinceName, subjectName, subjectId, type, -1);
    }

    public static Intent createIntent(Context context, String provinceName, String subjectName, int subjectId, int type, int semesterId) {
        Intent intent = new Intent(context, SpecificSubjectListActivity.class);
        intent.putExtra("INPUT_PROVINCE_NAME", provinceName);
        intent.putExtra("INPUT_TYPE", type);
        intent.putExtra("INPUT_SUBJECT_ID", subjectId);
        intent.putExtra("INPUT_SUBJECT_NAME", subjectName);
        // Only non-negative ids are stored. A negative id is treated like -1.
        if (semesterId >= 0) {
            intent.putExtra("INPUT_SEMESTER_ID", semesterId);
        }
        return intent;
    }

    /**
     * 最近练习
     */
    public static Intent createExerciseIntent(Context context) {
        Intent intent = new Intent(context, SpecificSubjectListActivity.class);
        // Only the type is set, so loadPaperInfo reads null names and subjectId 0. The type 4
        // request does not use them.
        intent.putExtra("INPUT_TYPE", 4);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.papers_activity_specific_subject_list);

        // The order matters. loadPaperInfo sets type, initListView uses type to create the
        // adapter, and the load handlers call notifyDataSetChanged on that adapter.
        loadPaperInfo();
        initListView();
        loadPapers(false);
    }

    private void loadPaperInfo() {
        if (getIntent() != null) {
            provinceName = getIntent().getStringExtra(
                    "INPUT_PROVINCE_NAME");
            subjectName = getIntent().getStringExtra("INPUT_SUBJECT_NAME");
            type = getIntent().getIntExtra("INPUT_TYPE", 1);
            subjectId = getIntent().getIntExtra("INPUT_SUBJECT_ID",0);
            // The current semesterId is the default, so an intent without the extra leaves it
            // unchanged.
            semesterId = getIntent().getIntExtra("INPUT_SEMESTER_ID", semesterId);
        }
        // Types 1 to 3 get the same title formatted with subject and province. Any type outside 1
        // to 4 sets no title.
        switch (type) {
            case 1:
                setTitleText(getString(R.string.papers_specific_subject_list_title, subjectName, provinceName));
                break;
            case 2:
                setTitleText(getString(R.string.papers_specific_subject_list_title, subjectName, provinceName));
                break;
            case 3:
                setTitleText(getString(R.string.papers_specific_subject_list_title, subjectName, provinceName));
                break;
            case 4:
                setTitleText(getString(R.string.papers_specific_subject_list_recently_exercise_title));
                break;
        }
    }

    private void initListView() {
        listPullView = findViewById(R.id.list_pull_view);
        ListView list = listPullView.getListView();
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list.setOnItemClickListener(this);
        listPullView.setCanPullDown(false);
        // Pull-down is turned off, and onUpdate always calls loadPapers(true), so each update
        // appends the next page.
        listPullView.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            @Override
            public void onUpdate(boolean isDown) {
                loadPapers(true);
            }
        });
        // A type outside 1 to 4 gets no adapter. Only type 4 gets an empty view.
        switch (type) {
            case 1:
            case 2:
            case 3:
                paperAdapter = new PaperListAdapter(this, paperItems);
                list.setAdapter(paperAdapter);
                break;
            case 4:
                latestAdapter = new PaperHomeExerciseAdapter(this, latestItems);
                list.setAdapter(latestAdapter);
                listPullView.setEmptyView(createEmptyView());
                break;
        }
        listPullView.prepareLoad(pageSize);
    }

    private View createEmptyView() {
        return View.inflate(this, R.layout.papers_activity_specific_subject_list_empty_view, null);
    }

    void loadPapers(boolean next) {
        // A fresh load resets to 0, and each next-page load adds pageSize. Example: start at 0,
        // then two pulls request 10 and then 20.
        if (!next) {
            pageOffset = 0;
        } else {
            pageOffset += pageSize;
        }
        // Captured so the error handler can check whether pageOffset has moved since this request
        // was made.
        final int requestOffset = pageOffset;
        NetRequest.ResponseListener<EvaluationPaperList> listener
                = new NetRequest.ResponseListener<EvaluationPaperList>() {
            @Override
            public void onResponse(EvaluationPaperList response) {
                handleList(response);
            }

            public void handleList(EvaluationPaperList response) {
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                        onPaperListLoaded(response);
                        break;
                    case 4:
                        onLatestListLoaded(response);
                        break;
                }
            }
        };
        NetRequest.ErrorListener errorListener = new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException exception) {
                // A failed next page gives its offset back, so the next pull asks for it again.
                if (requestOffset > 0 && pageOffset == requestOffset) {
                    pageOffset -= pageSize;
                }
                // The first refresh argument is true only when the adapter for the current mode
                // has no rows.
                if (type == 4) {
                    listPullView.refresh(latestAdapter == null || latestAdapter.getCount() <= 0, true, true);
                } else {
                    listPullView.refresh(paperAdapter == null || paperAdapter.getCount() <= 0, true, true);
                }
            }
        };
        // input stays null for a type outside 1 to 4 and is passed to NetRequest as it is.
        EvaluationPaperList.Input input = null;
        switch (type) {
            case 1:
                // Type 1 passes 5 as the first argument. Types 2 and 3 get it from
                // PaperLaunchHelper.getPaperType. Type 4 sends zeros, an empty province and the
                // final flags 0, 1 instead of 1, 0.
                input = EvaluationPaperList.Input.buildInput(
                        5, subjectId, paperType,
                        semesterId, "", pageOffset, pageSize, provinceName, 1,0);
                break;
            case 2:
                input = EvaluationPaperList.Input.buildInput(
                        PaperLaunchHelper.getPaperType(2, paperType), subjectId, paperType,
                        semesterId, "", pageOffset, pageSize, provinceName, 1, 0);
                break;
            case 3:
                input = EvaluationPaperList.Input.buildInput(
                        PaperLaunchHelper.getPaperType(3,paperType), subjectId, paperType,
                        semesterId, "", pageOffset, pageSize, provinceName, 1, 0);
                break;
            case 4:
                input = EvaluationPaperList.Input.buildInput(0, 0, paperType, semesterId, "", pageOffset, pageSize, "", 0, 1);
                break;
        }
        NetRequest.request(this, input, listener, errorListener);
    }

    void onPaperListLoaded(EvaluationPaperList response) {
        if (response != null && response.list != null
                && !response.list.isEmpty()) {
            // The handler reads pageOffset when the response arrives. At 0 it replaces the rows,
            // otherwise it appends them.
            if (pageOffset == 0) {
                paperItems.clear();
                paperItems.addAll(response.list);
                paperAdapter.notifyDataSetChanged();
            } else {
                paperItems.addAll(response.list);
                paperAdapter.notifyDataSetChanged();
            }
            // response.hasMore is passed to the pull view along with a non-empty state.
            listPullView.refresh(false, false, response.hasMore);
        } else {
            // An empty or null page keeps any rows already shown. For example, an empty third page
            // leaves the first 20 items and passes true only if nothing is listed.
            listPullView.refresh(paperAdapter == null || paperAdapter.getCount() <= 0, false, false);
        }
    }

    void onLatestListLoaded(EvaluationPaperList response) {
        if (response != null && response.list != null && !response.list.isEmpty()) {
            if (pageOffset == 0) {
                latestItems.clear();
                // Rows are converted with toLatestItems before they are stored, since
                // latestAdapter takes LatestListItem.
                latestItems.addAll(toLatestItems(response.list));
                latestAdapter.notifyDataSetChanged();
            } else {
                latestItems.addAll(toLatestItems(response.list));
                latestAdapter.notifyDataSetChanged();
            }
            listPullView.refresh(false, false, response.hasMore);
        } else {
            listPullView.refresh(latestAdapter == null || latestAdapter.getCount() <= 0, false, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // paperItems is filled only in types 1 to 3. In type 4 it stays empty, so the check falls
        // through to latestItems.
        if (paperItems != null && !paperItems.isEmpty() && position < paperItems.size()) {
            EvaluationPaperList.ListItem item = paperItems.get(position);
            if (item != null) {
                // Request code 25 makes onActivityResult reload the list when the user comes back
                // logged in.
                PaperLaunchHelper.startPaper(
                        this,
                        item.isFinish,
                        item.displayUrl,
                        item.examId,
                        item.useTestPaper,
                        item.decode,
                        item.paperType,
                        item.paperId,
                        item.extra,
                        25);
            }
        } else if (type == 4 && latestItems != null && position < latestItems.size()) {
            EvaluationPaperIndexV2.LatestListItem item = latestItems.get(position);
            if (item != null) {
                PaperLaunchHelper.startPaper(
                        this,
                        item.isFinish,
                        item.displayUrl,
                        item.examId,
                        item.useTestPaper,
                        item.decode,
                        item.paperType,
                        item.paperId,
                        item.extra,
                        25);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 25 or 26 with a logged-in user trigger a reload. It restarts at offset 0 and
        // replaces the current rows.
        if (LoginManager.getInstance().isLoggedIn()
                && (requestCode == 26
                || requestCode == 25)) {
            loadPapers(false);
        }
    }

    /**
     * Copies item fields one by one. A null list gives an empty list, and null items are skipped,
     * so the result can be shorter than the input.
     */
    private List<EvaluationPaperIndexV2.LatestListItem> toLatestItems(List<EvaluationPaperList.ListItem> listItems) {
        List<EvaluationPaperIndexV2.LatestListItem> latestListItems = new ArrayList<EvaluationPaperIndexV2.LatestListItem>();
        if (listItems == null) {
            return latestListItems;
        }
        for (int i = 0; i < listItems.size(); i++) {
            EvaluationPaperIndexV2.LatestListItem latestListItem = new EvaluationPaperIndexV2.LatestListItem();
            EvaluationPaperList.ListItem item = listItems.get(i);
            if (item != null) {
                latestListItem.examId = item.examId;
                latestListItem.examType = item.examType;
                latestListItem.year = item.year;
                latestListItem.title = item.title;
                latestListItem.courseId = item.courseId;
                latestListItem.courseName = item.courseName;
                latestListItem.isFinish = item.isFinish;
                latestListItem.myScore = item.myScore;
                latestListItem.finishTime = item.finishTime;
                latestListItem.userNum = item.userNum;
                latestListItem.displayUrl = item.displayUrl;
                latestListItem.tidListNum = item.tidListNum;
                latestListItem.decode = item.decode;
                latestListItem.useTestPaper = item.useTestPaper;
                latestListItem.paperType = item.paperType;
                latestListItem.paperId = item.paperId;
                latestListItem.extra = item.extra;
                latestListItems.add(latestListItem);
            }
        }
        return latestListItems;
    }
}
