/*
 * Submit handler for the feedback form. It joins the ids of the selected feedback items into a
 * comma-separated string and reads the typed text. It rejects the submit with a toast when both
 * are empty, or when no item is chosen and the text holds only spaces and newlines. Otherwise it
 * asks the presenter's activity to send a practice feedback request. Once validation passes, the
 * dialog is dismissed whether or not a request could be built. Nothing happens at all while the
 * helper has no adapter.
 */
package com.baidu.homework.activity.papers;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.baidu.homework.common.net.model.v1.PracticeFeedbackprac;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import ui.ToastUtil;

public final class FeedbackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailHelper helper;
    public final FeedbackCallbackImpl presenter;

    public FeedbackClickListener(PaperDetailHelper helper, FeedbackCallbackImpl presenter) {
        this.helper = helper;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5494, new Class[]{View.class}, Void.TYPE).isSupported) {
            PaperDetailHelper paperDetailHelper = helper;
            PaperDetailHelper.FeedBackAdapter adapter = paperDetailHelper.feedBackAdapter;
            if (adapter != null) {
                List<PaperDetailHelper.FeedBackItem> items = adapter.items;
                // A patch may supply the selected-id string through PatchProxy; only when none
                // does is the string built from the items here.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], adapter,
                        PaperDetailHelper.FeedBackAdapter.changeQuickRedirect, false, 5501, new Class[0], String.class);
                String selectedIds;
                if (result.isSupported) {
                    selectedIds = (String) result.result;
                } else if (items != null) {
                    // 选中的问题类型id，以逗号分隔
                    StringBuilder builder = new StringBuilder("");
                    // Each selected item adds its id and a comma, and null or unselected items are
                    // skipped. For example, ids 3, 5 and 7 with 3 and 7 selected give "3,7,".
                    for (int i = 0; i < items.size(); i++) {
                        PaperDetailHelper.FeedBackItem item = items.get(i);
                        if (item != null && item.isSelected) {
                            builder.append(item.id + ",");
                        }
                    }
                    // The trailing comma is cut only when something was appended, so "3,7,"
                    // becomes "3,7" and an empty builder yields "".
                    if (!TextUtils.isEmpty(builder.toString())) {
                        try {
                            builder.deleteCharAt(builder.length() - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        selectedIds = builder.toString();
                    } else {
                        selectedIds = "";
                    }
                } else {
                    selectedIds = "";
                }
                EditText editText = paperDetailHelper.feedBackInput;
                String feedBackText;
                // A missing input field counts as empty text.
                if (editText == null) {
                    feedBackText = "";
                } else {
                    feedBackText = editText.getText().toString();
                }
                if (TextUtils.isEmpty(selectedIds) && TextUtils.isEmpty(feedBackText)) {
                    ToastUtil.showToast("请选择问题类型或输入反馈内容！");
                    return;
                }
                // With no item selected, text made only of spaces and newlines, such as "  \n ",
                // is also rejected. Once any item is selected, blank text is accepted.
                if (TextUtils.isEmpty(selectedIds) && feedBackText.replaceAll(" ", "").replaceAll("\n", "").equals("")) {
                    ToastUtil.showToast("请选择问题类型或输入反馈内容！");
                    return;
                }
                FeedbackCallbackImpl listener = presenter;
                // The request is built only when the activity has paper data with a profile;
                // otherwise nothing is sent, yet the dialog below still closes.
                if (!PatchProxy.proxy(new Object[]{selectedIds, feedBackText}, listener,
                        FeedbackCallbackImpl.changeQuickRedirect, false, 5398,
                        new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    PaperDetailActivity activity = listener.activity;
                    PaperAnswerData paperData = activity.dataManager;
                    if (paperData != null) {
                        PaperFormat.Profile profile = paperData.profile;
                        if (profile != null) {
                            // A paper type of 3 is sent as "1" and anything else as "0".
                            // reviewMode is sent as 1 or 0.
                            NetRequest.request(activity,
                                    PracticeFeedbackprac.Input.buildInput(activity.examId, selectedIds,
                                            activity.type == 3 ? "1" : "0", activity.lookUp ? 1 : 0,
                                            profile.paperType, activity.examId, feedBackText),
                                    new PaperSubmitCallback(), new ActivityCallback());
                        }
                    }
                }
                // Closes the feedback dialog after every submit that passes validation.
                paperDetailHelper.loader.dismissDialog();
            }
        }
    }
}
