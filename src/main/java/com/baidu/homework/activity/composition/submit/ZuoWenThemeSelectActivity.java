/*
 * Lets the user pick a composition theme from two linked lists: theme classes on the left and the
 * themes of the selected class on the right. onCreate builds both lists and calls loadClasses. Its
 * success handler fills classList, selects the first class and calls loadThemeList for it.
 * loadThemeList pages through themes 15 at a time by selectedClass.cid, and listOffset is shared
 * between first-page loads and load-more. A title-bar search icon gets a click listener, and a
 * successful result for request code 1001 is passed on to this activity's caller before the
 * activity finishes.
 */
package com.baidu.homework.activity.composition.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.VerticalLayoutManager;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Getcompthemeclass;
import com.baidu.homework.common.net.model.v1.Getcompthemelist;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.HomeworkRecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZuoWenThemeSelectActivity extends CompatTitleActivity {

    /**
     * Robust hot-fix hook: when a patch supports a method of this class, that method hands the
     * call to the patch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Classes from the server, appended on each successful loadClasses call and then shared with
     * leftAdapter as its items.
     */
    public final ArrayList<Getcompthemeclass.ListItem> classList = new ArrayList();
    public final HashMap<Long, List<Getcompthemelist.ListItem>> themeListCache = new HashMap<>();
    /**
     * 左侧列表，从服务器得到主题分类
     **/
    public HomeworkRecyclerPullView leftPullView;
    /**
     * 右侧主题列表
     **/
    public HomeworkRecyclerPullView rightPullView;
    public CustomRecyclerView leftRecyclerView;
    public CustomRecyclerView rightRecyclerView;
    public ZuoWenLeftThemeListAdapter leftAdapter;
    public ZuoWenRightThemeListAdapter rightAdapter;
    /**
     * Starts as an empty item, so loadThemeList always has an object to read cid from; after
     * classes load it becomes the first class.
     */
    public Getcompthemeclass.ListItem selectedClass = new Getcompthemeclass.ListItem();
    /**
     * Offset of the current theme page: 0 for the first page, then 15, 30 and so on.
     */
    public int listOffset = 0;
    public boolean isInitialLoad = true;

    /**
     * A static helper that takes the activity as a parameter. needLoadMore false restarts at
     * offset 0, and true advances by one page of 15. Results go to ThemeListSuccessListener and
     * failures to ThemeListErrorListener.
     */
    public static void loadThemeList(ZuoWenThemeSelectActivity activity, boolean needLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(needLoadMore ? (byte) 1 : (byte) 0)}, activity, changeQuickRedirect,
                false, 1621, new Class[] {Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!needLoadMore) {
            activity.listOffset = 0;
        } else {
            activity.listOffset += 15;
        }
        // Uses the cid of selectedClass at call time, so selectedClass must be updated before a
        // reload for a different class.
        NetRequest.request(activity, Getcompthemelist.Input
                .buildInput(activity.selectedClass.cid, activity.listOffset, 15),
                new ThemeListSuccessListener(activity), new ThemeListErrorListener(activity));
    }

    public static Intent createIntent(Context ctx) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {ctx}, null, changeQuickRedirect, true, 1618,
                new Class[] {Context.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        return new Intent(ctx, ZuoWenThemeSelectActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1619,
                new Class[] {Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuowen_theme_select_activity);
        initListView();
    }

    private void initListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1620, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        initTitle();
        leftPullView = findViewById(R.id.theme_class_pull_view);
        rightPullView = findViewById(R.id.theme_list_pull_view);
        leftRecyclerView = leftPullView.getRecyclerView();
        leftRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        leftPullView.prepareNoLoad(Integer.MAX_VALUE);
        VerticalLayoutManager layoutManager = new VerticalLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        leftRecyclerView.setLayoutManager(layoutManager);
        leftRecyclerView.setItemAnimator(new DefaultItemAnimator());
        leftAdapter = new ZuoWenLeftThemeListAdapter();
        leftAdapter.items = new ArrayList<Getcompthemeclass.ListItem>();
        // A position of -1 leaves no class highlighted until the class response sets it to 0.
        leftAdapter.selectedPosition = -1;
        leftAdapter.inflater = LayoutInflater.from(this);
        leftRecyclerView.setAdapter(leftAdapter);
        leftPullView.setCanPullDown(false);
        leftPullView.setOnUpdateListener(new ThemeSelectLoadListener(this));
        rightRecyclerView = rightPullView.getRecyclerView();
        rightPullView.setFootViewNoMoreHint("木有更多了唉~");
        rightRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 15 matches the page size loadThemeList requests.
        rightPullView.prepareNoLoad(15);
        layoutManager = new VerticalLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        rightRecyclerView.setLayoutManager(layoutManager);
        rightRecyclerView.setItemAnimator(new DefaultItemAnimator());
        rightAdapter = new ZuoWenRightThemeListAdapter();
        rightAdapter.items = new ArrayList<Getcompthemelist.ListItem>();
        rightAdapter.activity = this;
        rightAdapter.inflater = LayoutInflater.from(this);
        rightRecyclerView.setAdapter(rightAdapter);
        rightPullView.setCanPullDown(false);
        rightPullView.setOnUpdateListener(new ThemeSelectRefreshListener(this));
        leftRecyclerView.setOnItemClickListener(new ThemeItemClickListener(this));
        // Classes load last, after both adapters and pull views exist, because the response
        // handler writes into leftAdapter and leftPullView.
        loadClasses();
    }

    public final void loadClasses() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1622, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        NetRequest.request(this, Getcompthemeclass.Input.buildInput(),
                new NetRequest.ResponseListener<Getcompthemeclass>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Getcompthemeclass getcompthemeclass) {
                        if (PatchProxy.proxy(new Object[]{getcompthemeclass}, this, changeQuickRedirect, false, 1632,
                                new Class[] {Getcompthemeclass.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Appends to classList rather than replacing it; leftAdapter then shares
                        // this same list.
                        classList.addAll(getcompthemeclass.list);
                        // 更新左侧分类数据，默认选中第一项
                        if (!PatchProxy.proxy(new Object[]{new Integer(0), classList}, leftAdapter,
                                ZuoWenLeftThemeListAdapter.changeQuickRedirect, false, 1539,
                                new Class[] {Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                            leftAdapter.items = classList;
                            leftAdapter.selectedPosition = 0;
                            if (classList != null && classList.size() > 0) {
                                long cid = classList.get(0).cid;
                            }
                            leftAdapter.notifyDataSetChanged();
                        }
                        // With no classes, selectedClass keeps its earlier value, and the theme
                        // request below still runs with that cid.
                        if (!classList.isEmpty()) {
                            selectedClass = classList.get(0);
                        }
                        // Themes for the first class are requested before the left pull view is
                        // refreshed.
                        ZuoWenThemeSelectActivity.loadThemeList(ZuoWenThemeSelectActivity.this, false);
                        leftPullView.refresh(classList.isEmpty(), false, false);
                    }
                }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 1634,
                        new Class[] {NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failure here only refreshes the left list; no theme request is made.
                leftPullView.refresh(classList.isEmpty(), true, false);
            }
        });
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1623, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        setTitleText("选择作文主题");
        initTitleBarExt();
    }

    private void initTitleBarExt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1624, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // The search icon is the first button of the right-side button array; the null check
        // handles a title bar that returns no button.
        View rightIcon = getTitleBar().setRightArrayButton(new int[] {R.drawable.zw_ic_title_search}).getFirstButton();
        if (rightIcon != null) {
            rightIcon.setOnClickListener(new ThemeSearchClickListener(this));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 1625, new Class[] {Integer.TYPE, Integer.TYPE, Intent.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 1001 that is RESULT_OK and carries data is passed on; any
        // other result leaves this screen open.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
