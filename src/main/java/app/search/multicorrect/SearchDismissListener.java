/*
 * When a dialog closes, makes the view search3_scan_loading_icon in
 * NewV2CorrectMultiSearchActivity visible again, unless the activity's static hook handles the
 * call.
 */
package app.search.multicorrect;

import android.content.DialogInterface;

import android.view.View;
import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.meituan.robust.PatchProxy;

public final class SearchDismissListener implements DialogInterface.OnDismissListener {
    public final NewV2CorrectMultiSearchActivity activity;

    public SearchDismissListener(NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity) {
        this.activity = newV2CorrectMultiSearchActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{this.activity, dialogInterface}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 7993, new Class[]{NewV2CorrectMultiSearchActivity.class, DialogInterface.class}, Void.TYPE).isSupported) {
            // The view must be present in the activity's current layout, because findViewById
            // returns null otherwise.
            this.activity.findViewById(R.id.search3_scan_loading_icon).setVisibility(View.VISIBLE);
        }
    }
}
