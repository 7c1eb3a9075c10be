/*
 * Shows the current user's scan-code search history from a local table as a paged list, newest
 * first. loadData queries one page on a background AsyncTask, offset by loadedCount, and then
 * either replaces or appends to dataList on the main thread. Tapping a row opens the scan result
 * screen. A long press opens a one-item menu, then a confirm dialog, then a background delete that
 * lowers loadedCount. bindItem groups rows by formatted date, and a floating header copies the top
 * row's date and is pushed up by the next date label while scrolling. One shared DialogBuilder
 * serves both dialogs and is dismissed in onStop.
 */
package com.baidu.homework.activity.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.apm.applog.R;
import com.baidu.android.db.model.SearchCodeRecord2Model;
import com.baidu.android.db.table.SearchCodeRecord2Table;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.search.scancode.SearchScanCodeResultActivity;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.list.HomeworkListFragment;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.utils.StringUtils;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.ListItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UserAskCodeRecordFragment extends HomeworkListFragment<SearchCodeRecord2Model> implements IndexActivity.TabReselectListener {

    /**
     * Reused for both the action list and the confirm dialog, so onStop can dismiss whichever one
     * is showing.
     */
    DialogBuilder dialog;
    /**
     * Floating date header that setupStickyHeader adds to the list's parent; it stays null until
     * onActivityCreated has run.
     */
    private View timeHeaderView;
    /**
     * Adapter position of the top row at the last scroll callback. It starts at -1, so the first
     * callback that reaches the comparison copies a date into the header.
     */
    int firstVisibleItem = -1;
    /**
     * Caches the views of one row. initViewHolder fills it and bindItem reads it.
     */
    public static class ItemViewHolder implements BaseListAdapter2.ViewHolder2{
        public RecyclingImageView coverImage;
        public TextView nameView;
        public TextView subjectView;
        public TextView timeView;
        public TextView gradeView;
        public View timeTopDivider;
        public View cardDivider;

        ItemViewHolder() {}
    }
    /**
     * Rows fetched so far, used as the SQL offset for the next page. Example: after two pages it
     * is 20, and deleting one record makes it 19, because one fewer row now precedes the offset.
     */
    int loadedCount = 0;

    public UserAskCodeRecordFragment() {
        super();

        dialog = new DialogBuilder();
    }

    @Override
    public int[] getItemLayouts() {
        // There is one layout, which matches getItemViewType always returning 0.
        return new int[] { com.syronix.knowledge.R.layout.user_ask_code_list_item };
    }

    @Override
    public int getItemViewType(int index) {
        return 0;
    }

    @Override
    public int getPageSize() {
        // Serves both as the query's row count and as the test for a full page in onRecordsLoaded.
        return 10;
    }

    @Override
    public BaseListAdapter2.ViewHolder2 createViewHolder(View itemView, int viewType) {
        return initViewHolder(itemView, viewType);
    }

    public void onBindViewHolder(int position, BaseListAdapter2.ViewHolder2 viewHolder, SearchCodeRecord2Model data) {
        bindItem(position, viewHolder, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pull-down is turned off, so new rows come only from loading further pages.
        getListPullView().setCanPullDown(false);
        final ListView listView = getListPullView().getListView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions inside the adapter's range are read, and a null item is ignored.
                if (position >= 0 && position < listView.getAdapter().getCount()) {
                    SearchCodeRecord2Model data = (SearchCodeRecord2Model) listView.getAdapter().getItem(position);
                    if (data != null) {
                        openCodeResult(data);
                    }
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < listView.getAdapter().getCount()) {
                    SearchCodeRecord2Model data = (SearchCodeRecord2Model) listView.getAdapter().getItem(position);
                    if (data != null) {
                        showDeleteMenu(data);
                    }
                }
                // Returning true consumes the long press, so a plain item click is not also
                // delivered.
                return true;
            }
        });

        setupStickyHeader();
        getListPullView().setBackgroundColor(getResources().getColor(R.color.white));
    }


    @Override
    public void onRefresh(ListPullView listPullView, boolean isPullDown) {
        super.onRefresh(listPullView, isPullDown);

        // The activity may already be detached. The cast assumes the host is
        // UserAskRecordActivity.
        if (getActivity() == null)
            return;
        (( UserAskRecordActivity)getActivity()).updateRightButtonVisibility(isPullDown);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        // A fresh load restarts the offset at zero. dataList itself is cleared only when results
        // arrive, so old rows stay on screen until then.
        if (!isLoadMore)
            loadedCount = 0;
        new AsyncTask<Void, Void, List<SearchCodeRecord2Model>>() {

            @Override
            protected List<SearchCodeRecord2Model> doInBackground(Void... params) {
                return queryRecords(params);
            }

            @Override
            protected void onPostExecute(List<SearchCodeRecord2Model> result) {
                onRecordsLoaded(result);
            }

            protected List<SearchCodeRecord2Model> queryRecords(Void... params) {
                // The limit string is SQLite's "offset,count" form. For example, loadedCount 20
                // and page size 10 give "20,10", which is rows 21 to 30 of this uid's records
                // sorted by time descending. loadedCount is read on the background thread when the
                // query runs.
                return SearchCodeRecord2Table.query(false, null, "uid = ? ", new Object[] { String.valueOf(LoginManager.getInstance().getUid().longValue()) },
                        null, null, "time DESC", String.valueOf(loadedCount) + "," + getPageSize());
            }
         
            // Runs on the main thread through onPostExecute. isLoadMore is the argument captured
            // from loadData.
            protected void onRecordsLoaded(List<SearchCodeRecord2Model> result) {
                super.onPostExecute(result);
                if (!isLoadMore)
                    dataList.clear();
                // A null or empty page leaves loadedCount unchanged. The last flag passed to
                // refresh is false here.
                if (result == null || result.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    listPullView.refresh(dataList.isEmpty(), false, false);
                } else {
                    loadedCount += result.size();
                    dataList.addAll(result);
                    adapter.notifyDataSetChanged();
                    // The last flag is true only when a full page came back: 10 of 10 gives true,
                    // while 7 rows gives false.
                    listPullView.refresh(dataList.isEmpty(), false, result.size() == getPageSize());
                }
            }
        }.execute();
    }

    @Override
    public void onError(NetException exception) {
        super.onError(exception);

        // The cast assumes the host is a TitleActivity.
        if (getActivity() != null)
            ((TitleActivity)getActivity()).showLeftButton();
    }

    void openCodeResult(SearchCodeRecord2Model record) {
        // A null record returns at once. The click event is still logged when there is no activity
        // or the record has no code.
        if (record == null)
            return;
        if (getActivity() != null) {

            if (record.code != null){
                startActivity(SearchScanCodeResultActivity.createIntent(getActivity(), record.code));
            }
        }

        StatsManager.logNoParamEvent("SEARCH_SCAN_CODE_RECORD_CLICK");
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismisses any open menu or confirm dialog so it is not left over a stopped screen.
        if(dialog != null){
            dialog.dismissDialog();
        }
    }

    void showDeleteMenu(final SearchCodeRecord2Model record) {

        // The menu holds only a "delete" entry with id 1. The click handler checks the id rather
        // than the position.
        List<UserAskRecordFragment.AskRecordMenuItem> menuItems = new ArrayList<UserAskRecordFragment.AskRecordMenuItem>();
        menuItems.clear();

        UserAskRecordFragment.AskRecordMenuItem delete = new UserAskRecordFragment.AskRecordMenuItem();
        delete.setMenuId(1);
        delete.setMenuText(getString(com.syronix.knowledge.R.string.delete));
        menuItems.add(delete);

        dialog.listDialog(getActivity()).cancelText("取消").items(menuItems).itemClickListener(new ListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions past the menu return without dismissing. Any valid click dismisses the
                // list after acting on it.
                if (position >= menuItems.size()) return;
                if (menuItems.get(position).getMenuId() == 1) {
                    confirmDelete(record);
                }
                dialog.dismissDialog();
            }

            @Override
            public void dismiss() {
                dialog.dismissDialog();
            }
        }).show();
    }
    void confirmDelete(final SearchCodeRecord2Model record) {
        if (getActivity() != null) {
            // Left button only closes the dialog. Right button closes it and deletes the record
            // from the table on a background thread.
            dialog.showDialog(getActivity(),getString(com.syronix.knowledge.R.string.user_ask_code_record_del_selected),
            getString(com.syronix.knowledge.R.string.common_cancel), getString(com.syronix.knowledge.R.string.delete),
            new DialogUtils.DialogButtonListener() {

            @Override
            public void OnLeftButtonClick() {
                dialog.dismissDialog();
            }

            @Override
            public void OnRightButtonClick() {
                dialog.dismissDialog();
                new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... params) {
                    return deleteRecord(params);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    onDeleteResult(result);
                }

                protected Boolean deleteRecord(Void... params) {
                    // The Boolean result decides onDeleteResult's branch, and false shows the
                    // network error toast.
                    return SearchCodeRecord2Table.deleteByPrimaryKey(record);
                }

                protected void onDeleteResult(Boolean result) {
                    super.onPostExecute(result);
                    if (!result) {
                        DialogBuilder.showToast(getActivity(), com.alrato.ks.R.string.common_network_error, false);
                    } else {
                        // The offset drops by one before the record is passed to onRecordDeleted.
                        loadedCount--;
                        onRecordDeleted(record);
                    }
                }
            }.execute();

            }}, null);
        }
    }
    /**
     * Returns false for a null view, a view without the date label, or a label that is not
     * VISIBLE.
     */
    private boolean isTimeVisible(View view) {
        TextView timeView = findTimeView(view);
        if (timeView != null && timeView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }
    /**
     * Returns null when the view is null, lacks the id, or the id is not a TextView.
     */
    private TextView findTimeView(View view) {
        if (view != null) {
            View timeView = view.findViewById(com.syronix.knowledge.R.id.user_ask_list_item_time);
            if (timeView != null && timeView instanceof TextView) {
                return (TextView) timeView;
            }
        }
        return null;
    }
    // Floating date header above the list; the next item's date label pushes it up while scrolling.
    private void setupStickyHeader() {
        // Inflated without a parent, then added to the list's parent at full width and
        // wrap-content height. This requires that parent to be a ViewGroup.
        timeHeaderView = LayoutInflater.from(getActivity()).inflate(com.syronix.knowledge.R.layout.user_ask_list_item_title_time,null,false);
        ((ViewGroup) getListPullView().getParent()).addView(timeHeaderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        getListPullView().getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header shows whenever the adapter has rows and hides for an empty list.
                if (firstVisibleItem >= 0 && adapter.getCount() != 0) {
                    timeHeaderView.setVisibility(View.VISIBLE);
                } else {
                    timeHeaderView.setVisibility(View.GONE);
                }
                View firstView = view.getChildAt(0);
                if (firstView == null) {
                    return;
                }
                if (timeHeaderView.getVisibility() != View.VISIBLE) return;
                // When the second visible row shows a date label inside the header's height, the
                // header moves up by the overlap. Example: header 40px tall and next label row top
                // at 25 gives translationY -15, while a top at 50 gives 0.
                int titleHeight = timeHeaderView.getHeight();
                View right = view.getChildAt(1);
                if (isTimeVisible(right)) {
                    if (right != null) {
                        int titleBottom = right.getTop();
                        if (titleBottom <= titleHeight) {
                            timeHeaderView.setTranslationY(- (titleHeight - titleBottom));
                        } else {
                            timeHeaderView.setTranslationY(0);
                        }
                    }
                }
                // Runs only when the top row changes. It clears any push and copies the top row's
                // date text. bindItem sets that text even on rows whose label is GONE, so the
                // header still gets the right date.
                if (UserAskCodeRecordFragment.this.firstVisibleItem != firstVisibleItem) {
                    timeHeaderView.setTranslationY(0);
                    TextView firstTimeView = findTimeView(firstView);
                    TextView timeheader = findTimeView(timeHeaderView);
                    if (firstTimeView != null && timeheader != null && !TextUtils.isEmpty(firstTimeView.getText())) {
                        timeheader.setText(firstTimeView.getText());
                    }
                    
                    UserAskCodeRecordFragment.this.firstVisibleItem = firstVisibleItem;
                }
            }
        });
    }
    /**
     * Looks up each view once, so bindItem does no findViewById per bind.
     */
    public ItemViewHolder initViewHolder(View itemView, int viewType) {
        ItemViewHolder h = new ItemViewHolder();
        h.coverImage = itemView.findViewById(com.syronix.knowledge.R.id.user_ask_code_list_item_cover);
        h.timeView = itemView.findViewById(com.syronix.knowledge.R.id.user_ask_list_item_time);
        h.nameView = itemView.findViewById(com.syronix.knowledge.R.id.user_ask_code_list_item_name);
        h.subjectView = itemView.findViewById(com.syronix.knowledge.R.id.user_ask_code_list_item_subject);
        h.gradeView = itemView.findViewById(com.syronix.knowledge.R.id.user_ask_code_list_item_grade);
        h.timeTopDivider = itemView.findViewById(com.syronix.knowledge.R.id.user_ask_list_item_time_top_divide);
        h.cardDivider = itemView.findViewById(com.syronix.knowledge.R.id.user_ask_list_item_card_divide);
        return h;
    }
    public void bindItem(int position, BaseListAdapter2.ViewHolder2 holder, SearchCodeRecord2Model bean) {
        ItemViewHolder h = (ItemViewHolder) holder;
        // The same placeholder drawable is passed for both image arguments.
        h.coverImage.bind(StringUtils.getImageUrl(bean.cover),
                com.alrato.ks.R.drawable.common_uxc_placeholder_loading, com.alrato.ks.R.drawable.common_uxc_placeholder_loading);
        h.nameView.setText(bean.name);
        h.subjectView.setText(bean.subject);
        h.gradeView.setText(bean.grade);
        // Empty strings stand for "no neighbour" at either end of the list.
        String prevTime = "";
        String nextTime = "";
        if (position > 0) {
            SearchCodeRecord2Model prevQuestion = (SearchCodeRecord2Model) getDataAdapter().getItem(position - 1);
            prevTime = StringUtils.formatDate(prevQuestion.time);
        }
        if (position < getDataAdapter().getCount() - 1) {
            SearchCodeRecord2Model nextQuestion = (SearchCodeRecord2Model) getDataAdapter().getItem(position + 1);
            nextTime = StringUtils.formatDate(nextQuestion.time);
        }
        String currentTime = StringUtils.formatDate(bean.time);
        h.timeView.setText(currentTime);
        // The date label shows only on the first row of each date. For dates A, A, B, rows 0 and 2
        // show it.
        if (currentTime.equals(prevTime)) {
            h.timeView.setVisibility(View.GONE);
        } else {
            h.timeView.setVisibility(View.VISIBLE);
        }
        // For dates A, A, B: row 0 gets the card divider (next is the same date), row 1 gets the
        // time-top divider (next date differs), and row 2, being last with an empty nextTime, gets
        // the card divider.
        if (currentTime.equals(nextTime)) {
            h.cardDivider.setVisibility(View.VISIBLE);
            h.timeTopDivider.setVisibility(View.GONE);
        } else {
            h.cardDivider.setVisibility(TextUtils.isEmpty(nextTime)? View.VISIBLE:View.GONE);
            h.timeTopDivider.setVisibility(TextUtils.isEmpty(nextTime)? View.GONE:View.VISIBLE);
        }
    }
    /**
     * Reselecting the tab does nothing in this fragment.
     */
    @Override
    public void onTabReselected() {
    }
}
