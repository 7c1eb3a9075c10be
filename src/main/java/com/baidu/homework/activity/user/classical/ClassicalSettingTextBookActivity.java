/*
 * Lets the user pick a textbook version for a grade. The grade id and name arrive as extras built
 * by createIntent, and onCreate reads them along with the saved version. It then builds the grid
 * and requests the version list for that grade. On success the list replaces versionList, and the
 * shared VersionListAdapter receives it with the saved selection. On failure the grid is hidden
 * behind a retry view, and its message depends on whether the network is connected. Each method
 * first asks PatchProxy whether a redirect stored in changeQuickRedirect takes the call; if so,
 * the method's own body is skipped.
 */
package com.baidu.homework.activity.user.classical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.classical.ClassicalStatusStore;
import app.classical.RetryClickListener;
import app.classical.TextBookItemClickListener;
import app.classical.VersionListAdapter;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList;
import com.baidu.homework.common.net.model.v1.ClassicalChineseVersionList;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import ui.ToastUtil;

public class ClassicalSettingTextBookActivity extends CompatTitleActivity {
    /**
     * PatchProxy consults this at the top of every method here. When it holds no redirect for a
     * method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public VersionListAdapter versionAdapter;
    public GridView gridView;
    public View retryView;
    public TextView errorTextView;
    /**
     * Created with the activity so loadData can show it at once. onDestroy may set it to null,
     * which is why the request callbacks check for null before using it.
     */
    public ToastUtil loadingDialog = new ToastUtil();

    /**
     * Rebuilt in initVariable from the two extras, not passed in as an object. If the grade id
     * extra is missing, gradeId is -1, and that -1 is sent in the request.
     */
    public ClassicalChineseGradeList.GradeListItem.GradesItem gradeItem;
    public ClassicalChineseVersionList.VersionListItem selectedVersion;

    /**
     * One list object for the activity's whole life. The adapter's items field points at it, so
     * the grid shows whatever is cleared and added here in place.
     */
    public final ArrayList<ClassicalChineseVersionList.VersionListItem> versionList = new ArrayList<>();


    /**
     * Only gradeId and name travel in the intent, under the same keys initVariable reads back.
     * gradeItem must be non-null, because both fields are read from it.
     */
    public static Intent createIntent(Context context, ClassicalChineseGradeList.GradeListItem.GradesItem gradeItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, gradeItem},null, changeQuickRedirect,
                true, 11350, new Class[]{Context.class, ClassicalChineseGradeList.GradeListItem.GradesItem.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        } else {
            Intent intent = new Intent(context, ClassicalSettingTextBookActivity.class);
            intent.putExtra("INPUT_GRADE_ID", gradeItem.gradeId);
            intent.putExtra("INPUT_GRADE_NAME", gradeItem.name);
            return intent;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11351, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // The order matters: loadData reads gradeItem.gradeId from initVariable and toggles
            // the retry view and grid that initView looks up.
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_classical_text_book_setting);
            setTitleText(getString(R.string.action_text_book_setting));
            initVariable();
            initView();
            loadData();
        }
    }


    protected void initVariable() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11352, new Class[0], Void.TYPE).isSupported) {
            this.gradeItem = new ClassicalChineseGradeList.GradeListItem.GradesItem();
            this.gradeItem.gradeId = getIntent().getIntExtra("INPUT_GRADE_ID", -1);
            this.gradeItem.name = getIntent().getStringExtra("INPUT_GRADE_NAME");
            // The saved version may come from an earlier visit. It reaches the adapter only once a
            // non-empty version list has arrived.
            this.selectedVersion = ClassicalStatusStore.getInstance().getSavedTextbookVersion();
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11353, new Class[0], Void.TYPE).isSupported) {
            this.gridView = findViewById(R.id.grid_view);
            this.retryView = findViewById(R.id.view_retry);
            this.errorTextView = findViewById(R.id.tv_error);

            // The adapter is made once. Until a response replaces it, its selection is an empty
            // VersionListItem rather than the saved version.
            if (this.versionAdapter == null) {
                this.versionAdapter = new VersionListAdapter(this, R.layout.classical_text_book_grid_item);
                this.versionAdapter.selectedVersion = new ClassicalChineseVersionList.VersionListItem();
                this.versionAdapter.items = this.versionList;
            }

            this.gridView.setAdapter(this.versionAdapter);
            this.gridView.setOnItemClickListener(new TextBookItemClickListener(this));

            // 重试
            this.retryView.setOnClickListener(new RetryClickListener(this));
        }
    }

    public final void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11354, new Class[0], Void.TYPE).isSupported) {
            // The waiting dialog is shown before the request. The success path and the error path
            // both dismiss it.
            this.loadingDialog.showWaitingDialog(this, getString(R.string.main_loading));

            // 再次加载，都需要重置
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11357, new Class[0], Void.TYPE).isSupported) {
                this.retryView.setVisibility(View.INVISIBLE);
                this.gridView.setVisibility(View.VISIBLE);
            }

            // The request is keyed only by the grade id. Results come back to one of the two
            // anonymous listeners below.
            NetRequest.request(this, ClassicalChineseVersionList.Input.buildInput(this.gradeItem.gradeId),
                new NetRequest.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11362, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            this.handleResponse((ClassicalChineseVersionList) response);
                        }
                    }

                    public void handleResponse(ClassicalChineseVersionList response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11361, new Class[]{ClassicalChineseVersionList.class}, Void.TYPE).isSupported) {
                            ToastUtil loadingDialog = ClassicalSettingTextBookActivity.this.loadingDialog;
                            ArrayList<ClassicalChineseVersionList.VersionListItem> versions = ClassicalSettingTextBookActivity.this.versionList;
                            // The dialog is dismissed before the response is checked, so it also
                            // closes when the response holds nothing.
                            if (loadingDialog != null) {
                                loadingDialog.dismissWaitingDialog();
                            }
                            // A null response or an empty list leaves versionList and the adapter
                            // as they were, with no error shown. For example, if the first load
                            // gave 3 versions and a reload gives none, the grid still shows those
                            // 3.
                            if (response != null && !response.versionList.isEmpty()) {
                                // The list is refilled in place rather than replaced, because
                                // adapter.items refers to this same object.
                                versions.clear();
                                versions.addAll(response.versionList);
                                VersionListAdapter adapter = ClassicalSettingTextBookActivity.this.versionAdapter;
                                ClassicalChineseVersionList.VersionListItem selected = ClassicalSettingTextBookActivity.this.selectedVersion;
                                // This is the adapter's update step written out inline. It sets
                                // items and the saved selection, then calls notifyDataSetChanged
                                // so the grid redraws with the new entries.
                                if (!PatchProxy.proxy(new Object[]{versions, selected}, adapter, VersionListAdapter.changeQuickRedirect, false, 11377,
                                        new Class[]{List.class, ClassicalChineseVersionList.VersionListItem.class}, Void.TYPE).isSupported) {
                                    adapter.items = versions;
                                    adapter.selectedVersion = selected;
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            if (ClassicalSettingTextBookActivity.this.loadingDialog != null && ClassicalSettingTextBookActivity.this.loadingDialog.isWaitingDialogShowing()) {
                                ClassicalSettingTextBookActivity.this.loadingDialog.dismissWaitingDialog();
                            }
                        }
                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException exception) {
                        if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 11363, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            // The null check covers an error that arrives after onDestroy has set
                            // the field to null.
                            if (ClassicalSettingTextBookActivity.this.loadingDialog != null) {
                                ClassicalSettingTextBookActivity.this.loadingDialog.dismissWaitingDialog();
                            }
                            // Switches to the error state. The grid becomes INVISIBLE rather than
                            // GONE, so it keeps its layout space while the retry view shows.
                            if (!PatchProxy.proxy(new Object[0], ClassicalSettingTextBookActivity.this, ClassicalSettingTextBookActivity.changeQuickRedirect, false, 11356, new Class[0], Void.TYPE).isSupported) {
                                ClassicalSettingTextBookActivity.this.retryView.setVisibility(View.VISIBLE);
                                ClassicalSettingTextBookActivity.this.gridView.setVisibility(View.INVISIBLE);
                                if (!PatchProxy.proxy(new Object[0], ClassicalSettingTextBookActivity.this, ClassicalSettingTextBookActivity.changeQuickRedirect, false, 11358, new Class[0], Void.TYPE).isSupported) {
                                    if (ClassicalSettingTextBookActivity.this.errorTextView != null) {
                                        // With a connection the text reads as an unknown error;
                                        // without one, as no network.
                                        if (NetworkUtils.isNetworkConnected2()) {
                                            ClassicalSettingTextBookActivity.this.errorTextView.setText(ClassicalSettingTextBookActivity.this.getResources().getString(R.string.error_view_title_unknown));
                                        } else {
                                            ClassicalSettingTextBookActivity.this.errorTextView.setText(ClassicalSettingTextBookActivity.this.getResources().getString(R.string.no_network_viewtitle));
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
        }
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11355, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // The dialog is dismissed and the field set to null only while it is still showing.
            // Otherwise the field keeps its object.
            if (this.loadingDialog != null && this.loadingDialog.isWaitingDialogShowing()) {
                this.loadingDialog.dismissWaitingDialog();
                this.loadingDialog = null;
            }
        }
    }
}
