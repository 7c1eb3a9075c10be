/*
 * Reacts to the translation feedback dialog. Choosing an item logs its position as the feedback
 * value for the query, closes the dialog and shows a short toast. Dismissing the dialog logs the
 * value 6 and closes it without a toast.
 */
package com.baidu.homework.activity.word;

import android.view.View;

import app.dialog2.DialogFactory;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;
import ui.dialog.ItemDialogListener;

public final class WordSearchTranslateFeedbackListener implements ItemDialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogFactory dialog;
    public final String query;
    public final WordSearchTranslateFeedback translateFeedback;

    public WordSearchTranslateFeedbackListener(WordSearchTranslateFeedback translateFeedback2, String query2, DialogFactory dialog2) {
        this.translateFeedback = translateFeedback2;
        this.query = query2;
        this.dialog = dialog2;
    }

    @Override // ui.dialog.ItemDialogListener
    public final void onItemClick(View view, int position) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 14823, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            DebugLogger.log("WordSearchTranslateRepo", "i:" + position);
            // The position is sent as text, so 0 becomes "0", through the shared sendFeedback
            // helper.
            WordSearchTranslateFeedback.sendFeedback(this.translateFeedback, String.valueOf(position), this.query);
            this.dialog.dismissDialog();
            ToastUtil.showToast("感谢你的反馈~");
        }
    }

    @Override // ui.dialog.ItemDialogListener
    public final void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14824, new Class[0], Void.TYPE).isSupported) {
            // The fixed value 6 is logged here in place of a position, and no toast follows.
            WordSearchTranslateFeedback.sendFeedback(this.translateFeedback, String.valueOf(6), this.query);
            this.dialog.dismissDialog();
        }
    }
}
