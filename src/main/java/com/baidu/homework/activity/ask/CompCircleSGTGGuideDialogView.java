/*
 * Shows a two-step guide overlay. setStepRects builds one hidden GameGuideView per target rect,
 * each with its own bitmap, position code and offsets. It then sets step to -1 and calls next to
 * show the first view. Each next hides the current view and shows the following one. On the first
 * step it installs, one second later, a click listener on the whole frame that calls next. A click
 * on the last step dismisses the listener, which must be a CompCircleSGTGGuideDialog, and drops
 * it. On detach, mHandler's queue is cleared; the delayed click setup is posted on the view itself
 * rather than through mHandler.
 */
package com.baidu.homework.activity.ask;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.activity.ask_feed.CompCircleSGTGGuideDialog;
import com.baidu.homework.game.common.GameGuideView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public class CompCircleSGTGGuideDialogView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bitmaps, rects, locations and guideViews are parallel arrays indexed by step.
     */
    private Bitmap[] bmps;
    private GameGuideView guideView;
    private GameGuideView[] guideViews;
    private GuideListener listener;
    private int[] locations;
    private Handler mHandler;
    private Rect[] rects;
    /**
     * Index of the visible guide view: -1 before the first next, then 0 or 1.
     */
    private int step;

    public CompCircleSGTGGuideDialogView(Context context) {
        super(context);
        init();
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97, new Class[0], Void.TYPE).isSupported) {
            this.mHandler = new Handler();
        }
    }

    /**
     * Call only after setStepRects, which fills rects and guideViews. Otherwise the rects access
     * below fails.
     */
    public void next() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 100, new Class[0], Void.TYPE).isSupported) {
            int step = this.step;
            Rect[] rects = this.rects;
            // With two rects, step 1 is the last, so the click made while the second guide shows
            // ends the guide.
            if (step == rects.length - 1) {
                GuideListener guideListener = this.listener;
                if (guideListener != null) {
                    // setListener must be given a CompCircleSGTGGuideDialog; any other
                    // GuideListener fails this cast.
                    Dialog dialog = (CompCircleSGTGGuideDialog) guideListener;
                    if (!PatchProxy.proxy(new Object[0], dialog, CompCircleSGTGGuideDialog.changeQuickRedirect, false, 121, new Class[0], Void.TYPE).isSupported) {
                        dialog.dismiss();
                    }
                    // Clearing the listener makes later clicks on the last step do nothing.
                    this.listener = null;
                    return;
                }
                return;
            }
            this.step = step + 1;
            // The previous view becomes INVISIBLE, not GONE as at creation, so it keeps its place
            // in the layout.
            if (this.guideView != null) {
                this.guideView.setVisibility(View.INVISIBLE);
            }
            this.guideView = this.guideViews[this.step];
            this.guideView.setVisibility(View.VISIBLE);
            // Only reaching step 0 installs the listener, and it stays for the later steps. For
            // the first second no click can advance the guide.
            if (this.step == 0) {
                // Clicks only advance the guide after a short delay
                postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public final void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101, new Class[0], Void.TYPE).isSupported) {
                            View.OnClickListener clickListener = new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override // android.view.View.OnClickListener
                                public final void onClick(View view) {
                                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 102, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        CompCircleSGTGGuideDialogView.this.next();
                                    }
                                }
                            };
                            CompCircleSGTGGuideDialogView.this.setOnClickListener(clickListener);
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            if (this.mHandler != null) {
                this.mHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void setListener(GuideListener guideListener) {
        this.listener = guideListener;
    }

    public void setStepRects(Rect rect, Rect rect2) {
        if (!PatchProxy.proxy(new Object[]{rect, rect2}, this, changeQuickRedirect, false, 99, new Class[]{Rect.class, Rect.class}, Void.TYPE).isSupported) {
            this.rects = new Rect[]{rect, rect2};
            this.bmps = new Bitmap[]{BitmapFactory.decodeResource(getResources(), 2131232501), BitmapFactory.decodeResource(getResources(), 2131232500)};
            // Per-step values listed in step order; their length of two fixes the number of steps
            // and views built below.
            int[] locationValues = {3, 1};
            this.locations = locationValues;
            int[] currentLocations = this.locations;
            int[] yOffsets = {DisplayUtils.dpToPx(18.0f), DisplayUtils.dpToPx(13.0f)};
            // Offsets are converted from dp to pixels; the x offsets are negative.
            int[] xOffsets = {-DisplayUtils.dpToPx(30.0f), -DisplayUtils.dpToPx(50.0f)};
            this.guideViews = new GameGuideView[currentLocations.length];
            for (int i = 0; i < this.locations.length; i++) {
                // Each view highlights one rect with one bitmap and gets a null dismiss listener,
                // so it is ended only through next.
                GameGuideView gameGuideView = new GameGuideView(getContext(), new RectF[]{new RectF(this.rects[i])}, new Bitmap[]{this.bmps[i]}, this.locations[i], xOffsets[i], yOffsets[i], DisplayUtils.dpToPx(10.0f), null);
                gameGuideView.enableHandleTouchEvent(false);
                gameGuideView.setStrokeWidth(6.0f);
                gameGuideView.setVisibility(View.GONE);
                addView(gameGuideView);
                this.guideViews[i] = gameGuideView;
            }
            // Starting at -1 makes the following next move to step 0 and show the first view.
            this.step = -1;
            next();
        }
    }

    public CompCircleSGTGGuideDialogView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CompCircleSGTGGuideDialogView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public interface GuideListener {
    }
}
