/*
 * Plays one video URL in a FrameLayout, muted by default, reports progress once a second and shows
 * a still image after playback ends. setSourceUrl builds a MediaPlayer and prepares it
 * asynchronously. The prepared callback adds the texture view, reads the duration in seconds and
 * turns percent-based report URLs into a map keyed by second. Playback starts only when the
 * texture's surface becomes available, and the first rendered frame starts the once-a-second
 * progress runnable and a delayed capture of that frame. Report URLs must be set before
 * preparation completes, because the map is built once at that point.
 */
package com.alrato.api.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.common.async.AsyncRunner;
import com.baidu.homework.common.async.Task;
import com.baidu.homework.common.utils.INoProguard;
import com.bumptech.glide.Glide;
import com.alrato.api.request.AdnReport;
import com.alrato.api.util.ReportAdnInfo;
import com.homework.alrato.common.tool.VideoPlayTextureView;
import com.homework.alrato.util.AlraToLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlayLayout extends FrameLayout implements INoProguard{
    private static final String TAG = "VideoPlayView";
    private MediaPlayer mMediaPlayer;
    private VideoPlayTextureView mTextureView;
    /**
     * Volume stays at 0 unless setSound(true) is called; the flag is applied when the player is
     * created and on each setSound call.
     */
    private boolean sound = false;
    private int videoHeight;
    private int videoWidth;
    private String sourceUrl;

    private String previewUrl;
    /**
     * Set when the surface starts playback; onResume only restarts a player that has actually
     * started.
     */
    private boolean videoStartCalled = false;
    /**
     * Once set on completion, it stops both the surface callback and onResume from starting
     * playback.
     */
    private boolean isPlayEnd = false;
    private Bitmap firstFrameBitmap;
    private OnVideoPlayListener videoPlayListener;
    /**
     * Guards the rendering-start info event, so the progress runnable and the frame capture are
     * scheduled only once.
     */
    private boolean firstRenderStarted = false;
    private List<AdnReport.PlayProgressUrls> reportProgressUrls;
    /**
     * Keys are whole seconds of playback and values are the report URLs to send when the tick
     * counter reaches that second; convertReportMap builds it.
     */
    private Map<Integer, List<String>> reportProgressMap;
    private ImageView previewImageView;
    /**
     * Stays -1 until preparation, then comes from the player's millisecond duration by integer
     * division.
     */
    private int mVideoDuration = -1; //单位 秒
    /**
     * Counted by the runnable, one per tick, rather than read from the player; reset to 0 on
     * prepare.
     */
    private int mCurrentPosition = 0;
    private Surface mSurface;
    private final Handler handler = AsyncRunner.getHandler();
    /**
     * Runs on the AsyncRunner handler once a second: sends any URLs mapped to the current second,
     * reports progress, then reschedules itself and advances the counter until the counter equals
     * the duration.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try{
                if(mMediaPlayer == null) return;
                if(reportProgressMap != null){
                   List<String> list = reportProgressMap.get(mCurrentPosition);
                    if(list != null && list.size() > 0){
                        ReportAdnInfo.INSTANCE.reportVideoEvent(list);
                    }
                }
                if(videoPlayListener != null){
                    videoPlayListener.onVideoPlayProgress(mCurrentPosition, mVideoDuration);
                    AlraToLog.logDebug(TAG+":"+mCurrentPosition+":"+mVideoDuration);
                }
                // Stopping on equality means the last tick reports position equal to duration;
                // with a 15 s video the ticks cover 0 to 15, so an entry keyed at 15 still fires.
                if (mCurrentPosition == mVideoDuration) return;
                // The post comes before the increment, so the next run sees the next second; the
                // removeCallbacks calls in the pause paths cancel this pending post.
                handler.postDelayed(this, 1000);
                mCurrentPosition++;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    public VideoPlayLayout(Context context) {
        this(context, null);
    }

    public VideoPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the prepared callback; the texture view starts playback as soon as its surface
     * exists.
     */
    private void initTextureView(){
        mTextureView = new VideoPlayTextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                AlraToLog.logDebug(TAG+":onSurfaceTextureAvailable"+":"+width+":"+height);
                if(mMediaPlayer != null && !isPlayEnd){
                    try{
                        AlraToLog.logDebug(TAG+":setSurface"+":");
                        // A Surface from an earlier availability callback is released before the
                        // new one is wrapped, so only one is held at a time.
                        if(mSurface != null){
                            mSurface.release();
                            mSurface = null;
                        }
                        mSurface= new Surface(surface);
                        mMediaPlayer.setSurface(mSurface);
                        // Starting here rather than in the prepared callback means frames always
                        // have a surface; a player paused when the surface was destroyed resumes
                        // here.
                        mMediaPlayer.start();
                        videoStartCalled = true;
                        if(videoPlayListener != null) videoPlayListener.onVideoPlayStart();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                AlraToLog.logDebug(TAG+":onSurfaceTextureDestroyed");
                if(mMediaPlayer != null){
                    try{
                        // Pausing and cancelling the ticks together keeps the counter in step with
                        // the paused player.
                        mMediaPlayer.pause();
                        handler.removeCallbacks(runnable);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(mTextureView, layoutParams);
        // Uses the size saved by the size-change listener; both values are still 0 if that
        // listener has not fired yet.
        mTextureView.adaptVideoSize(videoWidth, videoHeight);

        // Posted so the texture view has been measured; the preview image is sized to match it and
        // stays hidden until completion.
        post(() -> {
            previewImageView = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(mTextureView.getMeasuredWidth(), mTextureView.getMeasuredHeight(), Gravity.CENTER);
            addView(previewImageView, lp);
            previewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            previewImageView.setVisibility(GONE);
        });

    }

    public void setReportProgressUrls(List<AdnReport.PlayProgressUrls> reportProgressUrls) {
        this.reportProgressUrls = reportProgressUrls;
    }

    /**
     * Maps each percent to a playback second: 0 goes to second 0, 100 to the full duration and
     * other values to the nearest second. For example, a duration of 15 and 25 percent give 3.75,
     * plus 0.5 is 4.25, so the key is 4. Entries landing on the same second overwrite each other,
     * and the later item wins. Must run after mVideoDuration is set.
     */
    private void convertReportMap(){
        if(reportProgressUrls == null) return;
        reportProgressMap = new HashMap<>();
        for(AdnReport.PlayProgressUrls item : reportProgressUrls){
            if(item == null) continue;
            if(item.percent == 0){
                reportProgressMap.put(0, item.urls);
            }else if(item.percent == 100){
                reportProgressMap.put(mVideoDuration, item.urls);
            }else{
                int key = (int)(mVideoDuration*item.percent/100f + 0.5f);
                reportProgressMap.put(key, item.urls);
            }
        }
    }

    /**
     * Replaces any existing player and prepares a new one; the new player's prepared callback adds
     * the texture view.
     */
    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        if(mMediaPlayer != null){
            destroyMediaPlayer();
        }
        initMediaPlayer();
    }

    public void setPreviewImageUrl(String previewImageUrl){
        this.previewUrl = previewImageUrl;
    }

    public void setVideoPlayListener(OnVideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    /**
     * Errors thrown while creating or configuring the player are reported as code 1 with the
     * exception message; asynchronous failures arrive through the error listener instead.
     */
    private void initMediaPlayer() {
        try{
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(sourceUrl);
            // Applied here because calling setSound before the player exists only stores the flag.
            if(!sound) mMediaPlayer.setVolume(0, 0);
            mMediaPlayer.setOnPreparedListener(mp -> {
                initTextureView();
                // getDuration is in milliseconds and integer division truncates, so 15900 ms
                // becomes 15 s.
                mVideoDuration = mMediaPlayer.getDuration()/1000;
                convertReportMap();
                mCurrentPosition = 0;
                if(videoPlayListener != null){
                    videoPlayListener.onVideoPrepared();
                }
            });
            mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Only the first rendering-start event acts; it starts the progress ticks and
                    // the frame capture.
                    if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                        if(!firstRenderStarted){
                            firstRenderStarted = true;
                            handler.post(runnable);
                            if(videoPlayListener != null){
                                videoPlayListener.onRenderStart();
                            }
                            //获取第一帧图片
                            if(mTextureView != null){
                                // Grabs the texture's bitmap 500 ms after rendering starts and
                                // retries every 200 ms while it is null; completion shows this
                                // bitmap when there is no preview URL.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        firstFrameBitmap = mTextureView.getBitmap();
                                        AlraToLog.logDebug(TAG+"mTextureView.getBitmap");
                                        if(firstFrameBitmap == null){
                                            AlraToLog.logDebug(TAG+"firstFrameBitmap == null");
                                            handler.postDelayed(this, 200);
                                        }
                                    }
                                }, 500);
                            }
                        }
                    }
                    return true;
                }
            });

            mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                videoHeight = height;
                videoWidth = width;
            });
            // Returning true tells MediaPlayer the error was handled, so the completion listener
            // is not called for it.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if(videoPlayListener != null){
                    videoPlayListener.onVideoPlayError(what, "" + extra);
                }
                return true;
            });

            mMediaPlayer.setOnCompletionListener((mp) -> {
                isPlayEnd = true;
                AlraToLog.logDebug(TAG+":videoPlayEnd");
                if(videoPlayListener != null){
                    videoPlayListener.onVideoPlayEnd();
                }
                // Completion shows the preview URL through Glide when one is set, otherwise the
                // captured first frame; with neither, the preview stays hidden.
                if(!TextUtils.isEmpty(previewUrl)){
                    previewImageView.setVisibility(VISIBLE);
                    Glide.with(getContext()).load(previewUrl).into(previewImageView);
                }else if(firstFrameBitmap != null){
                    previewImageView.setVisibility(VISIBLE);
                    previewImageView.setImageBitmap(firstFrameBitmap);
                }
            });

            mMediaPlayer.prepareAsync();
        }catch (Exception e){
            e.printStackTrace();
            if(videoPlayListener != null){
                videoPlayListener.onVideoPlayError(1, ""+e.getMessage());
            }
        }

    }

    private void destroyMediaPlayer(){
        if(mMediaPlayer != null){
            try{
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void getFirstFrame(){
        AsyncRunner.execute(new Task() {
            @Override
            public void work() {
                try{
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(sourceUrl);
                    firstFrameBitmap = retriever.getFrameAtTime(0);
                    retriever.release();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Resumes only a player that has started and not finished, and restarts the ticks from the
     * saved counter.
     */
    public void onResume(){
        if(mMediaPlayer != null && !mMediaPlayer.isPlaying() && videoStartCalled && !isPlayEnd){
            try{
                AlraToLog.logDebug(TAG+":onResume start");
                mMediaPlayer.start();
                handler.post(runnable);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Removing the pending tick leaves mCurrentPosition where counting stopped, and onResume
     * continues from there.
     */
    public void onPause(){
        if(mMediaPlayer != null && mMediaPlayer.isPlaying()){
            try{
                AlraToLog.logDebug(TAG+":onPause pause");
                mMediaPlayer.pause();
                handler.removeCallbacks(runnable);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setSound(boolean sound) {
        this.sound = sound;
        if(mMediaPlayer != null){
            try{
                if(!sound){
                    mMediaPlayer.setVolume(0, 0);
                }else{
                    // Turning sound on uses half volume on both channels, not full volume.
                    mMediaPlayer.setVolume(0.5f, 0.5f);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases the player, the Surface and any pending tick.
     */
    public void destroy(){
       destroyMediaPlayer();
        if(mSurface != null){
            mSurface.release();
            mSurface = null;
        }
       handler.removeCallbacks(runnable);
    }
}
