/*
 * Shows a one-step refresh guide overlay. setStepRects adds a GameGuideView that highlights one
 * rect with a bitmap, plus a hand ImageView, then starts a repeating slide on the hand. Dismissing
 * the guide view hides the hand and dismisses the listener, which must be a RefreshGuideDialog,
 * but only while its activity is not finishing. Placement comes from xOffset and yOffset, which
 * every constructor sets from screen metrics before init. On detach, the endless animator and the
 * handler queue are both stopped.
 */
package com.baidu.homework.activity.ask;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.activity.ask_feed.RefreshGuideDialog;
import com.baidu.homework.game.common.GameGuideView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public class RefreshGuideDialogView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GameGuideView guideView;
    private ImageView handView;
    private Handler mHandler;
    private ObjectAnimator handAnimator;
    private RefreshGuideListener mListener;
    /**
     * Half the screen width; yOffset is a third of the height. For a 1080x1920 screen these are
     * 540 and 640.
     */
    private int xOffset;
    private int yOffset;

    public RefreshGuideDialogView(Context context) {
        super(context);
        this.xOffset = DisplayUtils.getScreenMetrics().widthPixels / 2;
        this.yOffset = DisplayUtils.getScreenMetrics().heightPixels / 3;
        init();
    }

    /**
     * Static accessors that let the anonymous dismiss listener reach the private fields.
     */
    public static ImageView getHandView(RefreshGuideDialogView refreshGuideDialogView) {
        return refreshGuideDialogView.handView;
    }

    public static RefreshGuideListener getListener(RefreshGuideDialogView refreshGuideDialogView) {
        return refreshGuideDialogView.mListener;
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103, new Class[0], Void.TYPE).isSupported) {
            this.mHandler = new Handler();
        }
    }

    /**
     * Requires handView to already carry FrameLayout.LayoutParams; setStepRects sets them just
     * before calling this.
     */
    private void startStep3Anim(int imageHeight) {
        if (!PatchProxy.proxy(new Object[]{new Integer(imageHeight)}, this, changeQuickRedirect, false, 106, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.handView.getLayoutParams();
            // With Gravity.LEFT, leftMargin is measured from the left edge.
            layoutParams.gravity = Gravity.LEFT;
            layoutParams.topMargin = this.yOffset;
            // The hand is moved 40 dp to the right of its first position.
            layoutParams.leftMargin = this.xOffset + DisplayUtils.dpToPx(40.0f);
            // Integer math. For example, an imageHeight of 300 and a hand width of 120 give
            // 300*2/3 - 120 = 80 pixels.
            int translation = ((imageHeight * 2) / 3) - layoutParams.width;
            this.handView.setLayoutParams(layoutParams);
            this.handView.invalidate();
            // With a single value, the animation runs from the current translationY to the target.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.handView, "translationY", (float) translation);
            ofFloat.setDuration(800L);
            // A repeat count of -1 repeats forever, each cycle restarting from the start value.
            // That is why it must be canceled on detach.
            ofFloat.setRepeatCount(-1);
            ofFloat.setInterpolator(new AccelerateInterpolator());
            ofFloat.start();
            // Kept so onDetachedFromWindow can cancel it.
            this.handAnimator = ofFloat;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            if (this.handAnimator != null) {
                this.handAnimator.cancel();
            }
            if (this.mHandler != null) {
                this.mHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void setListener(RefreshGuideListener refreshGuideListener) {
        this.mListener = refreshGuideListener;
    }

    public void setStepRects(Rect rect) {
        if (!PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 105, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), 2131231097);
            RectF rectF = new RectF(rect);
            Bitmap[] bitmapArr = {decodeResource};
            GameGuideView.DismissListener dismissListener = new GameGuideView.DismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.game.common.GameGuideView.DismissListener
                public final void onDismiss() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107, new Class[0], Void.TYPE).isSupported) {
                        RefreshGuideDialogView view = RefreshGuideDialogView.this;
                        RefreshGuideDialogView.getHandView(view).setVisibility(View.GONE);
                        if (RefreshGuideDialogView.getListener(view) != null) {
                            // setListener must be given a RefreshGuideDialog; any other
                            // RefreshGuideListener fails this cast.
                            RefreshGuideDialog dialog = (RefreshGuideDialog) RefreshGuideDialogView.getListener(view);
                            if (!PatchProxy.proxy(new Object[0], dialog, RefreshGuideDialog.changeQuickRedirect, false, 129, new Class[0], Void.TYPE).isSupported) {
                                Context context = dialog.context;
                                // Only dismiss while the hosting activity is still alive
                                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                }
            };
            // The guide's x offset is the negated xOffset, and the dismiss listener above ends the
            // whole guide.
            this.guideView = new GameGuideView(getContext(), new RectF[]{rectF}, bitmapArr, 5, -this.xOffset, this.yOffset, -1.0f, dismissListener);
            addView(this.guideView);
            this.handView = new ImageView(getContext());
            addView(this.handView);
            Drawable drawable = getResources().getDrawable(2131231098);
            // Sizing the layout box to the drawable makes layoutParams.width equal the hand's
            // intrinsic width, which the animation math uses.
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(intrinsicWidth, intrinsicHeight);
            layoutParams.topMargin = this.yOffset;
            layoutParams.leftMargin = this.xOffset;
            this.handView.setLayoutParams(layoutParams);
            this.handView.setImageDrawable(drawable);
            this.handView.setVisibility(View.VISIBLE);
            // Passes the guide bitmap's height, not the hand's, as the base for the slide
            // distance.
            startStep3Anim(decodeResource.getHeight());
        }
    }

    public RefreshGuideDialogView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.xOffset = DisplayUtils.getScreenMetrics().widthPixels / 2;
        this.yOffset = DisplayUtils.getScreenMetrics().heightPixels / 3;
        init();
    }

    public RefreshGuideDialogView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.xOffset = DisplayUtils.getScreenMetrics().widthPixels / 2;
        this.yOffset = DisplayUtils.getScreenMetrics().heightPixels / 3;
        init();
    }

    public interface RefreshGuideListener {
    }
}
