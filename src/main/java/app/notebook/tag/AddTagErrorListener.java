/*
 * Handles a failed add-tag request sent by FinishClickListener. It hides the content frame that
 * the finish click made visible, then shows a toast with the error code's message.
 */
package app.notebook.tag;

import android.view.View;

import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 添加标签失败的回调
 */
public final class AddTagErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteBookTagActivity activity;

    public AddTagErrorListener(NoteBookTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException err) {
        // When the Robust patch proxy reports the call as handled, the patched code replaces this
        // body.
        if (PatchProxy.proxy(new Object[]{err}, this, changeQuickRedirect, false, 5212, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.contentFrame.setVisibility(View.GONE);
        // String concatenation turns a null message into the text "null" instead of throwing.
        activity.tagManager.showToast(activity, "" + err.getErrorCode().message);
    }
}
