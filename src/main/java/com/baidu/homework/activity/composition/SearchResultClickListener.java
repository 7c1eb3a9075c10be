/*
 * Opens the article behind a tapped search result row. Rows without a url are ignored. Otherwise
 * analytics events are logged, and then a preference switch and the adapter's FavoriteListState
 * choose between the spring detail screen, with request code 1001, and the regular detail screen,
 * with request code 1000. The intent is started for a result only when an activity resolves it, so
 * the result comes back to the search activity under one of those two codes.
 */
package com.baidu.homework.activity.composition;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.activity.favorite.FavoriteListState;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import stats.LoginManager;
import app.stat2.StatisticsLogger;

public final class SearchResultClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final SearchChineseListAdapter adapter;

    public final CompositonSearch.CompositionList.CompositionsItem item;

    /**
     * The row position, sent to the regular detail screen as position + 1.
     */
    public final int position;

    public SearchResultClickListener(SearchChineseListAdapter searchChineseListAdapter, CompositonSearch.CompositionList.CompositionsItem compositionsItem, int i) {
        this.adapter = searchChineseListAdapter;
        this.item = compositionsItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SearchChineseListAdapter searchChineseListAdapter;
        CompositionChineseSearchActivity compositionChineseSearchActivity;
        Intent intent;
        View view2 = view;
        SearchChineseListAdapter searchChineseListAdapter2 = this.adapter;
        // Adapter and activity are read before the proxy check, so they are dereferenced even when
        // the hook handles the click.
        CompositionChineseSearchActivity compositionChineseSearchActivity2 = searchChineseListAdapter2.activity;
        if (!PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1115, new Class[]{View.class}, Void.TYPE).isSupported) {
            CompositonSearch.CompositionList.CompositionsItem compositionsItem = this.item;
            String str = compositionsItem.url;
            // A null or empty url ends the click with no event and no navigation.
            if (str != null && !str.isEmpty()) {
                // Any positive qualityFlag logs the url's host. Uri.parse does not throw on
                // malformed text, and getHost can return null.
                if (compositionsItem.qualityFlag > 0) {
                    StatisticsLogger.logEvent("COMPOSITION_OUTSIDE", Uri.parse(compositionsItem.url).getHost());
                }
                if (CompositionUtils.isHotType(compositionsItem.qualityFlag)) {
                    StatisticsLogger.logEvent("CHINESE_COMPOSITION_HOT_MATTER_CLICK");
                }
                String str2 = compositionsItem.articleId;
                // fromSource is turned into text by concatenation with an empty string.
                String str3 = "" + searchChineseListAdapter2.fromSource;
                // isChinese is reported as "0" for every click from this listener.
                String str4 = "0";
                // Reports the item click on behalf of the adapter
                if (!PatchProxy.proxy(new Object[]{str2, str3, str4}, searchChineseListAdapter2, SearchChineseListAdapter.changeQuickRedirect, false, 1106, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    // playRole defaults to 0 when no user is logged in.
                    int i = LoginManager.getInstance().getUser() != null ? LoginManager.getInstance().getUser().playRole : 0;
                    // The 16 slots hold eight key and value pairs in order.
                    String[] strArr = new String[16];
                    strArr[0] = "articleid";
                    strArr[1] = str2;
                    strArr[2] = "isChinese";
                    strArr[3] = str4;
                    strArr[4] = "uid";
                    String province = LocationUtils.getProvince();
                    strArr[5] = "" + LoginManager.getInstance().getUid();
                    strArr[6] = "compcolumn";
                    strArr[7] = str3;
                    strArr[8] = "userId";
                    strArr[9] = UserIdHelper.buildUid("", new StringBuilder());
                    strArr[10] = "gradeId";
                    strArr[11] = GradeIdHelper.appendGradeId("", new StringBuilder());
                    strArr[12] = "province";
                    strArr[13] = province;
                    strArr[14] = "roleId";
                    strArr[15] = androidx.collection.ValueSuffixText.b(i, "");
                    StatisticsLogger.logEvent("COMPOSITION_ITEM_CLICK", strArr);
                }
                Intent intent2 = null;
                // 1000 is the request code for the regular detail screen, and it stays unless the
                // spring branch sets 1001.
                int i2 = 1000;
                // The switch alone is not enough. The spring screen also needs a FavoriteListState
                // on the adapter; without one, the regular intent is built instead.
                if (PreferenceHelper.getBoolean(CommonPreference.KEY_COMPOSITION_SPING_SWITCH)) {
                    FavoriteListState favoriteListState = searchChineseListAdapter2.favoriteState;
                    if (favoriteListState != null) {
                        // The shared state object is updated in place with the adapter's items and
                        // the tapped articleId before it is handed to createIntent.
                        favoriteListState.mItems = searchChineseListAdapter2.items;
                        favoriteListState.articleId = compositionsItem.articleId;
                        compositionChineseSearchActivity = compositionChineseSearchActivity2;
                        searchChineseListAdapter = searchChineseListAdapter2;
                        intent = CompositionSpringDetailActivity.createIntent(compositionChineseSearchActivity2, favoriteListState);
                        i2 = 1001;
                    } else {
                        compositionChineseSearchActivity = compositionChineseSearchActivity2;
                        searchChineseListAdapter = searchChineseListAdapter2;
                        // position + 1 gives a one-based rank, e.g. the first row sends 1.
                        // qualityFlag 6 adds the circle source marker; any other value sends an
                        // empty string.
                        intent2 = CompositionDetailActivity.createIntent(searchChineseListAdapter.activity, compositionsItem.articleId, searchChineseListAdapter.searchKeyword, this.position + 1, 0, searchChineseListAdapter.fromSource, compositionsItem.qualityFlag == 6 ? "ARTICLE_FROM_COMP_CIRCLE" : "");
                        StatisticsLogger.logEvent("COMPOSITION_CHINESE_SEARCH_NORMAL_ITEM_CLICK");
                        intent = intent2;
                    }
                } else {
                    compositionChineseSearchActivity = compositionChineseSearchActivity2;
                    searchChineseListAdapter = searchChineseListAdapter2;
                    // Builds the same intent and logs the same event as the fallback inside the
                    // switch branch, for when the switch is off.
                    intent2 = CompositionDetailActivity.createIntent(searchChineseListAdapter2.activity, compositionsItem.articleId, searchChineseListAdapter2.searchKeyword, this.position + 1, 0, searchChineseListAdapter2.fromSource, compositionsItem.qualityFlag == 6 ? "ARTICLE_FROM_COMP_CIRCLE" : "");
                    StatisticsLogger.logEvent("COMPOSITION_CHINESE_SEARCH_NORMAL_ITEM_CLICK");
                    intent = intent2;
                }
                try {
                    // A null intent, or one that no activity resolves, skips the launch without
                    // throwing.
                    if (intent != null && intent.resolveActivity(compositionChineseSearchActivity.getPackageManager()) != null) {
                        compositionChineseSearchActivity.startActivityForResult(intent, i2);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
