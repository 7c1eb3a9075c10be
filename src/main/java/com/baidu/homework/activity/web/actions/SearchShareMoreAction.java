package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import app.share2.SocialShareClickHandler;

import org.json.JSONObject;

/**
 * Handles the "searchShareMore" call of a search result page: shows the answer's share panel with its
 * further entries (copy link, report, more), the panel's clicks reported by SocialShareClickHandler.
 * Nothing is shown on any other page.
 */
@FeAction(name = "searchShareMore")
public class SearchShareMoreAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback returnCallback) {
        if (activity instanceof AbstractSearchV2Activity) {
            ((AbstractSearchV2Activity<?>) activity).shareAnswer(false, false, "", new SocialShareClickHandler(),
                    jsonObject.optInt("isAiIcon", 0), jsonObject.optString("ProduceID"));
        }
    }
}
