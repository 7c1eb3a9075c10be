/*
 * Base fragment for the search record tabs: it keeps loaded rows in allRecords, shows them through
 * the inner Adapter, and tracks the rows chosen in edit mode in searchRecords. onViewCreated
 * creates the dialog factory, reads the activity, looks up the views and attaches the adapter.
 * onResume reloads through loadRecords every time the fragment resumes. Subclasses supply the
 * query, the filter for selectable rows, view holder creation and binding. onRetry enters edit
 * mode, onClose leaves it, onVisibilityChanged selects or clears all, and recordListener adds or
 * removes single rows. Each of these reports the selected count and the total to
 * tabActionListener.
 */
package com.baidu.homework.activity.user.searchhistory.update.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout;
import com.baidu.homework.activity.user.searchhistory.k12.viewmodel.RecordViewModel;
import com.baidu.homework.activity.user.searchhistory.update.RecordFilter;
import com.baidu.homework.activity.user.searchhistory.update.SearchMode;
import com.baidu.homework.activity.user.searchhistory.update.SearchRecordTabController;
import com.baidu.homework.activity.user.searchhistory.update.view.RecordItemDecoration;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.utils.SafeScreenUtil;

import app.search.cache.SearchRecordCache;
import app.callback4.PageStateListener;
import app.callback4.ValueCallback2;
import app.ad.ViewClickListener;
import collect.CollectionUtils2;
import app.dialog2.DialogFactory;
import app.searchhistory.RecordDialogListener;
import app.searchhistory.TagClickListener;
import app.patch2.PatchHolder;
import app.search2.SearchTagAdapter;
import app.search2.SubjectItem;
import ui.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * 搜索记录页面的基类Fragment，负责
 * 1. 加载记录数据并展示列表。
 * 2. 编辑模式下的选择与清空确认。
 */
public abstract class BaseRecordFragment<T, V extends RecyclerView.ViewHolder> extends BaseFragment
        implements PageStateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from getActivity() in onViewCreated; empty views and the clear dialog are built against
     * it, so they need onViewCreated to have run.
     */
    public FragmentActivity activity;
    /**
     * Created in onViewCreated and released in onStop; onShow uses it without a null check.
     */
    public DialogFactory dialogManager;
    public RecyclerView recyclerView;
    /**
     * Rows chosen in edit mode; its size is the selected count reported to tabActionListener and
     * formatted into the clear dialog. Elements also come from filterRecords, so those must be
     * SearchRecordModel objects at runtime.
     */
    public final CopyOnWriteArrayList<SearchRecordModel> searchRecords = new CopyOnWriteArrayList<>();
    /**
     * Every loaded row; the adapter's item count and bound positions index into it, and
     * getRecordCount reports its size as the total.
     */
    public final ArrayList<T> allRecords = new ArrayList<>();
    public View emptyView;
    public FrameLayout emptyContainer;
    /**
     * Set to true by onRetry and back to false by onClose, so it is true while edit mode is on.
     */
    public boolean isLoadingMore = false;
    /**
     * Receives onTabScrolled(selected count, total) after each selection change; it may be null,
     * and each caller checks for that first.
     */
    public SearchRecordTabController.TabActionListener tabActionListener;

    /**
     * 上次是否需要刷新数据
     */
    public boolean isPendingRefresh = false;
    /**
     * Per-row selection callback: onResult adds one row to the selection, and onError passes its
     * string to removeRecord; each then reports the new counts.
     */
    public final ValueCallback2<SearchRecordModel> recordListener = new ValueCallback2<SearchRecordModel>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onResult(SearchRecordModel o) {
            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12466,
                    new Class[]{Object.class}, void.class).isSupported) {
                return;
            }
            SearchRecordModel searchRecordModel = (SearchRecordModel) o;
            BaseRecordFragment<T, V> fragment = BaseRecordFragment.this;
            CopyOnWriteArrayList<SearchRecordModel> records = fragment.searchRecords;
            if (PatchProxy.proxy(new Object[]{searchRecordModel}, this, changeQuickRedirect, false, 12464,
                    new Class[]{SearchRecordModel.class}, void.class).isSupported) {
                return;
            }
            // 添加一条选中记录并通知数量变化
            records.add(searchRecordModel);
            SearchRecordTabController.TabActionListener listener = fragment.tabActionListener;
            if (listener != null) {
                // For example, picking a third row out of 20 loaded rows reports (3, 20).
                listener.onTabScrolled(records.size(), fragment.getRecordCount());
            }
        }

        @Override
        public final void onError(@NonNull String str) {
            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 12465,
                    new Class[]{String.class}, void.class).isSupported) {
                return;
            }
            BaseRecordFragment<T, V> fragment = BaseRecordFragment.this;
            // The base removeRecord does nothing, so the count reported next goes down only when a
            // subclass override removes the matching entry from searchRecords.
            fragment.removeRecord(str);
            SearchRecordTabController.TabActionListener listener = fragment.tabActionListener;
            if (listener != null) {
                listener.onTabScrolled(fragment.searchRecords.size(), fragment.getRecordCount());
            }
        }
    };

    public BaseRecordFragment<T, V>.Adapter adapter;
    /**
     * Obtained lazily in onResume from the activity, only when a pending refresh has to be
     * signalled.
     */
    public RecordViewModel viewModel;

    /**
     * Reset to 0 by loadRecords; subclasses use it as the offset part of their query limit.
     */
    public int pageOffset = 0;
    /**
     * Read by getRecordTypeString and by subclasses when they build their query conditions and
     * arguments.
     */
    public int recordType = 0;

    /**
     * 加载记录核心方法
     *
     * @return 记录列表，默认为空
     */
    public List<T> queryRecords() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12445,
                new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A new empty list each call, so a subclass that does not override this yields no rows.
        return new ArrayList<>();
    }

    /**
     * 编辑模式下切换选中多个记录或者取消选择
     */
    @Override
    public final void onVisibilityChanged(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 12453, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Selecting all replaces the selection with the rows filterRecords lets through; with 20
        // rows of which 15 pass, the report is (15, 20). Clearing reports (0, total).
        if (isSelected) {
            searchRecords.clear();
            searchRecords.addAll(filterRecords(allRecords));
            SearchRecordTabController.TabActionListener tabActionListener = this.tabActionListener;
            if (tabActionListener != null) {
                tabActionListener.onTabScrolled(searchRecords.size(), getRecordCount());
            }
            onSelectionChanged(Boolean.TRUE);
        } else {
            searchRecords.clear();
            onSelectionChanged(Boolean.FALSE);
            SearchRecordTabController.TabActionListener tabActionListener2 = this.tabActionListener;
            if (tabActionListener2 != null) {
                tabActionListener2.onTabScrolled(searchRecords.size(), getRecordCount());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 子类可重写，返回该 tab 的 SearchMode，默认为 POLYMERIZE
     */
    public SearchMode getCategory() {
        return SearchMode.POLYMERIZE;
    }

    /**
     * 创建空态视图
     *
     * @return 空态视图
     */
    @Nullable
    public View createEmptyView() {
        return null;
    }

    /**
     * 从所有记录中取出可选中的记录
     *
     * @param records 所有记录
     * @return 可选中的记录列表
     */
    public abstract List filterRecords(ArrayList<T> records);

    /**
     * 获取科目标签列表
     */
    public List<SubjectItem> getSubjectTabs() {
        // Two patch checks run before the default: this class's own, then PatchHolder's. Either
        // one can supply the tab list.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, BaseRecordFragment.changeQuickRedirect, false,
                12459, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[0], PatchHolder.instance,
                PatchHolder.changeQuickRedirect, false, 12537, new Class[0], List.class);
        if (holderResult.isSupported) {
            return (List) holderResult.result;
        }
        // Default is five fixed subject tabs, and only the first is created with the flag set to
        // true.
        return CollectionUtils2.listOf(new SubjectItem[]{new SubjectItem("全部", true), new SubjectItem("数学", false),
                new SubjectItem("语文", false), new SubjectItem("英语", false), new SubjectItem("其他", false)});
    }

    /**
     * 获取所有记录总数
     *
     * @return 记录条数
     */
    public int getRecordCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12458,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts every loaded row, including those filterRecords would leave out, so the total can
        // exceed the number that select-all picks.
        return allRecords.size();
    }

    /**
     * 删除记录回调 子类重写
     */
    public void removeRecord(String str) {
    }

    /**
     * 获取记录之间的间距（像素）
     */
    public int getItemSpacing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12460,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // 6dp converted to pixels for the current screen; onViewCreated passes this as the
        // decoration's second argument, while its first argument stays a fixed 6dp.
        return SafeScreenUtil.dp2px(requireContext(), 6.0F);
    }

    /**
     * 获取当前页面的记录范围
     *
     * @return 默认为 SUBJECT
     */
    public RecordFilter getRecordScope() {
        return RecordFilter.SUBJECT;
    }

    /**
     * 读取字符串资源，失败时返回空串
     */
    public final String getResString(int resId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect,
                false, 12451, new Class[]{int.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String result;
        // Reads through the application's resources rather than the fragment's, and any exception,
        // such as an unknown id, yields "" instead of propagating.
        try {
            result = BaseApplication.getApplication().getResources().getString(resId);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * 将记录数据绑定到 ViewHolder
     */
    public abstract void bindRecordHolder(int position, RecyclerView.ViewHolder holder, T model);

    /**
     * 获取每页大小
     *
     * @return 每页默认大小
     */
    public int getPageSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, BaseRecordFragment.changeQuickRedirect, false,
                12444, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChangeQuickRedirect cacheRedirect = SearchRecordCache.changeQuickRedirect;
        // The base page size is fixed at 50; subclasses may scale it, as the all-records page
        // doubles it.
        return 50;
    }

    /**
     * 获取当前页面的科目类型ID
     *
     * @return 类型ID（默认"0"）
     */
    public String getTypeId() {
        return "0";
    }

    /**
     * 获取当前页面的记录类型
     *
     * @return 记录类型字符串
     */
    public String getRecordTypeString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12461,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The decimal form of recordType, for example 4 gives "4".
        return String.valueOf(this.recordType);
    }

    /**
     * 加载记录数据
     *
     * @param isRefresh 是否为刷新操作
     */
    public final void loadRecords(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) 0)}, this, changeQuickRedirect, false, 12446,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Every call restarts from the first page, because the offset is zeroed before a new
        // RecordLoadTask is started.
        this.pageOffset = 0;
        new RecordLoadTask((BaseRecordFragment) this).execute("", new String[0]);
    }

    /**
     * 记录数据加载完成回调 子类重写
     *
     * @param records 所有记录
     */
    public void onRecordsLoaded(List<T> records) {
    }

    /**
     * ViewHolder 创建填充
     */
    public abstract RecyclerView.ViewHolder createViewHolder(int viewType, View itemView);

    /**
     * 记录选中状态变化回调 子类重写
     *
     * @param isSelectedAll 是否全选
     */
    public void onSelectionChanged(Boolean isSelectedAll) {
    }

    /**
     * 编辑模式状态变化回调 子类重写
     *
     * @param isEditMode 是否为编辑模式
     */
    public void onEditModeChanged(Boolean isEditMode) {
    }

    /**
     * 记录列表更新回调 子类重写
     */
    public void onAdapterReady(ArrayList<T> list, Adapter adapter) {
    }

    /**
     * 进入编辑模式
     */
    @Override
    public final void onRetry() {
        // Both patch checks must report unsupported before edit mode is entered. Unlike onClose,
        // this does not touch the current selection.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12449, new Class[0],
                void.class).isSupported
                && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12443, new Class[0],
                void.class).isSupported) {
            this.isLoadingMore = true;
            onEditModeChanged(Boolean.TRUE);
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** Redraws the rows, as after records were deleted. */
    public final void refreshView() {
        // The null check makes this a no-op before onViewCreated has created the adapter.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 退出编辑模式并清空选择
     */
    @Override
    public final void onClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12450, new Class[0],
                void.class).isSupported) {
            return;
        }

        // The selection is cleared before the hooks and the redraw run, so they see no rows
        // chosen; the listener then gets (0, total).
        this.searchRecords.clear();
        onEditModeChanged(Boolean.FALSE);
        onSelectionChanged(Boolean.FALSE);
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        SearchRecordTabController.TabActionListener tabActionListener = this.tabActionListener;
        if (tabActionListener != null) {
            tabActionListener.onTabScrolled(0, getRecordCount());
        }
        this.isLoadingMore = false;
    }

    /**
     * 弹出清空记录的确认框
     */
    @Override
    public final void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12454, new Class[0],
                void.class).isSupported
                || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12455, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The dialog needs dialogManager and activity from onViewCreated; getString here throws if
        // the fragment is not attached, whereas getResString falls back to "".
        ConfirmDialogBuilder createConfirmDialog = this.dialogManager.messageDialog(this.activity);
        createConfirmDialog.title = getString(2131821076);
        // The selected count is substituted into the format resource; with 3 rows chosen, the
        // value 3 is formatted in.
        createConfirmDialog.message2 = String.format(getString(2131821233), Integer.valueOf(searchRecords.size()));
        createConfirmDialog.message = getResString(2131820932);
        createConfirmDialog.footer = getString(2131820938);
        createConfirmDialog.setListener(new RecordDialogListener(this)).build();
    }

    /**
     * Adapter class for the RecyclerView
     */
    public class Adapter extends RecyclerView.Adapter<V> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Context context;
        public final int itemLayoutId;

        public Adapter(Context context, int itemLayoutId) {
            this.context = context;
            this.itemLayoutId = itemLayoutId;
        }

        @Override
        public final void onBindViewHolder(@NonNull V holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12478,
                    new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
                return;
            }
            BaseRecordFragment fragment = BaseRecordFragment.this;
            // allRecords holds raw objects, and each one is passed as T without a check. Its
            // contents must match what bindRecordHolder expects.
            fragment.bindRecordHolder(position, holder, fragment.allRecords.get(position));
        }

        @Override
        public final int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12479,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return BaseRecordFragment.this.allRecords.size();
        }

        @NonNull
        @Override
        public final V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                    changeQuickRedirect, false, 12477, new Class[]{ViewGroup.class, int.class},
                    RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (V) result.result;
            }
            // attachToRoot is false because the RecyclerView attaches item views itself; parent is
            // passed only so the layout params are resolved against it.
            View view = LayoutInflater.from(this.context).inflate(this.itemLayoutId, parent, false);
            return (V) BaseRecordFragment.this.createViewHolder(viewType, view);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 12452,
                new Class[]{Configuration.class}, void.class).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        // Rows are redrawn only while visible, and adapter is dereferenced without a null check,
        // so this relies on onViewCreated having run.
        if (isVisible()) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 12437,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // onViewCreated looks up recyclerView, the tag container and the sorting banner inside
        // this layout, so it must contain those ids.
        return inflater.inflate(2131493843, container, false);
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12441, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onResume();
        // Reloads on every resume, before the pending-refresh check.
        loadRecords(false);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12457,
                new Class[0], void.class).isSupported && this.isPendingRefresh) {
            // The flag is cleared before the view model is fetched, so if there is no activity the
            // signal is dropped rather than kept for a later resume.
            this.isPendingRefresh = false;
            if (this.viewModel == null && getActivity() != null) {
                this.viewModel = RecordViewModel.Companion.getInstance(getActivity());
            }
            RecordViewModel recordViewModel = this.viewModel;
            if (recordViewModel != null) {
                // setValue delivers the change synchronously to active observers and has to be
                // called on the main thread, which onResume runs on.
                recordViewModel.stateLiveData.setValue(Boolean.TRUE);
            }
        }
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12442, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onStop();
        this.dialogManager.release();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 12438,
                new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The dialog factory and activity are set before createEmptyView runs, because subclass
        // empty views inflate against this.activity.
        this.dialogManager = new DialogFactory();
        this.activity = getActivity();
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12439,
                new Class[]{View.class}, void.class).isSupported) {
            this.recyclerView = view.findViewById(R.id.recyclerView);
            this.emptyView = createEmptyView();
            this.emptyContainer = view.findViewById(R.id.fl_top_fragment_container);
            TagFlowLayout tagFlowLayout = view.findViewById(R.id.record_tab_container);
            // Subject tabs appear only on the all-records page; the click listener gets the same
            // tab list and adapter that the layout shows.
            if (isAllRecordPage()) {
                tagFlowLayout.setVisibility(View.VISIBLE);
                List<SubjectItem> subjectTabs = getSubjectTabs();
                SearchTagAdapter searchTagAdapter = new SearchTagAdapter(requireContext(), subjectTabs);
                tagFlowLayout.setAdapter(searchTagAdapter);
                tagFlowLayout.setOnTagClickListener(new TagClickListener(this, subjectTabs, searchTagAdapter));
            } else {
                tagFlowLayout.setVisibility(View.GONE);
            }
            ConstraintLayout llRecordSorting = view.findViewById(R.id.ll_record_sorting);
            // ll_record_sorting is made visible here only when isEnoughStorage returns false.
            // Otherwise it keeps its layout visibility.
            if (!SearchRecordCache.INSTANCE.isEnoughStorage()) {
                llRecordSorting.setVisibility(View.VISIBLE);
            }
            // The close button is given the banner and View.GONE, and it is wired whether or not
            // the banner was shown.
            view.findViewById(R.id.iv_sorting_close).setOnClickListener(new ViewClickListener(llRecordSorting, View.GONE));
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12440,
                new Class[0], void.class).isSupported) {
            this.adapter = new Adapter(requireContext(), 2131494444);
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(layoutManager);
            // Inserted at index 0 so this decoration is applied before any others added later.
            RecordItemDecoration itemDecoration = new RecordItemDecoration(SafeScreenUtil.dp2px(requireContext(), 6.0F), getItemSpacing());
            this.recyclerView.addItemDecoration(itemDecoration, 0);
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    /**
     * 是否为全部搜题页面（展示科目标签Tab）
     */
    public boolean isAllRecordPage() {
        // An instanceof check, so any subclass of AllSearchRecordFragment also gets the subject
        // tabs.
        return this instanceof AllSearchRecordFragment;
    }

}
