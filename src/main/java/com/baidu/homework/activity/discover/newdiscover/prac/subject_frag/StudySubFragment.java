/*
 * Shows one subject's chapter list for a grade. It reads subject, grade and show type from its
 * arguments and builds a StudyGroupAdapter whose expand controller keeps a single group open. It
 * requests chapters through PracticeFragmentHolder only after the view exists and the page is
 * visible to the user, and each response fills the adapter and the version label. A scroll
 * listener slides the list container's top margin between 0 and -44dp to hide or reveal the
 * header, and TopMarginListener applies each animated value. On pause the textbook popup is
 * dismissed; on resume a reload may run and the last chosen arithmetic section is written into its
 * row.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ExpandGroupController;
import app.animation.ExpandStateManager;
import app.course.BookItem;
import app.course.ChapterItem;
import app.display2.DisplayUtils;
import app.display2.ListStateView;
import app.observe.adapter.StudyGroupAdapterHolder;
import app.practice.ArithmeticErrorListener;
import app.practice.ArithmeticResponseListener;
import app.practice.ChapterListBuilder;
import app.practice.ChaptersResponseListener;
import app.practice.PatchHolder;
import app.practice.PracticeFragmentHolder;
import app.practice.ReviewErrorListener;
import app.stat2.StatisticsLogger;
import app.study.subject.PullRefreshListener;
import app.study.subject.StudyClickListener;
import stats.LoginManager;
import textbook.choice.TextbookChoiceMenuPopup;
import ui.ToastUtil;

import com.baidu.homework.R;
import com.baidu.homework.activity.discover.newdiscover.arithmetric.ArithmetricUnitAdapter;
import com.baidu.homework.activity.discover.newdiscover.prac.PracticeFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter.StudyGroupAdapter;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyGroupArithmeticHolder;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.OralarithmeticIndex;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.HomeworkRecyclerPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.widget.SecureLinearLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 *    统一的Fragment
 */
public class StudySubFragment extends BaseFragment {
    /**
     * Static redirect handed to PatchProxy at the start of each guarded method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from the arguments bundle by initParams, and 0 when there are none. subjectId picks
     * the request in loadData: 997 goes to the arithmetic endpoint. It is also compared with
     * PracticeFragment's pending tab id.
     */
    public int subjectId, gradeId, showType;

    public StudyGroupAdapter adapter;
    public View rootView;
    public ImageView versionIcon;
    public TextbookChoiceMenuPopup tipController;
    public CustomRecyclerView recyclerView;
    public HomeworkRecyclerPullView pullView;
    public View headerView;
    public View loadingView;
    public TextView versionText;
    public PracticeFragmentHolder presenter;
    /**
     * viewCreated and userVisible are one-shot gates for tryLoad, set separately and both cleared
     * once a load fires. viewInflated lets onCreateView reuse rootView after the first inflation.
     */
    public boolean viewCreated, userVisible, viewInflated = false;
    /**
     * Book id from the last successful response. loadData sends it back only for users who are not
     * logged in, and it starts empty.
     */
    public String bookId = "";

    /**
     * Static, so shared by every instance. onResume reloads only when both are true and then
     * clears both in any case.
     */
    public static boolean resumeLoadPending, resumeRefreshPending;
    /**
     * The current slide animation. animateTopMargin will not start another while this one runs, so
     * the scroll listener cancels it before forcing the header back at the top of the list.
     */
    public ValueAnimator slideAnimator;
    /**
     * Direction of the last slide. The scroll listener only hides when this is true and only shows
     * when it is false.
     */
    public boolean headerVisible = true;

    public static StudySubFragment newInstance(int subjectId, int gradeId, int showType) {
        // Most methods here first ask PatchProxy whether a redirect handles the call. When
        // isSupported is true, the redirect's result is returned and the body below is skipped.
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(subjectId), new Integer(gradeId), new Integer(showType)}, null, patchRedirect, true, 1931, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, StudySubFragment.class);
        if (proxy.isSupported) {
            return (StudySubFragment) proxy.result;
        }
        StudySubFragment fragment = new StudySubFragment();
        // Values go into the arguments bundle rather than fields, so they survive the fragment
        // being re-created by the system.
        Bundle b = new Bundle();
        b.putInt("SUB_SUBJECT_ID", subjectId);
        b.putInt("SUB_GRADE_ID", gradeId);
        b.putInt("SUB_SHOW_TYPE", showType);
        fragment.setArguments(b);
        return fragment;
    }
    /**
     * Static helper that takes the fragment explicitly. It marks the header visible and animates
     * the target's top margin from -44dp back to 0.
     */
    public static void showHeader(StudySubFragment fragment, View targetView) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{targetView}, fragment, patchRedirect, false, 1944, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        fragment.headerVisible = true;
        fragment.animateTopMargin(targetView, DisplayUtils.dpToPx(-44.0f), 0);
        fragment.headerView.setVisibility(View.VISIBLE);
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 1932, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A new view is inflated and initialized only on first creation, after detachment, or
        // before any inflation. Otherwise the cached rootView is returned with its state intact.
        if (null == rootView || isDetached() || !viewInflated) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_study_sub_v, null);
            //初始化
            initView(inflater, container, savedInstanceState);
        } else {
            // A view may have only one parent, so the cached root is removed from its old
            // container before being handed back for re-attachment.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        viewInflated = true;
        return rootView;
    }
    private void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 1933, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The presenter is built first because loadData, reached through tryLoad at the end, sends
        // its requests through it.
        PracticeFragmentHolder holder = new PracticeFragmentHolder();
        holder.activity = getActivity();
        holder.listBuilder = new ChapterListBuilder();
        holder.arithmeticBuilder = new PatchHolder();
        presenter = holder;
        //Bundle传递参数
        initParams();
        //初始化控件
        initWidget();
        // Setting this and then calling tryLoad loads at once if setUserVisibleHint(true) already
        // arrived; otherwise the load waits for that call.
        viewCreated = true;
        tryLoad();
    }
    private void initParams() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getArguments() != null) {
            subjectId = getArguments().getInt("SUB_SUBJECT_ID");
            gradeId = getArguments().getInt("SUB_GRADE_ID");
            showType = getArguments().getInt("SUB_SHOW_TYPE");
        }
    }
    private void initWidget() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        headerView = rootView.findViewById(R.id.layout_book_chosen);
        versionText = rootView.findViewById(R.id.tv_current_textbook_version);
        versionIcon = rootView.findViewById(R.id.iv_version_arrow_main);
        pullView = rootView.findViewById(R.id.recycler_study);
        loadingView = rootView.findViewById(R.id.layout_recycler_container);
        // Pull-down is disabled; updates come through the listener installed in initListener.
        pullView.setCanPullDown(false);
        recyclerView = pullView.getRecyclerView();
        FragmentActivity activity = getActivity();
        int subject = this.subjectId;
        StudyGroupAdapter groupAdapter = new StudyGroupAdapter();
        groupAdapter.activity = activity;
        groupAdapter.items = new ArrayList<>();
        groupAdapter.subjectType = subject;
        // The controller tracks expanded groups. With singleExpand set, opening one group is meant
        // to close the others.
        ExpandGroupController controller = new ExpandGroupController();
        groupAdapter.factory = controller;
        controller.selectionListener = new StudyGroupAdapterHolder(groupAdapter);
        PatchProxyResult handlerResult = PatchProxy.proxy(new Object[0], controller, ExpandGroupController.changeQuickRedirect, false, 2072, new Class[0], ExpandGroupController.SelectionHandler.class);
        // The selection binder comes from the redirect's result when supported, otherwise it is a
        // fresh SelectionHandler bound to this controller.
        groupAdapter.binder = handlerResult.isSupported ? (ExpandGroupController.SelectionHandler) handlerResult.result : controller.new SelectionHandler<>();
        PatchProxyResult initResult = PatchProxy.proxy(new Object[0], controller, ExpandGroupController.changeQuickRedirect, false, 2067, new Class[0], ExpandGroupController.class);
        // expandedPositions is created here unless the redirect claims the init step; onSuccess
        // later clears it before each fill.
        if (!initResult.isSupported) {
            controller.expandedPositions = new ArrayList<>();
        }
        controller.singleExpand = true;
        ExpandStateManager stateManager = new ExpandStateManager();
        stateManager.openListeners = new ArrayList<>();
        Integer none = -1;
        // The state manager starts with empty listener lists and both halves of selectedPair set
        // to -1.
        stateManager.selectedPair = new Pair<>(none, none);
        stateManager.positionListeners = new ArrayList<>();
        groupAdapter.observableList = stateManager;
        PatchProxyResult stateResult = PatchProxy.proxy(new Object[0], stateManager, ExpandStateManager.changeQuickRedirect, false, 2086, new Class[0], ExpandStateManager.ExpandPairHolder.class);
        groupAdapter.changeCallback = stateResult.isSupported ? (ExpandStateManager.ExpandPairHolder) stateResult.result : stateManager.new ExpandPairHolder<>();
        adapter = groupAdapter;
        //初始化列表
        initRecyclerView();
        //初始化Listener
        initListener();
    }
    private void initRecyclerView() {
        // This must run after initWidget has built the adapter, because setAdapter attaches it
        // here.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new SecureLinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
    private void initListener() {
        //刷新Listener
        pullView.setOnUpdateListener(new PullRefreshListener(this));
        //滚动动画listener
        rollListener();
        //点击listener
        loadingView.setOnClickListener(new StudyClickListener(this));
        //增加底部空白
        View space = new View(getActivity());
        // A 30dp footer spacer keeps the last item from sitting flush with the bottom edge.
        int height = DisplayUtils.dpToPx(30.0f);
        space.setMinimumHeight(height);
        pullView.getRecyclerView().addFooterView(space);
    }
    private void rollListener() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // scrollY sums dy values in the current direction until the 50px threshold is reached;
            // lastDy keeps the previous delta so a change of direction can be detected.
            private int scrollY = 0;
            private int lastDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                ChangeQuickRedirect patchRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{rv, new Integer(newState)}, this, patchRedirect2, false, 1956, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(rv, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ChangeQuickRedirect patchRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, patchRedirect2, false, 1955, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // At the very top of the list the header must be showing. If the container's top
                // margin is not 0, any running slide is cancelled and the header is shown.
                if (!recyclerView.canScrollVertically(-1)) {
                    Object[] objArr = {loadingView};
                    boolean z = true;
                    // When the redirect is supported it decides whether the container is at rest;
                    // otherwise that is true only when topMargin equals 0.
                    PatchProxyResult proxyResult = PatchProxy.proxy(objArr, StudySubFragment.this, StudySubFragment.changeQuickRedirect, false, 1946, new Class[]{View.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        z = ((Boolean) proxyResult.result).booleanValue();
                    } else {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
                        if (layoutParams.topMargin != 0) {
                            z = false;
                        }
                    }
                    boolean visiable = z;
                    if (!visiable) {
                        if (slideAnimator != null) {
                            slideAnimator.cancel();
                        }
                        showHeader(StudySubFragment.this, loadingView);
                        return;
                    }
                }
                // Deltas of opposite sign give a negative product, which resets the accumulator.
                // For example, lastDy 12 and dy -5 give -60.
                if (this.lastDy * dy < 0) {
                    this.scrollY = 0;
                }
                // Scrolling down while the header is showing adds to scrollY and hides the header
                // once it reaches 50px. For example, deltas of 20, 20 and 15 reach 55 and hide it
                // on the third event.
                if (dy > 0) {
                    if (!headerVisible) {
                        this.scrollY = 0;
                        return;
                    }
                    this.scrollY += dy;
                    if (Math.abs(this.scrollY) >= 50) {
                        StudySubFragment.this.hideHeader(loadingView);
                        return;
                    }
                } else {
                    if (headerVisible) {
                        this.scrollY = 0;
                        return;
                    }
                    this.scrollY += dy;
                    if (Math.abs(this.scrollY) >= 50) {
                        StudySubFragment.this.showHeader(StudySubFragment.this, loadingView);
                        return;
                    }
                }
                this.lastDy = dy;
            }
        });
    }
    private void hideHeader(View targetView) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{targetView}, this, patchRedirect, false, 1943, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before the animation is requested, and the margin goes from 0 to -44dp.
        this.headerVisible = false;
        animateTopMargin(targetView, 0, DisplayUtils.dpToPx(-44.0f));
        this.headerView.setVisibility(View.VISIBLE);
    }
    public final void animateTopMargin(View targetView, int startMargin, int endMargin) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // A null target makes this a no-op.
        if (PatchProxy.proxy(new Object[]{targetView, new Integer(startMargin), new Integer(endMargin)}, this, patchRedirect, false, 1945, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || targetView == null) {
            return;
        }
        ValueAnimator valueAnimator = this.slideAnimator;
        // A slide starts only when none is running; a request made during a running slide is
        // dropped.
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            // ofInt yields whole pixel values over 150 ms with ease-in-out. TopMarginListener
            // writes each one into the target's layout params.
            this.slideAnimator = ValueAnimator.ofInt(startMargin, endMargin);
            this.slideAnimator.addUpdateListener(new TopMarginListener(targetView));

            this.slideAnimator.setDuration(150);
            this.slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.slideAnimator.start();
        }
    }
    /**
     * 隐藏教材提示
     */
    public final void hideTip() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only when the popup exists and is showing: the arrow is reset to point down and the
        // popup is dismissed.
        if (tipController != null && tipController.isShowing()) {
            versionIcon.setImageResource(R.drawable.v3_top_arrow_down);
            tipController.dismiss();
        }
    }
    public final void tryLoad() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Loads once per view initialization. Both gates are cleared, so a later visibility change
        // alone cannot reload until initView sets viewCreated again.
        if (viewCreated && userVisible) {
            loadData();
            viewCreated = false;
            userVisible = false;
        }
    }
    public final void loadData() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //哪来的教材
        String recordBookId = LoginManager.getInstance().isLoggedIn() ? "" : this.bookId;
        // The loading state starts before the request, and the list container stays hidden until a
        // response arrives.
        pullView.prepareLoad(100);
        loadingView.setVisibility(View.GONE);
        //发送请求
        PracticeFragmentHolder practiceFragmentHolder = this.presenter;
        int subject = this.subjectId;
        int grade = this.gradeId;
        int type = this.showType;
        // A single callback serves both request types; each response and error listener reports
        // back through it.
        PracticeFragmentHolder.Marker marker = new PracticeFragmentHolder.Marker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(BookItem book, List<ChapterItem> data, boolean isChanged, int selectedIndex) {
                Object[] objArr = {book, data, new Byte(isChanged ? (byte) 1 : (byte) 0), new Integer(selectedIndex)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1953, new Class[]{BookItem.class, List.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the container and version label are shown, and the response's book id
                // is stored for the next anonymous request.
                loadingView.setVisibility(View.VISIBLE);
                bookId = book.bookId;
                versionText.setVisibility(View.VISIBLE);
                versionIcon.setVisibility(View.VISIBLE);
                versionText.setText("当前版本：" + book.bookName);
                StudyGroupAdapter groupAdapter = adapter;
                String currentBookId = bookId;
                ArrayList adapterData = groupAdapter.items;
                ExpandGroupController controller = groupAdapter.factory;
                // The adapter is left untouched when data is null or the redirect claims this
                // step.
                if (!PatchProxy.proxy(new Object[]{data, currentBookId}, groupAdapter, StudyGroupAdapter.changeQuickRedirect, false, 1968, new Class[]{List.class, String.class}, Void.TYPE).isSupported && data != null) {
                    groupAdapter.bookId = currentBookId;
                    // Expansion state is reset to nothing open, with lastPosition -1, before the
                    // new chapters go in.
                    if (!PatchProxy.proxy(new Object[0], controller, ExpandGroupController.changeQuickRedirect, false, 2070, new Class[0], Void.TYPE).isSupported) {
                        ArrayList<String> keys = controller.expandedPositions;
                        if (keys != null) {
                            keys.clear();
                        }
                        controller.lastPosition = -1;
                    }
                    // 展开第一个标记为展开的章节
                    for (int index = 0; index < data.size(); index++) {
                        ChapterItem item = data.get(index);
                        if (item.getExpand() == 1) {
                            item.setExpand(0);
                            controller.addOpenPosition(index);
                            controller.lastPosition = index;
                            break;
                        }
                    }
                    // The list is refilled in place because the adapter reads the same items
                    // instance.
                    adapterData.clear();
                    adapterData.addAll(data);
                    groupAdapter.notifyDataSetChanged();
                }
                // The empty-state text is set before refresh so an empty chapter list shows it.
                // The first refresh argument is true exactly when data is empty.
                ListStateSwitcher listStateSwitcher = pullView.getLayoutSwitchViewUtil();
                if (listStateSwitcher != null) {
                    ListStateView.SwitchViewBuilder builder = listStateSwitcher.customStateView();
                    builder.text = "暂无章节内容";
                    builder.viewType = ListStateSwitcher.StateViewType.EMPTY_VIEW;
                    builder.apply();
                    pullView.refresh(data.size() == 0, false, false);
                } else {
                    pullView.refresh(data.size() == 0, false, false);
                }
                // The message shows only when a pending tab matches this subject as a string
                // (subjectId 2 matches "2") and the response reports a change. The flag is cleared
                // so the message appears once.
                if (PracticeFragment.hasPendingTab && isChanged && PracticeFragment.pendingTabId.equals(subjectId + "")) {
                    PracticeFragment.hasPendingTab = false;
                    ToastUtil.showToast("错过巩固时间，下次按时来哦~");
                    StatisticsLogger.logEvent("LX_N11_10_1");
                }
            }
            @Override
            public void onError(NetException error) {
                ChangeQuickRedirect patchRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect2, false, 1954, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On error the container is hidden and refresh gets true as its second argument,
                // where success passes false.
                loadingView.setVisibility(View.GONE);
                pullView.refresh(true, true, false);
            }
        };
        Object[] objArr = {Integer.valueOf(subject), recordBookId, Integer.valueOf(grade), Integer.valueOf(type), marker};
        ChangeQuickRedirect changeQuickRedirect2 = PracticeFragmentHolder.changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, PracticeFragmentHolder.Marker.class};
        Class cls = Void.TYPE;
        // The presenter's request step runs here behind PracticeFragmentHolder's own redirect
        // check; a supported redirect skips both requests.
        if (PatchProxy.proxy(objArr, practiceFragmentHolder, changeQuickRedirect2, false, 2008, clsArr, cls).isSupported) {
            return;
        }
        FragmentActivity context = practiceFragmentHolder.activity;
        // Subject 997 requests OralarithmeticIndex with the device cuid, "android", the book id
        // and the grade as a string. Other subjects request Practice_found_textbookv2, and show
        // type reaches only ChaptersResponseListener.
        if (subject == 997) {
            Object[] objArr2 = {Integer.valueOf(subject), recordBookId, Integer.valueOf(grade), marker};
            ChangeQuickRedirect changeQuickRedirect3 = PracticeFragmentHolder.changeQuickRedirect;
            if (PatchProxy.proxy(objArr2, practiceFragmentHolder, changeQuickRedirect3, false, 2010, new Class[]{Integer.TYPE, String.class, Integer.TYPE, PracticeFragmentHolder.Marker.class}, cls).isSupported) {
                return;
            }
            NetRequest.request(context, OralarithmeticIndex.Input.buildInput(String.valueOf(AppContext.getCuid()), "android", recordBookId, grade + ""), new ArithmeticResponseListener(practiceFragmentHolder, subject, marker), new ArithmeticErrorListener(marker));
        } else {
            Object[] objArr3 = {Integer.valueOf(subject), recordBookId, Integer.valueOf(grade), Integer.valueOf(type), marker};
            ChangeQuickRedirect changeQuickRedirect4 = PracticeFragmentHolder.changeQuickRedirect;
            if (PatchProxy.proxy(objArr3, practiceFragmentHolder, changeQuickRedirect4, false, 2009, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, PracticeFragmentHolder.Marker.class}, cls).isSupported) {
                return;
            }
            NetRequest.request(context, Practice_found_textbookv2.Input.buildInput(subject, recordBookId, grade), new ChaptersResponseListener(practiceFragmentHolder, subject, type, marker), new ReviewErrorListener(marker));
        }
    }
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 1947, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible opens the gate and tries to load. Becoming hidden closes it, so a
        // pending load waits for the next visible call.
        if (isVisibleToUser) {
            userVisible = true;
            tryLoad();
            return;
        }
        userVisible = false;
    }
    @Override
    public final void onPause() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // The textbook popup is dismissed whenever the page leaves the foreground.
        hideTip();
    }
    @Override
    public final void onResume() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // A reload runs only when both static flags are set; both are cleared afterwards either
        // way.
        if (resumeLoadPending && resumeRefreshPending) {
            loadData();
        }
        resumeLoadPending = false;
        resumeRefreshPending = false;
        //更新子模块选中的单元
        StudyGroupAdapter studyGroupAdapter = this.adapter;
        // The adapter is null until the first view has been created, so this update is skipped
        // then.
        if (studyGroupAdapter != null) {
            ArrayList list = studyGroupAdapter.items;
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = StudyGroupAdapter.changeQuickRedirect;
            Class cls = Void.TYPE;
            // A supported redirect for the adapter's update step ends onResume here.
            if (PatchProxy.proxy(objArr, studyGroupAdapter, changeQuickRedirect2, false, 1973, new Class[0], cls).isSupported) {
                return;
            }
            // StudyGroupArithmeticHolder.lastClickedPosition is static, and -1 means nothing to
            // update.
            int currentPosition = StudyGroupArithmeticHolder.lastClickedPosition;
            if (currentPosition >= 0) {
                if (studyGroupAdapter.getItemViewType(currentPosition) == 4) {
                    // If any of the three saved unit values is empty, the method returns without
                    // resetting lastClickedPosition, so the update is tried again at the next
                    // resume.
                    if (TextUtils.isEmpty(ArithmetricUnitAdapter.lastModuleId) || TextUtils.isEmpty(ArithmetricUnitAdapter.lastSectionId) || TextUtils.isEmpty(ArithmetricUnitAdapter.lastSectionName)) {
                        return;
                    }
                    // Bounds are checked because the stored position may be stale after the list
                    // was refilled.
                    if (currentPosition >= 0 && currentPosition < list.size()) {
                        ChapterItem item = (ChapterItem) list.get(currentPosition);
                        // Only rows wrapping a ModulesItem get the saved section id and name; the
                        // row is then rebound to show them.
                        if (item != null && (item.getObject() instanceof OralarithmeticIndex.ModulesItem)) {
                            OralarithmeticIndex.ModulesItem modules = (OralarithmeticIndex.ModulesItem) item.getObject();
                            modules.sectionInfo.sectionId = ArithmetricUnitAdapter.lastSectionId;
                            modules.sectionInfo.sectionName = ArithmetricUnitAdapter.lastSectionName;
                            studyGroupAdapter.notifyItemChanged(currentPosition);
                        }
                    }
                }
                // Reset after handling, including rows whose view type is not 4, so the same click
                // is applied only once.
                StudyGroupArithmeticHolder.lastClickedPosition = -1;
            }
        }
    }
}
