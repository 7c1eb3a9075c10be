/*
 * Dismiss listener tied to PictureSearchResultFeedbackActivity that adds no behaviour when a
 * dialog closes and keeps no fields or state of its own.
 */
package app.feedback2;

import android.content.DialogInterface;

import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.meituan.robust.ChangeQuickRedirect;

public final class PictureDismissListener implements DialogInterface.OnDismissListener {

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Only reads the activity's patch hook; dismissing does nothing else.
        ChangeQuickRedirect changeQuickRedirect2 = PictureSearchResultFeedbackActivity.changeQuickRedirect;
    }
}
