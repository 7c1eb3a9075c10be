/*
 * Shows the video landing page as an overlay that grows out of a rectangle passed in by the caller
 * and shrinks back into it on close. createIntent packs three Rects next to the ad extras, and
 * parseIntentExtras reads them into startRect, rootLayoutRect and mainLayoutRect before
 * super.onCreate runs. onCreate pins the image, overlay and bottom views to startRect. After
 * layout it measures contentLayout's on-screen rectangle, stores it in a new RectTransition and
 * plays the enter animation. Back, the left button and startCloseAnimation play the reverse set,
 * which needs that RectTransition, so the close animation can only play once the enter step has
 * created it.
 */
package com.baidu.homework.common.ad;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.documentfile.provider.ExtraIntentBuilder;

import app.display2.DisplayUtils;
import app.transition.AnimatingFlagListener;
import app.transition.FinishAnimatorListener;
import app.transition.RectTransition;

import com.baidu.homework.R;
import com.baidu.homework.adx.VideoMetaData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VideoLandingAnimatorActivity extends BaseVideoLandingActivity implements RectTransition.TransitionHost {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView imageView;
    public View overlayView;
    public View bottomView;
    public FrameLayout contentLayout;
    /**
     * Created in the post-layout step of onCreate. It stays null when either layout rectangle is
     * missing, and then startCloseAnimation does nothing.
     */
    public RectTransition transitionAnimator;
    /**
     * startCloseAnimation plays its set only while this is false.
     */
    public boolean exiting = false;

    /**
     * Starting rectangle from the IMAGE_VIEW extra; when it is null the views keep their inflated
     * layout positions.
     */
    public Rect startRect;
    /**
     * Start rectangle of the overlay view on entry and its target on exit. Together with
     * mainLayoutRect it must be non-null for any animation to be set up.
     */
    public Rect rootLayoutRect;
    /**
     * Start rectangle of the bottom view on entry and its target on exit.
     */
    public Rect mainLayoutRect;

    @Override
    public final int getLayoutId() {
        return 2131492936;
    }

    /**
     * Puts the same ad extras as VideoLandingActivity.createIntent plus three Rects. The keys
     * IMAGE_VIEW, MAIN_LAYOUT_ROOT and MAIN_LAYOUT must match the ones parseIntentExtras reads
     * back.
     */
    public static Intent createIntent(Context context, String buttonContent, String adUrl,
                                      String imgUrl, String fontColor, String bgColor,
                                      VideoMetaData videoCreative, Rect bitmapRect, Rect rootLayoutRect,
                                      Rect layoutRect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, buttonContent, adUrl, imgUrl, fontColor, bgColor, videoCreative, bitmapRect, rootLayoutRect, layoutRect}, null, changeQuickRedirect, true, 16117, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, VideoMetaData.class, Rect.class, Rect.class, Rect.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = ExtraIntentBuilder.a(context, VideoLandingAnimatorActivity.class,
                "INPUT_ADX_BUTTON_CONTENT", buttonContent);
        intent.putExtra("INPUT_ADX_AD_URL", adUrl);
        intent.putExtra("INPUT_ADX_IMG_URL", imgUrl);
        intent.putExtra("INPUT_ADX_FONT_COLOR", fontColor);
        intent.putExtra("INPUT_ADX_BUTTON_COLOR", bgColor);
        intent.putExtra("INPUT_VIDEO_CREATIVE", videoCreative);
        intent.putExtra("IMAGE_VIEW", bitmapRect);
        intent.putExtra("MAIN_LAYOUT_ROOT", rootLayoutRect);
        intent.putExtra("MAIN_LAYOUT", layoutRect);
        return intent;
    }

    /**
     * Adds the three rectangles to whatever the base class parses. A key that is absent leaves its
     * field unchanged, so on first creation that field stays null.
     */
    @Override
    public final void parseIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16120, new Class[0], Void.TYPE).isSupported) return;
        super.parseIntentExtras();
        // launchIntent comes from the base class. When it is null, all three Rect fields stay null
        // and the post-layout step in onCreate returns early.
        if (launchIntent == null) {
            return;
        }

        if (launchIntent.hasExtra("IMAGE_VIEW")) {
            Rect bitmapRect = launchIntent.getParcelableExtra("IMAGE_VIEW");
            this.startRect = bitmapRect;
        }

        if (launchIntent.hasExtra("MAIN_LAYOUT_ROOT")) {
            Rect rootLayoutRect = launchIntent.getParcelableExtra("MAIN_LAYOUT_ROOT");
            this.rootLayoutRect = rootLayoutRect;
        }

        if (launchIntent.hasExtra("MAIN_LAYOUT")) {
            Rect layoutRect = launchIntent.getParcelableExtra("MAIN_LAYOUT");
            this.mainLayoutRect = layoutRect;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16118, new Class[]{Bundle.class}, Void.TYPE).isSupported) return;
        // Parsed before super.onCreate so the rectangles are set before any view in this method is
        // shaped.
        parseIntentExtras();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it dereferences mRootView and mSwapBack, which must be
        // non-null by then.
        makeRootTransparent();

        contentLayout = findViewById(R.id.content_layout);
        overlayView = findViewById(R.id.bottom_view);
        bottomView = findViewById(R.id.top_view);
        imageView = findViewById(R.id.video_image);
        setDefalutContentShape(); //动画开始前就把内容举行套上屏幕上ImageView的矩形，然后根据imageView数据设置
        contentLayout.post(new Runnable() { //post保证contentView已经绘制，不然拿到的坐标信息可能是错误的
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16128, new Class[0], Void.TYPE).isSupported) return;

                // Without both layout rectangles the overlay and bottom views have no target. No
                // RectTransition is made, so closing later skips its animation as well.
                if (rootLayoutRect == null || mainLayoutRect == null) {
                    return;
                }
                // 计算contentLayout在窗口中的可见区域（去掉状态栏高度）
                Rect rect;
                // Two DisplayUtils patch hooks are tried in turn; the rectangle is computed inline
                // only when neither is patched.
                PatchProxyResult viewRectResult = PatchProxy.proxy(new Object[]{contentLayout}, null, DisplayUtils.changeQuickRedirect, true, 19930, new Class[]{View.class}, Rect.class);
                if (viewRectResult.isSupported) {
                    rect = (Rect) viewRectResult.result;
                } else {
                    PatchProxyResult outRectResult = PatchProxy.proxy(new Object[]{contentLayout, null}, null, DisplayUtils.changeQuickRedirect, true, 19929, new Class[]{View.class, Rect.class}, Rect.class);
                    if (outRectResult.isSupported) {
                        rect = (Rect) outRectResult.result;
                    } else {
                        // The visible display frame's top is taken as the status bar height and
                        // subtracted from contentLayout's global rectangle, which gives
                        // coordinates relative to the content area. For example, a frame top of 72
                        // and a global rect of (0,72,1080,2340) give (0,0,1080,2268).
                        rect = new Rect();
                        ((Activity) contentLayout.getContext()).getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(rect);
                        int statusBarHeight = rect.top;
                        contentLayout.getGlobalVisibleRect(rect);
                        rect.top -= statusBarHeight;
                        rect.bottom -= statusBarHeight;
                    }
                }
                transitionAnimator = new RectTransition();
                transitionAnimator.rect = rect;
                // The activity itself is the TransitionHost stored in the listener field.
                transitionAnimator.listener = VideoLandingAnimatorActivity.this;
                RectTransition transition = transitionAnimator;
                // If PatchProxy handles this step, nothing below runs and no enter animation is
                // built here.
                if (PatchProxy.proxy(new Object[]{imageView, overlayView, bottomView, startRect, rootLayoutRect, mainLayoutRect}, transition, RectTransition.changeQuickRedirect, false, 16129, new Class[]{ImageView.class, View.class, View.class, Rect.class, Rect.class, Rect.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 图片缩小淡出，覆盖层和底层从原来的矩形移到可见区域
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0F, 0.0F);
                scaleX.setDuration(400L);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0F, 0.0F);
                scaleY.setDuration(400L);
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(imageView, "alpha", 1.0F, 0.0F);
                fadeOut.setDuration(400L);
                Animator overlayMove = transition.createEnterAnimator(overlayView, rootLayoutRect, rect);
                overlayMove.setDuration(400L);
                ObjectAnimator overlayFade = ObjectAnimator.ofFloat(overlayView, "alpha", 0.0F, 1.0F);
                overlayFade.setDuration(100L);
                // AnimatingFlagListener is given the transition and is attached to the short
                // overlay fade that the moves are ordered after.
                overlayFade.addListener(new AnimatingFlagListener(transition));
                Animator bottomMove = transition.createEnterAnimator(bottomView, mainLayoutRect, rect);
                bottomMove.setDuration(400L);
                AnimatorSet set = new AnimatorSet();
                // overlayMove is set to play after the 100 ms overlayFade. The image's scale and
                // fade and bottomMove are grouped with overlayMove, each lasting 400 ms.
                set.play(scaleX).with(scaleY).with(fadeOut).with(overlayMove);
                set.play(overlayMove).after(overlayFade);
                set.play(overlayMove).with(bottomMove);
                set.start();
            }
        });
    }

    /**
     * Pins the three views to startRect through FrameLayout margins so the first frame already
     * matches the caller's rectangle. For example, startRect (40,300,1040,862) gives width 1000,
     * height 562, leftMargin 40 and topMargin 300. Each view must carry FrameLayout.LayoutParams
     * or the cast throws, and a null startRect leaves the layout as inflated.
     */
    private void setDefalutContentShape() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16121, new Class[0], Void.TYPE).isSupported) return;
        if (startRect != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            params.width = startRect.width();
            params.height = startRect.height();
            params.leftMargin = startRect.left;
            params.topMargin = startRect.top;
            imageView.setLayoutParams(params);
            imageView.setImageBitmap(null);

            params = (FrameLayout.LayoutParams) overlayView.getLayoutParams();
            params.width = startRect.width();
            params.height = startRect.height();
            params.leftMargin = startRect.left;
            params.topMargin = startRect.top;
            overlayView.setLayoutParams(params);
            overlayView.setAlpha(1);

            params = (FrameLayout.LayoutParams) bottomView.getLayoutParams();
            params.width = startRect.width();
            params.height = startRect.height();
            params.leftMargin = startRect.left;
            params.topMargin = startRect.top;
            bottomView.setLayoutParams(params);
        }
    }

    private void makeRootTransparent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16119, new Class[0], Void.TYPE).isSupported) return;
        // The cast throws if mRootView's parent is not a LinearLayout. The parent, mRootView and
        // mSwapBack all get transparent backgrounds.
        LinearLayout linearLayout = (LinearLayout) mRootView.getParent();
        linearLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mRootView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mSwapBack.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16124, new Class[]{View.class}, Void.TYPE).isSupported) return;
        // Sets the result through the base class first, then starts the reverse animation.
        setResultWithVideo();
        startCloseAnimation();
    }

    @Override
    public final void onBackClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16125, new Class[0], Void.TYPE).isSupported) return;
        // Both back paths call super.onBackPressed before starting the close animation.
        super.onBackPressed();
        startCloseAnimation();
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16122, new Class[0], Void.TYPE).isSupported) return;
        super.onBackPressed();
        startCloseAnimation();
    }

    public final void startCloseAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16123, new Class[0], Void.TYPE).isSupported) return;
        // Plays only after the enter step has created transitionAnimator and while exiting is
        // false; otherwise nothing is animated.
        if (exiting == false && transitionAnimator != null) {
            RectTransition transition = transitionAnimator;
            // Reuses the content rectangle measured in onCreate as the start point and sends the
            // overlay and bottom views back to rootLayoutRect and mainLayoutRect.
            Rect visibleRect = transition.rect;
            if (PatchProxy.proxy(new Object[]{imageView, overlayView, bottomView, startRect, rootLayoutRect, mainLayoutRect}, transition, RectTransition.changeQuickRedirect, false, 16130, new Class[]{ImageView.class, View.class, View.class, Rect.class, Rect.class, Rect.class}, Void.TYPE).isSupported) {
                return;
            }
            // 图片放大淡入，覆盖层和底层从可见区域移回原来的矩形
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.0F, 1.0F);
            scaleX.setDuration(400L);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.0F, 1.0F);
            scaleY.setDuration(400L);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(imageView, "alpha", 0.0F, 1.0F);
            fadeIn.setDuration(400L);
            Animator overlayMove = transition.createExitAnimator(overlayView, visibleRect, rootLayoutRect);
            overlayMove.setDuration(400L);
            ObjectAnimator overlayFade = ObjectAnimator.ofFloat(overlayView, "alpha", 1.0F, 0.0F);
            overlayFade.setDuration(100L);
            Animator bottomMove = transition.createExitAnimator(bottomView, visibleRect, mainLayoutRect);
            bottomMove.setDuration(400L);
            AnimatorSet set = new AnimatorSet();
            set.play(scaleX).with(scaleY).with(fadeIn).with(overlayMove);
            // Mirrors the entry. The image grows from zero and fades in alongside both 400 ms
            // moves, and the 100 ms overlay fade is set to play after overlayMove.
            set.play(overlayMove).before(overlayFade);
            set.play(overlayMove).with(bottomMove);
            // FinishAnimatorListener is given the transition and attached to the whole set, so it
            // hears when the last animation in the set ends.
            set.addListener(new FinishAnimatorListener(transition));
            set.start();
        }
    }

    @Override
    public final void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16126, new Class[0], Void.TYPE).isSupported) return;
        super.finish();
        // Applies the given enter and exit animation resources right after super.finish, in place
        // of the default activity transition.
        overridePendingTransition(2130771983, 2130771984);
    }
}
