/*
 * Receives the result of a web collection change for one key of NewV2CorrectMultiSearchActivity.
 * It resets that key's entry in the activity's queryIdMap and refreshes the activity's error book
 * buttons with the returned string.
 */
package app.search.multicorrect;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.meituan.robust.PatchProxy;

import app.errorbook.ErrorBookStateHelper;

public final class CollectionResultListener implements ChangeCollectionAction.OnWebCollectionResultListener {
    public final NewV2CorrectMultiSearchActivity activity;
    public final String key;

    public CollectionResultListener(NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity, String str) {
        this.activity = newV2CorrectMultiSearchActivity;
        this.key = str;
    }

    @Override
    public final void collectionResultListener(String str) {
        // The check passes the activity, key and result to the activity's static hook, so a
        // handler there can take over the whole step.
        if (!PatchProxy.proxy(new Object[]{this.activity, this.key, str}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8009, new Class[]{NewV2CorrectMultiSearchActivity.class, String.class, String.class}, Void.TYPE).isSupported) {
            // put replaces any value already stored under this key.
            this.activity.queryIdMap.put(this.key, "");
            ErrorBookStateHelper.getInstance().updateErrorBookButtons(this.activity, str);
        }
    }
}
