/*
 * Two-tab screen for a word book's records, with title-bar tabs 未加固 (left) and 已加固 (right).
 * onCreate reads the book id and version from the intent, then builds the tabs and the pager. The
 * pager is a locked FixedViewPager whose adapter creates a WordRecordFragment for each of its two
 * pages, passing those values as arguments. It also starts a WordRecordLoadTask with the current
 * uid. Each tab click disables the clicked tab, enables the other one, and moves the pager without
 * animation. The adapter remembers the fragment created for each position so it can be fetched
 * later with getFragment.
 */
package com.baidu.homework.activity.word.wordbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.ui.widget.FixedViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.CenterDoubleTabView;

import com.baidu.homework.common.task.TaskExecutor;
import stats.LoginManager;

public class WordRecordActivity extends CompatTitleActivity implements CenterDoubleTabView.ITabClickCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int bookVersion;
    public String bookId;
    public RelativeLayout leftTab;
    public RelativeLayout rightTab;
    public FixedViewPager viewPager;
    /**
     * Kept as a field so the fragment shown at a position can be reached through getFragment.
     */
    public InnerFragmentPagerAdapter pagerAdapter;

    public class InnerFragmentPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Filled in instantiateItem rather than getItem. FragmentPagerAdapter can hand back a
         * fragment already held by the FragmentManager without calling getItem, and recording it
         * here covers that case too.
         */
        public final SparseArray<Fragment> fragments = new SparseArray<>();

        public InnerFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Returns null for a position that has not been instantiated yet.
         */
        public final Fragment getFragment(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15275, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            return fragments.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15273, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // Both positions get the same book id and version. Nothing in the arguments marks
            // which page a fragment is.
            String path = bookId;
            int version = bookVersion;
            PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{path, new Integer(version)}, null, WordRecordFragment.changeQuickRedirect, true, 15276, new Class[]{String.class, Integer.TYPE}, WordRecordFragment.class);
            if (fragmentResult.isSupported) {
                return (WordRecordFragment) fragmentResult.result;
            }
            Fragment fragment = new WordRecordFragment();
            Bundle bundle = new Bundle();
            // These keys must match the ones WordRecordFragment.onCreate reads.
            bundle.putString("INPUT_BOOK_ID", path);
            bundle.putInt("INPUT_BOOK_VERSION", version);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 15274, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // super returns either an existing fragment or a new one from getItem. Both are cached
            // by position.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public final int getCount() {
            // Exactly two pages, matching the two title tabs.
            return 2;
        }
    }

    /**
     * Unlike WordListActivity.createIntent, no title is passed; only the book id and version are.
     */
    public static Intent createIntent(Context context, String str, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str, new Integer(i)}, null, changeQuickRedirect, true, 15262, new Class[]{Context.class, String.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = androidx.documentfile.provider.ExtraIntentBuilder.a(context, WordRecordActivity.class, "INPUT_BOOK_ID", str);
        intent.putExtra("INPUT_BOOK_VERSION", i);
        return intent;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15263, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(2131493049);
        // A missing version extra becomes 0.
        this.bookVersion = getIntent().getIntExtra("INPUT_BOOK_VERSION", 0);
        this.bookId = getIntent().getStringExtra("INPUT_BOOK_ID");
        // initTitle runs before initViewPager. The tab handlers still check viewPager for null
        // before using it.
        initTitle();
        initViewPager();
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The left tab starts disabled to mark it as current, matching the pager's initial page 0.
        CenterDoubleTabView centerDoubleTabView = getTitleBar().setCenterDoubleTabView("未加固", "已加固");
        centerDoubleTabView.setITabClickCallBack(this);
        this.leftTab = centerDoubleTabView.getLeftButton();
        this.rightTab = centerDoubleTabView.getRightButton();
        this.leftTab.setEnabled(false);
    }

    private void initViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewPager = findViewById(2131302726);
        // The pager is locked, and within this class the page changes only through the tab
        // handlers.
        this.viewPager.setLocked(true);
        this.pagerAdapter = new InnerFragmentPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        // The load starts only after the adapter is attached, so the pages exist by the time
        // results are handled.
        loadData();
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The activity and the uid read at this moment are handed to WordRecordLoadTask.
        TaskExecutor.execute(new WordRecordLoadTask(this, LoginManager.getInstance().getUid()));
    }

    @Override
    public void onLeftTabClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15267, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The current tab is disabled and the other enabled. Page 0 is then shown with smooth
            // scroll off.
            this.leftTab.setEnabled(false);
            this.rightTab.setEnabled(true);
            FixedViewPager fixedViewPager = this.viewPager;
            if (fixedViewPager != null) {
                fixedViewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    public void onRightTabClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15268, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The same as the left handler, mirrored: page 1 is shown and the left tab becomes
            // clickable.
            this.rightTab.setEnabled(false);
            this.leftTab.setEnabled(true);
            FixedViewPager fixedViewPager = this.viewPager;
            if (fixedViewPager != null) {
                fixedViewPager.setCurrentItem(1, false);
            }
        }
    }
}
