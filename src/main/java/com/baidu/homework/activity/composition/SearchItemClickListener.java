/*
 * Click handler for one result row of CompositionSearchAdapter. For a row with a non-empty url it
 * logs up to three statistics events, builds a detail intent through
 * CompositionDetailActivity.createIntent and starts it for a result from the adapter's activity.
 * The adapter's item-click statistics run inline here behind the adapter's own patch hook, so a
 * patch on either class can skip its part. Rows with a null or empty url do nothing.
 */
package com.baidu.homework.activity.composition;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.homework.common.net.model.v1.CompositionSearchList;
import com.baidu.homework.common.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import stats.LoginManager;
import app.stat2.StatisticsLogger;

public final class SearchItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionSearchAdapter adapter;

    public final CompositionSearchList.ListItem item;

    public final int position;

    public SearchItemClickListener(CompositionSearchAdapter compositionSearchAdapter, CompositionSearchList.ListItem listItem, int i) {
        this.adapter = compositionSearchAdapter;
        this.item = listItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompositionSearchAdapter compositionSearchAdapter = this.adapter;
        CompositionSearchActivity activity = compositionSearchAdapter.activity;
        Object[] os = {view};
        ChangeQuickRedirect changeQuickRedirect = SearchItemClickListener.changeQuickRedirect;
        Class[] cs = {View.class};
        Class<Void> c = void.class;
        if (!PatchProxy.proxy(os, this, changeQuickRedirect, false, 1140, cs, c).isSupported) {
            CompositionSearchList.ListItem listItem = this.item;
            String url = listItem.url;
            if (url != null && !url.isEmpty()) {
                // A positive qualityFlag logs the host part of the url.
                if (listItem.qualityFlag > 0) {
                    StatisticsLogger.logEvent("COMPOSITION_OUTSIDE", Uri.parse(listItem.url).getHost());
                }
                // Flags 2 and 4 add a hot-matter event, and both are also positive, so such rows
                // log both events before the item click.
                if (CircleRequestParams.isHighlightType(listItem.qualityFlag)) {
                    StatisticsLogger.logEvent("CHINESE_COMPOSITION_HOT_MATTER_CLICK");
                }
                String articleId = listItem.articleId;
                // column is the adapter's searchType as text, and isChinese is "1" unless the
                // adapter is in English mode.
                String column = "" + compositionSearchAdapter.searchType;
                String isChinese = !compositionSearchAdapter.englishMode ? "1" : "0";
                // Item click statistics of the adapter, with its own patch hook
                if (!PatchProxy.proxy(new Object[]{articleId, column, isChinese}, compositionSearchAdapter, CompositionSearchAdapter.changeQuickRedirect, false, 1132,
                        new Class[]{String.class, String.class, String.class}, c).isSupported) {
                    // roleId is 0 when getUser returns null.
                    int roleId = LoginManager.getInstance().getUser() != null ? LoginManager.getInstance().getUser().playRole : 0;
                    // Eight key-value pairs in this order: articleid, isChinese, uid, compcolumn,
                    // userId, gradeId, province and roleId.
                    String[] params = new String[16];
                    params[0] = "articleid";
                    params[1] = articleId;
                    params[2] = "isChinese";
                    params[3] = isChinese;
                    params[4] = "uid";
                    String province = LocationUtils.getProvince();
                    params[5] = "" + LoginManager.getInstance().getUid();
                    params[6] = "compcolumn";
                    params[7] = column;
                    params[8] = "userId";
                    params[9] = UserIdHelper.buildUid("", new StringBuilder());
                    params[10] = "gradeId";
                    params[11] = GradeIdHelper.appendGradeId("", new StringBuilder());
                    params[12] = "province";
                    params[13] = province;
                    params[14] = "roleId";
                    params[15] = androidx.collection.ValueSuffixText.b(roleId, "");
                    StatisticsLogger.logEvent("COMPOSITION_ITEM_CLICK", params);
                }
                // Passes position plus one, so the first row (position 0) passes 1. The type
                // argument is 25 when CompositionUtils.isValidType accepts the flag and the
                // adapter's searchType otherwise.
                Intent intent = CompositionDetailActivity.createIntent(compositionSearchAdapter.activity, listItem.url, compositionSearchAdapter.keyword, position + 1,
                        !compositionSearchAdapter.englishMode ? 1 : 0, listItem.title,
                        CompositionUtils.isValidType(listItem.qualityFlag) ? 25 : compositionSearchAdapter.searchType, listItem.content,
                        listItem.articleId, listItem.hasFavor, "");
                // The detail screen starts only when some activity resolves the intent; otherwise
                // the click ends with no effect.
                if (intent != null) {
                    try {
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivityForResult(intent, 0);
                            return;
                        }
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
