/*
 * Lets the user pick a difficulty level from swipeable cards for the book and point ids taken from
 * the launching intent. onCreate reads the extras, builds the views through initView and calls
 * fetchEntries. fetchEntries requests an Entryv2 with the book id, point id and DIFFICULTY_EXRAT
 * value, and passes the result to PaperDifficultyResponseListener or PaperDifficultyErrorListener.
 * DifficultyAdapter makes one card per entry in subDefineItems, and the page-change listener keeps
 * currentPage in step with the visible card. onNewIntent updates the ids and requests again, and a
 * successful result for request 101 closes the chain of paper screens at the top of the activity
 * stack.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.documentfile.provider.ExtraIntentBuilder;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.base.ActivityLifecycleTracker;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Entryv2;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.ListStateView;
import app.knowledge.response.KnowledgeItemViews;
import ui.ToastUtil;
import dialog.WeiKeDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PaperDifficultyChooseActivity extends CompatTitleActivity {
    /**
     * Extra keys written by createIntent. onCreate and onNewIntent read them through matching
     * string literals, so renaming a key means changing those reads too.
     */
    private static final String DIFFICULTY_BOOK_ID = "DIFFICULTY_BOOK_ID";
    private static final String DIFFICULTY_EXRAT = "DIFFICULTY_EXRAT";
    private static final String DIFFICULTY_FROM = "DIFFICULTY_FROM";
    private static final String DIFFICULTY_POINT_ID = "DIFFICULTY_POINT_ID";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bookId;
    /**
     * Grade from GradeHelper, read again on every onCreate and onNewIntent.
     */
    public int bookCategory;
    public KnowledgeItemViews bottomBarHelper;
    /**
     * Index of the last selected card; only mOnPageChangeListener writes it.
     */
    public int currentPage;
    public long requestStartTime;
    public View emptyView;
    /**
     * Response data whose selected field marks which card shows the check mark; while it is null,
     * no card is marked.
     */
    public Entryv2 entry;
    /**
     * Starts empty. onCreate overwrites it with the DIFFICULTY_EXRAT extra whenever an intent is
     * present, and onNewIntent never changes it.
     */
    public String extraRate = "";
    public String fromSource;
    public ListStateView loadingController;
    public FrameLayout loadingView;
    public ViewPager pager;
    public String pointId;
    public long requestEndTime;
    public final ToastUtil refreshBooksHelper = new ToastUtil();
    public TextView retryView;
    public DifficultyAdapter adapter;
    public PaperDifficultyScaleTransformer scaleTransformer;
    public TextView titleView;
    /** The micro-lesson notice, made on the first click and reused; weiKeInfo is its text. */
    public WeiKeDialog weiKeDialog;
    public String weiKeInfo;
    /**
     * Source list for DifficultyAdapter, which starts empty so the pager shows no cards until the
     * list is filled.
     */
    public List<Entryv2.SubDefineItem> subDefineItems = new ArrayList();
    /**
     * The three style arrays are indexed by position modulo their length, so a fourth item (index
     * 3) reuses the first icon, title and color.
     */
    public final int[] iconResIds = {R.drawable.paper_difficulty_icon_one, R.drawable.paper_difficulty_icon_two, R.drawable.paper_difficulty_icon_three};
    public final String[] titles = {"- 基础巩固 -", "- 综合进阶 -", "- 难点突破 -"};
    public final int[] titleColor = {R.color.CT_1, R.color.CT_4_1, R.color.CT_2};
    public final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageScrollStateChanged(int i) {
        }

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageScrolled(int i, float f, int i2) {
        }

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageSelected(int i) {
            PaperDifficultyChooseActivity.this.currentPage = i;
        }
    };

    /**
     * Pager adapter whose page keys are the inflated views themselves. It reads the activity's
     * subDefineItems, entry and style arrays each time a page is built.
     */
    public class DifficultyAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.viewpager.widget.PagerAdapter
        public final int getCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5547, new Class[0], int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // A null list counts as zero pages instead of failing.
            if (PaperDifficultyChooseActivity.this.subDefineItems == null) {
                return 0;
            }
            return PaperDifficultyChooseActivity.this.subDefineItems.size();
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as its key, so an identity comparison is
            // enough.
            return view == object;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 5545, new Class[]{ViewGroup.class, int.class}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            // Inflated with attachToRoot false so the parent's layout params apply, then added by
            // hand below, because a PagerAdapter must add its own page to the container.
            View inflate = LayoutInflater.from(PaperDifficultyChooseActivity.this).inflate(R.layout.activity_paper_difficulty_item, viewGroup, false);
            Entryv2.SubDefineItem subDefineItem = (Entryv2.SubDefineItem) PaperDifficultyChooseActivity.this.subDefineItems.get(i);
            ImageView imageView = inflate.findViewById(R.id.icon);
            TextView textView = inflate.findViewById(R.id.title);
            textView.setText(PaperDifficultyChooseActivity.this.titles[i % PaperDifficultyChooseActivity.this.titles.length]);
            textView.setTextColor(PaperDifficultyChooseActivity.this.getResources().getColor(PaperDifficultyChooseActivity.this.titleColor[i % PaperDifficultyChooseActivity.this.titleColor.length]));
            ImageView imageView2 = inflate.findViewById(R.id.check);
            // Only the card at entry.selected gets the check. INVISIBLE keeps the check's space,
            // so every card lays out the same way.
            if (PaperDifficultyChooseActivity.this.entry != null && i == PaperDifficultyChooseActivity.this.entry.selected) {
                imageView2.setVisibility(View.VISIBLE);
            } else {
                imageView2.setVisibility(View.INVISIBLE);
            }
            imageView.setImageResource(PaperDifficultyChooseActivity.this.iconResIds[i % PaperDifficultyChooseActivity.this.iconResIds.length]);
            viewGroup.addView(inflate);
            return inflate;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            if (PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 5546, new Class[]{ViewGroup.class, int.class, Object.class}, void.class).isSupported) {
                return;
            }
            // Removes the view that instantiateItem added, which was also its key.
            viewGroup.removeView((View) obj);
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public final float getPageWidth(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5548, new Class[]{int.class}, float.class);
            // Without a patch, each page takes the pager's full width.
            return proxy.isSupported ? ((Float) proxy.result).floatValue() : super.getPageWidth(i);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 5532, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_paper_difficulty_select);
        setTitleLineVisible(false);
        setSwapBackEnabled(false);
        this.bookCategory = GradeHelper.getCurrentGrade();
        // Extras are read before initView and fetchEntries because fetchEntries needs pointId and
        // closes the screen when it is empty.
        Intent intent = getIntent();
        if (intent != null) {
            this.bookId = intent.getStringExtra("DIFFICULTY_BOOK_ID");
            this.pointId = intent.getStringExtra("DIFFICULTY_POINT_ID");
            this.fromSource = intent.getStringExtra("DIFFICULTY_FROM");
            this.extraRate = intent.getStringExtra("DIFFICULTY_EXRAT");
        }
        initView();
        fetchEntries();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 5533, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        this.bookCategory = GradeHelper.getCurrentGrade();
        // Only non-empty extras replace the stored ids, so a new intent that omits one keeps the
        // previous value. DIFFICULTY_EXRAT is not read here, so extraRate carries over.
        String stringExtra = intent.getStringExtra("DIFFICULTY_BOOK_ID");
        String stringExtra2 = intent.getStringExtra("DIFFICULTY_POINT_ID");
        String stringExtra3 = intent.getStringExtra("DIFFICULTY_FROM");
        if (!TextUtils.isEmpty(stringExtra)) {
            this.bookId = stringExtra;
        }
        if (!TextUtils.isEmpty(stringExtra2)) {
            this.pointId = stringExtra2;
        }
        if (!TextUtils.isEmpty(stringExtra3)) {
            this.fromSource = stringExtra3;
        }
        // The views built in onCreate are reused; only the data request runs again.
        fetchEntries();
    }

    public static Intent createIntent(Context context, String str, String str2, String str3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3}, null, changeQuickRedirect, true, 5531, new Class[]{Context.class, String.class, String.class, String.class}, Intent.class);
        // Delegates to the five-argument form with an empty DIFFICULTY_EXRAT value.
        return proxy.isSupported ? (Intent) proxy.result : createIntent(context, str, str2, str3, "");
    }

    public static Intent createIntent(Context context, String str, String str2, String str3, String str4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, str3, str4}, null, changeQuickRedirect, true, 5530, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent buildIntent = ExtraIntentBuilder.a(context, PaperDifficultyChooseActivity.class, DIFFICULTY_BOOK_ID, str);
        // The remaining three arguments are stored under the keys that onCreate reads back.
        buildIntent.putExtra(DIFFICULTY_POINT_ID, str2);
        buildIntent.putExtra(DIFFICULTY_FROM, str3);
        buildIntent.putExtra(DIFFICULTY_EXRAT, str4);
        return buildIntent;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5534, new Class[0], void.class).isSupported) {
            return;
        }
        ((ImageView) findViewById(R.id.btn_difficulty_close)).setOnClickListener(new DifficultyCloseClickListener(this));
        this.pager = findViewById(R.id.difficulty_pager);
        this.emptyView = findViewById(R.id.empty_view);
        this.loadingView = findViewById(R.id.loadingView);
        this.titleView = findViewById(R.id.title_text);
        this.retryView = findViewById(R.id.retry_text);
        // The loading state is shown right away, before any request is made.
        this.loadingController = new ListStateView(this, this.loadingView, null);
        this.loadingController.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        this.retryView.setOnClickListener(new DifficultyRetryClickListener(this));
        this.scaleTransformer = new PaperDifficultyScaleTransformer();
        // Each card is scaled and faded by its offset from the centre. false keeps the normal
        // child drawing order.
        this.pager.setPageTransformer(false, this.scaleTransformer);
        this.adapter = new DifficultyAdapter();
        this.pager.setAdapter(this.adapter);
        // Keeps up to three pages on each side of the current one attached, so with three items no
        // card is destroyed while swiping.
        this.pager.setOffscreenPageLimit(3);
        this.emptyView.setOnTouchListener(new PaperDifficultyTouchListener(this));
        // Registered after setAdapter, so currentPage follows later selections made by the user or
        // in code.
        this.pager.addOnPageChangeListener(this.mOnPageChangeListener);
    }

    public final void fetchEntries() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5536, new Class[0], void.class).isSupported) {
            return;
        }
        // Without a point id there is nothing to request, so the activity closes instead.
        if (TextUtils.isEmpty(this.pointId)) {
            finish();
        } else {
            // The listeners are constructed with this activity and receive the outcome of the
            // request built from the three fields.
            NetRequest.request(this, Entryv2.Input.buildInput(this.bookId, this.pointId, this.extraRate), new PaperDifficultyResponseListener(this), new PaperDifficultyErrorListener(this));
        }
    }

    @Override // android.app.Activity
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Runs only for request code 101 returning RESULT_OK (-1). The second proxy call lets a
        // patch replace the whole stack walk.
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 5537, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported && i == 101 && i2 == -1
                && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5538, new Class[0], void.class).isSupported) {
            // Walk the activity stack from the top and close the paper pages, stopping at the first other page
            LinkedList<WeakReference<Activity>> activityStack = ActivityLifecycleTracker.activities;
            for (int index = activityStack.size() - 1; index >= 0; index--) {
                WeakReference<Activity> reference = activityStack.get(index);
                // A cleared reference ends the walk entirely rather than being skipped.
                if (reference.get() == null) {
                    return;
                }
                String simpleName = reference.get().getClass().getSimpleName();
                // InitActivity is passed over without being closed, so the walk continues below
                // it.
                if (!simpleName.equals("InitActivity")) {
                    if (!simpleName.equals("NormalDralaTorActivityNew")
                            && !simpleName.equals("PaperDetailActivityNew")
                            && !simpleName.equals("PaperDifficultyChooseActivity")) {
                        return;
                    }
                    // Example: with Home, PaperDetailActivityNew and PaperDifficultyChooseActivity
                    // from bottom to top, the last two are finished and removed, then Home stops
                    // the loop. Removing the entry at the current index does not skip anything
                    // because the loop only moves to lower indices.
                    reference.get().finish();
                    activityStack.remove(reference);
                }
            }
        }
    }
}
