/*
 * Shows the papers for one subject and grade by hosting a single PaperGradeFragment on top of
 * BaseSubjectActivity. The static createIntent overloads reuse the base intent and only retarget
 * its component to this class. createContentFragment builds the fragment once from the activity's
 * selection fields and keeps it in gradeFragment. onSelectionChanged and loadPapers then act on
 * that fragment's fields directly, so both do nothing until createContentFragment has run. Every
 * method first calls PatchProxy.proxy with its numeric id; when the result has isSupported set,
 * the method returns that result and skips its own body.
 */
package com.baidu.homework.activity.papers.paper_list;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.papers.search.PaperSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stat2.StatisticsLogger;

public class GradeSubjectActivity extends BaseSubjectActivity {
    /**
     * Every PatchProxy.proxy call in this class consults this hook. When it supplies a result, the
     * calling method returns that result instead of running the code below the check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createIntent(Context context, int subjectId, String subjectName, int gradeId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, subjectId, subjectName, Integer.valueOf(gradeId)}, null, changeQuickRedirect, true, 5676, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // The base intent already carries the subject, the name and the grade. Only the target
        // component changes here, so the extras stay exactly as the base class writes them.
        Intent intent = BaseSubjectActivity.createIntent(context, subjectId, subjectName, gradeId);
        intent.setComponent(new ComponentName(context, GradeSubjectActivity.class));
        return intent;
    }

    public static Intent createIntent(Context context, int subjectId, String subjectName, int gradeId, int semesterId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(subjectId), subjectName, Integer.valueOf(gradeId), Integer.valueOf(semesterId)}, null, changeQuickRedirect, true, 5677, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // Works like the four-argument form, except that the base intent also carries the semester
        // id.
        Intent intent = BaseSubjectActivity.createIntent(context, subjectId, subjectName, gradeId, semesterId);
        intent.setComponent(new ComponentName(context, GradeSubjectActivity.class));
        return intent;
    }

    @Override // com.baidu.homework.activity.papers.paper_list.BaseSubjectActivity
    public final void onSelectionChanged(int examId, int gradeId, int semesterId, int page, String provinceText) {
        // This returns early with no effect when no content fragment exists yet, so a selection
        // made before createContentFragment runs is not forwarded here.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(examId), Integer.valueOf(gradeId), Integer.valueOf(semesterId), Integer.valueOf(page), provinceText}, this, changeQuickRedirect, false, 5678, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported || this.gradeFragment == null) {
            return;
        }
        PaperGradeFragment fragment = this.gradeFragment;
        // This second check uses the fragment's hook and id, so the fragment-side update can be
        // redirected separately from the activity-side one.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(examId), Integer.valueOf(gradeId), Integer.valueOf(semesterId), Integer.valueOf(page), provinceText}, fragment, PaperGradeFragment.changeQuickRedirect, false, 5694, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        fragment.semester = semesterId;
        fragment.gradeId = gradeId;
        fragment.provinceText = provinceText;
        fragment.examId = examId;
        fragment.page = page;
        // loadData reads the fields set above, so they must all be written first. Passing false
        // resets the offset to 0, so the list reloads from its first page instead of appending.
        fragment.loadData(false);
    }

    @Override // com.baidu.homework.activity.papers.paper_list.BaseSubjectActivity
    public final void loadPapers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5680, new Class[0], Void.TYPE).isSupported || this.gradeFragment == null) {
            return;
        }
        PaperGradeFragment fragment = this.gradeFragment;
        if (PatchProxy.proxy(new Object[0], fragment, PaperGradeFragment.changeQuickRedirect, false, 5693, new Class[0], Void.TYPE).isSupported || fragment.getActivity() == null) {
            return;
        }
        // from holds the INPUT_FROM value, which createContentFragment fills from mode. When it is
        // 1, examId goes straight into the first argument of the search intent.
        if (fragment.from == 1) {
            StatisticsLogger.logEvent("PAPER_LIST_EXAM_SEARCH_CLICK", "from", "1");
            fragment.getActivity().startActivityForResult(PaperSearchActivity.createIntent(fragment.getContext(), fragment.examId, fragment.subjectId, fragment.gradeId, fragment.semester, fragment.provinceText), 25);
            return;
        }
        StatisticsLogger.logEvent("PAPER_LIST_EXAM_SEARCH_CLICK", "from", "2");
        ComponentActivity activity = fragment.getActivity();
        Context context = fragment.getContext();
        int page = fragment.page;
        int gradeId = fragment.gradeId;
        // Search type depends on the page and whether the grade lies in 5..7
        int searchType = 2;
        // Trace of the mapping: page 2 gives 3 for grades 5..7 and 1 otherwise. Page 3 gives 4 for
        // grades 5..7 and keeps the initial 2 otherwise, so page 3 with grade 9 stays 2. Any other
        // page gives 5. PaperGradeFragment.loadData derives its paperType with the same mapping.
        if (page != 2) {
            if (page != 3) {
                searchType = 5;
            } else if (gradeId >= 5 && gradeId <= 7) {
                searchType = 4;
            }
        } else {
            searchType = gradeId >= 5 && gradeId <= 7 ? 3 : 1;
        }
        // The search screen is started from the fragment's activity with request code 25. This is
        // the same call as in the from == 1 branch, but with the derived searchType as its first
        // argument.
        activity.startActivityForResult(PaperSearchActivity.createIntent(context, searchType, fragment.subjectId, gradeId, fragment.semester, fragment.provinceText), 25);
    }

    @Override // com.baidu.homework.activity.papers.paper_list.BaseSubjectActivity
    public final Fragment createContentFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5679, new Class[0], Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        // The fragment is built only once, and later calls return the same one. Changing the
        // activity's fields afterwards therefore does not rewrite the fragment's arguments.
        if (this.gradeFragment == null) {
            String subjectName = this.subjectName;
            int subjectId = this.subjectId;
            int semesterId = this.semesterId;
            int gradeId = this.gradeId;
            String areaName = this.areaName;
            int examId = this.examId;
            // pastExamId becomes the fragment's page and mode becomes its from value. The fragment
            // reads them back under INPUT_PAGE and INPUT_FROM in onCreate.
            int page = this.pastExamId;
            int mode = this.mode;
            PatchProxyResult fragmentProxy = PatchProxy.proxy(new Object[]{subjectName, Integer.valueOf(subjectId), Integer.valueOf(semesterId), Integer.valueOf(gradeId), areaName, Integer.valueOf(examId), Integer.valueOf(page), Integer.valueOf(mode)}, null, PaperGradeFragment.changeQuickRedirect, true, 5688, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, PaperGradeFragment.class);
            PaperGradeFragment fragment;
            if (fragmentProxy.isSupported) {
                fragment = (PaperGradeFragment) fragmentProxy.result;
            } else {
                fragment = new PaperGradeFragment();
                // PaperGradeFragment.onCreate reads these arguments, so each key string here must
                // match the one read there.
                Bundle bundle = new Bundle();
                bundle.putString("INPUT_SUBJECT_NAME", subjectName);
                bundle.putInt("INPUT_SUBJECT_ID", subjectId);
                bundle.putInt("INPUT_SUBJECT_SEMESTER", semesterId);
                bundle.putInt("INPUT_GRADE_ID", gradeId);
                bundle.putInt("INPUT_EXAM_ID", examId);
                bundle.putString("INPUT_PROVINCE_TXT", areaName);
                bundle.putInt("INPUT_PAGE", page);
                bundle.putInt("INPUT_FROM", mode);
                fragment.setArguments(bundle);
            }
            this.gradeFragment = fragment;
            // The callback is copied only when the fragment is created, including when the
            // fragment comes from the hook. Later changes to the activity's fragmentCallback do
            // not reach the fragment.
            fragment.fragmentCallback = this.fragmentCallback;
        }
        return this.gradeFragment;
    }
}
