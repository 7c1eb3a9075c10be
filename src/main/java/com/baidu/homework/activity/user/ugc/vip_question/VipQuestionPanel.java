/*
 * Fills the VIP privilege dialog with icons and titles in one of two layouts. showVipList shows
 * contentView and showFallbackList shows emptyView, and each hides the other. Both walk parallel
 * arrays of slot views, icons and titles by index against the info list. BtnClickListener reads
 * this panel's privilegeAction and DialogDismissListener reads its dialog. Each show method first
 * offers its call to a Robust patch hook and returns early if a patch handles it.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.model.VideoVipInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import imageloader.ImageRequestOptions;

import java.util.List;

/**
 * 会员提问专享特权弹窗
 */
public final class VipQuestionPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * DialogDismissListener dismisses this dialog; it may stay null, and that listener then does
     * nothing.
     */
    public Dialog dialog;
    /**
     * BtnClickListener calls this receiver when the main button is clicked.
     */
    public OnBtnClickListener privilegeAction;
    /**
     * contentView and emptyView must both be set before either show method runs, since each call
     * sets them to opposite visibilities.
     */
    public View contentView;
    public View emptyView;

    public final void showVipList(List<VideoVipInfo> videoVipInfos, View[] firstPackageItems, ImageView[] firstPackageIcons, TextView[] firstPackageTitles) {
        if (PatchProxy.proxy(new Object[]{videoVipInfos, firstPackageItems, firstPackageIcons, firstPackageTitles}, this,
                changeQuickRedirect, false, 12801,
                new Class[]{List.class, View[].class, ImageView[].class, TextView[].class}, void.class).isSupported) {
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // The list must be non-null. When it is empty, no slot is touched, so the slots keep
        // whatever visibility and content they had.
        int listSize = videoVipInfos.size();
        if (listSize > 0) {
            for (int j = 0; j < firstPackageItems.length; j++) {
                // Slots past the end of the list are hidden. With 2 infos and 3 slots, slots 0 and
                // 1 are filled and slot 2 is set GONE; infos beyond the slot count are ignored.
                if (listSize <= j) {
                    //如果打包特权数量比资源少
                    firstPackageItems[j].setVisibility(View.GONE);
                } else {
                    VideoVipInfo item = videoVipInfos.get(j);
                    // A null item or an empty icon URL leaves that slot's icon and title
                    // unchanged. The icon and title arrays must be at least as long as the item
                    // array.
                    if (item != null && !TextUtils.isEmpty(item.icon)) {
                        ImageRequestOptions request = ImageRequestOptions.create();
                        request.url = videoVipInfos.get(j).icon;
                        request.loadInto(firstPackageIcons[j]);

                        firstPackageTitles[j].setText(videoVipInfos.get(j).title);
                    }

                }
            }
        }
    }

    public final void showFallbackList(List<VideoVipInfo> videoVipInfos, View[] fallbackItems, ImageView[] fallbackIcons, TextView[] fallbackTitles) {
        if (PatchProxy.proxy(new Object[]{videoVipInfos, fallbackItems, fallbackIcons, fallbackTitles}, this,
                changeQuickRedirect, false, 12802,
                new Class[]{List.class, View[].class, ImageView[].class, TextView[].class}, void.class).isSupported) {
            return;
        }
        // Same slot rules as showVipList, with the two layouts swapped.
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        int listSize = videoVipInfos.size();
        if (listSize > 0) {
            for (int j = 0; j < fallbackItems.length; j++) {
                if (listSize <= j) {
                    //如果打包特权数量比资源少
                    fallbackItems[j].setVisibility(View.GONE);
                } else {
                    VideoVipInfo item = videoVipInfos.get(j);
                    if (item != null && !TextUtils.isEmpty(item.icon)) {
                        ImageRequestOptions request = ImageRequestOptions.create();
                        request.url = videoVipInfos.get(j).icon;
                        request.loadInto(fallbackIcons[j]);

                        fallbackTitles[j].setText(videoVipInfos.get(j).title);
                    }

                }
            }
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick();
    }


}
