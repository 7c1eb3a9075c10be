/*
 * Shows a paged list of evaluation papers for the selection held in this fragment's public fields.
 * onCreate copies the creator's Bundle into those fields. onCreateView inflates the pull list and
 * an empty-state view whose click retries the load. onActivityCreated attaches an adapter that
 * reads the same paperItems list, plus a selection header. loadData builds a request from the
 * fields and the current offset, then hands it to NetRequest with load and error callbacks that
 * are told whether it is a load-more; onResume and GradeSubjectActivity both call it.
 */
package com.baidu.homework.activity.papers.paper_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.PageTracker;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.display2.ListStateView;

public class PaperGradeFragment extends Fragment {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public int examId;
    public int subjectId;
    public int semester;
    public int gradeId;
    public int page;
    public int from;
    public PageTracker adapter;
    public ListPullView listPullView;
    public ListView listView;
    public ListStateView stateView;
    public PaperEntryHelper entryHelper;
    public BaseSubjectActivity.FragmentCallback fragmentCallback;
    public TextView subtitleView;
    public TextView selectionView;
    public View headerView;
    /**
     * The text is empty until the arguments arrive. onCreate then replaces it with
     * INPUT_PROVINCE_TXT, which is null when that key was never put.
     */
    public String provinceText = "";
    /**
     * Holds the start index of the next page request, which loadData sends with a page size of 20.
     * loadData(false) resets it to 0.
     */
    public int offset = 0;
    /**
     * This is the same list object the adapter displays, because onActivityCreated assigns it to
     * adapter.items. The field is final, so that link cannot be replaced.
     */
    public final ArrayList<EvaluationPaperList.ListItem> paperItems = new ArrayList<>();

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5689, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, every field keeps its default: the ids stay 0 and provinceText stays
        // empty. loadData later replaces a gradeId of 0 with the current grade.
        if (arguments != null) {
            this.subjectId = arguments.getInt("INPUT_SUBJECT_ID");
            this.semester = arguments.getInt("INPUT_SUBJECT_SEMESTER");
            this.gradeId = arguments.getInt("INPUT_GRADE_ID");
            arguments.getString("INPUT_SUBJECT_NAME");
            this.provinceText = arguments.getString("INPUT_PROVINCE_TXT");
            this.examId = arguments.getInt("INPUT_EXAM_ID");
            this.from = arguments.getInt("INPUT_FROM");
            this.page = arguments.getInt("INPUT_PAGE");
        }
        this.entryHelper = new PaperEntryHelper();
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5690, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View inflate = inflater.inflate(R.layout.course_haoti_activity_paper_list_info, container, false);
        this.listPullView = inflate.findViewById(R.id.lv_paper_list);
        this.listView = this.listPullView.getListView();
        // Tapping the empty or error view retries with a fresh load from offset 0.
        this.stateView = new ListStateView(getActivity(), inflate.findViewById(R.id.layout_empty_view), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5699, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PaperGradeFragment.this.loadData(false);
            }
        });
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5691, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // List setup
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5695, new Class[0], Void.TYPE).isSupported) {
            // Pull-down refresh is off; only load-more goes through PaperGradeRefreshListener.
            this.listPullView.setCanPullDown(false);
            this.listPullView.setOnUpdateListener(new PaperGradeRefreshListener(this));
            this.listView.setOverScrollMode(2);
            // View type 0 uses the paper item layout, and view type 1 uses the click-more card.
            this.adapter = new PageTracker(getActivity(), new int[][]{new int[]{0, R.layout.course_haoti_item_paper_list}, new int[]{1, R.layout.course_haoti_ui_click_more_card}});
            this.adapter.items = this.paperItems;
            this.adapter.itemClickListener = new ExamItemClickListener(this);
            // sourceType is static on PageTracker, so the last fragment to reach this line sets it
            // for every adapter.
            PageTracker.sourceType = this.from;
            this.listView.setAdapter(this.adapter);
        }
        // Header setup
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5696, new Class[0], Void.TYPE).isSupported) {
            // The header is inflated without a parent so that it can be added as a list header.
            // When listView is null, the header is built but never shown.
            this.headerView = LayoutInflater.from(getActivity()).inflate(R.layout.course_haoti_item_paper_list_selection_v1, (ViewGroup) null, false);
            this.subtitleView = this.headerView.findViewById(R.id.tv_paper_subtitle);
            this.selectionView = this.headerView.findViewById(R.id.tv_paper_selection);
            if (this.listView != null) {
                this.listView.addHeaderView(this.headerView);
            }
        }
        this.listPullView.prepareLoad(100);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Every resume restarts the load from offset 0. Returning from the search screen or any
        // other activity therefore requests the first page again.
        loadData(false);
    }

    public final void loadData(boolean isLoadMore) {
        EvaluationPaperList.Input buildInput;
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5697, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh load resets the paging, while a load-more keeps the current offset.
        if (!isLoadMore) {
            this.offset = 0;
            this.listPullView.prepareLoad(100);
        }
        // A grade of 0 or less falls back to GradeHelper.getCurrentGrade(). The result is stored
        // in the field, so later loads and searches reuse it.
        if (this.gradeId <= 0) {
            this.gradeId = GradeHelper.getCurrentGrade();
        }
        // When from is 1, examId is sent as the type argument. Otherwise the type is derived below
        // from the page and the grade.
        if (this.from == 1) {
            buildInput = EvaluationPaperList.Input.buildInput(this.examId, this.subjectId, this.gradeId, this.semester, "", this.offset, 20, this.provinceText, 1, 0);
        } else {
            int currentPage = this.page;
            int grade = this.gradeId;
            // Paper type depends on the page and whether the grade lies in 5..7
            int paperType = 3;
            // Trace of the mapping: page 2 gives 3 for grades 5..7 and 1 otherwise. Page 3 gives 4
            // for grades 5..7 and 2 otherwise. Any other page gives 5. For example, page 2 with
            // grade 9 yields 1, matching the searchType that GradeSubjectActivity.loadPapers
            // derives.
            if (currentPage != 2) {
                paperType = currentPage != 3 ? 5 : grade >= 5 && grade <= 7 ? 4 : 2;
            } else if (grade < 5 || grade > 7) {
                paperType = 1;
            }
            buildInput = EvaluationPaperList.Input.buildInput(paperType, this.subjectId, grade, this.semester, "", this.offset, 20, this.provinceText, 1, 0);
        }
        // Both callbacks receive this fragment and the isLoadMore flag of this particular request.
        NetRequest.request(getContext(), buildInput, new PaperListLoadCallback(this, isLoadMore), new PaperListErrorCallback(this, isLoadMore));
    }
}
