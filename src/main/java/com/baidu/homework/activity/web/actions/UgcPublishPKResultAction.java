/*
 * Takes an image resource and post fields from a web page and saves the image as a picker item. It
 * then opens the publishing flow with topic, title and content filled in. The image must be saved
 * successfully before the flow opens.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zhihu.matisse.internal.entity.Item;
import com.dradenor.annotation.FeAction;
import com.dradenor.parent.utils.ImageUtil;

import bitmaps.MatisseLauncher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name="ugc_publishPKResultAction")
public class UgcPublishPKResultAction extends WebAction{

    private static final String RESOURCE = "resource";
    private static final String TOPIC = "topic";
    private static final String TOPICID = "topicId";
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14264, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String resoruce = jsonObject.optString(RESOURCE);
            String title = jsonObject.optString(TITLE);
            String content = jsonObject.optString(CONTENT);
            String topicId = jsonObject.optString(TOPICID);
            String topicTitle = jsonObject.optString(TOPIC);
            // An empty resource does nothing.
            if(!resoruce.isEmpty()) {
                // 标题最多20个字
                if(title.length() > 20) {
                    title = title.substring(0,20);
                }
                ArrayList<Item> items = new ArrayList<>();
                // A null item means the image could not be turned into an item, and then the
                // publishing flow is not opened.
                Item item = ImageUtil.saveDrawableAndReturnMatisseItem(activity, resoruce);
                if(item != null) {
                    items.add(item);
                    MatisseLauncher.launchWithTitles(activity, topicId, topicTitle, title, content, items);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
