/*
 * Binds follow-list entries to rows of the item_fans layout in a RecyclerView. onCreateViewHolder
 * inflates each row through inflateViewHolder, and ViewHolder caches the row's child views. The
 * public onBindViewHolder casts the holder and passes it to the private overload, which fills the
 * row from the UcenterFollowList.ListItem at that position; updateFollowButton then styles the
 * follow button from the entry's followStatus. Every method first calls PatchProxy, and when the
 * result is marked supported it returns that result instead of running its own body.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.UcenterFollowList;
import com.baidu.homework.common.ui.widget.AvatarView;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.display2.DisplayUtils;
import stats.LoginManager;

public class FanAttentionAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One static instance is shared by every row and passed to each avatar bind call.
     */
    public static final com.android.volley.toolbox.CircleCropTransformation avatarOptions = new com.android.volley.toolbox.CircleCropTransformation();

    /**
     * Used as the Context for inflating rows and for looking up colours, so it must be set before
     * the first row is created or bound.
     */
    public FanAttentionActivity activity;
    /**
     * Raw list that each bind casts to UcenterFollowList.ListItem by position; its size is also
     * the item count.
     */
    public ArrayList items;

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row does no
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final View rootView;
        public final AvatarView avatarView;
        public final ImageView vipIcon;
        public final TextView nameText;
        public final TextView schoolText;
        public final TextView followButton;
        public final ImageView sexIcon;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            avatarView = rootView.findViewById(R.id.fans_user_avatar_img);
            sexIcon = rootView.findViewById(R.id.fans_sex_icon_img);
            nameText = rootView.findViewById(R.id.fans_user_nick_name_txt);
            schoolText = rootView.findViewById(R.id.fans_school_txt);
            vipIcon = rootView.findViewById(R.id.fans_vip_icon_img);
            followButton = rootView.findViewById(R.id.fans_follow_btn);
            divider = view.findViewById(R.id.divider);
        }
    }

    public AdapterRef adapterRef;

    /**
     * Passes attachToRoot false because the RecyclerView attaches the row itself; the view-type
     * argument plays no part, so every row uses the same layout.
     */
    private ViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 10689, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_fans, viewGroup, false));
    }

    /**
     * A row is recycled across positions, so each branch below sets visibility explicitly rather
     * than relying on the layout's defaults.
     */
    private void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 10690, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        UcenterFollowList.ListItem listItem = (UcenterFollowList.ListItem) this.items.get(i);
        // A null entry skips all binding, so the row keeps whatever the previous binding put in
        // it.
        if (listItem != null) {
            String avatar = listItem.avatar;
            AvatarView avatarView = viewHolder.avatarView;
            ImageView imageView = viewHolder.vipIcon;
            TextView textView = viewHolder.nameText;
            View divider = viewHolder.divider;
            TextView textView2 = viewHolder.followButton;
            ImageView imageView2 = viewHolder.sexIcon;
            avatarView.bind(StringUtils.getImageUrl(avatar), listItem.sex, 0, avatarOptions);
            viewHolder.avatarView.setOnClickListener(new FanItemClickListener(this, listItem));
            // Every sex branch sets visibility, so a recycled row never keeps the previous user's
            // icon.
            if (listItem.sex == Sex.MALE) {
                imageView2.setVisibility(View.VISIBLE);
                imageView2.setImageResource(R.drawable.man_icon);
            } else if (listItem.sex == Sex.FEMALE) {
                imageView2.setVisibility(View.VISIBLE);
                imageView2.setImageResource(R.drawable.woman_icon);
            } else {
                imageView2.setVisibility(View.GONE);
            }
            // With 5 items, only position 4 hides its divider, so no separator line appears under
            // the last row.
            if (i == this.items.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // Runs after the sex branch on the same ImageView, so a brand user shows the brand
            // badge even when the sex check above hid the icon.
            if (listItem.isBrandUser == 1) {
                imageView2.setVisibility(View.VISIBLE);
                imageView2.setImageResource(R.drawable.brand_icon);
            }
            textView.setText(listItem.nickname);
            textView.setOnClickListener(new FanNicknameClickListener(this, listItem));
            // Only a vipStatus of exactly 1 shows the VIP icon; every other value hides it.
            if (listItem.vipStatus == 1) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // No follow button on the current user's own entry
            if (LoginManager.getInstance().getUserId().longValue() != listItem.uid) {
                textView2.setVisibility(View.VISIBLE);
                // Unless PatchProxy takes over, the button is styled for the current followStatus
                // and given a click listener that carries the entry, holder and position.
                if (!PatchProxy.proxy(new Object[]{listItem, viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 10691, new Class[]{UcenterFollowList.ListItem.class, ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    updateFollowButton(listItem.followStatus, viewHolder);
                    textView2.setOnClickListener(new FanFollowClickListener(this, listItem, viewHolder, i));
                }
            } else {
                textView2.setVisibility(View.GONE);
            }
            String grad = listItem.grade;
            String schoolName = listItem.schoName;
            // TextUtils.isEmpty also covers a null grade, in which case only the school name is
            // shown; otherwise the 「 」 marks, the grade and the school name go to
            // StreamHeaderLogger.a and its result becomes the text.
            if (!TextUtils.isEmpty(grad)) {
                schoolName = androidx.collection.StreamHeaderLogger.a("「", grad, "」", schoolName);
            }
            viewHolder.schoolText.setText(schoolName);
        }
    }

    // followStatus: 0 = not followed, 1 = followed, 2 = mutual
    private void updateFollowButton(int i, ViewHolder viewHolder) {
        Object[] objArr = {new Integer(i), viewHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, ViewHolder.class};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10693, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Context context = this.activity;
        // Status 0 falls through to the blue style at the end; 1 and 2 get the bordered style and
        // differ only in their text.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    viewHolder.followButton.setBackgroundResource(R.drawable.shape_big_radius_border_bg);
                    viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.c_9));
                    viewHolder.followButton.setText("互相关注");
                    viewHolder.followButton.setCompoundDrawables(null, null, null, null);
                    viewHolder.followButton.setPadding(0, 0, 0, 0);
                    return;
                }
                // Any other status leaves the button exactly as the last binding of this recycled
                // row styled it.
                return;
            }
            viewHolder.followButton.setBackgroundResource(R.drawable.shape_big_radius_border_bg);
            viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.c_9));
            viewHolder.followButton.setText("已关注");
            viewHolder.followButton.setCompoundDrawables(null, null, null, null);
            // Clearing the drawables and padding undoes the plus icon and 16dp padding that status
            // 0 sets, so a recycled button does not keep them.
            viewHolder.followButton.setPadding(0, 0, 0, 0);
            return;
        }
        viewHolder.followButton.setBackgroundResource(R.drawable.shape_big_radius_blue_bg);
        viewHolder.followButton.setText("关注");
        viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.c_7));
        viewHolder.followButton.setCompoundDrawables(UserUiUtils.getScaledDrawable(context, R.drawable.add_attention_icon), null, null, null);
        // The 16dp side padding makes room for the scaled add icon drawn at the left of the text.
        viewHolder.followButton.setPadding(DisplayUtils.dpToPx(16.0f), 0, DisplayUtils.dpToPx(16.0f), 0);
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10694, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.items.size();
    }

    /**
     * Delegates to inflateViewHolder, so the returned holder is always the nested ViewHolder type
     * the bind method casts to.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(i)}, this, changeQuickRedirect, false, 10696, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return this.inflateViewHolder(parent, i);
    }

    /**
     * Safe to cast because onCreateViewHolder only ever produces the nested ViewHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 10695, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        this.onBindViewHolder(holder, i);
    }
}
