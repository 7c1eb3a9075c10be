/*
 * Two-pane book picker for one course: a left list of groups keyed by major id and a right list of
 * the books in the chosen group, both filled from one PracBookSelector request for course and
 * grade. onCreate reads COURSE_ID, takes the current grade, registers with SelectGradeHelper for
 * grade changes, builds the views, then loads books and shows the grade name. loadBooks shows the
 * loading state and sends the request to listeners given this activity. selectMajor needs
 * bookListData already set. A grade change stores the new grade, relabels and reloads.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PracBookSelector;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.HomeworkRecyclerPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.google.android.exoplayer2.w0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import app.course.BookSelection;
import app.dialog2.DialogFactory;
import app.display2.ListStateView;
import app.usergrade.GradeCatalog;

public class TextbookNewChoiceActivity extends CompatTitleActivity implements SelectGradeHelper.GradeChangeListener{
	public static ChangeQuickRedirect changeQuickRedirect;

	public RecyclerView groupRecyclerView;
	public CustomRecyclerView bookRecyclerView;
	public HomeworkRecyclerPullView pullView;
	public TextView gradeTextView;
	/**
	 * Handed to SelectGradeHelper in onCreate as its dialog helper.
	 */
	public final DialogFactory gradeCallbacks = new DialogFactory();
	public ListStateView loadingHelper;
	public SelectGradeHelper gradeHelper;


	public TextBookNewGroupAdapter groupAdapter;
	public TextBookNewBookNameAdapter bookNameAdapter;

	/**
	 * -1 means no course was passed; onCreate closes the screen in that case.
	 */
	public int courseId = -1;
	public int gradeId;

	/**
	 * selectMajor reads result and selected from this, so it must be filled before any group is
	 * selected.
	 */
	public BookSelection bookListData;
	public String selectedMajorId = "";
	public String selectedSubId = "";

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2457, new Class[]{Bundle.class}, Void.TYPE).isSupported)
			return;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_book_choice_new);
		setTitleVisible(false);
		if (getIntent() != null) {
			courseId = getIntent().getIntExtra("COURSE_ID", -1);
		}
		// finish() does not stop the rest of onCreate; the setup below still runs.
		if (courseId == -1) {
			finish();
		}
		// The starting grade comes from the global store; later changes arrive through
		// onGradeChange.
		gradeId = GradeHelper.getCurrentGrade();
		gradeHelper = SelectGradeHelper.getInstance(this);
		gradeHelper.setDialogUtil(gradeCallbacks);
		gradeHelper.setGradeListener(this);
		// The state view's retry click calls loadBooks again with the current course and grade.
		loadingHelper = new ListStateView(this, findViewById(R.id.list_state_bill), new View
				.OnClickListener() {
			// Reloads the book list from the state view
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2465, new Class[]{View.class}, Void.TYPE).isSupported)
					return;
				loadBooks();
			}
		});
		// The views are built first so the adapters exist before loading, and so refreshGradeText
		// finds gradeTextView set; called earlier, it would return without setting a label.
		initView();
		loadBooks();
		refreshGradeText();
	}

	/**
	 * Only COURSE_ID is passed; the grade is taken from the global current grade in onCreate.
	 */
	public static Intent createIntent(Context cxt , int courseId){
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cxt, new Integer(courseId)}, null, changeQuickRedirect, true, 2456, new Class[]{Context.class, Integer.TYPE}, Intent.class);
		if (proxy.isSupported) {
			return (Intent) proxy.result;
		}
		return w0_2.b(cxt,TextbookNewChoiceActivity.class,"COURSE_ID",courseId);
	}

	private void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2460, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		groupRecyclerView = findViewById(R.id.rv_menu);
		pullView = findViewById(R.id.pull_view);
		pullView.setCanPullDown(false);
		bookRecyclerView = pullView.getRecyclerView();
		groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		bookRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The book adapter reports picks to BookNameSelectListener and the group adapter reports
		// taps to LeftListClickListener, each given this activity.
		bookNameAdapter = new TextBookNewBookNameAdapter(new BookNameSelectListener(this));
		groupAdapter = new TextBookNewGroupAdapter(new LeftListClickListener(this));
		groupRecyclerView.setAdapter(groupAdapter);
		bookRecyclerView.setAdapter(bookNameAdapter);
		groupRecyclerView.setItemAnimator(new DefaultItemAnimator());
		bookRecyclerView.setItemAnimator(new DefaultItemAnimator());
		gradeTextView = findViewById(R.id.tv_course);

		findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * Called at start, on retry and on grade change; each call sends a new request with courseId
	 * and gradeId as they stand.
	 */
	public final void loadBooks() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2458, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		loadingHelper.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
		NetRequest.request(this, PracBookSelector.Input.buildInput(
				courseId, gradeId), new NewChoiceResponseListener(this), new NewChoiceErrorListener(this));
	}



	public final void refreshGradeText() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2462, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Guards calls made before initView has found the view.
		if (gradeTextView == null) {
			return;
		}

		String name = GradeCatalog.getGradeName(this,gradeId);
		gradeTextView.setText(name);
	}


	/**
	 * Marks majorId in the group list, then finds the first group whose majorId matches. It shows
	 * that group's books with the stored selected sub id and scrolls the left list to it. For
	 * example, a match at index 2 shows result[2]'s books and scrolls to position 2. If nothing
	 * matches, only the group list changes.
	 */
	public static void selectMajor(TextbookNewChoiceActivity activity , String majorId) {
		if (PatchProxy.proxy(new Object[]{majorId}, activity, changeQuickRedirect, false, 2463, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		activity.groupAdapter.setData(activity.bookListData.result, majorId);
		for (int i = 0; i < activity.bookListData.result.size(); i++) {
			if (activity.bookListData.result.get(i).majorId.equals(majorId)) {
				activity.bookNameAdapter.setData(activity.bookListData.result.get(i).items, activity.bookListData.selected.subId);
				activity.groupRecyclerView.scrollToPosition(i);
				return;
			}
		}
	}

	@Override
	public final void onGradeChange(int grade, @NotNull String gradeText) {
		if (PatchProxy.proxy(new Object[]{new Integer(grade), gradeText}, this, changeQuickRedirect, false, 2464, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
			return;
		}
		gradeId = grade;
		refreshGradeText();
		loadBooks();
	}


	/**
	 * Dismissing the grade dialog needs no action here.
	 */
	@Override
	public final void onDismiss() {
	}

}
