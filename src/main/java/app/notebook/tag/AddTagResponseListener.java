/*
 * Handles a successful add-tag request sent by FinishClickListener. It hides the content frame and
 * joins the names of the tags shown by the activity's tag manager into one comma-separated string.
 * It returns that string to the caller as the CURRENT_WEB_PAGE_TAG extra with RESULT_OK, then
 * finishes the activity. Several steps first consult the Robust patch proxy, and a handled result
 * there replaces the local logic.
 */
package app.notebook.tag;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.grade.UserIdHelper;

import com.baidu.homework.R;
import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.activity.notebook.tag.NoteTag;
import com.baidu.homework.activity.notebook.tag.NoteTagData;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AddQuestionTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ui.ToastUtil;

import java.util.ArrayList;

/**
 * 完成编辑标签后添加标签的回调
 */
public final class AddTagResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteBookTagActivity activity;

    public AddTagResponseListener(NoteBookTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5211, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response must be an AddQuestionTag; any other type throws ClassCastException. Its
        // fields are not read.
        response((AddQuestionTag) o);
    }

    private void response(AddQuestionTag r) {
        if (PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 5210, new Class[]{AddQuestionTag.class}, Void.TYPE).isSupported) {
            return;
        }
        // The frame is hidden before the next patch check, so it goes away even when that check
        // ends the method.
        activity.contentFrame.setVisibility(View.GONE);
        // If a patch handles this activity-level step, the method stops here: no result is set and
        // this code does not finish the activity.
        if (PatchProxy.proxy(new Object[0], activity, NoteBookTagActivity.changeQuickRedirect, false, 5201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NoteTagData tagDataSource = activity.tagDataSource;
        ArrayList<NoteTag> selectedTags = activity.tagManager.displayedTags;
        // 拼接标签名，以逗号分隔
        PatchProxyResult result = PatchProxy.proxy(new Object[]{selectedTags, null, null}, tagDataSource, NoteTagData.changeQuickRedirect, false, 5224, new Class[]{ArrayList.class, ArrayList.class, ArrayList.class}, String.class);
        String tags;
        // A patched join supplies the finished string directly.
        if (result.isSupported) {
            tags = (String) result.result;
        } else if (selectedTags != null && selectedTags.size() != 0) {
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i < selectedTags.size(); i++) {
                NoteTag tag = selectedTags.get(i);
                // Tags with empty names are skipped, so they never leave a stray comma.
                if (!TextUtils.isEmpty(tag.name)) {
                    PatchProxyResult removedResult = PatchProxy.proxy(new Object[]{tag.name, null, null}, tagDataSource, NoteTagData.changeQuickRedirect, false, 5225, new Class[]{String.class, ArrayList.class, ArrayList.class}, Boolean.TYPE);
                    // 未打补丁时标签总是保留
                    if (removedResult.isSupported ? !((Boolean) removedResult.result).booleanValue() : true) {
                        // E.g. tags "math" and "english" build "math,english," before the text
                        // goes through UserIdHelper.trimEnd.
                        builder.append(tag.name + ",");
                    }
                }
            }
            String joined = builder.toString();
            // If every name was empty or removed, the builder stays empty and the result is "".
            if (!TextUtils.isEmpty(joined)) {
                tags = UserIdHelper.trimEnd(1, 0, joined);
            } else {
                tags = "";
            }
        } else {
            tags = "";
        }
        Intent intent = new Intent();
        // The caller reads the joined names from this extra key.
        intent.putExtra("CURRENT_WEB_PAGE_TAG", tags);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        // The slide-to-bottom exit animation and the save-success toast happen only when the page
        // was opened from search. Calling overridePendingTransition after finish sets the closing
        // transition.
        if (activity.fromSearch) {
            activity.overridePendingTransition(0, R.anim.activity_push_bottom_out);
            ToastUtil.showToast(activity.getString(R.string.note_tag_save_success));
        }
    }
}
