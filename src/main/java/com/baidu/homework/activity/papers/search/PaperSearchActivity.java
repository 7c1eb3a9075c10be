/*
 * Opens a screen for searching papers. createIntent packs page type, course, grade, semester and
 * province into an Intent, and onCreate reads them back into a SearchState for the search view,
 * then adds the saved search records. The view and its presenter are wired together before any
 * state is set, so the presenter can read the view's state. Each method first offers its call to
 * PatchProxy; when that reports isSupported, the patched result is used and the normal body is
 * skipped.
 */
package com.baidu.homework.activity.papers.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.papers.PapersPreference;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.google.android.exoplayer2.w0_2;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import java.util.List;

public class PaperSearchActivity extends CompatTitleActivity {
    /**
     * Passed to every PatchProxy call in this class, together with a per-method index such as
     * 5764.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PaperSearchPresenter2 controller;
    public PaperSearchView searchView;

    public static Intent createIntent(Context context, int pageType, int course, int grade, int semester, String province) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(pageType), new Integer(course), new Integer(grade), new Integer(semester), province}, null, changeQuickRedirect, true, 5764, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        // The page type goes in with the context and target class; the other four extras are added
        // to the returned Intent, and onCreate requires all five.
        Intent intent = w0_2.b(context, PaperSearchActivity.class, "INPUT_TYPE_ID", pageType);
        intent.putExtra("INPUT_COURSE_ID", course);
        intent.putExtra("INPUT_GRADE_ID", grade);
        intent.putExtra("INPUT_SEMESTER_ID", semester);
        intent.putExtra("INPUT_PROVINCE", province);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5765, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_search2);
        this.searchView = findViewById(R.id.paper_search_view);
        this.searchView.init(getTitleBar().setSearchView());
        this.controller = new PaperSearchPresenter2(this, this.searchView);
        Intent intent = getIntent();
        // If any of the five extras is missing, the activity finishes before a state is built, so
        // the -1 defaults below apply only when a key exists but holds a non-int value.
        if (!intent.hasExtra("INPUT_TYPE_ID") || !intent.hasExtra("INPUT_COURSE_ID") || !intent.hasExtra("INPUT_GRADE_ID") || !intent.hasExtra("INPUT_SEMESTER_ID") || !intent.hasExtra("INPUT_PROVINCE")) {
            finish();
            return;
        }
        PaperSearchContract.SearchState state = new PaperSearchContract.SearchState();
        state.typeId = intent.getIntExtra("INPUT_TYPE_ID", -1);
        state.courseId = intent.getIntExtra("INPUT_COURSE_ID", -1);
        state.gradeId = intent.getIntExtra("INPUT_GRADE_ID", -1);
        state.semesterId = intent.getIntExtra("INPUT_SEMESTER_ID", -1);
        state.province = intent.getStringExtra("INPUT_PROVINCE");
        this.searchView.setState(state);
        PaperSearchPresenter2 paperSearchPresenter2 = this.controller;
        PaperSearchContract view = paperSearchPresenter2.view;
        // The presenter's record loading runs inline here under its own patch index, 5774, so a
        // patch can replace that step without replacing onCreate.
        if (!PatchProxy.proxy(new Object[0], paperSearchPresenter2, PaperSearchPresenter2.changeQuickRedirect, false, 5774, new Class[0], Void.TYPE).isSupported) {
            // Load the saved search records into a copy of the current state
            PaperSearchContract.SearchState newState = view.getState().copy();
            PatchProxyResult recordResult = PatchProxy.proxy(new Object[0], paperSearchPresenter2, PaperSearchPresenter2.changeQuickRedirect, false, 5780, new Class[0], List.class);
            List searchRecords;
            if (recordResult.isSupported) {
                searchRecords = (List) recordResult.result;
            } else {
                String json = PreferenceUtils.getString(PapersPreference.PAPER_SEARCH_RECORD);
                // An empty or absent preference string yields null records, not an empty list;
                // otherwise the JSON is parsed as a list of strings.
                searchRecords = !TextUtils.isEmpty(json)
                        ? (List) GsonUtils.fromJsonSafe(json, new TypeToken<List<String>>() {}.getType()) : null;
            }
            newState.searchRecord = searchRecords;
            // Setting the modified copy replaces the view's state in one step and keeps the type,
            // course, grade, semester and province set just above.
            view.setState(newState);
        }
        // Sets the content area's background to white; any failure is only logged, so it cannot
        // stop the screen from opening.
        try {
            getWindow().getDecorView().findViewById(16908290).setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        // Runs after the default back handling in the superclass.
        ActivityUtils.afterBackPressed(this);
    }
}
