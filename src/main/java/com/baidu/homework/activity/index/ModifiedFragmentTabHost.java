/*
 * Hosts one fragment per tab inside a TabHost, keeping each tab's fragment class, arguments and
 * switch mode in mTabs in the same order as the host's tabs. A setup overload that takes a Context
 * and FragmentManager must run before addTab; the plain setup() throws. The host registers itself
 * as its own tab-change listener, and doTabChanged turns each tab change into a fragment
 * transaction that hides or detaches the previous tab's fragment and then adds, attaches or shows
 * the new one. Transactions run only while mAttached is true; attaching to the window reconciles
 * fragments the manager already holds by tag, detaches all but the current one, sets mAttached and
 * shows the current tab. The current tab's tag is saved and restored through SavedState.
 */
package com.baidu.homework.activity.index;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class ModifiedFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * ATTACH_DETACH detaches the previous fragment, which tears down its view hierarchy but keeps
     * the instance in the manager; SHOW_HIDE only hides it, so its views stay alive.
     */
    public enum SwitchMode {
        ATTACH_DETACH, SHOW_HIDE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only between innerAttach and onDetachedFromWindow; while it is false, tab changes and
     * addTab/updateTab issue no fragment transactions.
     */
    private boolean mAttached;
    private Context mContext;
    public FragmentManager mFragmentManager;
    /**
     * Taken from android:inflatedId in XML or from the three-argument setup; new fragments are
     * added into the view with this id.
     */
    private int mContainerId;
    private TabHost.OnTabChangeListener mOnTabChangeListener;
    private FrameLayout mRealTabContent;
    /**
     * The tab whose fragment was last put in place; doTabChanged compares against it to skip a
     * switch to the same tab.
     */
    private TabInfo mLastTab;

    private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();

    /**
     * fragment is filled lazily, either by lookup by tag in addTab, updateTab and innerAttach, or
     * by creation in doTabChanged.
     */
    public static final class TabInfo {
        public final String tag;
        public final Class<?> type;
        public final Bundle arguments;
        public final SwitchMode mode;
        public Fragment fragment;

        public TabInfo(String _tag, Class<?> _type, Bundle _args, SwitchMode switchMode) {
            tag = _tag;
            type = _type;
            arguments = _args;
            mode = switchMode;
        }
    }

    /**
     * TabHost needs a content view per tab; this supplies an empty zero-size one, since the
     * fragment is shown in the real content container instead.
     */
    public static final class EmptyTabContentFactory implements TabHost.TabContentFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Context context;

        public EmptyTabContentFactory(Context context) {
            this.context = context;
        }

        @Override
        public final View createTabContent(String tag) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 3408, new Class[]{String.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            final View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }

    public static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * createFromParcel reads the super state first and then the tag, matching the order in
         * which writeToParcel writes them.
         */
        public static final Creator<SavedState> CREATOR = new Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3413, new Class[]{Parcel.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // A second dispatch, typed as SavedState, may also supply the result before the
                // default construction runs.
                PatchProxyResult stateResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3411, new Class[]{Parcel.class}, SavedState.class);
                if (stateResult.isSupported) {
                    return (SavedState) stateResult.result;
                }
                SavedState state = new SavedState(source);
                state.currentTag = source.readString();
                return state;
            }

            @Override
            public Object[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 3412, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported) {
                    return (Object[]) result.result;
                }
                return new SavedState[size];
            }
        };
        public String currentTag;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
        }

        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3410, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "FragmentTabHost.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " curTab=" + currentTag + "}";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3409, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Super state goes first and the tag after it; CREATOR reads them back in that order.
            super.writeToParcel(dest, flags);
            dest.writeString(currentTag);
        }
    }

    public ModifiedFragmentTabHost(Context context) {
        super(context, null);
        initFragmentTabHost(context, null);
    }

    public ModifiedFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFragmentTabHost(context, attrs);
    }

    private void initFragmentTabHost(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 3390, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reads android:inflatedId from the XML attributes as the default container id, which is 0
        // when absent or when attrs is null.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.inflatedId
        }, 0, 0);
        mContainerId = a.getResourceId(0, 0);
        a.recycle();

        // Registers on the superclass directly because setOnTabChangedListener here only stores an
        // outside listener, which onTabChanged calls after switching fragments.
        super.setOnTabChangedListener(this);

        // Build the tab widget and content containers when the layout has none.
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            // Builds a vertical column: the tab strip at its natural height, the zero-size android
            // tabcontent frame that TabHost requires, and the real content frame taking all
            // remaining height through weight 1.
            addView(ll, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            final TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            tabWidget.setOrientation(LinearLayout.HORIZONTAL);
            ll.addView(tabWidget, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0));

            final FrameLayout view = new FrameLayout(context);
            view.setId(android.R.id.tabcontent);
            ll.addView(view, new LinearLayout.LayoutParams(0, 0, 0));

            mRealTabContent = new FrameLayout(context);
            // Without an inflatedId this id is 0 until the three-argument setup supplies one.
            mRealTabContent.setId(mContainerId);
            ll.addView(mRealTabContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /**
     * @deprecated Don't call the original TabHost setup, you must instead call
     * {@link #setup(android.content.Context, androidx.fragment.app.FragmentManager)} or
     * {@link #setup(android.content.Context, androidx.fragment.app.FragmentManager, int)}.
     */
    @Override
    @Deprecated
    public void setup() {
        throw new IllegalStateException(
                "Must call setup() that takes a Context and FragmentManager");
    }

    /**
     * Calls TabHost.setup first so the tab widget and content frame are bound, then stores the
     * context and manager and checks for the container.
     */
    public void setup(Context context, FragmentManager manager) {
        if (PatchProxy.proxy(new Object[]{context, manager}, this, changeQuickRedirect, false, 3391, new Class[]{Context.class, FragmentManager.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        ensureContent();
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        if (PatchProxy.proxy(new Object[]{context, manager, new Integer(containerId)}, this, changeQuickRedirect, false, 3392, new Class[]{Context.class, FragmentManager.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        // The container id is stored before ensureContent, so when no frame was built at
        // construction the lookup uses this id.
        mContainerId = containerId;
        ensureContent();
        // When the frame was built at construction, this relabels it so fragments added under
        // mContainerId land in it.
        mRealTabContent.setId(containerId);

        // Fall back to the default tab host id when none is set.
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
    }

    /**
     * Keeps a frame built at construction; otherwise looks one up by mContainerId and throws
     * IllegalStateException when the layout has none.
     */
    private void ensureContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRealTabContent == null) {
            mRealTabContent = findViewById(mContainerId);
            if (mRealTabContent == null) {
                throw new IllegalStateException(
                        "No tab content FrameLayout found for id " + mContainerId);
            }
        }
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args) {
        if (PatchProxy.proxy(new Object[]{tabSpec, clazz, args}, this, changeQuickRedirect, false, 3394, new Class[]{TabHost.TabSpec.class, Class.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tabs added without a mode use ATTACH_DETACH.
        addTab(tabSpec, clazz, args, SwitchMode.ATTACH_DETACH);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args, SwitchMode switchMode) {
        if (PatchProxy.proxy(new Object[]{tabSpec, clazz, args, switchMode}, this, changeQuickRedirect, false, 3395, new Class[]{TabHost.TabSpec.class, Class.class, Bundle.class, SwitchMode.class}, Void.TYPE).isSupported) {
            return;
        }

        // Tab content is an empty placeholder view; the fragment goes into the real content container.
        tabSpec.setContent(new EmptyTabContentFactory(mContext));
        String tag = tabSpec.getTag();

        TabInfo info = new TabInfo(tag, clazz, args, switchMode);
        //判断一下，当attach以后，保证无论何时当add tab的时候，当前tab都被detach
        if (mAttached) {
            // After a state restore the manager may already hold a fragment under this tag;
            // detaching it leaves the showing of the current tab to doTabChanged.
            info.fragment = mFragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.detach(info.fragment);
                ft.commitAllowingStateLoss();
            }

        }

        // The TabInfo is recorded before TabHost.addTab because adding the first tab selects it
        // and calls onTabChanged, and when attached doTabChanged throws for a tag not yet in
        // mTabs.
        mTabs.add(info);
        addTab(tabSpec);
    }

    public void updateTab(int index, Class<?> type, Bundle args) {
        // An index at or past the tab count is ignored; a negative index reaches mTabs.get and
        // throws IndexOutOfBoundsException.
        if (PatchProxy.proxy(new Object[]{new Integer(index), type, args}, this, changeQuickRedirect, false, 3396, new Class[]{Integer.TYPE, Class.class, Bundle.class}, Void.TYPE).isSupported || mTabs.size() <= index) {
            return;
        }
        TabInfo tabInfo = mTabs.get(index);
        String tag = tabInfo.tag;
        // A null type or null args keeps the tab's current value; tag and mode never change.
        if (type == null) {
            type = tabInfo.type;
        }
        if (args == null) {
            args = tabInfo.arguments;
        }
        // The new TabInfo has no fragment, so the next selection of this tab instantiates a fresh
        // fragment of the given type.
        TabInfo info = new TabInfo(tag, type, args, tabInfo.mode);

        boolean selected = false;

        if (mAttached) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            tabInfo.fragment = mFragmentManager.findFragmentByTag(tag);
            if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
                ft.detach(tabInfo.fragment);
            }
            // Only the currently shown tab needs an immediate swap; other tabs pick up the new
            // type when next selected.
            selected = (mLastTab == tabInfo);
            ft.commitAllowingStateLoss();
        }

        mTabs.set(index, info);

        if (selected) {
            // mLastTab still points at the replaced TabInfo, so doTabChanged treats this as a
            // switch: it detaches or hides the old fragment and adds a new one under the same tag.
            // Example: tab 1 shows A and updateTab(1, B.class, null) runs; the first commit
            // detaches A, then this transaction adds a new B and runs at once through
            // executePendingTransactions.
            FragmentTransaction ft = doTabChanged(tag, null);
            if (ft != null) {
                ft.commitAllowingStateLoss();
                mFragmentManager.executePendingTransactions();
            }
        }
    }

    public int getTabCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3397, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts only tabs added through the fragment-aware addTab.
        return mTabs.size();
    }

    /**
     * Held in a field so that onDetachedFromWindow can remove the same posted instance.
     */
    private final Runnable makeSureAttachRunnable = new TabAttachTask(this);

    public static final class TabAttachTask implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public final ModifiedFragmentTabHost owner;

        TabAttachTask(ModifiedFragmentTabHost owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3406, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // With tabs present it attaches at once when mAttached is set, and otherwise posts a
            // SwitchRunnable carrying this task and 0.
            if (owner.mTabs.size() > 0) {
                if (owner.mAttached) {
                    owner.innerAttach();
                } else {
                    owner.post(new SwitchRunnable(this, 0));
                }
            } else {
                // While no tabs exist it reposts itself every 100 ms; onDetachedFromWindow stops
                // the loop.
                owner.postDelayed(this, 100);
            }
        }
    }

    /** The attach that TabAttachTask posts once tabs exist. */
    public static void attachTabs(ModifiedFragmentTabHost host) {
        host.runOnAttachedInternal();
    }

    /** The attach that onAttachedToWindow posts. */
    public static void doOnAttached(ModifiedFragmentTabHost host) {
        host.runOnAttachedInternal();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();

        // Because onDetachedFromWindow clears mAttached, a view added to a window again takes the
        // posted path, which runs innerAttach on a later pass of the message queue.
        if (mTabs.size() > 0) {
            if (mAttached) {
                innerAttach();
            } else {
                post(() -> runOnAttachedInternal());
            }
        } else {
            // With no tabs yet, attaching waits for the polling task.
            post(makeSureAttachRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // From here until the next innerAttach, onTabChanged and the add and update paths issue no
        // fragment transactions.
        mAttached = false;
        removeCallbacks(makeSureAttachRunnable);
    }

    /**
     * Example: with tabs a, b and c, b current, and the manager holding attached fragments for a
     * and b, b becomes mLastTab and a is queued for detach; doTabChanged then finds b already
     * current and returns the same transaction, so the commit only detaches a. If no fragment for
     * b exists, doTabChanged adds one.
     */
    private void innerAttach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is null when no tab has been added, in which case no tab switch is attempted.
        String currentTabTag = getCurrentTabTag();

        FragmentTransaction ft = null;
        for (int i = 0; i < mTabs.size(); i++) {
            TabInfo tab = mTabs.get(i);

            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);

            // Detached fragments are left alone; they are only recorded in tab.fragment for a
            // later attach.
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tag.equals(currentTabTag)) {
                    mLastTab = tab;
                } else {
                    if (ft == null) {
                        ft = mFragmentManager.beginTransaction();
                    }
                    ft.detach(tab.fragment);
                }
            }
        }

        //当attach到window，设置这个flag为true
        mAttached = true;

        if (currentTabTag != null) {
            // doTabChanged creates the transaction itself when no detach was needed.
            ft = doTabChanged(currentTabTag, ft);
        }
        if (ft != null) {
            // Commits and runs the work at once; any Throwable from this is printed and not
            // rethrown.
            try {
                ft.commitAllowingStateLoss();
                mFragmentManager.executePendingTransactions();
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }
    }

    // Deferred attach posted from onAttachedToWindow().
    private void runOnAttachedInternal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        innerAttach();
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        if (PatchProxy.proxy(new Object[]{parcelable}, this, changeQuickRedirect, false, 3402, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Assumes the state came from onSaveInstanceState here; any other Parcelable fails the
        // cast.
        SavedState ss = (SavedState) parcelable;
        super.onRestoreInstanceState(ss.getSuperState());
        // TabHost reports a change through onTabChanged only when the saved tab differs from the
        // current one; an unknown tag leaves the selection as it is.
        setCurrentTabByTag(ss.currentTag);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3401, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.currentTag = getCurrentTabTag();
        return ss;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (PatchProxy.proxy(new Object[]{tabId}, this, changeQuickRedirect, false, 3403, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before attachment no transaction is made; innerAttach later shows whichever tab is
        // current.
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commitAllowingStateLoss();
            }
        }
        // The outside listener is notified whether or not a fragment switch happened.
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabId, ft}, this, changeQuickRedirect, false, 3404, new Class[]{String.class, FragmentTransaction.class}, FragmentTransaction.class);
        if (result.isSupported) {
            return (FragmentTransaction) result.result;
        }
        TabInfo newTab = null;
        // The loop does not stop at a match, so with duplicate tags the last one wins.
        for (int i = 0; i < mTabs.size(); i++) {
            TabInfo tab = mTabs.get(i);
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        if (newTab == null) {
            throw new IllegalStateException("No tab known for tag " + tabId);
        }
        Bundle args = newTab.arguments;
        Class<?> clss = newTab.type;
        // Selecting the tab already shown returns ft as passed, which is null when the caller
        // passed none.
        if (mLastTab != newTab) {
            if (ft == null) {
                ft = mFragmentManager.beginTransaction();
            }

            // 仅在fragment已经添加的情况下运作
            if (mLastTab != null) {
                Fragment lastFragment = mLastTab.fragment;
                if (lastFragment != null) {
                    // The previous fragment is put away according to the previous tab's mode, not
                    // the new tab's.
                    if (mLastTab.mode == SwitchMode.SHOW_HIDE) {
                        ft.hide(lastFragment);
                    } else {
                        ft.detach(lastFragment);
                    }
                }
            }
            Fragment newFragment = newTab.fragment;
            if (newFragment == null) {
                //尝试使用context.getClassLoader()创建实例
                try {
                    // Creates the fragment through the manager's FragmentFactory; any exception,
                    // including one from setArguments, falls back to Fragment.instantiate with the
                    // same class and arguments.
                    newFragment = mFragmentManager.getFragmentFactory()
                            .instantiate(mContext.getClassLoader(), clss.getName());
                    newFragment.setArguments(args);
                } catch (Exception e) {
                    newFragment = Fragment.instantiate(mContext,
                            clss.getName(), args);
                }

                newTab.fragment = newFragment;
                // Added under the tab's tag so that later findFragmentByTag calls in addTab,
                // updateTab and innerAttach find it.
                ft.add(mContainerId, newFragment, newTab.tag);
            } else {
                // SHOW_HIDE fragments also get show because the earlier switch may have only
                // hidden them; attach on a fragment that was never detached has no effect.
                if (newTab.mode == SwitchMode.SHOW_HIDE) {
                    ft.attach(newFragment);
                    ft.show(newFragment);
                } else {
                    ft.attach(newFragment);
                }
            }
            // mLastTab moves before the transaction is committed, so callers must commit the
            // returned transaction.
            mLastTab = newTab;
        }
        return ft;
    }

    public void setOnTabChangedListener(OnTabChangeListener l) {
        // Only stores the listener; the host stays registered with TabHost as set in
        // initFragmentTabHost, and onTabChanged forwards each change after handling fragments.
        mOnTabChangeListener = l;
    }

}
