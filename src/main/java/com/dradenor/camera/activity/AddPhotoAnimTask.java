/*
 * Shrinks and moves a captured photo from the preview area onto the gallery button, then passes
 * the bitmap to a callback. work() adds a rounded image view, sized like the preview layout, to
 * the activity's animation layer. It then picks the left or right gallery view, works out scale
 * and position from the on-screen rectangles, and runs a 500 ms view animation. When the animation
 * ends, removing the temporary view and calling back are posted to the activity's root view. If
 * there is no gallery view, the temporary view is removed at once and the callback receives null.
 */
package com.dradenor.camera.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.widget.RoundRecyclingImageView;

import app.display2.DisplayUtils;
import com.baidu.homework.common.task.Task;

public class AddPhotoAnimTask extends Task{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CameraSDKBaseActivity activity;
    /**
     * Only element 0 is read: once for the image and again when the animation ends. Whatever is
     * stored there by then is what the callback receives.
     */
    private final Bitmap[] bitmap;
    private final com.dradenor.permission.CallBack callBack;
    public AddPhotoAnimTask(CameraSDKBaseActivity activity, Bitmap[] bitmap, com.dradenor.permission.CallBack callBack) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callBack = callBack;
    }

    @Override
    public void work() {
        // When a patch handles this call through PatchProxy, the rest of the method is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup rootView = activity.cameraControlLayout.getMAddPhotoAnimLayout();
        // Without an animation layer nothing is shown, and the callback is never called.
        if (rootView == null) {
            return;
        }
        final RoundRecyclingImageView view1 = new RoundRecyclingImageView(activity.thisActivity);
        view1.setCornerRadius(DisplayUtils.dpToPx(12));
        view1.setImageBitmap(bitmap[0]);

        // The view is sized to the preview layout's current width and height, so the thumbnail
        // starts as large as the preview.
        rootView.addView(view1, activity.previewLayout.getWidth(), activity.previewLayout.getHeight());

        View rightGallery;
        if (activity.isUseLeftGalleryView()) {
            rightGallery = activity.mBottomOperationView.getLeftCameraGallery();
        } else {
            rightGallery = activity.mBottomOperationView.getRightCameraGallery();
        }
        // Undoes the addView above and reports null instead of the bitmap.
        if (rightGallery == null) {
            rootView.removeView(view1);
            callBack.call(null);
            return;
        }
        Rect rightGalleryR = new Rect();
        Rect previewLayoutR = new Rect();
        rightGallery.getGlobalVisibleRect(rightGalleryR);
        activity.previewLayout.getGlobalVisibleRect(previewLayoutR);
        // Scale is the gallery size divided by 1.8 times the preview view size. For example, a 120
        // px wide gallery against a 1000 px wide preview gives 120 / 1800 ≈ 0.067.
        float scaleX = 1.0f * rightGallery.getWidth() / (activity.preview.getView().getWidth() * 1.8f);
        float scaleY = 1.0f * rightGallery.getHeight() / (activity.preview.getView().getHeight() * 1.8f);
        // x and y are the offset between the two global centers; a gallery center x of 900 and a
        // preview center x of 540 give x = 360. ViewPropertyAnimator x() and y() set absolute
        // positions in the parent, not deltas.
        float x = rightGalleryR.centerX() - previewLayoutR.centerX();
        float y = rightGalleryR.centerY() - previewLayoutR.centerY();
        view1.animate().scaleX(scaleX).scaleY(scaleY).x(x).y(y)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 42521, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        // 动画结束后移除缩略图，并回传图片
                        if (activity.rootView != null) {
                            // Removal is posted rather than done inside onAnimationEnd. If
                            // activity.rootView is null, the view stays and the callback never
                            // fires.
                            activity.rootView.post(() -> {
                                if (PatchProxy.proxy(new Object[]{rootView, view1, callBack, bitmap}, null, changeQuickRedirect, true, 42522, new Class[]{ViewGroup.class, RoundRecyclingImageView.class, com.dradenor.permission.CallBack.class, Bitmap[].class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                rootView.removeView(view1);
                                callBack.call(bitmap[0]);
                            });
                        }
                    }
                }).start();
    }
}
