package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.view.View;

import com.baidu.homework.common.utils.nps.NpsScoreView;
import com.homework.ai_camera_search.widget.AiCameraChatBottomView;
import com.homework.ai_tab.widget.AiBottomWriteView2;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.activity.practice.PracticeResultAllRightView;
import com.dradenor.parent.stat.StatKt;

import kotlin.jvm.functions.Function0;

import bitmaps.MatisseLauncher;
import app.ui4.ActivityUtils;

/**
 * Shared click listener that dispatches on actionType. target must be the type the matching case
 * casts to. Any value other than 0 to 4 treats target as a Function0 for the NPS close button.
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
            case 1:
                AiCameraChatBottomView.onArrowDownClick((AiCameraChatBottomView) obj, view);
                return;
            case 2:
                AiBottomWriteView2.onAiEntryClick((AiBottomWriteView2) obj, view);
                return;
            // Type 3 was the reading line's expand icon; that view handles its own click, so
            // nothing builds type 3 here.
            case 4:
                PracticeResultAllRightView.onAllRightClick((PracticeResultAllRightView) obj, view);
                return;
            default:
                NpsScoreView.onCloseClick((Function0) obj, view);
                return;
        }
    }
}
