package com.baidu.homework.activity.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.tabbar.TabBarView;
import com.syronix.design.tabbar.indicators.TabItem;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab header for the message page. It wraps a TabBarView and three unread markers, one for each
 * tab constant below.
 */
public class MessageTabLineView extends LinearLayout implements View.OnClickListener {
    /**
     * These indices match the cases in updateTabUnread. Any other index changes nothing.
     */
    public static final int TAB_ASK_MES = 0;
    public static final int TAB_ANSWER_MES = 1;
    public static final int TAB_INVITE_MES = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    protected View mRootView;
    private TabPresenter mPresenter;

    private TabBarView mTabBarView;
    private ViewPager splViewpager;
    private View askTabMsg, answerTabMsg, inviteTabMsg;

    public interface TabPresenter {
        void onTabReselected2(int position);
    }

    /**
     * Told of a tab tap after the pager has moved, as TabPresenter is.
     */
    public interface DataPresenter {
        void onTabReselect(int tabIndex);
    }

    private DataPresenter mDataPresenter;

    public MessageTabLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public MessageTabLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MessageTabLineView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The layout is inflated with attachToRoot true so it becomes this view's children. The
     * findViewById lookups below rely on that.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4350, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mRootView = LayoutInflater.from(context).inflate(R.layout.homework_message_tab_line, this, true);
        mTabBarView = findViewById(com.dradenor.jump.R.id.tab_layout);
        askTabMsg = findViewById(R.id.ask_tab_unread_view);
        answerTabMsg = findViewById(R.id.answer_tab_unread_view);
        inviteTabMsg = findViewById(R.id.invite_tab_unread_view);

        // Reselecting a tab first moves the pager and then notifies the presenter. Either one may
        // be unset and is then skipped.
        mTabBarView.setOnTabReselectedListener(new TabPageIndicatorV2.OnTabReselectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabReselected(int option) {
                if (PatchProxy.proxy(new Object[]{new Integer(option)}, this, changeQuickRedirect, false, 4354, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (splViewpager != null) {
                    splViewpager.setCurrentItem(option);
                }
                if (mPresenter != null) {
                    mPresenter.onTabReselected2(option);
                }
                if (mDataPresenter != null) {
                    mDataPresenter.onTabReselect(option);
                }
            }
        });
    }


    /**
     * Null or empty titles leave the bar as it was. Each title becomes one TabItem, in array
     * order.
     */
    public void setTabBar(String[] titles) {
        if (PatchProxy.proxy(new Object[]{titles}, this, changeQuickRedirect, false, 4351, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (titles != null && titles.length > 0) {
            List<TabItem> tabItems = new ArrayList<TabItem>();
            for (String title : titles) {
                TabItem tabItem = new TabItem();
                tabItem.title = title;
                tabItems.add(tabItem);
                mTabBarView.refreshNormalBar(tabItems);
            }
        }

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The pager must be non-null. The tab bar is added as its page-change listener so that swipes
     * move the selected tab. Each call adds another listener.
     */
    public void setViewPager(ViewPager splViewpager) {
        if (PatchProxy.proxy(new Object[]{splViewpager}, this, changeQuickRedirect, false, 4352, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        this.splViewpager = splViewpager;
        splViewpager.addOnPageChangeListener(mTabBarView);
    }

    /**
     * The visibility value goes straight to View.setVisibility, so it should be VISIBLE, INVISIBLE
     * or GONE.
     */
    public void updateTabUnread(int index, int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Integer(visibility)}, this, changeQuickRedirect, false, 4353, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch(index) {
            case 0: askTabMsg.setVisibility(visibility); break;
            case 1: answerTabMsg.setVisibility(visibility); break;
            case 2: inviteTabMsg.setVisibility(visibility); break;
        }
    }

    /**
     * May be null. Reselecting a tab then only moves the pager.
     */
    public void setDataPresenter(TabPresenter presenter) {
        this.mPresenter = presenter;
    }

    public void setDataPresenter(DataPresenter presenter) {
        this.mDataPresenter = presenter;
    }

    /**
     * Sets the titles as setTabBar does; with selectFirst the first tab is shown selected.
     */
    public void setTabBar(String[] titles, boolean selectFirst) {
        setTabBar(titles);
        if (selectFirst) {
            updateTabState(0);
        }
    }

    /**
     * Hides the divider line under the tabs, where the layout has one.
     */
    public void hideLineView() {
        View line = findViewById(R.id.line);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    public int getSelectedIndex() {
        return mTabBarView.getSelectedIndex();
    }

    /**
     * Shows the tab at index as selected, without moving the pager.
     */
    public void updateTabState(int index) {
        mTabBarView.selectTab(index);
    }

    /**
     * While not swipeable, taps on the tabs are ignored, in step with a pager that cannot be swiped.
     */
    public void updateSwipeable(boolean swipeable) {
        ViewGroup tabs = (ViewGroup) mTabBarView.getChildAt(0);
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setEnabled(swipeable);
        }
    }
}
