/*
 * Shows one classical Chinese article, named by an encrypted id from the launching intent, as a
 * pager of study, recite and optional exercise pages. onCreate sets up the pager, tab clicks,
 * state switcher, indicator and title button, then loadData fetches the article; on success
 * buildFragmentList creates the pages and hands them to StudyDetailsFragmentPagerAdapter. Page
 * changes move the indicator, recolor tabs and pause or resume pages that implement HybridWebPage.
 * Per-tab time is kept in currentTab and tabStartTime, set by markTabStart and logged and cleared
 * by reportUseTime. Each method first offers its call to PatchProxy and returns early when
 * PatchProxy reports it handled.
 */
package com.baidu.homework.activity.user.classical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.classical.PrintArticleClickListener;
import app.search3.PrinterButtonTracker;
import app.stat2.StatisticsLogger;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.classical.recite.NewReciteFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ClassicalChineseArticle;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.FixedViewPager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.MultipleIconButtonView;

import java.util.ArrayList;
import java.util.List;

public class NewClassicalArticleActivity extends CompatTitleActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class; it is not assigned anywhere in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String encryptedClassicalId;
    public FixedViewPager viewPager;
    public ListStateSwitcher stateView;
    public Fragment currentFragment;
    public MultipleIconButtonView titleButton;

    /**
     * The value -1 means no tab is being timed, and reportUseTime logs nothing while it holds.
     */
    public int currentTab = -1; // 0:学习  1:背诵  2:练习
    /**
     * Zero means no timing is in progress; markTabStart sets it and reportUseTime clears it.
     */
    public long tabStartTime = 0;
    /**
     * Set before the intent check, so onDestroy still logs total time when the activity finishes
     * at once for a missing id.
     */
    public long createTime = 0;

    /**
     * Puts the id under INPUT_ENCRYPTED_CLASSICAL_ID, the same key onCreate requires; without it
     * the activity finishes immediately.
     */
    public static Intent createIntent(Context context, String encryptedClassicalId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, encryptedClassicalId}, null, changeQuickRedirect, true, 11410, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return androidx.documentfile.provider.ExtraIntentBuilder.a(context, NewClassicalArticleActivity.class, "INPUT_ENCRYPTED_CLASSICAL_ID", encryptedClassicalId);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11411, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        createTime = System.currentTimeMillis();
        // Finishing here returns before setContentView, so none of the view fields are assigned.
        if (!getIntent().hasExtra("INPUT_ENCRYPTED_CLASSICAL_ID")) {
            finish();
            return;
        }
        encryptedClassicalId = getIntent().getStringExtra("INPUT_ENCRYPTED_CLASSICAL_ID");


        setContentView(R.layout.activity_new_classical_article);
        setTitleText("");
        viewPager = findViewById(R.id.new_classical_view_pager);
        viewPager.setLocked(true);
        // A limit of 2 on each side covers all three pages, so switching tabs never destroys a
        // page's fragment view.
        viewPager.setOffscreenPageLimit(2);
        // The adapter has no fragments yet, so getCount returns 0 until buildFragmentList runs.
        pagerAdapter = new StudyDetailsFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        findViewById(R.id.tab_study).setOnClickListener(tabClickListener);
        findViewById(R.id.tab_recite).setOnClickListener(tabClickListener);
        findViewById(R.id.tab_exercise).setOnClickListener(tabClickListener);

        stateView = new ListStateSwitcher(this, findViewById(R.id.state_stub));
        stateView.setViewOnClickListener(ListStateSwitcher.StateViewType.ERROR_VIEW, retryClickListener);
        // The page listener is attached before loadData so it is in place before any page is
        // installed.
        initPagerIndicator();
        loadData();
        initTitleButton();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Logs milliseconds from onCreate to onDestroy, e.g. created at 1000 and destroyed at
        // 61000 gives "60000".
        if (createTime != 0) {
            StatisticsLogger.logEvent("CLASSICAL_CHINESE_TOTAL_USE_TIME", "useTime",
                    "" + (System.currentTimeMillis() - createTime));
        }
    }

    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Timing resumes only when pages exist; before the article loads the count is 0, and
        // buildFragmentList starts timing itself with markTabStart(0).
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() != 0) {
            markTabStart(viewPager.getCurrentItem());
        }
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Logs and clears the running tab timer so time spent stopped is not counted; onStart
        // starts a fresh one.
        reportUseTime();
    }

    /**
     * Records which tab is being timed and when; callers run reportUseTime first so the previous
     * interval is not lost.
     */
    public final void markTabStart(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 11416, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        currentTab = position;
        tabStartTime = System.currentTimeMillis();
    }

    /**
     * Logs the time since markTabStart under an event for the timed tab. Example: tab 1 marked at
     * 10000 and reported at 25000 logs the recite event with "15000". State is cleared even when
     * nothing was logged, so a second call in a row logs nothing.
     */
    public final void reportUseTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentTab != -1 && tabStartTime != 0) {
            long duration = System.currentTimeMillis() - tabStartTime;

            // Positions outside 0 to 2 match no case and are dropped without a log.
            switch (currentTab) {
                case 0:
                    StatisticsLogger.logEvent("CLASSICAL_CHINESE_USE_TIME_STUDY", "useTime", duration + "");
                    break;
                case 1:
                    StatisticsLogger.logEvent("CLASSICAL_CHINESE_USE_TIME_RECITE", "useTime", duration + "");
                    break;
                case 2:
                    StatisticsLogger.logEvent("CLASSICAL_CHINESE_USE_TIME_EXERCISE", "useTime", duration + "");
                    break;
            }
        }

        currentTab = -1;
        tabStartTime = 0;
    }

    public final View.OnClickListener tabClickListener = new View.OnClickListener() {
        // Only switches pages and logs the click; onPageSelected does the timing, tab colors and
        // page pause and resume when the page actually changes.
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11428, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int id = view.getId();
            if (id == R.id.tab_study) {
                viewPager.setCurrentItem(0);
                StatisticsLogger.logEvent("CLASSICAL_CHINESE_STUDY_CLICK");
            } else if (id == R.id.tab_recite) {
                viewPager.setCurrentItem(1);
                StatisticsLogger.logEvent("CLASSICAL_CHINESE_RECITE_CLICK");
            } else if (id == R.id.tab_exercise) {
                viewPager.setCurrentItem(2);
                StatisticsLogger.logEvent("CLASSICAL_CHINESE_EXERCISE_CLICK");
            }
        }
    };

    // 重试按钮
    public final View.OnClickListener retryClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11429, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Reruns the whole request, which first shows the loading view again.
            loadData();
        }
    };

    /**
     * The error view's retry button calls this method again. A successful response goes to
     * buildFragmentList, and a failure shows the error view.
     */
    public final void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        NetRequest.request(this, ClassicalChineseArticle.Input.buildInput(0, encryptedClassicalId), new NetRequest.ResponseListener<ClassicalChineseArticle>() {
            public void onResponse(ClassicalChineseArticle result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11425, new Class[]{ClassicalChineseArticle.class}, Void.TYPE).isSupported) {
                    return;
                }
                buildFragmentList(result);
            }
        }, new NetRequest.ErrorListener() {
            public void onErrorResponse(NetException exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 11427, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                stateView.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
            }
        });
    }

    private void buildFragmentList(ClassicalChineseArticle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11415, new Class[]{ClassicalChineseArticle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response shows the empty view and installs no pages, so the tabs stay without
        // content.
        if (data == null) {
            stateView.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
            return;
        }

        Fragment studyFragment;
        // Each page is first offered to PatchProxy through its own class's redirect; otherwise it
        // is built with an arguments bundle holding the values the page reads.
        PatchProxyResult studyResult = PatchProxy.proxy(new Object[]{encryptedClassicalId}, null, NewClassicalStudyFragment.changeQuickRedirect, true, 11464, new Class[]{String.class}, NewClassicalStudyFragment.class);
        if (studyResult.isSupported) {
            studyFragment = (NewClassicalStudyFragment) studyResult.result;
        } else {
            studyFragment = new NewClassicalStudyFragment();
            Bundle studyArguments = new Bundle();
            studyArguments.putString("INPUT_ENCRYPTED_ID", encryptedClassicalId);
            studyFragment.setArguments(studyArguments);
        }

        String voice = data.voice;
        String recite = data.recite;
        Fragment reciteFragment;
        PatchProxyResult reciteResult = PatchProxy.proxy(new Object[]{voice, recite}, null, NewReciteFragment.changeQuickRedirect, true, 11542, new Class[]{String.class, String.class}, NewReciteFragment.class);
        if (reciteResult.isSupported) {
            reciteFragment = (NewReciteFragment) reciteResult.result;
        } else {
            reciteFragment = new NewReciteFragment();
            Bundle reciteArguments = new Bundle();
            reciteArguments.putString("INPUT_AUDIO_URL", voice);
            reciteArguments.putString("INPUT_CONTENT_URL", recite);
            reciteFragment.setArguments(reciteArguments);
        }

        Fragment exerciseFragment = null;
        // An article with no buttons gets no exercise page.
        if (!data.buttons.isEmpty()) {
            PatchProxyResult exerciseResult = PatchProxy.proxy(new Object[]{encryptedClassicalId, data}, null, NewClassicalExerciseFragment.changeQuickRedirect, true, 11433, new Class[]{String.class, ClassicalChineseArticle.class}, NewClassicalExerciseFragment.class);
            if (exerciseResult.isSupported) {
                exerciseFragment = (NewClassicalExerciseFragment) exerciseResult.result;
            } else {
                exerciseFragment = new NewClassicalExerciseFragment();
                Bundle exerciseArguments = new Bundle();
                exerciseArguments.putString("INPUT_ENCRYPTED_ID", encryptedClassicalId);
                exerciseArguments.putSerializable("INPUT_CLASSICAL_CHINESE_ARTICLE", data);
                exerciseFragment.setArguments(exerciseArguments);
            }
        }

        // Insertion order fixes page positions: 0 study, 1 recite, 2 exercise. These match the tab
        // ids in tabClickListener and the tab codes in reportUseTime.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(studyFragment);
        fragmentList.add(reciteFragment);
        if (exerciseFragment != null) {
            fragmentList.add(exerciseFragment);
        }
        pagerAdapter.setFragments(fragmentList);

        // Study timing starts here because onStart ran before any pages existed and so started
        // nothing.
        markTabStart(0);
        // A size of 2 means the exercise page was skipped, so its tab and indicator are hidden to
        // keep the tabs matching the pages.
        if (fragmentList.size() == 2) {
            findViewById(R.id.tab_exercise_indicator).setVisibility(View.GONE);
            findViewById(R.id.tab_exercise).setVisibility(View.GONE);
        }
        // Recorded so the first onPageSelected can pause the study page when leaving it.
        currentFragment = studyFragment;
        stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
    }

    public StudyDetailsFragmentPagerAdapter pagerAdapter;

    private void initPagerIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final View indicatorView = findViewById(R.id.pager_indicator);
        final TextView firstTab = findViewById(R.id.tab_study);
        final TextView secondTab = findViewById(R.id.tab_recite);
        final TextView thirdTab = findViewById(R.id.tab_exercise);
        // The study tab starts in the selected color because the pager opens on position 0 and
        // onPageSelected has not run.
        firstTab.setTextColor(getResources().getColor(R.color.nsPrimaryColor));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageScrolled(int position, float offset, int pixels) {
                if (PatchProxy.proxy(new Object[]{position, Float.valueOf(offset), pixels}, this, changeQuickRedirect, false, 11422, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                View beginView;
                View endView;
                // Only positions 0 and 1 have a following tab to slide toward; from the last page
                // the indicator is left where it is.
                switch (position) {
                    case 0:
                        beginView = firstTab;
                        endView = secondTab;
                        break;
                    case 1:
                        beginView = secondTab;
                        endView = thirdTab;
                        break;
                    default:
                        return;
                }

                // The indicator glides between tab centers by the scroll offset. Example: begin
                // tab at left 0, width 100, center 50; end tab at left 100, width 100, center 150.
                // Offset 0.25 gives x = 75, and an indicator 20 wide is translated to 65.
                int beginX = beginView.getLeft() + beginView.getWidth() / 2;
                int endX = endView.getLeft() + endView.getWidth() / 2;

                float x = beginX + (offset * (endX - beginX));
                indicatorView.setTranslationX(x - indicatorView.getMeasuredWidth() / 2);
            }

            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 11423, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageSelected(position);
                // The old tab's time is logged before timing for the new position starts, so
                // intervals never overlap.
                reportUseTime();
                markTabStart(position);
                TextView[] tabs = new TextView[]{firstTab, secondTab, thirdTab};
                for (int i = 0; i < tabs.length; i++) {
                    if (i == position) {
                        tabs[i].setTextColor(getResources().getColor(R.color.nsPrimaryColor));
                    } else {
                        // Unselected tabs get a fixed ARGB color instead of a resource color.
                        tabs[i].setTextColor(0xff333333);
                    }
                }

                // getItem returns the stored instance, so this is the same object that later
                // becomes currentFragment.
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof HybridWebPage) {
                    HybridWebPage hybridWebPage = (HybridWebPage) fragment;
                    hybridWebPage.onPageResume();
                    HybridWebView webView = hybridWebPage.getWebView();
                    if (webView != null) {
                        webView.loadUrl("javascript:window.resume();void(0);");
                    }
                }
                // The new page is resumed before the old one is paused. Each gets the matching
                // lifecycle call and a script call in its web view if one exists.
                if (currentFragment instanceof HybridWebPage) {
                    ((HybridWebPage) currentFragment).onPagePause();
                    HybridWebView webView = ((HybridWebPage) currentFragment).getWebView();
                    if (webView != null) {
                        webView.loadUrl("javascript:window.pause();void(0);");
                    }
                }
                currentFragment = fragment;
            }


            public void onPageScrollStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 11424, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageScrollStateChanged(state);
                // onPageIdle is called only once scrolling has fully settled, not on each page
                // selection.
                if (state == ViewPager.SCROLL_STATE_IDLE && currentFragment instanceof HybridWebPage) {
                    ((HybridWebPage) currentFragment).onPageIdle();
                }
            }
        });
    }

    private void initTitleButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A single icon is set, so only the first button needs a listener.
        MultipleIconButtonView rightArrayButton = getTitleBar().setRightArrayButton(
                new int[]{R.drawable.message_feedback_search_question_icon_dot_5});
        titleButton = rightArrayButton;
        rightArrayButton.setVisibility(View.VISIBLE);
        titleButton.getFirstButton().setOnClickListener(
                new PrintArticleClickListener(this));
        PrinterButtonTracker.reportShow("Classical");
    }

    /**
     * Implemented by pages that host a HybridWebView. On page changes the activity calls
     * onPageResume and onPagePause and runs window.resume or window.pause in the page's script.
     * onPageIdle is called when scrolling stops.
     */
    public interface HybridWebPage {
        HybridWebView getWebView();

        void onPageResume();

        void onPagePause();

        void onPageIdle();
    }

    /**
     * Serves the fixed list given to setFragments, returning stored instances instead of creating
     * new ones per position.
     */
    public static class StudyDetailsFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Raw list that stays null until setFragments, which getCount treats as empty.
         */
        public ArrayList fragments;

        public StudyDetailsFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @SuppressLint({"PagerFragmentCase"})
        public Fragment getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 11431, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // Positions follow the insertion order from buildFragmentList.
            return (Fragment) fragments.get(position);
        }

        /**
         * The empty body means state saved by FragmentStatePagerAdapter is not read back here.
         */
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

        }

        public void setFragments(List<Fragment> fragmentList) {
            if (PatchProxy.proxy(new Object[]{fragmentList}, this, changeQuickRedirect, false, 11430, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Copies the caller's list, so later changes to it do not reach the adapter;
            // notifyDataSetChanged makes the pager query getCount and its pages again.
            this.fragments = new ArrayList(fragmentList);
            notifyDataSetChanged();
        }

        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11432, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Before setFragments there are no pages, so the pager shows nothing and onStart skips
            // timing.
            if (fragments == null) {
                return 0;
            }
            return fragments.size();
        }
    }

}
