/*
 * Lets the user pick a classical Chinese grade from a list fetched from the server. onCreate
 * builds the list and retry view, takes the stored grade when none is selected, and requests the
 * grade list while a waiting dialog shows. A successful response replaces gradeItems and hands
 * them, with selectedGrade, to GradeAdapter; a failure shows the retry view, whose
 * ReloadClickListener receives this activity. onResume pushes items and selection to the adapter
 * again.
 */
package com.baidu.homework.activity.user.classical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.NetworkUtils;

import app.classical.ClassicalStatusStore;
import app.classical.ReloadClickListener;
import app.classical.GradeAdapter;
import app.display2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import ui.ToastUtil;

/**
 * 修改年级
 */
public class ClassicalModifyGradeActivity extends CompatTitleActivity  {

    public ToastUtil loadingDialog = new ToastUtil();
    public GradeAdapter gradeAdapter;
    public ListView gradeListView;
    public final ArrayList<ClassicalChineseGradeList.GradeListItem> gradeItems = new ArrayList<>();
    /**
     * Kept across onResume calls; it is read from ClassicalStatusStore only while still null.
     */
    public ClassicalChineseGradeList.GradeListItem.GradesItem selectedGrade;

    public View retryView;
    public TextView errorTextView;

    public static Intent createIntent(Context context) {
        return new Intent(context, ClassicalModifyGradeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_grade);
        setTitleText(getString(R.string.classical__all_title_right_action));
        initView();
        // The selection is filled before loadData so the response handler can pass it to the
        // adapter.
        initSelectedGrade();
        loadData();
    }

    private void initView() {
        retryView = findViewById(R.id.classical_retry_content);
        errorTextView = findViewById(R.id.classical_no_net_tip);
        gradeListView = findViewById(R.id.modify_grade_listview);
        gradeListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gradeAdapter = new GradeAdapter(this, gradeItems);
        gradeListView.setAdapter(gradeAdapter);
        // A 25dp item view added as a footer gives space below the last grade.
        View padView = View.inflate(this, R.layout.classical_modify_grade_item, null);
        padView.setMinimumHeight(DisplayUtils.dpToPx(25.0f));
        gradeListView.addFooterView(padView);
        retryView.setOnClickListener(new ReloadClickListener(this));
    }

    public void initSelectedGrade() {
        if (selectedGrade == null) {
            selectedGrade = ClassicalStatusStore.getInstance().getSpecificGrade();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initSelectedGrade();
        // Re-sends the current items and selection each time the screen returns, even before any
        // response has arrived (then the list is empty).
        gradeAdapter.updateItems(gradeItems, selectedGrade);
        gradeAdapter.notifyDataSetChanged();
    }

    public void loadData() {
        // The dialog is dismissed on success and on error; the retry view is hidden so a reload
        // starts from the list.
        loadingDialog.showWaitingDialog(this, getString(R.string.classical__all_title_right_action_loading_title));
        hideRetryView();

        NetRequest.request(this, ClassicalChineseGradeList.Input.buildInput(), new NetRequest.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                ClassicalChineseGradeList gradeList = (ClassicalChineseGradeList) object;
                updateGradeArticles(gradeList);
                // The dialog may already be gone or nulled in onDestroy, hence the check before
                // dismissing.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
                showRetryView();
            }
        });
    }

    private void updateGradeArticles(ClassicalChineseGradeList classicalChineseList) {
        List<ClassicalChineseGradeList.GradeListItem> gradeList = classicalChineseList.gradeList;
        // A null or empty grade list leaves the previous items and selection shown unchanged.
        if (gradeList == null || gradeList.isEmpty()) {
            return;
        }

        gradeItems.clear();
        gradeItems.addAll(gradeList);
        gradeAdapter.updateItems(gradeItems, selectedGrade);
        gradeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the field cleared only if it is still showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
            loadingDialog = null;
        }
    }

    private void hideRetryView() {
        // INVISIBLE rather than GONE keeps each view's space in the layout while the other is
        // shown.
        retryView.setVisibility(View.INVISIBLE);
        gradeListView.setVisibility(View.VISIBLE);
    }

    private void showRetryView() {
        retryView.setVisibility(View.VISIBLE);
        gradeListView.setVisibility(View.INVISIBLE);
        if (null == errorTextView) {
            return;
        }
        // The message tells a server error apart from a lost connection, using NetworkUtils'
        // connectivity check.
        if (NetworkUtils.isNetworkConnected2()) {
            errorTextView.setText(getResources().getString(R.string.classical__all_pull_server_error));
        } else {
            errorTextView.setText(getResources().getString(R.string.classical__all_net_tip_no_connection));
        }
    }
}
