/*
 * An activity that shows one channel of composition material as a title bar, a row of tabs and a
 * swipeable pager with one fragment per tab. onCreate binds the title bar's right text first, then
 * reads the CompositionChannel extra into listParams and the title. Next it copies the channel id
 * and tabs into fields and attaches the pager adapter, whose count, titles and fragments all read
 * tabList. Each method except the adapter constructor first hands its arguments to PatchProxy, and
 * a supported result is returned in place of the method's own body. The inner adapter keeps weak
 * references to the fragments it builds, keyed by page position.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.widget.PagerSlidingTabStrip;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CompositionMaterialTwoListActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays empty when the launch intent has no channel or the channel's mTitle is empty, and is
     * still passed to setTitleText in that case.
     */
    public String titleText = "";
    /**
     * Replaced in initData only by a non-empty channel id, and handed to every fragment the
     * adapter builds.
     */
    public String channelId = "";
    public SecureViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;
    /**
     * Set by initTitle from the intent extra; if the extra is absent or of another type it stays
     * null and initData returns without filling tabList.
     */
    public CompositionChannel listParams;
    /**
     * Final and only changed in place, so the adapter, which reads it through the outer instance,
     * always sees the current tabs; its size is the page count.
     */
    public final ArrayList<CompositionChannel.CompositionChannelTab> tabList = new ArrayList<>();
    /**
     * Must be set before initTitle runs, because initTitle writes the school stage label into it.
     */
    public TextView rightTextView;

    /**
     * Puts the channel under the "INPUT_DATA" key, the same key initTitle checks and reads back.
     */
    public static Intent createIntent(Context context, CompositionChannel compositionChannel) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, compositionChannel}, null, changeQuickRedirect, true, 910, new Class[]{Context.class, CompositionChannel.class}, Intent.class);
        if (patchProxyResult.isSupported) {
            return (Intent) patchProxyResult.result;
        }
        Intent intent = new Intent(context, CompositionMaterialTwoListActivity.class);
        intent.putExtra("INPUT_DATA", compositionChannel);
        return intent;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 911, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order below matters: the right text view comes first, then initTitle fills
        // listParams, then initViews uses listParams to build tabs and the adapter.
        super.onCreate(bundle);
        setContentView(R.layout.activity_composition_material_new);
        initTitleBar();
        initTitle();
        initViews();
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.rightTextView = getTitleBar().setRightTextView();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewPager = findViewById(R.id.view_content);
        this.tabStrip = findViewById(R.id.tab_strip);
        initData();
        initAdapter();
    }

    private void initData() {
        // A null listParams leaves channelId and tabList at their defaults, which gives a pager
        // with zero pages and a hidden strip.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 916, new Class[0], Void.TYPE).isSupported || this.listParams == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.listParams.channelId)) {
            this.channelId = this.listParams.channelId;
        }
        // An empty incoming tab list keeps whatever tabList already holds; otherwise the old tabs
        // are cleared first so the list is never duplicated.
        if (this.listParams.tabList.size() > 0) {
            if (this.tabList.size() > 0) {
                this.tabList.clear();
            }
            this.tabList.addAll(this.listParams.tabList);
        }
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int grade = CompositionUtils.getDefaultStage();
        // Stages 1, 2 and 3 map to fixed labels; any other value from getDefaultStage gives an
        // empty right text.
        String str = grade == 1 ? "小学" : grade == 2 ? "初中" : grade == 3 ? "高中" : "";
        this.rightTextView.setText(str);
        // Only a CompositionChannel extra is accepted; any other value under the key falls through
        // to the else branch with the default title.
        if (getIntent().hasExtra("INPUT_DATA") && getIntent().getSerializableExtra("INPUT_DATA") instanceof CompositionChannel) {
            CompositionChannel compositionChannel = (CompositionChannel) getIntent().getSerializableExtra("INPUT_DATA");
            this.listParams = compositionChannel;
            if (compositionChannel != null) {
                if (!TextUtils.isEmpty(compositionChannel.mTitle)) {
                    this.titleText = this.listParams.mTitle;
                }
                setTitleText(this.titleText);
            }
        } else {
            setTitleText(this.titleText);
        }
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CompositionMaterialPagerAdapter compositionMaterialPagerAdapter = new CompositionMaterialPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(compositionMaterialPagerAdapter);
        // Keeps one page on each side of the current page alive, so with three tabs on page 0,
        // pages 0 and 1 are kept.
        this.viewPager.setOffscreenPageLimit(1);
        // Bound only after setAdapter, so the strip is attached to a pager that already has its
        // adapter.
        this.tabStrip.setViewPager(this.viewPager);
        // The strip is hidden when there are no tabs.
        this.tabStrip.setVisibility(this.tabList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    public class CompositionMaterialPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Maps page position to the fragment built for it; entries are added in getItem and
         * removed in destroyItem.
         */
        public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

        public CompositionMaterialPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public final int getCount() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 919, new Class[0], Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
            // With three tabs this returns 3, so positions 0 to 2 are passed to getPageTitle and
            // getItem.
            return CompositionMaterialTwoListActivity.this.tabList.size();
        }

        @Override // androidx.fragment.app.FragmentPagerAdapter, androidx.viewpager.widget.PagerAdapter
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            if (PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 918, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            super.destroyItem(viewGroup, i, obj);
            // Removing the entry makes the next getItem for this position build a new fragment
            // instead of returning the old one.
            this.fragmentRefs.remove(i);
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public final CharSequence getPageTitle(int i) {
            ArrayList arrayList = CompositionMaterialTwoListActivity.this.tabList;
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 920, new Class[]{Integer.TYPE}, CharSequence.class);
            if (patchProxyResult.isSupported) {
                return (CharSequence) patchProxyResult.result;
            }
            // With no tabs the title is a single space.
            if (arrayList.size() == 0) {
                return " ";
            }
            // Position i indexes tabList directly, the same index getItem uses for the tab id.
            return ((CompositionChannel.CompositionChannelTab) arrayList.get(i)).tabName;
        }

        @Override // androidx.fragment.app.FragmentPagerAdapter
        public final Fragment getItem(int i) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 922, new Class[]{Integer.TYPE}, Fragment.class);
            if (patchProxyResult.isSupported) {
                return (Fragment) patchProxyResult.result;
            }
            SparseArray<WeakReference<Fragment>> sparseArray = this.fragmentRefs;
            // A cached entry for this position is returned as is, without building a new fragment.
            if (sparseArray != null && sparseArray.get(i) != null) {
                return sparseArray.get(i).get();
            }
            CompositionMaterialTwoListActivity compositionMaterialTwoListActivity = CompositionMaterialTwoListActivity.this;
            String tabId = ((CompositionChannel.CompositionChannelTab) compositionMaterialTwoListActivity.tabList.get(i)).tabId;
            String channelId = compositionMaterialTwoListActivity.channelId;
            // Fragment creation, patchable through CompositionMaterialFragmentNew's redirect
            PatchProxyResult newInstanceResult = PatchProxy.proxy(new Object[]{new Integer(i), tabId, channelId}, null, CompositionMaterialFragmentNew.changeQuickRedirect, true, 893, new Class[]{Integer.TYPE, String.class, String.class}, CompositionMaterialFragmentNew.class);
            Fragment fragment;
            if (newInstanceResult.isSupported) {
                fragment = (CompositionMaterialFragmentNew) newInstanceResult.result;
            } else {
                fragment = new CompositionMaterialFragmentNew();
                Bundle bundle = new Bundle();
                // The fragment gets its position, its tab's id and the activity's channel id,
                // under the three argument keys written here.
                bundle.putInt("POSITION", i);
                bundle.putString("COMPOSITION_TABID", tabId);
                bundle.putString("COMPOSITION_CHANNEL_TABID", channelId);
                fragment.setArguments(bundle);
            }
            // Caches a weak reference, so the map does not hold the fragment alive by itself.
            sparseArray.put(i, new WeakReference<>(fragment));
            return fragment;
        }
    }
}
