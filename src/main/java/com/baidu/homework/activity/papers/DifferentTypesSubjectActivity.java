/*
 * Runs a two-page paper screen in which two buttons act as tabs that switch a FixedViewPager
 * between page 0 and page 1, and a title view asks the visible page to show its answer sheet.
 * Subclasses supply both pages through createFragment. The inner adapter caches each page it
 * instantiates, so the activity can reach the pages by position for the answer sheet and for
 * refreshing both pages when request code 25 or 26 returns while the user is logged in. Most
 * methods first pass their arguments to PatchProxy and return early when the result reports the
 * call as supported.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.FixedViewPager;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

/**
 * Description: 不同题型卷子界面
 *
 */
public abstract class DifferentTypesSubjectActivity extends PaperBaseActivity implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; a method runs its own body only when
     * the returned result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Button realPaperButton;
    private Button simulatePaperButton;
    private FixedViewPager viewPager;
    private TextView rightTitleView;
    /**
     * Filled by loadPaperInfo and left package-private so same-package subclasses can read them;
     * without an intent they stay 0 and null.
     */
    int subjectId;
    String subjectName;
    /**
     * Created at the end of initViews; the click and result handlers null-check it before use.
     */
    private SubjectFragmentPagerAdapter pagerAdapter;

    /**
     * Puts four INPUT_* extras on the intent: loadPaperInfo reads the subject id and name, and
     * initViews uses the two title extras as the tab button labels.
     */
    public static Intent createIntent(Context context, int subjectId, String subjectName, String leftName, String rightName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(subjectId), subjectName, leftName,
                rightName}, null, changeQuickRedirect, true, 5278,
                new Class[]{Context.class, int.class, String.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, DifferentTypesSubjectActivity.class);
        intent.putExtra("INPUT_SUBJECT_ID", subjectId);
        intent.putExtra("INPUT_SUBJECT_NAME", subjectName);
        intent.putExtra("INPUT_MID_LEFT_TITLE", leftName);
        intent.putExtra("INPUT_MID_RIGHT_TITLE", rightName);
        return intent;
    }

    /**
     * Reached through the adapter's getItem for positions 0 and 1; the result must be a
     * DifferentTypeFragment, because onClick and onActivityResult cast the cached pages to that
     * type.
     */
    public abstract DifferentTypeFragment createFragment(int index);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5279,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // The true and false onTrace calls mark the start and end of the lifecycle step for
        // ActivityAgent.
        ActivityAgent.onTrace("com.baidu.homework.activity.papers.DifferentTypesSubjectActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.papers_activity_different_type_subject);
        setTitleVisible(false);

        // The subject fields are read before initViews, so both are set before the pager adapter
        // exists.
        loadPaperInfo();

        initViews();
        ActivityAgent.onTrace("com.baidu.homework.activity.papers.DifferentTypesSubjectActivity", "onCreate", false);
    }


    private void loadPaperInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5280, new Class[0], void.class).isSupported) {
            return;
        }
        if (getIntent() != null) {
            // A missing id extra yields 0, and a missing name extra yields null.
            subjectId = getIntent().getIntExtra("INPUT_SUBJECT_ID", 0);
            subjectName = getIntent().getStringExtra("INPUT_SUBJECT_NAME");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5281, new Class[0], void.class).isSupported) {
            return;
        }
        realPaperButton = findViewById(com.syronix.knowledge.R.id.btn_real_paper);
        simulatePaperButton = findViewById(com.syronix.knowledge.R.id.btn_simulate_paper);
        viewPager = findViewById(com.meishu.sdk.R.id.view_pager);
        ImageButton backBtn = findViewById(com.dradenor.jump.R.id.btn_back);
        rightTitleView = findViewById(com.syronix.knowledge.R.id.tv_right_title);

        // The labels come directly from the extras, so a missing extra gives the button null text.
        realPaperButton.setText(getIntent().getStringExtra("INPUT_MID_LEFT_TITLE"));// 顶部tag文案
        simulatePaperButton.setText(getIntent().getStringExtra("INPUT_MID_RIGHT_TITLE"));// 顶部tag文案

        backBtn.setOnClickListener(this);
        rightTitleView.setOnClickListener(this);
        realPaperButton.setOnClickListener(this);
        simulatePaperButton.setOnClickListener(this);

        // A disabled button marks the selected tab, and the starting state selects the real-paper
        // tab, which matches the pager's default page 0.
        simulatePaperButton.setEnabled(true);
        realPaperButton.setEnabled(false);
        viewPager.setLocked(true);
        // With only two pages, a limit of 2 keeps both attached, so after layout getFragmentAt
        // returns a page for either index, which onActivityResult needs to refresh both.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter =
            new SubjectFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5284, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Each case compares the view id against an id from one of three R classes.
        switch (v.getId()) {
            case com.dradenor.jump.R.id.btn_back:
                finish();
                break;
            case com.syronix.knowledge.R.id.btn_real_paper:
                // The enabled states flip before the null check, so the tab look changes even when
                // the pager is not ready. For example, tapping this button while page 1 shows
                // disables it, enables the other button and moves the pager to page 0.
                realPaperButton.setEnabled(false);
                simulatePaperButton.setEnabled(true);

                if (viewPager == null || pagerAdapter == null) {
                    return;
                }
                // getCount always returns 2 here, so the page index 0 or 1 passed to
                // setCurrentItem is always in range.
                if(pagerAdapter.getCount() ==2){
                    viewPager.setCurrentItem(0);
                }
                break;
            case com.syronix.knowledge.R.id.btn_simulate_paper:
                simulatePaperButton.setEnabled(false);
                realPaperButton.setEnabled(true);

                if (viewPager == null || pagerAdapter == null) {
                    return;
                }
                if(pagerAdapter.getCount() ==2){
                    viewPager.setCurrentItem(1);
                }
                break;
            // Forwards the tap to whichever page is currently shown; nothing happens while that
            // position has not been instantiated.
            case com.syronix.knowledge.R.id.tv_right_title:
                if (pagerAdapter == null) {
                    return;
                }
                if (pagerAdapter.getFragmentAt(viewPager.getCurrentItem()) != null) {
                    ((DifferentTypeFragment) pagerAdapter.getFragmentAt(viewPager.getCurrentItem())).showAnswerSheet();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 5285, new Class[]{int.class, int.class, Intent.class},
                void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only while logged in. Codes 26 and 25 both refresh every cached
        // page, and all other codes are ignored.
        if (LoginManager.getInstance().isLoggedIn()) {
            switch (requestCode) {
                case 26:
                    if (pagerAdapter == null || pagerAdapter.getCount() !=2 ) {
                        return;
                    }
                    // A page is skipped when the adapter has not yet instantiated it, because
                    // getFragmentAt then returns null.
                    if (pagerAdapter.getFragmentAt(0) != null) {
                        ((DifferentTypeFragment) pagerAdapter.getFragmentAt(0)).refreshData();
                    }
                    if (pagerAdapter.getFragmentAt(1) != null) {
                        ((DifferentTypeFragment) pagerAdapter.getFragmentAt(1)).refreshData();
                    }
                    break;
                case 25:
                    if (pagerAdapter == null || pagerAdapter.getCount() !=2 ) {
                        return;
                    }
                    if (pagerAdapter.getFragmentAt(0) != null) {
                        ((DifferentTypeFragment) pagerAdapter.getFragmentAt(0)).refreshData();
                    }
                    if (pagerAdapter.getFragmentAt(1) != null) {
                        ((DifferentTypeFragment) pagerAdapter.getFragmentAt(1)).refreshData();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds pages through the activity's createFragment and records each instance the
     * FragmentManager hands back, so the activity can address the pages by position.
     */
    public class SubjectFragmentPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Maps each position to its last instantiated fragment; entries are overwritten but never
         * removed.
         */
        private SparseArray<Fragment> fragments = new SparseArray<>();

        SubjectFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                    false, 5290, new Class[]{int.class}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for
            // the position yet.
            return createFragment(position);
        }

        public Fragment getFragmentAt(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect,
                    false, 5291, new Class[]{int.class}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // Returns null for a position that instantiateItem has not reached yet.
            return fragments.get(index);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                    changeQuickRedirect, false, 5292, new Class[]{ViewGroup.class, int.class}, Object.class);
            if (result.isSupported) {
                return (Object) result.result;
            }
            // super can return a fragment that the FragmentManager restored after recreation
            // rather than one from getItem, so caching here keeps the map pointing at the live
            // instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }


        @Override
        public int getCount() {
            // Fixed at 2, and both the tab handlers and onActivityResult require exactly this
            // count.
            return 2;
        }
    }

    /**
     * The contract each page meets: refreshData runs after request code 25 or 26 returns, and
     * showAnswerSheet runs on a tap of the right title.
     */
    public static abstract class DifferentTypeFragment extends BaseFragment {
        public static ChangeQuickRedirect changeQuickRedirect;

        abstract void refreshData();

        abstract void showAnswerSheet();
    }

    @Override
    public void onStart() {
        // Only adds trace markers around the framework's onStart; onResume and onRestart below
        // follow the same pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5286, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.papers.DifferentTypesSubjectActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.papers.DifferentTypesSubjectActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5287, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.papers.DifferentTypesSubjectActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.activity.papers.DifferentTypesSubjectActivity", "onResume", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5288, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.papers.DifferentTypesSubjectActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.papers.DifferentTypesSubjectActivity", "onRestart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is boxed for PatchProxy as a Byte of 1 or 0, while the declared parameter
        // type stays boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                5289, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.papers.DifferentTypesSubjectActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
