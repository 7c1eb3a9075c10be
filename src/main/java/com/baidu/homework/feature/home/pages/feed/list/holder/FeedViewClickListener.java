package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.view.View;

import com.homework.ai_tab.widget.AiBottomWriteView2;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

import bitmaps.MatisseLauncher;
import app.ui4.ActivityUtils;

/**
 * Shared click listener that dispatches on actionType. target must be the type the matching case
 * casts to.
 */
public final class FeedViewClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    /**
     * Arguments are target first, then actionType, which is the reverse of the other shared
     * listeners.
     */
    public FeedViewClickListener(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.actionType) {
            case 0:
                HPPublishHolder hPPublishHolder = (HPPublishHolder) obj;
                if (!PatchProxy.proxy(new Object[]{hPPublishHolder, view}, null, HPPublishHolder.changeQuickRedirect, true, 23598, new Class[]{HPPublishHolder.class, View.class}, Void.TYPE).isSupported) {
                    // The picker event is logged before the picker opens, so it is recorded even
                    // if the launch fails.
                    StatKt.log("F5D_047", "status", "2");
                    MatisseLauncher.launchDefaultPicker(ActivityUtils.findActivityFromView(hPPublishHolder.getContentView()));
                    return;
                }
                return;
            case 2:
                AiBottomWriteView2.onAiEntryClick((AiBottomWriteView2) obj, view);
                return;
            // Types 1, 3, 4 and the rest were the AI camera chat's arrow, the reading line's expand
            // icon, the practice result's all-right view and the NPS card's close button; those
            // views handle their own clicks, so nothing builds those types here.
        }
    }
}
