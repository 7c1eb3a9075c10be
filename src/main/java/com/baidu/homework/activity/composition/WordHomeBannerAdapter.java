/*
 * Supplies banner pages for a BannerPagerView: each list item, cast to a Wordhomebanner resource
 * item, becomes a full-size image view that loads its picture with rounded corners, and each page
 * creation logs a display statistic. One corner transformation built in the constructor is shared
 * by every page.
 */
package com.baidu.homework.activity.composition;

import app.display2.DisplayUtils;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.android.volley.toolbox.RoundedCornersTransformation;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Wordhomebanner;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.widget.BannerPagerView;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.List;

public class WordHomeBannerAdapter extends BannerPagerView.BannerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once per adapter and passed to every image bind, so all pages get the same rounding.
     */
    private KeyedBitmapTransformation cornerTransform;
    private Context context;

    @Override
    public void bindItem(Object obj, RecyclingImageView recyclingImageView) {
        // When the patch proxy reports this method as supported, it returns at once without
        // binding.
        if (PatchProxy.proxy(new Object[]{obj, recyclingImageView}, this, changeQuickRedirect, false, 1233, new Class[]{Object.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items must be ResourcesItem instances; any other type throws ClassCastException here.
        bindBanner((Wordhomebanner.Homebanner.ResourcesItem) obj, recyclingImageView);
    }

    public WordHomeBannerAdapter(Context context, List items) {
        super(context, items);
        // Five dp converted to pixels for the display density, e.g. 10 px at density 2.
        this.cornerTransform = new RoundedCornersTransformation(DisplayUtils.dpToPx(5.0f));
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A supported patch result is returned in place of the page built below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 1232, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Wordhomebanner.Homebanner.ResourcesItem item = (Wordhomebanner.Homebanner.ResourcesItem) this.items.get(position);
        if (item != null) {
            RecyclingImageView recyclingImageView = new RecyclingImageView(this.context).decodeConfig(android.graphics.Bitmap.Config.ARGB_8888);
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
            // FIT_XY is passed for all three scale types, stretching the picture to fill the page
            // regardless of aspect ratio.
            recyclingImageView.setScaleTypes(scaleType, scaleType, scaleType);
            recyclingImageView.bind(item.pic, R.drawable.study_large_placeholder_loading_v1, R.drawable
                            .study_large_placeholder_loading_v1,
                    this.cornerTransform);
            container.addView(recyclingImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Logs on every call, so a page that is built again is logged again.
            StatsManager.logParamsEvent("COMPOSITION_CHINESE_BANNER_DISPLAY", "position", position + "", "bid", item.bid + "", "gradeId", "" + GradeUtils.resolveGrade());
            return recyclingImageView;
        }
        // A null item adds no view to the container and returns null to the pager.
        return null;
    }

    public void bindBanner(Wordhomebanner.Homebanner.ResourcesItem itemBean, RecyclingImageView view) {
    }
}
