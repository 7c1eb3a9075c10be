/*
 * Routes a view click to one of three actions chosen by kind: removing a child view from its
 * parent, opening a two-image preview, or logging a function-icon tap and launching the activity
 * its jump URL resolves to. Each branch casts payload and extra to the types that branch expects.
 * Each branch first offers the call to PatchProxy and runs its own body only when no patch takes
 * it over.
 */
package com.baidu.homework.common.camerasdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import kotlin.collections.CollectionsKt;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.model.v1.Home_indexv3;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.feature.home.pages.feed.header.adapter.DFunctionAreasBaseAdapter;
import com.baidu.homework.feature.home.pages.feed.header.adapter.DFunctionAreasGridAdapter;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerImageHolder;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

import java.util.List;

// Shared click listener; kind selects which of the three actions runs.
public final class CameraClickHandler implements View.OnClickListener {
    /**
     * The meaning and runtime type of payload and extra depend on kind: ViewGroup and child View
     * for 0, holder and URL list for 1, icon item and grid adapter otherwise.
     */
    public final Object payload;
    public final int kind;
    public final Object extra;

    /**
     * Nothing is checked here; a payload or extra of the wrong type only fails with
     * ClassCastException when the click arrives.
     */
    public CameraClickHandler(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ViewGroup viewGroup = (ViewGroup) this.payload;
                View child = (View) this.extra;
                // When the proxy result reports isSupported, a patch has handled the click and the
                // local body is skipped.
                if (!PatchProxy.proxy(new Object[]{viewGroup, child, view}, null, WelneRixEventHandler.changeQuickRedirect, true, 16532, new Class[]{ViewGroup.class, View.class, View.class}, Void.TYPE).isSupported) {
                    // The child is detached from its parent first, and only then is the shared
                    // view state cleared.
                    viewGroup.removeView(child);
                    WelneRixEventHandler.clearViews();
                    return;
                }
                return;
            case 1:
                FollowerImageHolder followerImageHolder = (FollowerImageHolder) this.payload;
                List<String> list = (List) this.extra;
                if (!PatchProxy.proxy(new Object[]{followerImageHolder, list, view}, null, FollowerImageHolder.changeQuickRedirect, true, 23453, new Class[]{FollowerImageHolder.class, List.class, View.class}, Void.TYPE).isSupported) {
                    // The list needs at least two entries: first throws on an empty list and
                    // get(1) throws on a single entry. Only the first two URLs are previewed,
                    // starting at index 0.
                    followerImageHolder.openImagePreview(0, new String[]{(String) CollectionsKt.first(list), list.get(1)});
                    return;
                }
                return;
            default:
                // Every kind other than 0 and 1 lands here, so an unexpected kind is still treated
                // as an icon click.
                Home_indexv3.SmallIconPlan.Screen1.IconListItem iconListItem = (Home_indexv3.SmallIconPlan.Screen1.IconListItem) this.payload;
                DFunctionAreasBaseAdapter dFunctionAreasGridAdapter = (DFunctionAreasGridAdapter) this.extra;
                if (!PatchProxy.proxy(new Object[]{iconListItem, dFunctionAreasGridAdapter, view}, null, DFunctionAreasGridAdapter.changeQuickRedirect, true, 23165, new Class[]{Home_indexv3.SmallIconPlan.Screen1.IconListItem.class, DFunctionAreasGridAdapter.class, View.class}, Void.TYPE).isSupported) {
                    // The tap is logged before the URL check, so icons with no destination are
                    // still counted.
                    StatisticsLogger.logEvent("DVC_055", "iconname", iconListItem.iconName);
                    // A null or empty jump URL ends the click after logging, with no navigation.
                    if (iconListItem.jumpUrl != null && iconListItem.jumpUrl.length() != 0) {
                        // Icon 16 gets the current grade appended to its jump URL.
                        String targetUrl = iconListItem.iconId == 16 ? Uri.parse(iconListItem.jumpUrl).buildUpon().appendQueryParameter("gradeId", String.valueOf(GradeHelper.getCurrentGrade())).toString() : iconListItem.jumpUrl;
                        Intent parseSchemeIntent2 = SchemeIntentUtils.parseSchemeIntent(dFunctionAreasGridAdapter.getContext(), targetUrl);
                        // If the URL cannot be turned into an intent, the click is silently
                        // dropped.
                        if (parseSchemeIntent2 != null) {
                            dFunctionAreasGridAdapter.getContext().startActivity(parseSchemeIntent2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
