package com.baidu.homework.common.video_sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.actions.MultipleVideoAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.sdk.player.base.videoview.BaseVideoView;
import com.dradenor.sdk.player.base.videoview.VideoViewState;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A page's multiple-video call with a video kept on the device: the pre-download result arrives
 * before the player page is up (as on a device), and the player still plays the video to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class VideoPlayerActivityTest {

    @Test
    public void aLocalVideoPlaysToItsEnd() throws Exception {
        // What agreeing to the privacy terms runs, then what the launch does after it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(page.getFilesDir(), "lesson-3.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));

        new MultipleVideoAction().onAction(page, new JSONObject().put("url", video.getPath()).put("encrypt", 0).put("title", "第三课"),
                new HybridWebView.JsCallback("onVideo", null));
        // The result of the pre-download is delivered before the player page has started.
        Intent player = null;
        for (int i = 0; i < 50 && player == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            player = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
        BaseVideoView<?> view = activity.findViewById(com.baidu.homework.R.id.video_view);
        for (int i = 0; i < 100 && view.getCurrentPlayState() != VideoViewState.STATE_PLAYBACK_COMPLETED; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        assertEquals(video.getPath(), view.getMUrl());
        assertEquals(VideoViewState.STATE_PLAYBACK_COMPLETED, view.getCurrentPlayState());
    }
}
