/*
 * Base screen for an ad landing page that shows an optional video header above a long image and an
 * action button. onCreate first reads the ad settings from the launch intent. It then inflates the
 * subclass's layout, downloads the image in the background and stacks it into imageLayout, styles
 * the button, and either wires the collapsing video header or hides it when there is no video URL.
 * The video's seek position and playing state go back to the caller through setResultWithVideo
 * when the user leaves via back, the left title button or a title-bar tap. Lifecycle hooks send
 * landing-page pings, pause the video, resume it on focus and recycle the image strips.
 */
package com.baidu.homework.common.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.exview.FeedVideoViewNew;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.search.slide.animation.CustomCoordinatorLayout;
import com.baidu.homework.adx.VideoMetaData;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.imp.splash.ADXClickHelper;
import com.syronix.imp.splash.AdxSplashUtils;

import app.display2.DisplayUtils;
import app.landing.AppBarOffsetListener;
import app.landing.HeaderResetTask;
import diagnostics.Logger2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public abstract class BaseVideoLandingActivity extends CompatTitleActivity implements FeedVideoViewNew.AdListener, FeedVideoViewNew.PasswordTextWatcher, View.OnClickListener {
    private static final String TAG = "VideoLandingActivity";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Height of a 16:9 video at full screen width, computed once when the class loads; a width of
     * 1080 gives 1080/16*9 = 607.5, truncated to 607.
     */
    public static final int videoHeight = ((int) ((((float) DisplayUtils.getScreenMetrics().widthPixels) / 16.0f) * 9.0f));
    public String adUrl;
    public AppBarLayout appBarLayout;
    /**
     * Strips of a tall image, filled only when the image needs more than one strip; onDestroy
     * recycles them.
     */
    public ArrayList<Bitmap> bitmapSlices;
    public Button btnAction;
    public String buttonColor;
    public String buttonContent;
    public View contentView;
    public String fontColor;
    /**
     * Mirrors the last value seen by onWindowFocusChanged and is returned by isWindowFocused.
     */
    public boolean hasWindowFocus = false;
    public String imageUrl;
    public LinearLayout imageLayout;
    /**
     * true means the focus-gain resume has already run; onPause resets it to false so the next
     * focus gain resumes the video again.
     */
    public boolean isPaused = false;
    /** The app bar's scrolling paused the video (AppBarOffsetListener), so scrolling back resumes it. */
    public boolean pausedByScroll;
    public Intent launchIntent;
    public int playState = 0;
    public boolean pendingStart;
    public CommonTitleBar titleBar;
    public FeedVideoViewNew videoView;
    public VideoMetaData videoMetaData;
    public String videoUrl;

    /**
     * Builds a RESULT_OK (-1) intent with the video metadata under INPUT_VIDEO_CREATIVE. It first
     * refreshes the metadata's seekTime and playing flag from videoView so the caller receives the
     * current playback state. When no metadata arrived, the extra is null.
     */
    public final void setResultWithVideo() {
        // When a hotfix patch is registered for this method, the proxy reports isSupported and the
        // patch runs instead of the body. Most methods here open with the same guard.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16098, new Class[0], Void.TYPE).isSupported) {
            Intent intent = new Intent();
            VideoMetaData metaData = this.videoMetaData;
            if (metaData != null) {
                metaData.seekTime = this.videoView.getSeekTime();
                this.videoMetaData.setPlaying(this.videoView.isTargetPlaying());
            }
            intent.putExtra("INPUT_VIDEO_CREATIVE", this.videoMetaData);
            setResult(-1, intent);
        }
    }

    /**
     * Scales the bitmap to full screen width while keeping its aspect ratio: match-parent width
     * (-1) and a height of screenWidth × height/width. For example, a 1000×3000 bitmap on a 1080px
     * screen gets 1080 × 3.0 = 3240px.
     */
    @NotNull
    public final LinearLayout.LayoutParams createImageLayoutParams(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 16085, new Class[]{Bitmap.class}, LinearLayout.LayoutParams.class);
        if (result.isSupported) {
            return (LinearLayout.LayoutParams) result.result;
        }
        double d = (double) bitmap.getHeight() / bitmap.getWidth();
        return new LinearLayout.LayoutParams(-1, (int) (DisplayUtils.getScreenMetrics().widthPixels * d));
    }

    /**
     * Copies each ad setting found in the launch intent into its field; an absent extra leaves its
     * field unchanged, which is null on the first call. It must run before the views are
     * configured, because onCreate reads the button text, the colors, imageUrl and videoUrl right
     * after.
     */
    public void parseIntentExtras() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16087, new Class[0], Void.TYPE).isSupported) {
            this.launchIntent = getIntent();
            if (this.launchIntent != null) {
                if (this.launchIntent.hasExtra("INPUT_ADX_BUTTON_CONTENT")) {
                    this.buttonContent = this.launchIntent.getStringExtra("INPUT_ADX_BUTTON_CONTENT");
                }
                if (this.launchIntent.hasExtra("INPUT_ADX_AD_URL")) {
                    this.adUrl = this.launchIntent.getStringExtra("INPUT_ADX_AD_URL");
                }
                if (this.launchIntent.hasExtra("INPUT_ADX_IMG_URL")) {
                    this.imageUrl = this.launchIntent.getStringExtra("INPUT_ADX_IMG_URL");
                }
                if (this.launchIntent.hasExtra("INPUT_ADX_BUTTON_COLOR")) {
                    this.buttonColor = this.launchIntent.getStringExtra("INPUT_ADX_BUTTON_COLOR");
                }
                if (this.launchIntent.hasExtra("INPUT_ADX_FONT_COLOR")) {
                    this.fontColor = this.launchIntent.getStringExtra("INPUT_ADX_FONT_COLOR");
                }
                if (this.launchIntent.hasExtra("INPUT_VIDEO_CREATIVE")) {
                    Serializable serializableExtra = this.launchIntent.getSerializableExtra("INPUT_VIDEO_CREATIVE");
                    // The creative is used only when it is a VideoMetaData. Any other type leaves
                    // videoMetaData and videoUrl unset, which makes hasVideo false.
                    if (serializableExtra instanceof VideoMetaData) {
                        this.videoMetaData = (VideoMetaData) this.launchIntent.getSerializableExtra("INPUT_VIDEO_CREATIVE");
                        this.videoUrl = this.videoMetaData.video;
                    }
                }
            }
        }
    }

    /**
     * true when the creative brought a non-empty video URL; this decides which title bar is used
     * and whether the video header is set up.
     */
    public final boolean hasVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16089, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(this.videoUrl);
    }

    /**
     * With a video, the layout's own title_bar view is used and the inherited bar is hidden;
     * without one, the layout's title_bar is hidden and the inherited bar is returned. It must run
     * after setContentView, otherwise the lookup finds no view.
     */
    @Override
    public final CommonTitleBar getTitleBar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16090, new Class[0], CommonTitleBar.class);
        if (result.isSupported) {
            return (CommonTitleBar) result.result;
        }
        if (hasVideo()) {
            super.getTitleBar().setVisibility(View.GONE);
            return findViewById(R.id.title_bar);
        }
        findViewById(R.id.title_bar).setVisibility(View.GONE);
        return super.getTitleBar();
    }

    /**
     * Routes the title bar's back action through onBackPressed so the video result is set there
     * too.
     */
    @Override
    public void onBackClicked() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16099, new Class[0], Void.TYPE).isSupported) {
            onBackPressed();
        }
    }

    @Override
    public final boolean isWindowFocused() {
        return this.hasWindowFocus;
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity, otherwise the caller would
        // not receive the video state.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16096, new Class[0], Void.TYPE).isSupported) {
            setResultWithVideo();
            super.onBackPressed();
        }
    }

    /**
     * Handles only the action button: it sends a landing-page ping with event type 4 when metadata
     * exists, then passes the ad URL to an ADXClickHelper click context.
     */
    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16100, new Class[]{View.class}, Void.TYPE).isSupported) {
            // A second patch guard covers the button handling on its own, so a patch can replace
            // just this part.
            if (view.getId() == R.id.btn_action && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16101, new Class[0], Void.TYPE).isSupported) {
                if (this.videoMetaData != null) {
                    AdxSplashUtils.sendPing(this.videoMetaData.lpposturl, "__EVENT_TYPE__", "4");
                }
                new ADXClickHelper.ClickContext(this, 1, this.adUrl).isPreClickHandled();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16083, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // Intent extras are read before super.onCreate and before any view work, because the
            // title bar choice and button setup below depend on them.
            parseIntentExtras();
            super.onCreate(bundle);
            // setContentView must come before getTitleBar and the findViewById calls below, since
            // they all look up views in this layout.
            setContentView(getLayoutId());
            this.titleBar = getTitleBar();
            CustomCoordinatorLayout customCoordinatorLayout = findViewById(R.id.activity_layout);
            customCoordinatorLayout.setInterceptFlipTouchEvent(false);
            this.appBarLayout = findViewById(R.id.appbar);
            this.contentView = findViewById(R.id.cl_content);
            this.videoView = findViewById(R.id.landing_video_view);
            this.imageLayout = findViewById(R.id.ll_imgContainer);
            // Posted to the image container so the download starts after the current message loop
            // turn; nothing happens when no image URL was passed.
            this.imageLayout.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16103, new Class[0], Void.TYPE).isSupported && BaseVideoLandingActivity.this.imageUrl != null) {
                        // The cache file sits in the temp directory and is named by the MD5 of the
                        // image URL, so the same URL always maps to the same file.
                        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), StringUtils.md5(BaseVideoLandingActivity.this.imageUrl));
                        NetRequest.getInstance().download(file.getAbsolutePath(), BaseVideoLandingActivity.this.imageUrl, new FileDownloadRequest.Listener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onError(RequestError volleyError) {
                                if (!PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 16105, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                                    super.onError(volleyError);
                                }
                            }

                            @Override
                            public final void onResponse(File file) {
                                if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 16104, new Class[]{File.class}, Void.TYPE).isSupported) {
                                    super.onResponse(file);
                                    if (file != null && file.exists()) {
                                        // Decodes at full sample size in RGB_565, passing 8 to
                                        // BitmapUtils2.decodeFile as is. A failed decode is logged
                                        // and leaves bitmap null, which skips the display step
                                        // below.
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inSampleSize = 1;
                                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                                        Bitmap bitmap = null;
                                        try {
                                            bitmap = BitmapUtils2.decodeFile(file.getAbsolutePath(), options, 8);
                                        } catch (Exception e) {
                                            Logger2.forTag(BaseVideoLandingActivity.TAG).errorWithCause(e, e.getMessage());
                                        }
                                        // This inline guard uses the activity's own patch slot, so
                                        // a patch can replace the whole image-display step.
                                        if (!PatchProxy.proxy(new Object[]{bitmap}, BaseVideoLandingActivity.this, BaseVideoLandingActivity.changeQuickRedirect, false, 16084, new Class[]{Bitmap.class}, Void.TYPE).isSupported && bitmap != null) {
                                            // Tall images are split into strips of roughly 2000px each.
                                            int height = (bitmap.getHeight() / 2000) + 1;
                                            // An image under 2000px tall gives a count of 1 and is
                                            // shown as a single full-width view. Height 4500 gives
                                            // 4500/2000+1 = 3 strips of 1500px at tops 0, 1500 and
                                            // 3000; exactly 2000px gives 2 strips of 1000px.
                                            if (height == 1) {
                                                LinearLayout.LayoutParams layoutParams = BaseVideoLandingActivity.this.createImageLayoutParams(bitmap);
                                                ImageView imageView = new ImageView(BaseVideoLandingActivity.this);
                                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                                imageView.setLayoutParams(layoutParams);
                                                imageView.setImageBitmap(bitmap);
                                                BaseVideoLandingActivity.this.imageLayout.addView(imageView);
                                                return;
                                            }
                                            // Each strip is copied out of the source bitmap. A
                                            // strip whose copy throws OutOfMemoryError is left out
                                            // of the list. The strips are kept in bitmapSlices so
                                            // onDestroy can recycle them.
                                            BaseVideoLandingActivity.this.bitmapSlices = new ArrayList<>();
                                            for (int i = 0; i < height; i++) {
                                                Bitmap slice = null;
                                                try {
                                                    slice = Bitmap.createBitmap(bitmap, 0, (int) ((((double) bitmap.getHeight()) / ((double) height)) * ((double) i)), bitmap.getWidth(), (int) (((double) bitmap.getHeight()) / ((double) height)));
                                                } catch (OutOfMemoryError ignored) {
                                                }
                                                if (slice != null) {
                                                    BaseVideoLandingActivity.this.bitmapSlices.add(slice);
                                                }
                                            }
                                            // The source is recycled after the loop; only the
                                            // copied strips are displayed.
                                            bitmap.recycle();
                                            if (BaseVideoLandingActivity.this.bitmapSlices.size() > 0) {
                                                // All strips share the same height, so the layout
                                                // params computed from the first strip fit every
                                                // one.
                                                LinearLayout.LayoutParams layoutParams2 = BaseVideoLandingActivity.this.createImageLayoutParams(BaseVideoLandingActivity.this.bitmapSlices.get(0));
                                                Iterator<Bitmap> iterator = BaseVideoLandingActivity.this.bitmapSlices.iterator();
                                                while (iterator.hasNext()) {
                                                    Bitmap next = iterator.next();
                                                    ImageView imageView2 = new ImageView(BaseVideoLandingActivity.this);
                                                    imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                                                    imageView2.setLayoutParams(layoutParams2);
                                                    imageView2.setImageBitmap(next);
                                                    BaseVideoLandingActivity.this.imageLayout.addView(imageView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });
            this.btnAction = findViewById(R.id.btn_action);
            this.btnAction.setText(this.buttonContent);
            Button button = this.btnAction;
            String textColorValue = this.fontColor;
            String backgroundColorValue = this.buttonColor;
            // Styles the button with a rounded background in the given colors only when both
            // strings parse. A null or malformed value makes parseColor throw, and the button then
            // keeps its default look. The corner radius comes from a dimension resource.
            if (!PatchProxy.proxy(new Object[]{button, textColorValue, backgroundColorValue}, this, changeQuickRedirect, false, 16102, new Class[]{Button.class, String.class, String.class}, Void.TYPE).isSupported) {
                Context context = button.getContext();
                boolean colorsParsed = true;
                int textColor = 0;
                int backgroundColor;
                try {
                    textColor = Color.parseColor(textColorValue);
                    backgroundColor = Color.parseColor(backgroundColorValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    backgroundColor = 0;
                    colorsParsed = false;
                }
                if (colorsParsed) {
                    int cornerRadius = context.getResources().getDimensionPixelSize(2131166462);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(cornerRadius);
                    drawable.setColor(backgroundColor);
                    button.setBackground(drawable);
                    button.setTextColor(textColor);
                }
            }
            this.btnAction.setOnClickListener(this);
            // The video view is shown and sized even before the video check; the no-video path
            // hides it again at the end.
            this.videoView.setVisibility(View.VISIBLE);
            this.videoView.getLayoutParams().height = videoHeight;
            this.videoView.setVideoCompleted(this);
            if (hasVideo()) {
                // Tapping the title bar hands back the video state and closes the screen.
                this.titleBar.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16106, new Class[]{View.class}, Void.TYPE).isSupported) {
                            BaseVideoLandingActivity.this.setResultWithVideo();
                            BaseVideoLandingActivity.this.finish();
                        }
                    }
                });
                // The content sits directly under the title bar, which tracks the app bar offset.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16088, new Class[0], Void.TYPE).isSupported) {
                    // Only FrameLayout params carry the top margin that is zeroed here; other
                    // param types are left as they are.
                    View mContentView = this.mContentView;
                    if (mContentView != null) {
                        ViewGroup.LayoutParams contentLayoutParams = mContentView.getLayoutParams();
                        if (contentLayoutParams instanceof FrameLayout.LayoutParams) {
                            ((FrameLayout.LayoutParams) contentLayoutParams).topMargin = 0;
                        }
                    }
                    // HeaderResetTask is posted to run after the title bar's current layout pass,
                    // and AppBarOffsetListener follows the app bar's offset; both receive this
                    // activity.
                    View titleBarView = this.titleBar;
                    if (titleBarView != null) {
                        titleBarView.post(new HeaderResetTask(this));
                    }
                    AppBarLayout appBar = this.appBarLayout;
                    if (appBar != null) {
                        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
                    }
                }
                // The app bar, video view and content get the same 16:9 height, so the collapsing
                // header matches the video's size.
                this.appBarLayout.setVisibility(View.VISIBLE);
                this.videoView.setVisibility(View.VISIBLE);
                this.videoView.getLayoutParams().height = videoHeight;
                this.appBarLayout.getLayoutParams().height = videoHeight;
                this.contentView.getLayoutParams().height = videoHeight;
                this.videoView.setVideoCompleted(this);
                // setData runs last, after the sizing and the completion callback are in place.
                this.videoView.setData(this, this.videoMetaData, false);
                return;
            }
            // Without a video, the header is removed from the layout entirely.
            this.appBarLayout.setVisibility(View.GONE);
            this.videoView.setVisibility(View.GONE);
        }
    }

    /**
     * Destroys the video view and recycles every stored strip; an image shown as a single view is
     * not in bitmapSlices and is not recycled here.
     */
    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16093, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            this.videoView.destroy();
            ArrayList<Bitmap> arrayList = this.bitmapSlices;
            if (arrayList != null && !arrayList.isEmpty()) {
                Iterator<Bitmap> iterator = this.bitmapSlices.iterator();
                while (iterator.hasNext()) {
                    iterator.next().recycle();
                }
            }
        }
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16097, new Class[]{View.class}, Void.TYPE).isSupported) {
            setResultWithVideo();
            finish();
        }
    }

    /**
     * Pauses playback and clears isPaused so the next focus gain in onWindowFocusChanged resumes
     * it.
     */
    @Override
    public final void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16095, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            this.isPaused = false;
            this.videoView.pause();
        }
    }

    /**
     * Sends the landing-page ping with event type 3 whenever the screen becomes visible, including
     * returns from the background, as long as metadata exists.
     */
    @Override
    public final void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16086, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            VideoMetaData metaData = this.videoMetaData;
            if (metaData != null) {
                AdxSplashUtils.sendPing(metaData.lpposturl, "__EVENT_TYPE__", "3");
            }
        }
    }

    /**
     * The boolean reaches the patch proxy as a Byte of 1 or 0. On the first focus gain after
     * creation or a pause, the video resumes: resume when it was not stopped by hand, fixResume
     * otherwise. isPaused blocks repeat resumes until onPause resets it.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 16094, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            super.onWindowFocusChanged(hasFocus);
            this.hasWindowFocus = hasFocus;
            if (hasFocus && !this.isPaused) {
                this.isPaused = true;
                if (!this.videoView.isManualStop()) {
                    this.videoView.resume();
                } else {
                    this.videoView.fixResume();
                }
            }
        }
    }

    /**
     * Subclasses supply the layout. It must contain activity_layout, appbar, cl_content,
     * landing_video_view, ll_imgContainer, btn_action and title_bar, because onCreate uses those
     * views without null checks.
     */
    @LayoutRes
    public abstract int getLayoutId();
}
