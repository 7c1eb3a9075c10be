/*
 * RecyclerView adapter for a horizontal-style strip of recommended users. Each row shows an
 * avatar, name and description, and a follow button styled from followStatus. The items list
 * starts empty and is public, so callers fill it directly. The adapter only needs to be notified
 * when they do. Clicks on the avatar and on the follow button go to listener objects that receive
 * this adapter and the bound item.
 */
package com.baidu.homework.activity.composition.circle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.UserUiUtils;
import com.baidu.homework.common.net.model.v1.ComCircleFeedList;
import com.baidu.homework.common.ui.widget.AvatarView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.display2.DisplayUtils;

public class CircleRecommendItemAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    /**
     * Raw list holding ComCircleFeedList.Data.RecommendUsersItem entries; onBindViewHolder casts
     * each element back to that type.
     */
    public final ArrayList items;

    public CircleRecommendItemAdapter(Activity activity) {
        ArrayList<ComCircleFeedList.Data.RecommendUsersItem> arrayList = new ArrayList<>();
        this.items = arrayList;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1186, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1188, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // A second patch check covers the inner creation step; either check can supply the holder
        // instead of inflating.
        PatchProxyResult innerProxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1183, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (innerProxy.isSupported) {
            return (ViewHolder) innerProxy.result;
        }
        // Inflating with a null parent means the layout_* attributes on the row's root are not
        // applied by the inflater.
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_recommend_user, null);
        return new ViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 1187, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder itemHolder = (ViewHolder) viewHolder;
        if (!PatchProxy.proxy(new Object[]{itemHolder, new Integer(i)}, this, changeQuickRedirect, false, 1184, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // get(i) throws for a position outside the list, so the list must not shrink without
            // notifying the adapter.
            ComCircleFeedList.Data.RecommendUsersItem recommendUsersItem = (ComCircleFeedList.Data.RecommendUsersItem) this.items.get(i);
            if (recommendUsersItem != null) {
                itemHolder.avatarView.bind(StringUtils.getImageUrl(recommendUsersItem.avatar), 0);
                itemHolder.nameText.setText(recommendUsersItem.uname);
                itemHolder.descText.setText(recommendUsersItem.recommendDesc);
                RelativeLayout relativeLayout = itemHolder.itemLayout;
                // Only the first row gets a 16 dp left padding; every other row is set to 0, which
                // also clears padding left on a recycled first-row view. Top, right and bottom
                // padding are kept.
                relativeLayout.setPadding(i == 0 ? DisplayUtils.dpToPx(16.0f) : 0, relativeLayout.getPaddingTop(), relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom());
            }
            // A null entry binds nothing and attaches no click listeners.
            if (recommendUsersItem == null) {
                return;
            }
            itemHolder.avatarView.setOnClickListener(new UserProfileClickListener(this, recommendUsersItem));
            final TextView textView = itemHolder.followButton;
            int followStatus = recommendUsersItem.followStatus;
            // Maps followStatus to the button style: 0 gives the follow background, white text and
            // a plus icon. 1 and 2 share the done background and gray text, each with its own
            // label. Any other value leaves the button as it was last styled.
            if (!PatchProxy.proxy(new Object[]{new Integer(followStatus), textView}, this, changeQuickRedirect, false, 1185, new Class[]{Integer.TYPE, TextView.class}, Void.TYPE).isSupported) {
                if (followStatus == 0) {
                    textView.setBackgroundResource(R.drawable.bg_composition_follow);
                    textView.setText("\u5173\u6ce8");
                    textView.setTextColor(CircleRecommendItemAdapter.this.activity.getResources().getColor(R.color.white));
                    textView.setCompoundDrawables(UserUiUtils.getScaledDrawable(CircleRecommendItemAdapter.this.activity, R.drawable.icon_composition_follow_plus), null, null, null);
                } else if (followStatus == 1) {
                    textView.setBackgroundResource(R.drawable.bg_circle_follow_has_done);
                    // -6710887 is the opaque ARGB color 0xFF999999, a mid gray.
                    textView.setTextColor(-6710887);
                    textView.setText("\u5df2\u5173\u6ce8");
                    textView.setCompoundDrawables(null, null, null, null);
                } else if (followStatus == 2) {
                    textView.setBackgroundResource(R.drawable.bg_circle_follow_has_done);
                    textView.setTextColor(-6710887);
                    textView.setText("\u76f8\u4e92\u5173\u6ce8");
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }
            // The listener captures position i at bind time, so after items move it still carries
            // the old position until the row is rebound.
            textView.setOnClickListener(new FollowClickListener(this, recommendUsersItem, i));
        }
    }

    /**
     * Caches the row's five child views once per inflated item_recommend_user view, so binding
     * does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AvatarView avatarView;
        public final TextView descText;
        public final TextView followButton;
        public final RelativeLayout itemLayout;
        public final TextView nameText;

        public ViewHolder(View view) {
            super(view);
            this.avatarView = view.findViewById(R.id.avatar);
            this.nameText = view.findViewById(R.id.name);
            this.descText = view.findViewById(R.id.desc);
            this.followButton = view.findViewById(R.id.follow);
            this.itemLayout = view.findViewById(R.id.item_layout);
        }
    }
}
