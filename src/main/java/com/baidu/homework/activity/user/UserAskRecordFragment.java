/*
 * Shows the stored search records as a paged list grouped by day, under a header that holds a
 * mistake-book entry and a banner, with a filter bar added when records are limited. loadData
 * turns the filter bar's selections into a where clause and arguments and keeps them in fields. It
 * then queries one page, newest first, in a first AsyncRunner task and appends the copies to
 * dataList in a second; showClearDialog later deletes with the same stored clause. bindItem styles
 * each row from the low byte of the record type and compares its formatted date with its
 * neighbours to choose the date label, dividers and card background. Taps open a record by type,
 * long presses offer deletion, and a scroll listener keeps a floating date header in step with the
 * top row.
 */
package com.baidu.homework.activity.user;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.apm.applog.R;
import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.android.db.table.SearchRecordTable;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.newhomepage.widget.RoundedTransformation;
import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.search.SearchAdsHelper;
import com.baidu.homework.activity.search.SearchResultActivity;
import app.search.cache.SearchRecordCache;
import com.baidu.homework.activity.search.camera.SearchLauncher;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchImageLauncher;
import app.imageshare.ResultImageLauncher;
import app.search.cache2.ImageShareHelper;
import com.baidu.homework.activity.user.record.SearchRecordCopy;
import com.baidu.homework.activity.user.widget.AskRecordBannerView;
import com.baidu.homework.activity.user.widget.SearchRecordFilterView;
import com.baidu.homework.activity.user.widget.SingleTagLayout;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance;
import com.baidu.homework.common.net.model.v1.PracticeFavoriteInfo;
import com.baidu.homework.common.net.model.v1.Syncsearchrecord;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.ui.list.HomeworkListFragment;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.ViewHelper;
import com.bumptech.glide.Glide;
import com.homework.translate.paragraph.TranslateParagraphActivity;
import com.homework.translate.word.TranslateWordActivity;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.ListItemClickListener;
import com.syronix.design.menu.model.MenuItem;
import com.syronix.lib_correct.CorrectSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 搜题记录
 */
public class UserAskRecordFragment extends HomeworkListFragment<SearchRecordModel> implements IndexActivity.TabReselectListener {

    public static UserAskRecordFragment newInstance() {
        return new UserAskRecordFragment();
    }

    /**
     * Caches the views of one row so bindItem can set them without repeated lookups;
     * createViewHolder fills every field and gives each holder its own RoundedTransformation.
     */
    public static class AskRecordViewHolder implements BaseListAdapter2.ViewHolder2 {
        public RecyclingImageView image;
        public View imageWrapper;
        public TextView getAnswerButton;
        public TextView subject;
        public TextView time;
        public View timeTopDivider;
        public View cardDivider;
        public TextView content;
        public ImageView badge;
        public SingleTagLayout tags;
        public ImageView labelImage;
        public TextView videoTag;
        public TextView manySearchTag;
        public TextView newVideoTag;
        public View itemBackground;

        public RoundedTransformation roundedTransform;
    }

    /**
     * Adapts a menu id and text to the MenuItem interface for the list dialog in showItemMenu: id
     * and text forward to the fields, there are no sub-items, the item never reports itself
     * selected and setItemSelected ignores its argument.
     */
    public static class AskRecordMenuItem implements MenuItem{

        public int getMenuId() {
            return menuId;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }


        public String getMenuText() {
            return menuText;
        }

        public void setMenuText(String menuText) {
            this.menuText = menuText;
        }


        @Override
        public int getItemId() {
            return getMenuId();
        }

        @Override
        public String getItemText() {
            return getMenuText();
        }

        @Override
        public List<? extends MenuItem> getIItemData() {
            return null;
        }

        @Override
        public boolean getItemSelected() {
            return false;
        }

        @Override
        public void setItemSelected(boolean mItemSelected) {

        }


        private int menuId;
        private String menuText;
    }

    View headerView;
    View noteCollectView;
    AskRecordBannerView bannerView;
    /**
     * Tag definitions that bindItem uses to turn tagId1 to tagId3 into names; reloaded only by a
     * first-page load in loadData.
     */
    List<Syncsearchrecord.UsertagsItem> userTags;

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Offset of the next page query: reset to 0 on a fresh load, raised by each page's row count
     * and lowered by one for each deleted record.
     */
    int loadedCount = 0;

    SearchRecordFilterView filterView;
    /**
     * Built by the latest loadData; the page query and the clear action in showClearDialog both
     * read these fields, so clearing acts on the rows the current filter selects.
     */
    String whereClause;
    Object[] whereArgs;
    /**
     * Set in initViews and read afterwards in onActivityCreated, which adds the filter bar and may
     * show the prompt only when it is true.
     */
    boolean showFilter;
    boolean filterApplied;

    /**
     * 弹窗
     */
    DialogBuilder dialog = new DialogBuilder();

    /**
     * 悬浮日期
     */
    private View stickyHeader;

    /**
     * Finishes setup once the list exists: turns off pull-down, sends taps to openRecord and long
     * presses to showItemMenu, adds the floating date header and, when showFilter is set, the
     * filter bar.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getListPullView().setCanPullDown(false);

        final ListView listView = getListPullView().getListView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the list header, since addHeaderView makes the ListView wrap
                // the data adapter; the header's item is the null data it was added with, so the
                // null check keeps a tap on the header from reaching openRecord.
                if (position >= 0 && position < listView.getAdapter().getCount()) {
                    SearchRecordModel record = (SearchRecordModel) listView.getAdapter().getItem(position);

                    if (record != null) {
                        openRecord(record);
                    }
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position >= 0 && position < listView.getAdapter().getCount()) {
                    SearchRecordModel record = (SearchRecordModel) listView.getAdapter().getItem(position);
                    if (record != null) {
                        showItemMenu(record);
                    }
                }
                return true;
            }
        });

        initStickyHeader();

        // The prompt shows only when getSearchRecordState returns 1 and the fragment still has a
        // host activity.
        if (showFilter) {
            addFilterView();

            // 弹窗提示
            if (UserSearchHelper.getSearchRecordState() == 1
                    && getActivity() != null) {

                SearchRecordHelper.showVipDialog(getActivity());
                StatsManager.logNoParamEvent("ASK_HISTORY_ALERT_SHOW");
            }
        }

        getListPullView().setBackgroundColor(getResources().getColor(R.color.white));

        // Must exist before a non-empty page arrives, because the result task in loadData calls
        // checkSearchRecords on it.
        decorator = new NewVideoReminderHelper(getContext());
        decorator.attachReminder(getView(), listView);
    }

    /**
     * Overlays the filter bar on the fragment's root and pushes the list down 40dp to make room.
     * The root must be a FrameLayout and the list's params FrameLayout.LayoutParams, or the casts
     * fail. An earlier bar is removed first, so repeated calls leave only one. Picking an option
     * reloads from the first page; picking a tab only logs it.
     */
    private void addFilterView() {
        ListPullView listPullView = getListPullView();

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listPullView.getLayoutParams();
        lp.topMargin = DisplayUtils.dpToPx(40f);
        listPullView.setLayoutParams(lp);

        FrameLayout parent = (FrameLayout) getView();

        ViewHelper.removeFromParent(filterView);
        filterView = (SearchRecordFilterView) View.inflate(getContext(),
                com.syronix.knowledge.R.layout.user_ask_record_filter_tab_layout, null);
        parent.addView(filterView);

        filterView.setFilterClickListener(new SearchRecordFilterView.FilterClickListener() {
            @Override
            public void onItemSelected(int tabIndex, int optionIndex) {
                loadData(false);
            }

            @Override
            public void onTabSelected(int tabIndex) {
                StatsManager.logParamsEvent("ASK_HISTORY_FILTER_CLICK", "col", String.valueOf(tabIndex));
            }
        });
        loadFilterData();
    }

    /**
     * Decides showFilter, then builds the header with the banner and the mistake-book entry and
     * adds it to the list before the base initViews runs. The entry's click stores collectSeqNo,
     * which makes loadFavoriteInfo hide the label until the server sends a new seqNo, then opens
     * favoriteUrl in a web page when one was received, or else the notebook screen.
     */
    @Override
    public void initViews() {
        showFilter = UserSearchHelper.isSearchRecordLimited();

        headerView = View.inflate(getContext(), com.syronix.knowledge.R.layout.user_search_scan_result_note_collect_layout, null);
        bannerView = headerView.findViewById(com.syronix.knowledge.R.id.user_search_banner_view);
        final Activity hostActivity = getActivity();
        if(hostActivity != null) {
            bannerView.onCreate(hostActivity);
        }
        noteCollectView = headerView.findViewById(com.syronix.knowledge.R.id.user_search_result_note_collect_layout);
        titleView = noteCollectView.findViewById(com.syronix.knowledge.R.id.user_note_collect_txt);
        detailView = noteCollectView.findViewById(com.syronix.knowledge.R.id.user_note_collect_detail);
        labelView = noteCollectView.findViewById(com.syronix.knowledge.R.id.user_note_collect_label);

        getListPullView().getListView().addHeaderView(headerView);

        noteCollectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsManager.logParamsEvent("PRAC_COLLECT_CLICK", "grade", "" + GradeUtils.resolveGrade(),
                        "reddot", "" + collectRedDot);
                StatsManager.logParamsEvent("STUDY_COLLECT_CLICK", "from", "searchrecord" , "grade", "" + GradeUtils.resolveGrade());
                PreferenceUtils2.setInt(CommonPreference.KEY_USER_SEARCH_RESULT_NOTE_COLLECT_LABEL_SHOW, collectSeqNo);
                if(hostActivity != null) {
                    if (! TextUtils.isEmpty(favoriteUrl)) {
                        hostActivity.startActivity(ZybWebActivity.createIntent(hostActivity, ServerConfig.resolveUrl(favoriteUrl)));
                    } else {
                        startActivity(NoteBookCollectActivity.createIntent(hostActivity));
                    }
                }
            }
        });

        super.initViews();
    }

    private TextView titleView;
    private TextView detailView;
    private TextView labelView;
    private String favoriteUrl;
    private int collectSeqNo;
    /**
     * Value 1 means the label is visible and 2 hidden; loadFavoriteInfo recomputes it after each
     * response.
     */
    public int collectRedDot = 2; // 角标，默认不显示，需要接口返回后决定显示与否

    /**
     * Fills the mistake-book entry from the server. The label shows only when the response has a
     * tag name and a seqNo that differs from the one saved on the last click: saved 3 and received
     * 4 shows it and sets collectRedDot to 1, received 3 hides it and sets 2. On failure only the
     * title falls back to the default text.
     */
    private void loadFavoriteInfo() {
        NetRequest.request(getContext(), PracticeFavoriteInfo.Input.buildInput(),
                new NetRequest.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        onFavoriteLoaded((PracticeFavoriteInfo) response);
                    }

                    public void onFavoriteLoaded(PracticeFavoriteInfo responseInfo) {
                        titleView.setText(responseInfo.title);
                        detailView.setText(responseInfo.subTitle);
                        labelView.setText(responseInfo.tagName);
                        collectSeqNo = responseInfo.seqNo;
                        if (PreferenceUtils2.getInt(CommonPreference.KEY_USER_SEARCH_RESULT_NOTE_COLLECT_LABEL_SHOW) != responseInfo.seqNo
                                && !TextUtils.isEmpty(responseInfo.tagName)) {
                            labelView.setVisibility(View.VISIBLE);
                        } else {
                            labelView.setVisibility(View.GONE);
                        }
                        collectRedDot = labelView.getVisibility() == View.VISIBLE ? 1 : 2;
                        favoriteUrl = responseInfo.showFavoriteUrl;
                    }
                }, new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException e) {
                        titleView.setText("我的错题本");
                    }
                });
    }

    /**
     * Header content is reloaded on every resume. The show event is skipped for an empty list and
     * reports collectRedDot as it stands when this line runs, which is 2 until a favorite response
     * has set it.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFavoriteInfo();
        loadBanner();
        if (!isRecordListEmpty()) {
            StatsManager.logParamsEvent("PRAC_COLLECT_SHOW", "grade", "" + GradeUtils.resolveGrade(),
                    "reddot", "" + collectRedDot);
        }
    }

    /**
     * 加载轮播图
     */
    private void loadBanner() {
        // Sends the current grade, and the user's identity as gender or an empty string when
        // nobody is logged in. Only response entries whose postion is 13 and whose value list is
        // non-empty reach bannerView, which is then started.
        int gradeId = GradeUtils.resolveGrade();
        User user = LoginManager.getInstance().getUser();
        String gender = "";
        if (user != null) {
           gender = String.valueOf(user.identity);
        }
        ParentActivityActentrance.Input input = ParentActivityActentrance.Input.buildInput(
                "", String.valueOf(gradeId), gender, "","", "13");
        NetRequest.request(BaseApplication.getApplication(), input, new NetRequest.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                onActentranceLoaded((ParentActivityActentrance) response);
            }
            public void onActentranceLoaded(ParentActivityActentrance responseInfo) {

                for (ParentActivityActentrance.BListItem item : responseInfo.bList) {
                    if (item.postion == 13) {
                        List<ParentActivityActentrance.BListItem.ValueItem> valueItems = item.value;
                        if (null != valueItems && !valueItems.isEmpty()) {
                            if (bannerView != null) {
                                bannerView.setBannerInfo(valueItems);
                                bannerView.onBannerStart();
                            }
                        }

                    }
                }
            }
        }, null);
    }

    /**
     * After the base refresh, tells the host whether the list is empty; the host must be a
     * UserAskRecordActivity, and nothing happens without an activity.
     */
    @Override
    public void onRefresh(ListPullView listPullView, boolean isReset) {
        super.onRefresh(listPullView, isReset);

        if (getActivity() == null) {
            return;
        }

        ((UserAskRecordActivity) getActivity()).updateRightButtonVisibility(isRecordListEmpty());
    }

    /**
     * Reads the base class's getItems, whereas isAdapterEmpty reads dataList; onRecordDeleted
     * compares the two.
     */
    public boolean isRecordListEmpty() {
        return getItems() == null || getItems().isEmpty();
    }

    /**
     * Loads one page of records matching the filter bar. A fresh load starts at offset 0, a
     * load-more continues from loadedCount. The where clause is rebuilt on each call by visiting
     * the tabs in order, each selection adding its placeholders and arguments in the same order.
     * The first task reads tags and rows; the second updates dataList and the list state.
     */
    @Override
    public void loadData(final boolean isLoadMore) {
        if (!isLoadMore) {
            loadedCount = 0;
        }
        // This local list shadows the whereArgs field, which is why the query task reaches the
        // field through UserAskRecordFragment.this.
        List<String> whereArgs = new ArrayList<>();
        StringBuilder where = new StringBuilder();

        // A tab's selectedId of -1 means nothing is chosen there, and that tab adds nothing to the
        // clause.
        filterApplied = false;

        if (filterView != null) {
            List<SearchRecordFilterView.FilterTagData> filterData = filterView.getFilterData();

            if (filterData != null) {
                for (int i = 0; i < filterData.size(); i++) {
                    SearchRecordFilterView.FilterTagData tabData = filterData.get(i);

                    // Selections from several tabs are joined with And: subject 2 with colour 3
                    // gives " (subjectId = ? Or subjectId = ?) And colorId = ?" with arguments 2,
                    // 21, 3.
                    switch (i) {
                        case 0://学科
                            if (tabData.selectedId != -1) {
                                if (where.length() > 0) {
                                    where.append(" And ");
                                }
                                // Subject 2 also matches rows stored with subject 21, so it needs
                                // two placeholders and two arguments.
                                if (String.valueOf(tabData.selectedId).equals("2")) {
                                    where.append(" (").append("subjectId").append(" = ?").append(" Or ").append("subjectId").append(" = ?").append(")");
                                    whereArgs.add(String.valueOf(tabData.selectedId));
                                    whereArgs.add(String.valueOf(21));
                                } else {
                                    where.append("subjectId").append(" = ?");
                                    whereArgs.add(String.valueOf(tabData.selectedId));
                                }
                                filterApplied = true;
                            }
                            break;
                        case 1://时间
                            // The range helpers must yield exactly two values, lower bound then
                            // upper, to fill the two time placeholders; 101 asks for the last week
                            // and any other id goes to getMonthRange.
                            if (tabData.selectedId != -1) {
                                if (where.length() > 0) {
                                    where.append(" And ");
                                }
                                where.append("time").append(" >= ?")
                                        .append(" And ").append("time").append(" <= ?");
                                if (tabData.selectedId == 101) {
                                    whereArgs.addAll(SearchRecordHelper.getLastWeekRange());
                                } else {
                                    whereArgs.addAll(SearchRecordHelper.getMonthRange(tabData.selectedId));
                                }

                                filterApplied = true;
                            }
                            break;
                        case 2://颜色
                            if (tabData.selectedId != -1) {
                                if (where.length() > 0) {
                                    where.append(" And ");
                                }
                                where.append("colorId").append(" = ?");
                                whereArgs.add(String.valueOf(tabData.selectedId));

                                filterApplied = true;
                            }
                            break;
                        case 3://标签
                            if (tabData.selectedId != -1) {
                                // The same id is added three times, once per tag column, so a
                                // record matches when any of its three tags equals the choice.
                                if (where.length() > 0) {
                                    where.append(" And ");
                                }
                                where.append(" (").append("tagId1").append(" = ?")
                                        .append(" Or ").append("tagId2").append(" = ?")
                                        .append(" Or ").append("tagId3").append(" = ?)");
                                whereArgs.add(String.valueOf(tabData.selectedId));
                                whereArgs.add(String.valueOf(tabData.selectedId));
                                whereArgs.add(String.valueOf(tabData.selectedId));

                                filterApplied = true;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        this.whereClause = where.toString();
        this.whereArgs = whereArgs.toArray();

        // Carries copied rows from the query task to the result task; a CopyOnWriteArrayList can
        // be shared across threads without extra locking.
        final CopyOnWriteArrayList<SearchRecordCopy> results = new CopyOnWriteArrayList<>();

        AsyncRunner.execute(new Task() {
            @Override
            public void work() {
                if (!isLoadMore) {
                    userTags = UserSearchTagHelper.getUserTags();
                }

                // The limit is written as offset,count: on the second page loadedCount is 20 and
                // the page size 20, giving "20,20", which skips 20 rows and returns up to 20 more.
                List<SearchRecordModel> record = SearchRecordTable.query(false, null, whereClause,
                        UserAskRecordFragment.this.whereArgs, null, null,
                        "time DESC", loadedCount + "," + getPageSize());

                List<SearchRecordCopy> tmpList = SearchRecordCopy.copyFrom(record);
                results.addAll(tmpList);
            }
        }, new Task() {
            @Override
            public void work() {

                // A fresh load replaces the list, so it is emptied even when the query found
                // nothing.
                if  (!isLoadMore) {
                    dataList.clear();
                }

                // An empty page refreshes the list with no more pages offered, leaving loadedCount
                // and the footer text as they were.
                if (results.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    listPullView.refresh(isAdapterEmpty(), false, false);
                    return;
                }

                // loadedCount grows by the rows actually returned; the footer switches to the
                // 50-record text only when the total is exactly 50.
                loadedCount += results.size();
                dataList.addAll(results);
                adapter.notifyDataSetChanged();


                // 设置底部无更多数据提示文案
                if (loadedCount == 50) {
                    listPullView.setFootViewNoMoreHint("木有更多了，只保留本设备最近50条记录");
                } else {
                    listPullView.setFootViewNoMoreHint("木有更多了唉");
                }

                // More pages are offered only for a full page: 20 rows allows another query, while
                // 13 ends paging.
                listPullView.refresh(isAdapterEmpty(), false, results.size() == getPageSize());
                decorator.checkSearchRecords(dataList, adapter);
            }
        });
    }

    private NewVideoReminderHelper decorator;

    /**
     * Fetches filter options for the logged-in user and passes them to filterView if it still
     * exists when the callback arrives.
     */
    void loadFilterData() {
        SearchRecordHelper.loadFilterOptions(LoginManager.getInstance().getUid(), new ResultCallback() {
            @Override
            public void callback(Object data) {
                List<SearchRecordFilterView.FilterTagData> filterData = (List<SearchRecordFilterView.FilterTagData>) data;
                applyFilterData(filterData);
            }

            public void applyFilterData(List<SearchRecordFilterView.FilterTagData> filterData) {
                if (filterView != null) {
                    filterView.setFilterData(filterData);
                }
            }
        });
    }

    boolean isAdapterEmpty() {
        return dataList == null || dataList.isEmpty();
    }

    /**
     * Besides the base error handling, shows the host's left button; the host must be a
     * TitleActivity.
     */
    @Override
    public void onError(NetException error) {
        super.onError(error);
        if(getActivity()!=null) {
            ((TitleActivity)getActivity()).showLeftButton();
        }
    }

    /**
     * Logs the click, then opens the screen that matches the low byte of the record type. Nothing
     * opens without an activity, for a null record or sid, or for a type no branch matches. The
     * single, whole-page, check, translation and word branches need the host to be a
     * ZybBaseActivity, and the check, translation, word, writing-check and type 24 branches also
     * need a non-null pid.
     */
    void openRecord(SearchRecordModel record) {
        if (getActivity() == null || record == null) {
            return;
        }

        StatsManager.logParamsEvent("USER_ASK_RECORD_CLICK", "tid", record.sid);

        if(getActivity() != null) {

            if (record.sid != null) {
                //语音
                if (IntBitUtils.lowByte(record.type) == 1) {
                    startActivity(SearchResultActivity.createVoiceIntent(getActivity(), record.sid, record.query, 0));
                }
                //文字
                else if (IntBitUtils.lowByte(record.type) == 2) {
                    startActivity(SearchResultActivity.createTextIntent(getActivity(), record.sid, record.query, 0));
                }
                //单题
                else if(IntBitUtils.lowByte(record.type) == 0) {
                    if (getActivity() instanceof ZybBaseActivity) {
                        ResultImageLauncher.downloadAndLaunch((ZybBaseActivity) getActivity(), record.sid, record.pid);
                    }
                }
                //猜题
                else if (IntBitUtils.lowByte(record.type) == 4) {
                    // Without a pid the guess screen still opens, with empty sid and pid and zero
                    // width and height.
                    if (!TextUtils.isEmpty(record.pid)) {
                        startActivity(SearchResultActivity.createGuessPicIntent(getActivity(), record.sid, record.pid, record.width, record.height, 0));
                    } else {
                        startActivity(SearchResultActivity.createGuessPicIntent(getActivity(), "", "", 0, 0, 0));
                    }
                }
                //整页
                else if (IntBitUtils.lowByte(record.type) == 8) {
                    if (getActivity() instanceof ZybBaseActivity) {
                        ImageShareHelper.loadAndShare((ZybBaseActivity) getActivity(), record.sid, record.pid);
                    }
                }
                //检查
                else if (IntBitUtils.lowByte(record.type) == 16
                        || IntBitUtils.lowByte(record.type) == 17) {
                    if (getActivity() instanceof ZybBaseActivity) {
                        if (record.pid != null && record.sid != null) {
                            SearchImageLauncher.startFromCache((ZybBaseActivity) getActivity(), record.sid, record.pid, record.searchTag);
                        }
                    }

                } else if (IntBitUtils.lowByte(record.type) == 64) {
                    if (getActivity() instanceof ZybBaseActivity) {
                        if (record.pid != null && record.sid != null) {
                            ZybBaseActivity activity = (ZybBaseActivity) getActivity();
                            // Translation and word records reopen from the file cached under their
                            // pid.
                            TranslateParagraphActivity.Companion.launchFromFile(activity, new File(SearchRecordCache.getFilePath(record.pid)), record.sid, record.pid);
                        }
                    }

                } else if (IntBitUtils.lowByte(record.type) == 128) {
                    if (getActivity() instanceof ZybBaseActivity) {
                        if (record.pid != null && record.sid != null) {
                            ZybBaseActivity activity = (ZybBaseActivity) getActivity();
                            TranslateWordActivity.Companion.startFromFile(activity, new File(SearchRecordCache.getFilePath(record.pid)), record.sid, record.pid);
                        }
                    }
                } else if (IntBitUtils.lowByte(record.type) == SearchResultActivity.TYPE_WRITING_CHECK) {
                    // Writing-check records reopen from the cached file and log the level kept in
                    // tagId1.
                    if (record.pid != null && record.sid != null) {
                        SearchLauncher.INSTANCE.searchFromFile(getActivity(), record.sid, record.pid, SearchRecordCache.getFilePath(record.pid));
                        StatsManager.logParamsEvent("G0C_001", "grade", String.valueOf(GradeUtils.resolveGrade()),
                                "level", String.valueOf(record.tagId1));
                    }
                } else if (IntBitUtils.lowByte(record.type) == 24) {
                    if (record.pid != null && record.sid != null) {
                        CorrectSdk.instance.openSession(getActivity(), record.sid);
                    }
                }
            }
        }
    }

    /**
     * Closes any dialog from the shared builder so it does not outlast the stopped fragment.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    /**
     * Shows a list dialog whose only entry is delete, with id 2, which leads to confirmDelete;
     * positions beyond the menu list are ignored, and the dialog is dismissed after any choice or
     * cancel.
     */
    void showItemMenu(final SearchRecordModel item) {
        final List<AskRecordMenuItem> menuItems = new ArrayList<>();

        menuItems.clear();
        AskRecordMenuItem deleteItem = new AskRecordMenuItem();
        deleteItem.setMenuId(2);
        deleteItem.setMenuText(getString(com.syronix.knowledge.R.string.delete));
        menuItems.add(deleteItem);

        dialog.listDialog(getActivity()).cancelText("取消").items(menuItems).listener(new ListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= menuItems.size()) return;
                AskRecordMenuItem menuItem = menuItems.get(position);
                if (menuItem.menuId == 2) {
                    confirmDelete(item);
                }
                dialog.dismissDialog();
            }

            @Override
            public void dismiss() {
                dialog.dismissDialog();
            }
        }).show();
    }

    /**
     * 删除确认
     */
    void confirmDelete(final SearchRecordModel item) {
        // Only the right-hand delete button calls deleteRecord, after closing the dialog; nothing
        // shows without an activity.
        if (getActivity() != null) {
            dialog.showDialog((Activity) getActivity(), getString(com.syronix.knowledge.R.string.user_ask_record_del_selected),
                    getString(com.syronix.knowledge.R.string.common_cancel),
                    getString(com.syronix.knowledge.R.string.delete), new DialogUtils.DialogButtonListener() {
                        @Override
                        public void OnLeftButtonClick() {
                            dialog.dismissDialog();
                        }

                        @Override
                        public void OnRightButtonClick() {
                            dialog.dismissDialog();
                            deleteRecord(item);
                        }
                    }, (CharSequence) null);
        }
    }

    /**
     * Deletes the cached file and the table row in the first task and passes the row result to the
     * second through an AtomicBoolean. On failure a toast shows and the list is untouched. On
     * success loadedCount drops by one so paging follows the smaller table: with 20 loaded and one
     * deleted, the next query starts at 19 and does not skip the row that moved up.
     */
    void deleteRecord(final SearchRecordModel item) {
        final AtomicBoolean deleted = new AtomicBoolean(false);

        AsyncRunner.execute(new Task() {
            @Override
            public void work() {
                //删除本地缓存
                SearchRecordCache.deleteUnreferencedFile(item.pid);

                boolean b = SearchRecordTable.deleteByPrimaryKey(item);
                deleted.set(b);
            }
        }, new Task() {
            @Override
            public void work() {
                if (!deleted.get()) {
                    DialogBuilder.showToast((Context) getActivity(), com.alrato.ks.R.string.common_network_error, false);
                    return;
                }

                loadedCount--;
                onRecordDeleted(item);
            }
        });
    }

    /**
     * After the base class handles the removal, refreshes the list state when getItems is empty
     * but dataList still holds rows.
     */
    @Override
    public void onRecordDeleted(SearchRecordModel item) {
        super.onRecordDeleted(item);

        if (isRecordListEmpty() && !isAdapterEmpty()) {
            listPullView.refresh(isAdapterEmpty(), false, false);
        }
    }

    @Override
    public void clearData() {
        super.clearData();

        if (!isAdapterEmpty()) {
            listPullView.refresh(isAdapterEmpty(), false, false);
        }
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{
                com.syronix.knowledge.R.layout.user_ask_list_item,
        };
    }

    /**
     * Confirms, then clears records. The filter bar closes first and nothing happens without an
     * activity. On confirm a waiting dialog shows if the fragment is still attached; the first
     * task clears the record cache and deletes the rows matched by whereClause and whereArgs as
     * last built in loadData.
     */
    public void showClearDialog() {
        if (filterView != null) {
            filterView.dismiss();
        }

        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        MessageDialogBuilder builder = (MessageDialogBuilder) dialog.messageDialog(activity)
                .title(getString(com.syronix.knowledge.R.string.user_ask_record_clear))
                .leftButton(getString(com.syronix.knowledge.R.string.common_cancel))
                .rightButton(getString(com.syronix.knowledge.R.string.clear))
                .listener(new DialogUtils.DialogButtonListener() {
                    @Override
                    public void OnLeftButtonClick() {
                        dialog.dismissDialog();
                    }

                    @Override
                    public void OnRightButtonClick() {
                        dialog.dismissDialog();

                        if (isAdded()) {
                            dialog.showWaitingDialog(activity, getString(com.syronix.knowledge.R.string.common_please_wait));
                        }

                        final AtomicBoolean cleared = new AtomicBoolean(false);
                        AsyncRunner.execute(new Task() {
                            @Override
                            public void work() {
                                SearchRecordCache.clearCache();

                                // Any count of zero or more is success; only a negative result
                                // counts as failure.
                                boolean result = SearchRecordTable.delete(whereClause, whereArgs) >= 0;
                                cleared.set(result);
                            }
                        }, new Task() {
                            @Override
                            public void work() {
                                // Results that arrive after the activity is finishing or destroyed
                                // are dropped.
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }

                                dialog.dismissWaitingDialog();

                                if (!cleared.get()) {
                                    DialogBuilder.showToast(activity.getString(com.alrato.ks.R.string.common_network_error));
                                    return;
                                }

                                // On success the list is emptied, the empty view is shown with a
                                // click listener that does nothing, and the host, which must be a
                                // UserAskRecordActivity, is told true, as onRefresh does for an
                                // empty list.
                                clearData();
                                getDataAdapter().notifyDataSetChanged();
                                ListStateSwitcher switcher = getListPullView().getLayoutSwitchViewUtil();
                                switcher.setViewOnClickListener(ListStateSwitcher.StateViewType.EMPTY_VIEW, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                switcher.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                                getListPullView().refresh(isAdapterEmpty(), false, false);
                                ((UserAskRecordActivity) activity).updateRightButtonVisibility(true);
                            }
                        });
                    }
                });

        builder.show();
    }


    @Override
    public void onTabReselected() {
    }

    /**
     * 是否显示时间（主要用于显示悬浮日期）
     * @param view ListView的第二个View
     * @return true-时间TextView可见，false-其他状态
     */
    private boolean isTimeTitleShown(View view) {
        // False for a null view or one without the time view, so onScroll's push effect runs only
        // when the next row starts a new date.
        TextView timeView = findTimeView(view);
        return timeView != null && (timeView.getVisibility() == View.VISIBLE);
    }

    /**
     * Serves both list rows and the floating header, whose layout must carry the same id for
     * onScroll to copy the date into it; returns null for a null view, a missing id or a view that
     * is not a TextView.
     */
    private TextView findTimeView(View view){
        if (view != null) {
            View v = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_item_time);
            if (v != null && v instanceof  TextView){
                return (TextView)v;
            }
        }
        return null;
    }

    /**
     * loadData treats a page of exactly this many rows as a sign that more may follow.
     */
    @Override
    public int getPageSize() {
        return 20;
    }

    /**
     * Looks up every row view once and builds this holder's RoundedTransformation with crop type
     * 2; bindItem hands it to both Glide and RecyclingImageView so cached and remote images get
     * the same shape.
     */
    @Override
    public AskRecordViewHolder createViewHolder(View view, int type) {
        AskRecordViewHolder viewHolder = new AskRecordViewHolder();
        viewHolder.image = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_item_img);
        viewHolder.imageWrapper = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_item_img_wrapper);
        viewHolder.getAnswerButton = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_getAnswer);
        viewHolder.subject = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_subject);
        viewHolder.time = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_item_time);
        viewHolder.timeTopDivider = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_item_time_top_divide);
        viewHolder.cardDivider = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_item_card_divide);
        viewHolder.content = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_content);
        viewHolder.badge = view.findViewById(com.syronix.knowledge.R.id.jingjiang);
        viewHolder.tags = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_tags);
        viewHolder.labelImage = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_label_img);
        viewHolder.videoTag = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_video_tag);
        viewHolder.manySearchTag = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_many_search);
        viewHolder.newVideoTag = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_newvideo);
        viewHolder.itemBackground = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_item_bg);
        viewHolder.roundedTransform = new RoundedTransformation(getActivity(),
                getResources().getDimensionPixelSize(com.dradenor.jump.R.dimen.F_Small), 0,
                getResources().getDimensionPixelSize(com.dradenor.jump.R.dimen.uxc_avatar_icon_boarder_size_f),
                getResources().getColor(com.dradenor.jump.R.color.c1_8), 15);
        viewHolder.roundedTransform.setCropType(2);
        return viewHolder;
    }

    /**
     * Fills a row from its record. The low byte of type picks the corner tag, the video tag, the
     * subject text and the answer button. Date views compare this record with its neighbours in
     * the data adapter, so pos here counts data rows only, not the list header.
     */
    @Override
    public void bindItem(int pos, BaseListAdapter2.ViewHolder2 viewHolder, SearchRecordModel searchRecordModel) {
        AskRecordViewHolder holder = (AskRecordViewHolder) viewHolder;
        //是否有题图
        if(!TextUtils.isEmpty(searchRecordModel.pid)){
            // A record with a pid shows its image instead of the query text: the cached file is
            // loaded through Glide when its Uri exists, otherwise the image is fetched by pid.
            // Only SearchRecordCopy rows can show the new-video tag.
            holder.imageWrapper.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.GONE);

            Uri imageUri = SearchRecordCache.getFileUri(searchRecordModel.pid);
            if(imageUri != null){
                Glide.with(getActivity()).load(imageUri).placeholder(com.alrato.ks.R.drawable.common_uxc_placeholder_loading).transform(holder.roundedTransform).into(holder.image);
            }else{
                holder.image.bind(StringUtils.getImageUrl(searchRecordModel.pid), 0, 0, holder.roundedTransform);
            }

            if (searchRecordModel instanceof SearchRecordCopy) {
                boolean hasNewVideo = ((SearchRecordCopy) searchRecordModel).selected;
                if(hasNewVideo){
                    holder.newVideoTag.setVisibility(View.VISIBLE);
                    // Logged each time such a row is bound, including when scrolling brings it
                    // back.
                    StatsManager.logNoParamEvent("USER_RECORD_NEWVIDEO_TAG_SHOW");
                }
                else{
                    holder.newVideoTag.setVisibility(View.GONE);
                }
            }

        }else{
            holder.imageWrapper.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(searchRecordModel.query);
            holder.newVideoTag.setVisibility(View.GONE);
        }
        //精讲
        holder.badge.setVisibility(IntBitUtils.isHighBitSet(searchRecordModel.type) ? View.VISIBLE : View.GONE);
        //视频标签
        int type = IntBitUtils.lowByte(searchRecordModel.type);
        // Type 24 takes its tag text from the scoreRank field of its query and hides the tag when
        // that is empty; every other type shows the lecture-type name for videoTag.
        if (type == 24) {
            String scoreRank = SearchAdsHelper.INSTANCE.getQueryField(searchRecordModel.query, "scoreRank");
            if (TextUtils.isEmpty(scoreRank)) {
                holder.videoTag.setVisibility(View.GONE);
            } else {
                holder.videoTag.setVisibility(View.VISIBLE);
                holder.videoTag.setText(scoreRank);
            }
        } else {
            holder.videoTag.setVisibility(View.VISIBLE);
            holder.videoTag.setText(UserSearchHelper.lectureTypeNames.get(searchRecordModel.videoTag));
        }
        //搜索类型角标
        if (type == 8) {
            // Types not listed here, such as 1, 2 and 4, hide the corner tag.
            holder.manySearchTag.setVisibility(View.VISIBLE);
            holder.manySearchTag.setText("整页");
        } else if (type == 0) {
            holder.manySearchTag.setVisibility(View.VISIBLE);
            holder.manySearchTag.setText("单题");
        } else if (type == 16
                || type == 17) {
            holder.manySearchTag.setVisibility(View.VISIBLE);
            holder.manySearchTag.setText("作业检查");
        } else if (type == 64) {
            holder.manySearchTag.setVisibility(View.VISIBLE);
            holder.manySearchTag.setText("拍照翻译");
        } else if (type == 128) {
            holder.manySearchTag.setVisibility(View.VISIBLE);
            holder.manySearchTag.setText("拍照取词");
        } else if (type == SearchResultActivity.TYPE_WRITING_CHECK) {
            holder.manySearchTag.setVisibility(View.VISIBLE);
            holder.manySearchTag.setText("练字检查");
        } else if (type == 24) {
            holder.manySearchTag.setVisibility(View.VISIBLE);
            holder.manySearchTag.setText("语文作文批改");
        } else {
            holder.manySearchTag.setVisibility(View.GONE);
        }

        //练字检查
        holder.subject.setVisibility(View.VISIBLE);
        // Writing-check rows build the subject from counts in tagId2 and tagId3: 5 and 2 give
        // "5个字优秀 2个字还需练习", 0 and 2 give only the second part, 0 and 0 an empty text. The G0C_002
        // event is logged on every bind of such a row.
        if (type == SearchResultActivity.TYPE_WRITING_CHECK) {
            StringBuilder builder = new StringBuilder();
            if (searchRecordModel.tagId2 > 0) {
                builder.append(searchRecordModel.tagId2).append("个字优秀 ");
            }
            if (searchRecordModel.tagId3 > 0) {
                builder.append(searchRecordModel.tagId3).append("个字还需练习");
            }
            holder.subject.setText(builder.toString());
            StatsManager.logParamsEvent("G0C_002", "grade", String.valueOf(GradeUtils.resolveGrade()),
                    "level", String.valueOf(searchRecordModel.tagId1));
        } else if ((type == 16 || type == 17) && searchRecordModel.subjectId == 21) {
            holder.subject.setText("数学");
        } else if (type == 24) {
            String sceneStr = SearchAdsHelper.INSTANCE.getQueryField(searchRecordModel.query, "sceneStr");
            if (TextUtils.isEmpty(sceneStr)) {
                holder.subject.setVisibility(View.GONE);
            } else {
                holder.subject.setText(sceneStr);
            }
        } else {
            holder.subject.setText(UserSearchHelper.subjectNames.get(searchRecordModel.subjectId, "其他"));
        }

        // No answer button for types 64, 128, writing check, 1 and 2; type 24 shows numberStr from
        // its query, and the rest show the result count or the zero-result text.
        if (type == 64
                || type == 128
                || type == SearchResultActivity.TYPE_WRITING_CHECK
                || type == 1
                || type == 2) {
            holder.getAnswerButton.setVisibility(View.GONE);
        } else if (type == 24) {
            String numberStr = SearchAdsHelper.INSTANCE.getQueryField(searchRecordModel.query, "numberStr");
            if (TextUtils.isEmpty(numberStr)) {
                holder.getAnswerButton.setVisibility(View.GONE);
            } else {
                holder.getAnswerButton.setVisibility(View.VISIBLE);
                holder.getAnswerButton.setText(numberStr);
            }
        } else {
            //已获取答案n条
            holder.getAnswerButton.setVisibility(View.VISIBLE);
            if (searchRecordModel.resultCnt > 0) {
                holder.getAnswerButton.setText(getString(com.syronix.knowledge.R.string.user_ask_record_status_search_received, "" + searchRecordModel.resultCnt));
            } else {
                holder.getAnswerButton.setText(com.syronix.knowledge.R.string.user_ask_record_status_search_result_zero);
            }
        }

        //标签色块
        int color = UserSearchHelper.labelDrawables.get(searchRecordModel.colorId, -1);
        // -1 is the fallback for a colorId that labelDrawables lacks, and hides the colour block.
        if (color == -1) {
            holder.labelImage.setVisibility(View.GONE);
        } else {
            holder.labelImage.setVisibility(View.VISIBLE);
            holder.labelImage.setImageResource(color);
        }
        holder.tags.setVisibility(View.VISIBLE);
        holder.tags.setTagList(UserSearchTagHelper.getTagName(userTags, searchRecordModel.tagId1),
                UserSearchTagHelper.getTagName(userTags, searchRecordModel.tagId2),
                UserSearchTagHelper.getTagName(userTags, searchRecordModel.tagId3));

        // Neighbour dates stay empty strings at either end of the list; the last row's empty
        // nextTime hides its top divider.
        String prevTime = "";
        String nextTime = "";
        if (pos > 0) {
            prevTime = StringUtils.formatDate(((SearchRecordModel) getDataAdapter().getItem(pos - 1)).time);
        }
        if (pos < getDataAdapter().getCount() - 1) {
            nextTime = StringUtils.formatDate(((SearchRecordModel) getDataAdapter().getItem(pos + 1)).time);
        }
        String time = StringUtils.formatDate(searchRecordModel.time);

        holder.time.setText(StringUtils.formatDate(searchRecordModel.time));
        // The date shows only on each day's first row: rows dated Mon, Mon, Tue show it at
        // positions 0 and 2.
        if (time.equals(prevTime)) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
        }

        if (holder.itemBackground!=null){
            setItemBackground(holder.itemBackground, pos, getDataAdapter().getCount() - 1, time.equals(prevTime), time.equals(nextTime));
        }

        // Rows within a day are split by the card divider; a day's last row instead shows the
        // divider above the next day's label, except for the last row overall.
        if (time.equals(nextTime)) {
            holder.cardDivider.setVisibility(View.VISIBLE);
            holder.timeTopDivider.setVisibility(View.GONE);
        } else {
            holder.cardDivider.setVisibility(View.GONE);

            holder.timeTopDivider.setVisibility(TextUtils.isEmpty(nextTime) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Picks backgrounds so each day's rows look like one card. The first row gets the bottom
     * drawable when the next row is another day, else white; the last row gets the top drawable
     * when the previous row is another day, else white. Between them a lone row gets the mid
     * drawable, a day's first row the top, its last row the bottom and inner rows white: one day
     * at positions 2, 3 and 4 gives top, white, bottom. A one-row list takes the first-row case.
     */
    public static void setItemBackground(View view, int pos, int lastIndex, boolean prevEqual, boolean nextEqual) {
        if (pos == 0) {
            //第一条头尾单一
            if (!nextEqual) {
                view.setBackgroundResource(com.syronix.knowledge.R.drawable.user_ask_list_item_bg_bottom);
            } else {
                view.setBackgroundColor(view.getResources().getColor(R.color.white));
            }
        } else if (pos == lastIndex) {
            //最后一条头尾单一
            if (!prevEqual) {
                view.setBackgroundResource(com.syronix.knowledge.R.drawable.user_ask_list_item_bg_top);
            } else {
                view.setBackgroundColor(view.getResources().getColor(R.color.white));
            }
        } else {
            if (!prevEqual && !nextEqual) {
                //单一
                view.setBackgroundResource(com.syronix.knowledge.R.drawable.user_ask_list_item_bg_mid);
            } else if (!prevEqual) {
                //头部
                view.setBackgroundResource(com.syronix.knowledge.R.drawable.user_ask_list_item_bg_top);
            } else if (!nextEqual) {
                //底部
                view.setBackgroundResource(com.syronix.knowledge.R.drawable.user_ask_list_item_bg_bottom);
            } else {
                //中间
                view.setBackgroundColor(view.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Inflates the date header and adds it to the list's parent so it floats over the list, then
     * sets the list's scroll listener. The listener stops the banner while scrolling and restarts
     * it when idle, and keeps the header's date and offset in step with the top row.
     */
    private void initStickyHeader() {
        stickyHeader = LayoutInflater.from(getActivity()).inflate(com.syronix.knowledge.R.layout.user_ask_list_item_title_time, null, false);
        ((ViewGroup) getListPullView().getParent()).addView(stickyHeader, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        getListPullView().getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if(bannerView != null) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        bannerView.onBannerStart();
                    } else {
                        bannerView.onBannerStop();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the list header, so the floating date appears only once a record
                // row reaches the top.
                if (firstVisibleItem >= 1 && adapter.getCount() != 0) {
                    stickyHeader.setVisibility(View.VISIBLE);
                } else {
                    stickyHeader.setVisibility(View.GONE);
                }
                // 若没数据，上面代码已设View为Gone，下面代码不能进行（findTimeView认为没数据时返回null）
                View headView = view.getChildAt(0);
                if (headView == null) {
                    return;
                }
                if (stickyHeader.getVisibility() != View.VISIBLE) {
                    return;
                }
                // Push effect: when the second visible row starts a new date and its top reaches
                // the floating header's bottom, the header moves up by the overlap; a 40px header
                // and a row top at 25px give translationY -15.
                int headViewHeight = stickyHeader.getHeight();
                View secondView = view.getChildAt(1);
                if (isTimeTitleShown(secondView) && secondView != null) {
                    // 第二个View顶在headView的底部，完全显示
                    if (secondView.getTop() <= headViewHeight) {
                        stickyHeader.setTranslationY(-(headViewHeight - secondView.getTop()));
                    } else {
                        stickyHeader.setTranslationY(0);
                    }
                }
                // When the first visible position changes, the offset is reset and the date is
                // copied from the new top row; since this runs after the push above, that call
                // drops the push offset until the next scroll event.
                if (lastFirstPosition != firstVisibleItem) {
                    stickyHeader.setTranslationY(0);
                    // 获取当前头部的TimeTextView与StickyHeader的TimeTextView，赋值
                    TextView headViewTimeTextView = findTimeView(headView);
                    TextView stickyHeaderTimeTextView = findTimeView(stickyHeader);
                    if (headViewTimeTextView != null
                            && stickyHeaderTimeTextView != null
                            && !TextUtils.isEmpty(headViewTimeTextView.getText())) {
                        stickyHeaderTimeTextView.setText(headViewTimeTextView.getText());
                    }
                    lastFirstPosition = firstVisibleItem;
                }
            }
        });
    }
    /**
     * Last first-visible position handled by onScroll; starts at 0.
     */
    int lastFirstPosition;
}
