/*
 * On each slide callback from the video seek bar, the cover editing page hides its static cover
 * image and shows its video view. It then logs event F5D_058 with the current grade.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.view.View;

import com.baidu.homework.activity.newhomepage.d_home.widget.VideoSeekBar;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class VideoCoverSeekListener implements VideoSeekBar.OnSlideListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UgcEditVideoCoverActivity activity;

    public VideoCoverSeekListener(UgcEditVideoCoverActivity ugcEditVideoCoverActivity) {
        this.activity = ugcEditVideoCoverActivity;
    }

    @Override
    public final void onSlide() {
        // A Robust patch for this method replaces the whole body, including the stat log.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4514, new Class[0], void.class).isSupported) {
            return;
        }
        UgcEditVideoCoverActivity activity = this.activity;
        View coverImage = activity.coverImage;
        if (coverImage != null) {
            // A null view is skipped.
            coverImage.setVisibility(View.GONE);
        }
        View videoView = activity.videoView;
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
        // The log runs even when both views are null.
        StatisticsLogger.logEvent("F5D_058", 100, "grade", String.valueOf(GradeHelper.getCurrentGrade()));
    }
}
