/*
 * Shows an official article row in the circle feed and handles opening it. bindData stores the
 * item in feedItem, colours the subtitle by read state and installs a fresh OfficalClickListener
 * that fetches page-view data. openDetail and updateCommentInfo are static helpers that take the
 * holder explicitly and rely on its loadingToast, fragment, activity, contract and feedItem.
 * openDetail logs a click event and starts the detail screen for a result; updateCommentInfo marks
 * feedItem read, merges fresh counts into it and reports it through the contract callback.
 */
package com.baidu.homework.activity.composition.circle.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;

import com.baidu.homework.activity.composition.CompositionDetailActivity;
import com.baidu.homework.activity.composition.circle.CircleBaseTitleFragment;
import com.baidu.homework.activity.composition.circle.CircleFeedItemContract;
import com.baidu.homework.activity.composition.circle.CircleFeedItemContract2;
import com.baidu.homework.common.net.model.v1.Compcirclepageviewnew;
import com.baidu.homework.common.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.composition.listener.CircleFeedItem;

import app.stat2.StatisticsLogger;

import stats.LoginManager;

public class CircleOfficalHolder extends BaseCircleFeedHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced on every bind; updateCommentInfo changes this object in place and does nothing
     * while it is null.
     */
    public CircleFeedItem feedItem;
    public final View commentButton;
    public final View shareButton;
    public final TextView subtitleView;
    public final TextView titleView;


    public CircleOfficalHolder(FragmentActivity context, CircleBaseTitleFragment fragment, CircleFeedItemContract contact) {
        super(context, fragment, 2131493300, contact);
        titleView = itemView.findViewById(2131301893);
        subtitleView = itemView.findViewById(2131301894);
        commentButton = itemView.findViewById(2131302577);
        shareButton = itemView.findViewById(2131302576);
    }

    @Override
    public final void bindData(int position, CircleFeedItem item) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 1384, new Class[]{Integer.TYPE, CircleFeedItem.class}, Void.TYPE).isSupported) {
            feedItem = item;
            // The colour follows isRead, so an item that updateCommentInfo has marked read shows
            // the read colour when it is bound again.
            subtitleView.setTextColor(getContentColor(item.isRead));
            titleView.setVisibility(View.VISIBLE);
            subtitleView.setText(item.title);
            // A new listener per bind captures this position and item, so a recycled holder never
            // acts on the item it showed before.
            itemView.setOnClickListener(new OfficalClickListener(position, this, item));
        }
    }

    public static void openDetail(int position, CircleOfficalHolder holder, CircleFeedItem item) {
        if (!PatchProxy.proxy(new Object[]{item, new Integer(position)}, holder, changeQuickRedirect, false, 1387, new Class[]{CircleFeedItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Closes the waiting dialog that OfficalClickListener shows before it sends its
            // request.
            holder.loadingToast.dismissWaitingDialog();
            String articleId = item.articleId;
            // Report the article click
            if (!PatchProxy.proxy(new Object[]{articleId, "compcircle"}, holder, changeQuickRedirect, false, 1388, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                // Falls back to 0 when no user is logged in.
                int roleId = LoginManager.getInstance().getUser() != null ? LoginManager.getInstance().getUser().playRole : 0;
                // Sixteen slots hold eight key/value pairs, each key at an even index and its
                // value at the next odd index; grade and gradeId get the same value, built the
                // same way.
                String[] params = new String[16];
                params[0] = "articleid";
                params[1] = articleId;
                params[2] = "compcolumn";
                params[3] = "compcircle";
                params[4] = "userId";
                String province = LocationUtils.getProvince();
                params[5] = UserIdHelper.buildUid("", new StringBuilder());
                params[6] = "grade";
                params[7] = GradeIdHelper.appendGradeId("", new StringBuilder());
                params[8] = "gradeId";
                params[9] = GradeIdHelper.appendGradeId("", new StringBuilder());
                params[10] = "province";
                params[11] = province;
                params[12] = "roleId";
                params[13] = androidx.collection.ValueSuffixText.b(roleId, "");
                params[14] = "isChinese";
                params[15] = "0";
                StatisticsLogger.logEvent("COMPOSITION_ITEM_CLICK", params);
            }
            // The detail screen gets position + 1, so the row at position 0 is sent as 1. Request
            // code 0 sends the result back to the fragment.
            holder.fragment.startActivityForResult(CompositionDetailActivity.createIntent(holder.activity, item.articleId, "", position + 1, 0, 0, "ARTICLE_FROM_COMP_CIRCLE", true), 0);
        }
    }

    public static void updateCommentInfo(CircleOfficalHolder holder, int position, Compcirclepageviewnew pageViewResponse) {
        // isRead is set before the null check, so a null response still marks the item read and
        // still fires the callback.
        if (!PatchProxy.proxy(new Object[]{new Integer(position), pageViewResponse}, holder, changeQuickRedirect, false, 1386, new Class[]{Integer.TYPE, Compcirclepageviewnew.class}, Void.TYPE).isSupported && holder.feedItem != null) {
            holder.feedItem.isRead = true;
            if (pageViewResponse != null) {
                // Only the first list entry is used; an empty list throws
                // IndexOutOfBoundsException here.
                Compcirclepageviewnew.ListItem newItem = pageViewResponse.list.get(0);
                // Null or empty fields keep the old value, so a partial response only overwrites
                // the counts it carries.
                if (!TextUtils.isEmpty(newItem.commentNum)) {
                    holder.feedItem.commentNum = newItem.commentNum;
                }
                if (!TextUtils.isEmpty(newItem.commentScore)) {
                    holder.feedItem.commentScore = newItem.commentScore;
                }
                if (!TextUtils.isEmpty(newItem.pageView)) {
                    holder.feedItem.pageView = newItem.pageView;
                }
            }
            ((CircleFeedItemContract2) holder.contract).callback.onItemAction(holder.feedItem);
        }
    }

}
