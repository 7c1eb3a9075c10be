/*
 * Shows a horizontal row of promotional activity images in a RecyclerView. The view type comes
 * from the list size, and a holder's image size is fixed when it is created. Binding loads each
 * image, pads the first item and logs a show event. A click logs a click event and, if the item
 * has a link, passes it to ADXClickHelper. Every overriding or public method first calls
 * PatchProxy.proxy and, if the result reports isSupported, returns early (with proxy.result when
 * it returns a value) instead of running its own body.
 */
package com.baidu.homework.activity.user.personal.article;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.GetBehaviorData;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.widget.RecyclingGIFImageView;
import com.baidu.homework.common.utils.NumberParser;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.ADXClickHelper;
import com.syronix.knowledge.R;

import java.util.List;

public class UserPersonalPopularActivitiesAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<GetBehaviorData.BrandInfo.ActivityListItem> activities;
    /**
     * Subtracted twice for view types 1 and 2, once for type 3, when sizing images.
     */
    private int horizontalPadding;
    /**
     * Used only by view type 3 as the extra gap between the two visible images.
     */
    private int itemSpacing;
    private Context context;
    private int screenWidth;
    /**
     * Width divided by height: each holder's image height is its width divided by this value, so
     * it must not be zero.
     */
    private float imageRatio;

    public UserPersonalPopularActivitiesAdapter(Context context, List<GetBehaviorData.BrandInfo.ActivityListItem> popularActivitys, int horizontalPadding, int itemSpacing, int screenWidth, float imageRatio) {
        this.activities = popularActivitys;
        this.horizontalPadding = horizontalPadding;
        this.itemSpacing = itemSpacing;
        this.context = context;
        this.screenWidth = screenWidth;
        this.imageRatio = imageRatio;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 10175, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because holders are built by createItemViewHolder, which returns VH.
        bindItem((VH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 10176, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return (RecyclerView.ViewHolder) createItemViewHolder(parent, viewType);
    }

    public void bindItem(VH holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 10171, new Class[]{VH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Holders are recycled, so the padding is set on both branches; without the reset a holder
        // first used at position 0 would keep its 15dp left inset at later positions.
        if (position == 0) {
            holder.activityLayout.setPadding(DisplayUtils.dpToPx(15.0f), 0, 0, 0);
        } else {
            holder.activityLayout.setPadding(0, 0, 0, 0);
        }
        final GetBehaviorData.BrandInfo.ActivityListItem item = this.activities.get(position);
        // Logged on every bind, so scrolling an item back into view logs it again; index is
        // 1-based and identity is an empty string when no user is logged in.
        StatsManager.logParamsEvent("BRAND_ACTIVITY_IMAGE_SHOW", new String[]{"index", String.valueOf(position + 1), "" + "activity_image", item.img, "identity", LoginManager.getInstance().getUser() != null ? String.valueOf(LoginManager.getInstance().getUser().playRole) : "", "grade", "" + GradeUtils.resolveGrade()});
        holder.image.bind(item.img, R.drawable.study_large_placeholder_loading_v1, R.drawable.study_large_placeholder_loading_v1, null, null, 320);
        holder.image.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10177, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // The try also covers the Activity cast below, so a context that is not an
                    // Activity, or any other exception, ends the click without navigation.
                    StatsManager.logParamsEvent("BRAND_ACTIVITY_IMAGE_CLICK", new String[]{"index", String.valueOf(position + 1), "" + "activity_image", item.img, "" + "activity_link", item.linkUrl, "identity", LoginManager.getInstance().getUser() != null ? String.valueOf(LoginManager.getInstance().getUser().playRole) : "", "grade", "" + GradeUtils.resolveGrade()});
                    // Items with an empty or missing linkUrl log the click but open nothing.
                    if (!StringUtils.isEmpty(item.linkUrl)) {
                        new ADXClickHelper.ClickBuilder((Activity) UserPersonalPopularActivitiesAdapter.this.context, NumberParser.parseInt(item.linkType), item.linkUrl).isPreClickHandled();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10172, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The list is kept by reference from the constructor and must not be null.
        return this.activities.size();
    }

    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 10173, new Class[]{ViewGroup.class, Integer.TYPE}, VH.class);
        if (proxy.isSupported) {
            return (VH) proxy.result;
        }
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.user_personal_adapter_popular_activities, parent, false);
        // viewType is passed on so the constructor can size the image; every position has the same
        // view type, so all holders in one adapter share one size.
        return new VH(convertView, viewType);
    }

    public class VH extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private RecyclingGIFImageView image;
        private RelativeLayout activityLayout;
        private TextView titleView;

        public VH(View convertView, int viewType) {
            super(convertView);
            this.image = convertView.findViewById(com.dradenor.jump.R.id.img);
            this.activityLayout = convertView.findViewById(R.id.popular_activities_rl);
            this.titleView = convertView.findViewById(R.id.tv);
            // Hidden by default and made visible only for view type 1.
            this.titleView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams imageLp = (RelativeLayout.LayoutParams) this.image.getLayoutParams();
            if (viewType == 1) {
                // Two images share the screen width minus padding on both sides and a 10dp gap.
                // With screenWidth 1080, horizontalPadding 30 and dpToPx(10) = 30: (1080 − 60 −
                // 30) / 2 = 495; with imageRatio 1.5 the height is 330.
                imageLp.width = ((UserPersonalPopularActivitiesAdapter.this.screenWidth - (UserPersonalPopularActivitiesAdapter.this.horizontalPadding * 2)) - DisplayUtils.dpToPx(10.0f)) / 2;
                imageLp.height = (int) (((float) imageLp.width) / UserPersonalPopularActivitiesAdapter.this.imageRatio);
                imageLp.rightMargin = 0;
                this.titleView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams title_lp = (RelativeLayout.LayoutParams) this.titleView.getLayoutParams();
                title_lp.width = ((UserPersonalPopularActivitiesAdapter.this.screenWidth - (UserPersonalPopularActivitiesAdapter.this.horizontalPadding * 2)) - DisplayUtils.dpToPx(10.0f)) / 2;
                // Height is taken from the image width, so the title box matches the image exactly
                // and can sit over it.
                title_lp.height = (int) (((float) imageLp.width) / UserPersonalPopularActivitiesAdapter.this.imageRatio);
                this.titleView.setLayoutParams(title_lp);
            } else if (viewType == 2) {
                imageLp.width = ((UserPersonalPopularActivitiesAdapter.this.screenWidth - (UserPersonalPopularActivitiesAdapter.this.horizontalPadding * 2)) - DisplayUtils.dpToPx(10.0f)) / 2;
                imageLp.height = (int) (((float) imageLp.width) / UserPersonalPopularActivitiesAdapter.this.imageRatio);
                // Same size as the single-item case, but a 10dp right margin separates the two
                // images.
                imageLp.rightMargin = DisplayUtils.dpToPx(10.0f);
            } else if (viewType == 3) {
                // Padding is subtracted once, along with two 10dp gaps and itemSpacing, so
                // slightly more than two images fit and the row can scroll. With 1080, 30, 30 and
                // itemSpacing 20: (1080 − 30 − 60 − 20) / 2 = 485; height 485 / 1.5 = 323 after
                // the int cast.
                imageLp.width = (((UserPersonalPopularActivitiesAdapter.this.screenWidth - UserPersonalPopularActivitiesAdapter.this.horizontalPadding) - (DisplayUtils.dpToPx(10.0f) * 2)) - UserPersonalPopularActivitiesAdapter.this.itemSpacing) / 2;
                imageLp.height = (int) (((float) imageLp.width) / UserPersonalPopularActivitiesAdapter.this.imageRatio);
                imageLp.rightMargin = DisplayUtils.dpToPx(7.5f);
            }
            // Applied after every branch; any other viewType keeps the inflated layout size.
            this.image.setLayoutParams(imageLp);
        }
    }

    // View type follows the item count: 1, 2, or 3 for three and more
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 10174, new Class[]{Integer.TYPE}, Integer.TYPE);
        // Sizes 1 and 2 map to their own types; every other size, zero included, gives 3.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.activities.size() == 1 ? 1 : this.activities.size() == 2 ? 2 : 3;
    }
}
