/*
 * Links the landing screen's collapsing app bar to its title bar and video view. Each offset
 * change is turned into an expansion ratio that slides the title bar and the video. When the
 * offset differs from the last one seen, the video is paused once the header is at least half
 * collapsed, or resumed when it opens again, but only if network conditions allow playback. The
 * last offset is stored in the activity's playState, which HeaderResetTask also reads.
 */
package app.landing;

import com.baidu.homework.common.ad.BaseVideoLandingActivity;
import com.baidu.homework.common.utils.NetworkUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseVideoLandingActivity activity;

    public AppBarOffsetListener(BaseVideoLandingActivity baseVideoLandingActivity) {
        this.activity = baseVideoLandingActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (!PatchProxy.proxy(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, false, 16108, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The ratio is 1 when fully expanded and 0 when collapsed down to the title bar. For
            // example, with a 600 px app bar and a 100 px title bar, an offset of 0 gives 1.0, an
            // offset of -250 gives 0.5, and an offset of -500 gives 0.
            float height = ((float) i) / ((float) (appBarLayout.getHeight() - this.activity.titleBar.getHeight())) + 1.0f;
            // At ratio 1 the title bar sits one full height above its place; at ratio 0 it is back
            // at rest.
            this.activity.titleBar.setTranslationY(((float) (-this.activity.titleBar.getHeight())) * height);
            // The video is shifted down by (video height - title height) * (1 - ratio), so it
            // moves only as the header collapses.
            this.activity.videoView.setTranslationY(((float) (this.activity.videoView.getHeight() - this.activity.titleBar.getHeight())) * (1.0f - height));
            // playState holds the last offset handled, so a repeated identical offset skips the
            // pause and resume logic.
            if (this.activity.playState != i) {
                // Pause the video when the header is mostly collapsed and resume it once expanded again
                if (!PatchProxy.proxy(new Object[]{new Float(height)}, this.activity, BaseVideoLandingActivity.changeQuickRedirect, false, 16091, new Class[]{Float.TYPE}, Void.TYPE).isSupported
                        && NetworkUtils.isNetworkConnected()
                        && ((!this.activity.videoView.isManualStop() && NetworkUtils.isWifi())
                        || (!NetworkUtils.isWifi() && this.activity.videoView.isAllow4GPlay() && !this.activity.videoView.isManualStop()))) {
                    if (height <= 0.5) {
                        if (this.activity.videoView.isTargetPlaying()) {
                            // pausedByScroll is set only when this listener paused a playing
                            // video, so resume below fires only for videos paused by scrolling.
                            this.activity.pausedByScroll = true;
                            this.activity.videoView.showPause();
                        }
                    } else if (height > 0.5 && this.activity.pausedByScroll) {
                        this.activity.videoView.showResume();
                    }
                }
                // The offset is recorded even when the network conditions blocked the pause or
                // resume step.
                this.activity.playState = i;
            }
        }
    }
}
