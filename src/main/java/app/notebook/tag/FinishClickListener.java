/*
 * Handles the tag page's finish button. A click less than a second after the last accepted one is
 * ignored. Otherwise it logs a statistics event, submits any tag still being typed, and counts the
 * tags that would result. More than 50 shows a toast. Otherwise it shows the content frame, joins
 * the ids of the displayed tags, and sends an AddQuestionTag request whose outcome goes to
 * AddTagResponseListener or AddTagErrorListener.
 */
package app.notebook.tag;

import android.text.TextUtils;
import android.view.View;

import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.activity.notebook.tag.NoteTag;
import com.baidu.homework.activity.notebook.tag.NoteTagData;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AddQuestionTag;
import com.google.android.exoplayer2.EditTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 标签页完成事件
 */
public final class FinishClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteBookTagActivity activity;

    public FinishClickListener(NoteBookTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5209, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        long clickTime = System.currentTimeMillis();
        // lastEventTime is stored on the activity, and 0 means no click has been accepted yet.
        // E.g. clicks at 5000 ms and 5600 ms: the second is dropped, and lastEventTime stays 5000.
        if (activity.lastEventTime > 0 && clickTime - activity.lastEventTime < 1000) {
            return;
        }
        activity.lastEventTime = clickTime;
        StatisticsLogger.logEvent("NOTEBOOK_LABEL_FINISH_CLICK", new String[]{
                "grade", GradeIdHelper.appendGradeId("", new StringBuilder()),
                "from", activity.noteFrom,
                "comeFrom", activity.comeFrom});
        //处理正在编辑的标签
        if (activity.pendingEditText != null && !EditTextUtils.c(activity.pendingEditText)) {
            // Without a tag listener, the pending text is left unsubmitted.
            if (activity.tagListener != null) {
                activity.tagListener.onTagSubmitted(activity.pendingEditText);
            }
        }
        //判断标签数量，原有标签中与新标签重名的不重复计算
        int originCount = activity.originalTags.size();
        int addCount = activity.addedTags.size();
        // Added tags with a negative tagId are not counted.
        for (int i = 0; i < activity.addedTags.size(); i++) {
            if (activity.addedTags.get(i).tagId < 0) {
                addCount--;
            }
        }
        // Each original tag whose name matches any added tag is subtracted once, and break stops a
        // second match from subtracting it again. E.g. 48 original and 4 added, one added with a
        // negative id and one sharing a name: 47 + 3 = 50, which passes because only more than 50
        // is rejected.
        for (int i = 0; i < activity.originalTags.size(); i++) {
            NoteTag tag = activity.originalTags.get(i);
            for (int j = 0; j < activity.addedTags.size(); j++) {
                NoteTag newtag = activity.addedTags.get(j);
                if (tag.name.equals(newtag.name)) {
                    originCount--;
                    break;
                }
            }
        }
        if (originCount + addCount > 50) {
            activity.tagManager.showToast(activity, String.format("每人只能有%d个标签哦～", 50));
        } else if (!PatchProxy.proxy(new Object[0], activity, NoteBookTagActivity.changeQuickRedirect, false, 5189, new Class[0], Void.TYPE).isSupported) {
            // The frame made visible here is hidden again by whichever listener receives the
            // outcome.
            activity.contentFrame.setVisibility(View.VISIBLE);
            long uid = LoginManager.getInstance().getUid();
            ArrayList<NoteTag> selectedTags = activity.tagManager.displayedTags;
            // 拼接标签 id，以逗号分隔
            String tagIds = "";
            // A patched join supplies the id string directly.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{selectedTags}, activity.tagDataSource, NoteTagData.changeQuickRedirect, false, 5223, new Class[]{ArrayList.class}, String.class);
            if (result.isSupported) {
                tagIds = (String) result.result;
            } else if (selectedTags != null && selectedTags.size() != 0) {
                StringBuilder builder = new StringBuilder("");
                for (int i = 0; i < selectedTags.size(); i++) {
                    NoteTag tag = selectedTags.get(i);
                    // Ids of 0 are skipped. E.g. ids 12, 0 and 7 build "12,7," before the text
                    // goes through UserIdHelper.trimEnd.
                    if (tag.tagId != 0) {
                        builder.append(tag.tagId + ",");
                    }
                }
                String joined = builder.toString();
                if (!TextUtils.isEmpty(joined)) {
                    tagIds = UserIdHelper.trimEnd(1, 0, joined);
                }
            }
            // The ids of the tags as edited are sent. tagIds stays "" when the list is empty or
            // every id is 0.
            NetRequest.request(activity,
                    AddQuestionTag.Input.buildInput(uid, BaseApplication.getCuid(), tagIds, "", activity.favoriteId),
                    new AddTagResponseListener(activity), new AddTagErrorListener(activity));
        }
    }
}
