/*
 * Opens a swipeable viewer over a list of image URLs sent by a web page, starting at a given
 * index. Parameters are read from the JSON and the URL array is copied into a String array. The
 * intent is then started with a slide-in animation.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.common.photo.MorePhotoShowActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowWebMultiPictureAction extends WebAction {
    private static final String ACTION_IMG_URL_ARR = "imageUrlArr";
    private static final String ACTION_IMG_INDEX = "index";
    private static final String ACTION_FROM = "from";
    private static final String ACTION_DOWNLOAD_ICON = "download";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14247, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing from stays null, and a missing index starts at 0.
        String from = jsonObject.has(ACTION_FROM) ? jsonObject.getString(ACTION_FROM) : null;
        int index = jsonObject.has(ACTION_IMG_INDEX) ? jsonObject.getInt(ACTION_IMG_INDEX) : 0;
        //解析执行本地图片放大
        JSONArray array = jsonObject.getJSONArray(ACTION_IMG_URL_ARR);
        if (array != null) {
            String[] paths = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                // toString keeps every element, so a non-string entry becomes its JSON text rather
                // than being skipped.
                paths[i] = array.get(i).toString();
            }
            // The boolean passed is true only for zero or one image with an empty from. For
            // example, ["a.jpg"] with no from gives true, while two URLs give false.
            activity.startActivity(MorePhotoShowActivity.createShowIntent(activity, paths, paths.length <= 1 && TextUtils.isEmpty(from), from, index, true));
            // overridePendingTransition must follow startActivity directly for the platform to
            // apply this animation to the new screen.
            activity.overridePendingTransition(R.anim.activity_in_from_right, 0);
        }
    }

}
