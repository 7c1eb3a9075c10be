/*
 * Shows a single large ad image whose height follows the ad's own aspect ratio, clamped between a
 * 10dp-tall strip and the screen's height-to-width ratio. Screen-derived sizes are computed once
 * when the class loads; each bind sizes imageView to the fixed width and the clamped height before
 * loading the image URL.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem;
import com.baidu.homework.common.ad.ADXDynamicRatioImgItem;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.MidaRioFeedConfig;
import com.syronix.imp.splash.nativ.AdItem;

import app.display2.DisplayUtils;

public class ADNewCourseLargeImg3 extends ADNativeNewBaseHolder {
    public RecyclingImageView imageView;
    public static final float screenRatio = DisplayUtils.getScreenMetrics().heightPixels * 1.0f / DisplayUtils.getScreenMetrics().widthPixels;
    // 图片最小高宽比：10dp 高度对应屏幕宽度
    public static final float minImgRatio = DisplayUtils.dpToPx(10.0f) * 1.0f / DisplayUtils.getScreenMetrics().widthPixels;
    public static float imgWidth;
    static {
        // Horizontal inset is 8dp per side when the feed ad switch is on and 16dp otherwise, read
        // once at class load.
        if(MidaRioFeedConfig.isFeedAdEnabled()) {
            imgWidth = DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(8.0f) * 2;
        } else {
            imgWidth = DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(16.0f) * 2;
        }
    }

    public ADNewCourseLargeImg3(int resId, Activity context, ViewGroup parent) {
        super(resId, context, parent);
    }

    public ADNewCourseLargeImg3(int resId, Activity context, ViewGroup parent, AskFeedItemContract itemContract) {
        super(resId, context, parent, itemContract);
    }

    @Override
    public final void bindData(int position, HPListItem itemData) {
        super.bindData(position, itemData);
        if (itemData != null && itemData.adItemWrappers != null && itemData.adItemWrappers.get(0) != null &&
                !itemData.adItemWrappers.get(0).items.isEmpty()) {
            bindAdItem(position, (AdItem) itemData.adItemWrappers.get(0).items.get(0));
        }
    }

    @Override
    public final void bindAdItem(int position, AdItem adItem) {
        super.bindAdItem(position, adItem);
        // The cast throws ClassCastException for any other AdItem type.
        ADXDynamicRatioImgItem imgItem = (ADXDynamicRatioImgItem) adItem;
        // Sizes of 1 or less fall back to 360x152. Example: 720x304 gives 0.422; on a 1080x2340
        // screen at density 3 the bounds are 0.028 and 2.167, so it stays, and with the 8dp inset
        // the image is 1032 wide and (int)(1032*0.422)=435 high.
        int width = imgItem.getWidth()<=1?360:imgItem.getWidth();
        int height = imgItem.getHeight()<=1?152:imgItem.getHeight();
        float imgRatio = height * 1.0f / width;
        if (imgRatio > screenRatio) {
            imgRatio = screenRatio;
        } else if(imgRatio < minImgRatio) {
            imgRatio = minImgRatio;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = (int) imgWidth;
        lp.height = (int) (imgWidth * imgRatio);
        imageView.setLayoutParams(lp);
        imageView.bind(imgItem.getImgUrl(), 2131231663, 2131231663);
    }
}
