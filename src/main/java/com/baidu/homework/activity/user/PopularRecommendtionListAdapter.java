/*
 * Binds BrandUserList.ListItem entries from items into rows with an avatar, nickname, a brand flag
 * or gender icon, a divider and a follow button. The activity field must be set before rows are
 * created or bound, since it supplies the inflater context and the resources for the follow-button
 * colours. onCreateViewHolder inflates a row and ViewHolder caches its child views;
 * onBindViewHolder casts to that holder, fills it from the item at the position and attaches click
 * listeners to the row and to the follow button. The follow button's style is chosen from
 * followStatus 0, 1 or 2, and the button is hidden on the logged-in user's own row.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import stats.LoginManager;
import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.BrandUserList;
import com.baidu.homework.common.ui.widget.AvatarView;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.display2.DisplayUtils;

import java.util.ArrayList;

public class PopularRecommendtionListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One transformation instance is shared by every row and passed to AvatarView.bind for each
     * avatar load.
     */
    public static final com.android.volley.toolbox.CircleCropTransformation imageLoader = new com.android.volley.toolbox.CircleCropTransformation();
    public PopularRecommendationListActivity activity;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null; the activity
     * sets it to an empty list.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        PatchProxyResult intentProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10742, new Class[0], Integer.TYPE);
        return intentProxy.isSupported ? (int) intentProxy.result : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 10744, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The cast holds for holders built by onCreateViewHolder, which creates this ViewHolder
        // type.
        PopularRecommendtionListAdapter.ViewHolder customViewHolder = (PopularRecommendtionListAdapter.ViewHolder) viewHolder;
        // A second patch point covers only the typed binding below, so a patch can replace it
        // separately from the untyped entry.
        if (PatchProxy.proxy(new Object[]{customViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 10738, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BrandUserList.ListItem userItem = (BrandUserList.ListItem) items.get(position);
        // A null entry returns without touching any view, so the row keeps whatever it last
        // showed.
        if (userItem == null) {
            return;
        }
        String uri = StringUtils.getImageUrl(userItem.avatar);
        AvatarView avatarView = customViewHolder.avatarView;
        View divider = customViewHolder.divider;
        ImageView brandIcon = customViewHolder.brandIcon;
        TextView followBtn = customViewHolder.followButton;
        ImageView genderIcon = customViewHolder.genderIcon;
        avatarView.bind(uri, userItem.sex, 0, imageLoader);
        // Only isBrandUser == 1 shows the brand flag and hides the gender icon; any other value
        // goes to the gender branch.
        if (userItem.isBrandUser == 1) {
            genderIcon.setVisibility(View.GONE);
            brandIcon.setVisibility(View.VISIBLE);
            brandIcon.setImageResource(2131234413);
        } else {
            brandIcon.setVisibility(View.GONE);
            // Only the MALE and FEMALE values show a gender icon; any other sex value hides it.
            if (userItem.sex == Sex.MALE) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(2131234478);
            } else if (userItem.sex == Sex.FEMALE) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(2131234479);
            } else {
                genderIcon.setVisibility(View.GONE);
            }
        }
        // The last row hides its divider; with 15 items, position 14 is the last and has no line
        // under it.
        if (position == items.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        customViewHolder.nicknameView.setText(userItem.nickname);
        // A new listener per bind captures the current item, so a recycled row opens the user it
        // now shows.
        customViewHolder.itemView.setOnClickListener(new PopularItemClickListener(this, userItem));

        // 非本人显示关注按钮
        if (LoginManager.getInstance().getUid() != userItem.uid) {
            // Shown only when the logged-in uid differs from the item's uid; the else branch hides
            // it again for rows recycled from another user.
            followBtn.setVisibility(View.VISIBLE);
            // A patch handling this point returns after the button is made visible but before its
            // style and click listener are set.
            if (PatchProxy.proxy(new Object[]{userItem, customViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 10739, new Class[]{BrandUserList.ListItem.class, PopularRecommendtionListAdapter.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            // 0 gives the not-followed style with an icon and 16dp side padding; 1 and 2 share one
            // background and colour with no icon and no padding, differing only in text; any other
            // value leaves the style as it was.
            int followStatus = userItem.followStatus;
            Context context = activity;
            if (!PatchProxy.proxy(new Object[]{new Integer(followStatus), customViewHolder}, this, changeQuickRedirect, false, 10741, new Class[]{Integer.TYPE, PopularRecommendtionListAdapter.ViewHolder.class}, Void.TYPE).isSupported) {
                // 未关注
                if (followStatus == 0) {
                    followBtn.setBackgroundResource(2131234528);
                    followBtn.setText("关注");
                    followBtn.setTextColor(context.getResources().getColor(2131101408));
                    Drawable drawable = UserUiUtils.getScaledDrawable(context, 2131234477);
                    followBtn.setCompoundDrawables(drawable, null, null, null);
                    // dpToPx converts 16dp to pixels for the screen's density, and the same value
                    // pads left and right.
                    int dp16 = DisplayUtils.dpToPx(16.0F);
                    followBtn.setPadding(dp16, 0, dp16, 0);
                } else if (followStatus == 1) {
                    // 已关注
                    followBtn.setBackgroundResource(2131234533);
                    followBtn.setTextColor(context.getResources().getColor(2131101413));

                    followBtn.setText("已关注");
                    // The icon and padding are cleared explicitly because a recycled row may still
                    // carry them from the not-followed style.
                    followBtn.setCompoundDrawables(null, null, null, null);
                    followBtn.setPadding(0, 0, 0, 0);
                } else if (followStatus == 2) {
                    // 互相关注
                    followBtn.setBackgroundResource(2131234533);
                    followBtn.setTextColor(context.getResources().getColor(2131101413));

                    followBtn.setText("互相关注");
                    followBtn.setCompoundDrawables(null, null, null, null);
                    followBtn.setPadding(0, 0, 0, 0);
                }
            }

            // The listener is given the item, the holder and the position of this bind.
            followBtn.setOnClickListener(new FollowClickListener(this, userItem, customViewHolder, position));
        } else {
            followBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult intentProxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 10745, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return intentProxy.isSupported ? (RecyclerView.ViewHolder) intentProxy.result : inflateViewHolder(viewGroup, viewType);
    }

    private ViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult intentProxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 10737, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (intentProxy.isSupported) {
            return (ViewHolder) intentProxy.result;
        }
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(2131493140, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final AvatarView avatarView;
        public final ImageView genderIcon;
        public final TextView nicknameView;
        public final ImageView brandIcon;
        public final TextView followButton;
        public final View divider;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.avatarView = itemView.findViewById(R.id.user_popular_list_item_avatar);
            this.genderIcon = itemView.findViewById(R.id.user_popular_list_item_gender);
            this.nicknameView = itemView.findViewById(R.id.user_popular_list_item_nickname);
            TextView brandInfo = itemView.findViewById(R.id.user_popular_list_item_brand);
            this.brandIcon = itemView.findViewById(R.id.user_popular_list_item_brand_flag);
            ImageView arrowIcon = itemView.findViewById(R.id.user_popular_list_item_arrow);
            this.followButton = itemView.findViewById(R.id.user_popular_list_item_button);
            this.divider = itemView.findViewById(R.id.user_popular_list_item_divider);
        }
    }


}
