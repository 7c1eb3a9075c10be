/*
 * Click handler for one composition row in the adapter's list. When the item has a non-empty url,
 * it logs statistics events, including a detailed click event with grade, user, province and role
 * fields. It then opens CompositionDetailActivity for the article through startActivityForResult.
 * A null or empty url makes the click do nothing.
 */
package com.baidu.homework.activity.composition;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.stat2.StatisticsLogger;
import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import stats.LoginManager;

import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.baidu.homework.common.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompositionItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompChMidColUnitAdapter adapter;
    public final CompositonSearch.CompositionList.CompositionsItem item;
    /**
     * The 0-based row index; it is passed to the detail screen as a 1-based position.
     */
    public final int position;

    public CompositionItemClickListener(CompChMidColUnitAdapter adapter2, CompositonSearch.CompositionList.CompositionsItem item2, int position2) {
        this.adapter = adapter2;
        this.item = item2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's activity supplies both the context for the intent and the package manager
        // used to resolve it.
        CompChMidColUnitActivity activity = this.adapter.activity;
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 612, new Class[]{View.class}, Void.TYPE).isSupported) {
            CompositonSearch.CompositionList.CompositionsItem item2 = this.item;
            if (item2.url != null && !item2.url.isEmpty()) {
                // Any positive qualityFlag logs the url's host; Uri.getHost returns null when the
                // url has no host part.
                if (item2.qualityFlag > 0) {
                    StatisticsLogger.logEvent("COMPOSITION_OUTSIDE", Uri.parse(item2.url).getHost());
                }
                if (CompositionUtils.isHotType(item2.qualityFlag)) {
                    StatisticsLogger.logEvent("CHINESE_COMPOSITION_HOT_MATTER_CLICK");
                }
                String str = item2.articleId;
                if (!PatchProxy.proxy(new Object[]{str}, this.adapter, CompChMidColUnitAdapter.changeQuickRedirect, false, 608, new Class[]{String.class}, Void.TYPE).isSupported) {
                    // The role falls back to 0 when no user is logged in.
                    int roleId = LoginManager.getInstance().getUser() != null ? LoginManager.getInstance().getUser().playRole : 0;
                    String province = LocationUtils.getProvince();
                    String grade = GradeIdHelper.appendGradeId("", new StringBuilder());
                    String column = "" + this.adapter.inputType;
                    String userId = UserIdHelper.buildUid("", new StringBuilder());
                    String gradeId = GradeIdHelper.appendGradeId("", new StringBuilder());
                    String role = androidx.collection.ValueSuffixText.b(roleId, "");
                    // The array alternates keys and values in eight pairs, and isChinese is always
                    // sent as "0".
                    StatisticsLogger.logEvent("COMPOSITION_ITEM_CLICK", new String[]{"grade", grade, "articleid", str, "compcolumn", column, "isChinese", "0", "userId", userId, "gradeId", gradeId, "province", province, "roleId", role});
                }
                // position + 1 turns the 0-based row into a 1-based rank; for example, row 0 is
                // sent as 1.
                Intent createIntent = CompositionDetailActivity.createIntent(activity, item2.articleId, "", this.position + 1, 0, this.adapter.inputType, "");
                if (createIntent != null) {
                    try {
                        // A null from resolveActivity means no activity handles the intent, so
                        // nothing starts. The catch blocks only print the stack trace, so a failed
                        // launch leaves the screen unchanged.
                        if (createIntent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivityForResult(createIntent, 0);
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
}
