/*
 * Handles the web action named compositionSearchDetail. It parses a composition search list plus
 * paging, filter and counter fields from the JSON params, copies them into a new
 * FavoriteListState, and opens CompositionSpringDetailActivity with that state.
 */
package com.baidu.homework.activity.composition.circle;

import android.app.Activity;

import com.baidu.homework.activity.composition.ListItem;
import com.baidu.homework.activity.favorite.FavoriteListState;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.gson.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "compositionSearchDetail")
public class CompositionSearchDetailAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        // The list arrives as a JSON string under "list" and is parsed into the search-list type.
        CompositonSearch.CompositionList list = GsonUtils.fromJsonSafe(params.optString("list"), CompositonSearch.CompositionList.class);
        // optInt and optString return defaults for missing keys instead of throwing, so absent
        // fields become 0 or empty strings.
        int pn = params.optInt("pn");
        String articleId = params.optString("articleId");
        String feedUrl = params.optString("feedbackUrl");
        String title = params.optString("title");
        String filterItem = params.optString("filter");


        String location = params.optString("location");
        String tags = params.optString("tags");
        int less = params.optInt("less");
        int more = params.optInt("more");
        int change = params.optInt("change");

        FavoriteListState favoriteListState = new FavoriteListState();
        // Each composition becomes a ListItem built with 0 and false, kept in the order it
        // arrived.
        for (CompositonSearch.CompositionList.CompositionsItem item : list.compositions) {
            favoriteListState.mItems.add(new ListItem(item, 0, false));
        }

        favoriteListState.mPn = pn;
        favoriteListState.mSearchTitle = title;
        favoriteListState.mLessNum = less;
        favoriteListState.mMoreNum = more;
        favoriteListState.tags = tags;
        favoriteListState.province = location;
        favoriteListState.change = change;
        favoriteListState.filterItems = filterItem;
        // hasMore comes from the parsed list, not from the params.
        favoriteListState.hasMore = list.hasMore;
        favoriteListState.feedBackUrl = feedUrl;
        favoriteListState.articleId = articleId;

        // The JS callback is never invoked; the action only opens the detail screen.
        activity.startActivity(CompositionSpringDetailActivity.createIntent(activity, favoriteListState));
    }

}
