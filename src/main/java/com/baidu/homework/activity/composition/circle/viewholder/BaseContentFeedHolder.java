/*
 * Shared row for circle articles. It binds the title, score, author, avatar, time, summary and
 * content, and opens the article detail. bindData sets every view on each call: colors come from
 * the item's isSelected flag and visibility from which texts are empty, so a recycled holder keeps
 * nothing from its previous item. openArticle shows and then clears a waiting dialog, logs a click
 * event with user, grade, province and role, and starts the detail screen from the fragment for a
 * result.
 */
package com.baidu.homework.activity.composition.circle.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;

import com.baidu.homework.activity.composition.CompositionDetailActivity;
import com.baidu.homework.activity.composition.circle.CircleBaseTitleFragment;
import com.baidu.homework.activity.composition.circle.CircleFeedItemContract;
import com.baidu.homework.activity.user.UserUiUtils;
import com.baidu.homework.common.ui.widget.NoDecorAvatarView;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.composition.listener.CircleFeedItem;

import app.stat2.StatisticsLogger;

import stats.LoginManager;

public abstract class BaseContentFeedHolder extends BaseCircleFeedHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextView authorView;
    /**
     * Field initializers run after the superclass constructor has set itemView, so this lookup
     * sees the inflated row.
     */
    public final NoDecorAvatarView avatarView = this.itemView.findViewById(2131297268);
    public final View bottomDivider;
    public final TextView contentView;
    public final ImageView iconView;
    public final RelativeLayout infoLayout;
    public final TextView scoreView;
    public final TextView summaryView;
    public final View topDivider;
    public final TextView titleView;
    public final TextView timeView;

    public BaseContentFeedHolder(FragmentActivity fragmentActivity, CircleBaseTitleFragment circleBaseTitleFragment, CircleFeedItemContract circleFeedItemContract) {
        // All content holders share this one layout resource, and every id looked up below must
        // exist in it.
        super(fragmentActivity, circleBaseTitleFragment, 2131493299, circleFeedItemContract);
        this.titleView = this.itemView.findViewById(2131301920);
        this.scoreView = this.itemView.findViewById(2131302151);
        this.authorView = this.itemView.findViewById(2131301921);
        this.iconView = this.itemView.findViewById(2131297269);
        this.timeView = this.itemView.findViewById(2131301919);
        this.infoLayout = this.itemView.findViewById(2131300662);
        this.summaryView = this.itemView.findViewById(2131301918);
        this.contentView = this.itemView.findViewById(2131301922);
        this.topDivider = this.itemView.findViewById(2131302580);
        this.bottomDivider = this.itemView.findViewById(2131302579);
    }

    @Override
    public void bindData(int i, CircleFeedItem circleFeedItem) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), circleFeedItem}, this, changeQuickRedirect, false, 1374, new Class[]{Integer.TYPE, CircleFeedItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Selected items draw the title and time in the lighter gray; unselected items use the
        // darker content and title colors.
        int contentColor = getContentColor(circleFeedItem.isSelected);
        this.titleView.setTextColor(contentColor);
        int titleColor = getTitleColor(circleFeedItem.isSelected);
        this.timeView.setTextColor(titleColor);
        // Every row shows only its bottom divider.
        this.bottomDivider.setVisibility(View.VISIBLE);
        this.topDivider.setVisibility(View.GONE);
        // The info block is hidden only when both summary and content are empty; e.g. a summary
        // with empty content keeps the block and shows only the summary view.
        if (!TextUtils.isEmpty(circleFeedItem.summary) || !TextUtils.isEmpty(circleFeedItem.content)) {
            this.infoLayout.setVisibility(View.VISIBLE);
        } else {
            this.infoLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(circleFeedItem.summary)) {
            this.summaryView.setVisibility(View.GONE);
        } else {
            this.summaryView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(circleFeedItem.content)) {
            this.contentView.setVisibility(View.GONE);
        } else {
            this.contentView.setVisibility(View.VISIBLE);
        }
        int i2 = circleFeedItem.iconType;
        // iconType 1 shows the icon and limits the author name to 5 ems to leave room; any other
        // value allows 7 ems and hides the icon.
        if (i2 == 1) {
            this.iconView.setVisibility(View.VISIBLE);
            this.authorView.setMaxEms(5);
        } else {
            this.authorView.setMaxEms(7);
            this.iconView.setVisibility(View.GONE);
        }
        this.titleView.setText(circleFeedItem.title);
        Activity activity = this.activity;
        // An empty score shows a fixed placeholder in smaller 12sp text with no drawable; a real
        // score uses 16sp, the selection color and a scaled drawable on the left.
        if (TextUtils.isEmpty(circleFeedItem.score)) {
            this.scoreView.setText("评分不足");
            this.scoreView.setTextColor(activity.getResources().getColor(2131101476));
            this.scoreView.setTextSize(12.0f);
            // The drawable is cleared here because a recycled row may still carry the one from a
            // scored item.
            this.scoreView.setCompoundDrawables(null, null, null, null);
        } else {
            this.scoreView.setText(circleFeedItem.score);
            this.scoreView.setTextColor(getContentColor(circleFeedItem.isSelected));
            this.scoreView.setTextSize(16.0f);
            this.scoreView.setCompoundDrawables(UserUiUtils.getScaledDrawable(activity, 2131231725), null, null, null);
        }
        String str = StringUtils.getImageUrl(circleFeedItem.avatar);
        this.avatarView.bind(str, 1);
        this.authorView.setText(circleFeedItem.authorName);
        this.timeView.setText(circleFeedItem.time);
        this.summaryView.setText(circleFeedItem.summary);
        this.contentView.setText(circleFeedItem.content);
    }

    public final void openArticle(int i, CircleFeedItem circleFeedItem) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), circleFeedItem}, this, changeQuickRedirect, false, 1375, new Class[]{Integer.TYPE, CircleFeedItem.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = this.activity;
        this.loadingToast.showWaitingDialog(activity, "加载中...", false);
        // When this inner patch hook does not take over, the dialog is dismissed right after being
        // shown and navigation follows; when it does, the dialog stays open and nothing below
        // runs.
        if (!PatchProxy.proxy(new Object[]{circleFeedItem, new Integer(i)}, this, changeQuickRedirect, false, 1376, new Class[]{CircleFeedItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.loadingToast.dismissDialog();
            String str2 = circleFeedItem.articleId;
            if (!PatchProxy.proxy(new Object[]{str2, "compcircle"}, this, changeQuickRedirect, false, 1377, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                // No logged-in user gives role 0.
                int playRole = LoginManager.getInstance().getUser() != null ? LoginManager.getInstance().getUser().playRole : 0;
                StatisticsLogger.logEvent("COMPOSITION_ITEM_CLICK", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()), "articleid", str2, "compcolumn", "compcircle", "isChinese", "0", "userId", UserIdHelper.buildUid("", new StringBuilder()), "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "province", LocationUtils.getProvince(), "roleId", androidx.collection.ValueSuffixText.b(playRole, ""));
            }
            // Started from the fragment so the result comes back to it. The position goes out as i
            // + 1, so row 0 is sent as 1; the request code is 0.
            fragment.startActivityForResult(CompositionDetailActivity.createIntent(this.activity, circleFeedItem.articleId, "", i + 1, 0, 10, "ARTICLE_FROM_COMP_CIRCLE"), 0);
        }
    }
}
