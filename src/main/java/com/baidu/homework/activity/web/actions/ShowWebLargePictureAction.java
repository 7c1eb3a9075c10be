/*
 * Opens a single image from a web page call in a full-screen viewer, choosing between two viewer
 * intents by the isSave flag and optionally closing the calling activity afterwards. The JSON
 * fields are read once and the intent is started. Only then is finish applied, so the viewer
 * launches from a still-live activity.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.common.photo.core.PhotoShowIntentBuilder;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowWebLargePictureAction extends WebAction {

    private static final String ACTION_IMAGE_URL = "imageUrl";
    private static final String ACTION_IS_FINISH = "isFinish";
    private static final String ACTION_IS_SAVE = "isSave";
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Every handler here first asks Robust's PatchProxy whether a loaded patch takes over this
     * method. When isSupported is true the patch has already run and the body is skipped.
     */
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14246, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = jsonObject.optString(ACTION_IMAGE_URL);
        // optInt yields 0 for a missing or non-numeric field, so both flags default to off.
        int isSave = jsonObject.optInt(ACTION_IS_SAVE);
        int isFinish = jsonObject.optInt(ACTION_IS_FINISH);
        if (isSave == 1) {
            PhotoShowIntentBuilder builder = new PhotoShowIntentBuilder(activity).setImagePath(url).setDeleteImage(false);
            // 标记来源为直播课
            PatchProxyResult result = PatchProxy.proxy(new Object[]{"from_live_class"}, builder, PhotoShowIntentBuilder.changeQuickRedirect, false, 19139, new Class[]{String.class}, PhotoShowIntentBuilder.class);
            if (result.isSupported) {
                builder = (PhotoShowIntentBuilder) result.result;
            } else {
                builder.getIntent().putExtra("INPUT_FROM", "from_live_class");
            }
            activity.startActivity(builder.getIntent());
        } else {
            activity.startActivity(PhotoShowActivity.createShowIntent(activity, url, false));
        }
        // Runs after startActivity, so with isFinish 1 the viewer still opens and the calling page
        // closes behind it.
        if (isFinish == 1) {
            activity.finish();
        }
    }
}
