/*
 * Reacts to the composition search bottom sheet. While the sheet is dragged between the activity's
 * anchor offset and the screen height, it stretches the question image horizontally and sets the
 * image height to the sheet height. On some state changes it locks the sheet's hideable or
 * collapsible flag. Both callbacks read and write fields of the one activity passed in at
 * construction.
 */
package com.homework.composition;

import android.view.View;
import android.widget.FrameLayout;

import com.homework.composition.widget.ViewPagerBottomSheetBehaviorSingleComposition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

/**
 * 作文搜索页底部弹窗的滑动与状态回调
 */
public final class CompositionBottomSheetCallback extends ViewPagerBottomSheetBehaviorSingleComposition.BottomSheetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The shared activity supplies the image view, the layout params, the offsets and the behavior
     * that both callbacks read and change; it is set once in the constructor.
     */
    public final CompositionSearchActivity activity;

    public CompositionBottomSheetCallback(CompositionSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * 弹出框高度变化时，按比例缩放图片并同步图片高度
     *
     * @param view        弹出框视图
     * @param height      当前高度
     * @param slideOffset 滑动偏移
     */
    @Override
    public final void onSlide(@NotNull View view, int height, float slideOffset) {
        // When the patch proxy reports this call as supported, the method returns without running
        // its own body.
        if (PatchProxy.proxy(new Object[]{view, new Integer(height), new Float(slideOffset)}, this, changeQuickRedirect, false,
                28125, new Class[]{View.class, int.class, float.class}, void.class).isSupported) {
            return;
        }
        int anchorOffset = activity.anchorOffset;
        // Only heights from the anchor offset up to, but not including, the screen height resize
        // the image; outside that range the image keeps whatever size it last had.
        if (height >= anchorOffset && height < activity.screenHeight) {
            // The scale is the height relative to the anchor offset: a height of 1200 with an
            // anchor of 800 gives 1.5.
            float scale = height / (float) anchorOffset;
            View questionImage = activity.questionImage;
            if (questionImage != null) {
                questionImage.setScaleX(scale);
            }
            FrameLayout.LayoutParams imageLayoutParams = activity.imageLayoutParams;
            if (imageLayoutParams != null) {
                // The layout params are set on the view again so that the new height takes effect.
                imageLayoutParams.height = height;
                if (activity.questionImage != null) {
                    activity.questionImage.setLayoutParams(imageLayoutParams);
                }
            }
        }
    }

    /**
     * 弹出框状态回调
     *
     * @param view  弹出框视图
     * @param state 新状态
     */
    @Override
    public final void onStateChanged(@NotNull View view, int state) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(state)}, this, changeQuickRedirect, false, 28124,
                new Class[]{View.class, int.class}, void.class).isSupported) {
            return;
        }
        switch (state) {
            // States 3 and 6 both stop the sheet from being hidden, while state 4 turns off
            // collapsing instead.
            case 3:
                if (activity.bottomSheetBehavior != null) {
                    activity.bottomSheetBehavior.setHideable(false);
                }
                break;
            case 4:
                if (activity.bottomSheetBehavior != null) {
                    activity.bottomSheetBehavior.setCouldCollapsed(false);
                }
                break;
            case 6:
                if (activity.bottomSheetBehavior != null) {
                    activity.bottomSheetBehavior.setHideable(false);
                }
                break;
        }
    }
}
