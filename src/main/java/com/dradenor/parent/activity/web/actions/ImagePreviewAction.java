/*
 * Opens the image preview screen for the "imgPreview" request, turning the imageUrlArr JSON array
 * into a String array and passing it with a start index. Nothing is launched when the array key is
 * absent, and the JS callback is not called.
 */
package com.dradenor.parent.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.img.preview.ImagePreviewActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "imgPreview")
public class ImagePreviewAction extends WebAction {
    private static final String ACTION_FROM = "from";
    private static final String ACTION_IMG_URL_ARR = "imageUrlArr";
    private static final String ACTION_IMG_INDEX = "index";
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImagePreviewAction() {
    }

    @Override
    public void onAction(Activity context, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 50327, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            JSONArray urlArray = null;
            if (params.has(ACTION_FROM)) {
                params.getString(ACTION_FROM);
            }
            // index defaults to 0; getInt throws JSONException when the value is present but not
            // numeric, which leaves onAction. It is not checked against the array length.
            int index = params.has(ACTION_IMG_INDEX) ? params.getInt(ACTION_IMG_INDEX) : 0;
            if (params.has(ACTION_IMG_URL_ARR)) {
                urlArray = params.getJSONArray(ACTION_IMG_URL_ARR);
            }

            if (urlArray != null) {
                // An empty array still launches the preview, with zero images.
                String[] urlArr = new String[urlArray.length()];

                for (int i = 0; i < urlArray.length(); ++i) {
                    // toString turns each element into text whatever its JSON type, so numbers or
                    // nested objects arrive as their text form.
                    urlArr[i] = urlArray.get(i).toString();
                }

                // The source tag handed to the preview is the fixed string image_preview.
                context.startActivity(ImagePreviewActivity.createShowIntent(context, urlArr, "image_preview", index));
            }

        }
    }
}
