/*
 * Lists exam explanations page by page in a pull-to-load recycler view, filtered by grade, subject
 * and province. Subject and province come from the fragment arguments, or later from onSelected;
 * grade falls back to GradeHelper's current grade. loadExams builds each request from these fields
 * plus pageOffset, and ExamExplainListCallback and ExamExplainErrorCallback receive the results.
 * The adapter reads the same examItems list object the fragment holds. rootView from onCreateView
 * must exist before onActivityCreated wires the views, and unpatched onResume reloads from the
 * first page.
 */
package com.baidu.homework.activity.exam_explain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.RoundedCornersTransformation;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vipboutique_exams;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

import exam.explain.ExamExplainErrorCallback;
import exam.explain.ExamExplainListCallback;
import exam.explain.ExamExplainPullListener;
import exam.explain.SelectionListener;

import java.util.ArrayList;

public class ExamExplainFragment extends Fragment implements SelectionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ExamExplainAdapter adapter;
    /**
     * The adapter is given this exact list object, so it sees whatever this list contains.
     */
    public final ArrayList<Vipboutique_exams.ExamItemsItem> examItems = new ArrayList<>();
    public int gradeId;
    public CustomRecyclerView recyclerView;
    public RecyclerPullView pullView;
    public String province = "";
    public View rootView;
    public int subjectId;
    /**
     * Offset sent with each request; it is reset to 0 on a fresh load and sent unchanged when
     * loading more.
     */
    public int pageOffset = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 2289, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Kept because onActivityCreated looks up the pull view inside it.
        this.rootView = inflater.inflate(2131493480, container, false);
        return this.rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2288, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Without arguments, subjectId stays 0 and province keeps its initial value.
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.subjectId = arguments.getInt("INPUT_SUBJECT_ID");
                this.province = arguments.getString("INPUT_PROVINCE_TXT");
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2290, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2292, new Class[0], Void.TYPE).isSupported) {
                this.pullView = this.rootView.findViewById(2131297593);
                // Pull-down is disabled; the update listener is given this fragment to handle
                // pull-up loading.
                this.pullView.setCanPullDown(false);
                this.pullView.setOnUpdateListener(new ExamExplainPullListener(this));
                this.recyclerView = this.pullView.getRecyclerView();
                // 2 is View.OVER_SCROLL_NEVER, so the list shows no over-scroll effect.
                this.recyclerView.setOverScrollMode(2);
                this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                this.recyclerView.setItemAnimator(new DefaultItemAnimator());
                // The adapter is configured through its fields before being attached. Its grade is
                // read once here, so it does not follow later changes to gradeId.
                this.adapter = new ExamExplainAdapter(0);
                this.adapter.activity = getActivity();
                this.adapter.examItems = this.examItems;
                this.adapter.imageLoader = new RoundedCornersTransformation(DisplayUtils.dpToPx(5.0F));
                this.adapter.grade = GradeHelper.getCurrentGrade();
                this.recyclerView.setAdapter(this.adapter);
            }
            this.pullView.prepareLoad(100);
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2291, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            loadExams(false);
        }
    }

    public final void loadExams(boolean loadMore) {
        if (!PatchProxy.proxy(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2293, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // A fresh load resets the offset and the pull view's load state; with loadMore both
            // are kept.
            if (!loadMore) {
                this.pageOffset = 0;
                this.pullView.prepareLoad(100);
            }
            // Any grade of 0 or below is replaced by the current grade before the request is
            // built.
            if (this.gradeId <= 0) {
                this.gradeId = GradeHelper.getCurrentGrade();
            }
            // The 不限 option is sent as an empty province, and the field keeps that empty value for
            // later pages.
            if (this.province.equals("不限")) {
                this.province = "";
            }
            // Page size is 10; loadMore and this fragment are handed to the list callback, and the
            // error callback also gets this fragment.
            NetRequest.request(getContext(), Vipboutique_exams.Input.buildInput(this.gradeId, this.subjectId, this.province, this.pageOffset, 10), new ExamExplainListCallback(this, loadMore), new ExamExplainErrorCallback(this));
        }
    }

    @Override
    public void onSelected(int subjectId, String province) {
        // New filters start again from the first page; gradeId is left unchanged.
        if (!PatchProxy.proxy(new Object[]{new Integer(subjectId), province}, this, changeQuickRedirect, false, 2294, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            this.subjectId = subjectId;
            this.province = province;
            loadExams(false);
        }
    }

}
