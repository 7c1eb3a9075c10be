/*
 * Handles the page's "searchResultEnglishWordAlert" request by showing a translation popup for a
 * tapped word. Position, width, height and display type are read from the params, the optional
 * wordInfo JSON is parsed into SearchSubmitTranslate, and the tap point is mapped through
 * ViewScaleUtils against the calling web view. A TranslateView is then built from that result and
 * added over the window's root view. The located position is held in a field between calls.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.homework.activity.evaluate.ViewScaleUtils;
import com.baidu.homework.common.net.model.v1.SearchSubmitTranslate;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.widget.TranslateView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.gson.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "searchResultEnglishWordAlert")
public class SearchResultEnglishWordWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String CLIENTX = "x";
    private static final String CLIENTY = "y";
    private static final String HEIGHT = "height";
    private static final String BODYWIDTH = "width";

    private static final String WORDINFO = "wordInfo";

    private static final String SHOWTYPE = "showType";

    /**
     * Located tap position; element 0 is used as the word's x and element 1 as its y.
     */
    private int[] postions;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 11879, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a live activity there is no window to attach the popup to.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each getInt throws JSONException if its key is missing or not numeric; only wordInfo is
        // optional and defaults to an empty string.
        int x = params.getInt(CLIENTX);
        int y = params.getInt(CLIENTY);
        int height = params.getInt(HEIGHT);
        int width = params.getInt(BODYWIDTH);
        String wordInfo = params.optString(WORDINFO, "");
        int showType = params.getInt(SHOWTYPE);

        SearchSubmitTranslate translate = null;
        // An empty wordInfo leaves translate null, so no popup is added below.
        if (!StringUtils.isEmpty(wordInfo)) {
            translate = GsonUtils.fromJsonSafe(wordInfo, SearchSubmitTranslate.class);
        }

        if (null != returnCallback.getWebview()) {
            // The tap x, y and page width are converted against the web view so the popup lines up
            // with the scaled page.
            postions = ViewScaleUtils.locateScaledView(x, y, width, returnCallback.getWebview());
        }
        if (null != translate) {
            // Adding to the decor view's root places the popup above all of the activity's
            // content.
            ViewGroup layout = (ViewGroup) activity.getWindow().getDecorView().getRootView();
            TranslateView translateView = new TranslateView(activity, showType, translate, postions[1]);
            // Height is passed as received, without the scaling applied to x and y.
            translateView.setWordPostion(postions[0], postions[1], height);
            layout.addView(translateView);
        }
    }
}
