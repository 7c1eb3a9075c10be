/*
 * When the dialog it is attached to closes, sets the SearchPreference flag
 * HASE_CORRECT_MULTI_RESULT_GUIDE_SHOWED to true through PreferenceHelper, unless the activity's
 * static hook handles the call.
 */
package app.search.multicorrect;

import android.content.DialogInterface;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.PatchProxy;

public final class GuideDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8011, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            // Runs on every dismissal, however the dialog was closed.
            PreferenceHelper.setBoolean(SearchPreference.HASE_CORRECT_MULTI_RESULT_GUIDE_SHOWED, true);
        }
    }
}
