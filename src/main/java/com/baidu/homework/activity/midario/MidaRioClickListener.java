/*
 * Routes a view click to one of two behaviours chosen by classId, casting the stored target to
 * match. For 5, an AccountLoginHolder in a bound state picks one lack-knowledge item, trims its
 * jump URL and opens it, first as a scheme intent and otherwise as a page in ZybWebActivity. Every
 * other id reloads a TabSvipFragment's content. At each step the call is first offered to
 * PatchProxy, and the local work runs only when the returned result is not supported.
 */
package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ViewAnimator;

import com.baidu.homework.activity.index.svip.TabSvipFragment;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.net.model.v1.Home_indexv3;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;
import collect.CollectionUtils2;
import collect.ListUtils2;
import app.stat2.StatisticsLogger;
import app.privacy.AccountLoginHolder;

import java.util.List;

public final class MidaRioClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; the constructor must pair it with a target of the matching
     * type, because each branch casts target unchecked and a mismatch throws ClassCastException.
     */
    public final int classId;
    public final Object target;

    public MidaRioClickListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            // Kinds 0 to 4 were the ad-closed dialog's retry, the two translate panels' first
            // clicks, the video list dialog and the camera demo images; those classes set their
            // own listeners, so nothing builds those kinds here.
            case 5: {
                AccountLoginHolder holder = (AccountLoginHolder) this.target;
                ChangeQuickRedirect changeQuickRedirect = AccountLoginHolder.changeQuickRedirect;
                Class<Void> voidClass = void.class;
                // Both patch checks must report unsupported before the holder logic runs: the
                // first is a static-style call with holder and view, the second the holder's own
                // no-argument method.
                if (!PatchProxy.proxy(new Object[]{holder, view}, null, changeQuickRedirect, true, 22411, new Class[]{AccountLoginHolder.class, View.class}, voidClass).isSupported
                        && !PatchProxy.proxy(new Object[0], holder, AccountLoginHolder.changeQuickRedirect, false, 22385, new Class[0], voidClass).isSupported) {
                    AccountLoginHolder.State bindState = holder.state;
                    // Only the two bound states go on; a null state or any other state ends the
                    // click with no effect.
                    if (bindState != null && (bindState == AccountLoginHolder.State.BOUND_NO_DATA || bindState == AccountLoginHolder.State.BOUND_HAS_DATA)) {
                        List list = holder.lackKnowledgeItems;
                        // An empty list leaves nothing to open, so the click does nothing.
                        if (!list.isEmpty()) {
                            Home_indexv3.AuthAccountStudyData.UserListItem.LackKnowledgeItem item;
                            // With exactly one item there is no choice to make, so the animator is
                            // not consulted.
                            if (list.size() == 1) {
                                item = (Home_indexv3.AuthAccountStudyData.UserListItem.LackKnowledgeItem) ListUtils2.first(list);
                            } else {
                                View animatorView = holder.viewAnimator;
                                // A hidden or null animator falls
                                // back to the first item.
                                if (animatorView != null && animatorView.getVisibility() == View.VISIBLE) {
                                    // Prefer the selected index, then the displayed child, then the first item.
                                    item = (Home_indexv3.AuthAccountStudyData.UserListItem.LackKnowledgeItem) ListUtils2.getOrNull(Math.max(0, Math.min(holder.currentIndex, CollectionUtils2.getLastIndex(list))), list);
                                    // The lookup above clamps the index to 0..lastIndex: with
                                    // three items, currentIndex 5 gives min(5, 2) = 2 and
                                    // currentIndex -1 gives max(0, -1) = 0; a null result moves on
                                    // to the displayed child.
                                    if (item == null) {
                                        ViewAnimator animator = holder.viewAnimator;
                                        // The animator is read again and a null one counts as
                                        // child 0, then the same clamp applies.
                                        item = (Home_indexv3.AuthAccountStudyData.UserListItem.LackKnowledgeItem) ListUtils2.getOrNull(Math.max(0, Math.min(animator != null ? animator.getDisplayedChild() : 0, CollectionUtils2.getLastIndex(list))), list);
                                        if (item == null) {
                                            item = (Home_indexv3.AuthAccountStudyData.UserListItem.LackKnowledgeItem) ListUtils2.firstOrNull(list);
                                        }
                                    }
                                } else {
                                    item = (Home_indexv3.AuthAccountStudyData.UserListItem.LackKnowledgeItem) ListUtils2.firstOrNull(list);
                                }
                            }
                            if (item != null) {
                                String jumpUrl = item.jumpUrl;
                                // Trimming turns a URL of only spaces, such as "   ", into an
                                // empty string that the length check drops, just like a null
                                // jumpUrl.
                                String url = jumpUrl != null ? jumpUrl.trim() : null;
                                if (url == null) {
                                    url = "";
                                }
                                if (url.length() != 0) {
                                    // The event is logged before the open step's own patch check,
                                    // so it is counted even when a patch takes over the open or
                                    // the activity is closing.
                                    StatKt.log("FA4_051_2");
                                    if (!PatchProxy.proxy(new Object[]{url}, holder, AccountLoginHolder.changeQuickRedirect, false, 22386, new Class[]{String.class}, voidClass).isSupported) {
                                        Activity activity = holder.activity;
                                        // A finishing or destroyed activity starts nothing, so the
                                        // click is dropped silently.
                                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                                            try {
                                                // A URL the scheme parser turns into an intent opens
                                                // that target directly; a null result sends the URL
                                                // to the web activity instead.
                                                Intent intent = SchemeIntentUtils.parseSchemeIntent(activity, url);
                                                if (intent != null) {
                                                    activity.startActivity(intent);
                                                } else {
                                                    activity.startActivity(ZybWebActivity.createIntent(activity, url));
                                                }
                                            } catch (Exception e) {
                                                // Any exception while parsing or starting retries
                                                // once as a web page, and a second failure is
                                                // swallowed so it does not propagate out of onClick.
                                                try {
                                                    activity.startActivity(ZybWebActivity.createIntent(activity, url));
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                TabSvipFragment fragment = (TabSvipFragment) this.target;
                // Any classId other than 5 treats target as a TabSvipFragment.
                if (!PatchProxy.proxy(new Object[]{fragment, view}, null, TabSvipFragment.changeQuickRedirect, true, 3883, new Class[]{TabSvipFragment.class, View.class}, void.class).isSupported) {
                    // The clicked view is not used; every click reloads the fragment's content.
                    fragment.loadContent();
                }
                return;
            }
        }
    }
}
