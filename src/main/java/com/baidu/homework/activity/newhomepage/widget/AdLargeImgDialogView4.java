/*
 * Builds a large-image dialog content view from the v4 layout that shows either a Lottie animation
 * or a decoded image from one URL, chosen once by the isLottie constructor argument. The
 * constructor inflates the layout, wires the center view and close button, and then starts the
 * load, in that order, since later steps use the views the first finds. In the image branch, the
 * bind is posted to the view's message queue and decodes in ARGB_8888. Load success and the two
 * taps go to an ImageListener registered through setOperationCallBack, and are dropped while none
 * is set.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieComposition;
import com.baidu.homework.R;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.widget.RecyclingGIFImageView;
import com.baidu.homework.common.utils.LottieUtils;
import com.baidu.homework.common.utils.UrlUtils;
import com.baidu.homework.widget.ZybLottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.dialog.ImageListener;

public class AdLargeImgDialogView4 extends LinearLayout implements View.OnClickListener {

    /**
     * Static hook shared by all instances, the lambda and the anonymous classes that use the outer
     * field. When PatchProxy.proxy reports isSupported, the caller returns without running its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Checked for null at each event, so registration after construction works; events that happen
     * while it is null are dropped.
     */
    private ImageListener mOperationCallBack;

    private View mClickView;
    private RecyclingGIFImageView mRecyclingGIFImageView;
    private AppCompatImageView mImageClose;
    private ZybLottieAnimationView mLottieView;

    private final String mUrl;
    /**
     * Assigned by unboxing the constructor's Boolean, so a null argument throws a
     * NullPointerException; it decides which branch initData takes.
     */
    private final boolean isLottie;

    public AdLargeImgDialogView4(Context context, String url, Boolean isLottie) {
        this(context, null, url, isLottie);
    }

    public AdLargeImgDialogView4(Context context, AttributeSet attrs, String url, Boolean isLottie) {
        super(context, attrs);
        mUrl = url;
        this.isLottie = isLottie;
        initView();
        initListener();
        // initView must run before these two calls, which dereference the views it finds.
        initData();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inflate(getContext(), R.layout.picture_dialog_image_v4, this);
        mRecyclingGIFImageView = findViewById(R.id.picture_dialog_img_iv);
        mClickView = findViewById(R.id.picture_dialog_iv_center);
        mImageClose = findViewById(R.id.picture_dialog_img_close);
        // Forces the close button visible whatever visibility the inflated layout gives it.
        mImageClose.setVisibility(View.VISIBLE);
        mLottieView = findViewById(R.id.home_middle_dialog_lottie_view);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mClickView.setOnClickListener(this);
        mImageClose.setOnClickListener(this);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6996, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (isLottie) {
            // INVISIBLE keeps the image view's layout space, whereas the animation view gets GONE
            // in the other branch.
            mRecyclingGIFImageView.setVisibility(View.INVISIBLE);
            mClickView.setVisibility(View.VISIBLE);
            mLottieView.setVisibility(View.VISIBLE);
            // The URL is passed on without an emptiness check. A null composition hides the
            // animation view and sends no success; otherwise success is reported before playback.
            LottieUtils.loadComposition(mUrl, lottieComposition -> {
                if (PatchProxy.proxy(new Object[]{lottieComposition}, this, changeQuickRedirect, false, 6999, new Class[]{LottieComposition.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (lottieComposition == null) {
                    mLottieView.setVisibility(GONE);
                } else {
                    if (mOperationCallBack != null) mOperationCallBack.onLoadImageSuccess();
                    // Cancelling a running animation and resetting progress to 0 makes the new
                    // composition start from its first frame.
                    if (mLottieView.isAnimating()) {
                        mLottieView.cancelAnimation();
                    }
                    mLottieView.setComposition(lottieComposition);
                    mLottieView.setProgress(0f);
                    mLottieView.playAnimation();
                }
            });
        } else {
            mRecyclingGIFImageView.setVisibility(View.VISIBLE);
            mClickView.setVisibility(View.VISIBLE);
            mLottieView.setVisibility(View.GONE);
            if (!UrlUtils.isEmpty(mUrl)) {
                // post queues the load on the UI message queue, so it runs only after the
                // constructor has returned. A listener registered on the same thread right after
                // construction is therefore already set when the load begins.
                mRecyclingGIFImageView.post(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7000, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Set before bind so the config is in place when the load starts.
                        // ARGB_8888 uses 4 bytes per pixel; for example, a 1000×1500 image takes
                        // 1000×1500×4 = 6,000,000 bytes.
                        mRecyclingGIFImageView.decodeConfig(Bitmap.Config.ARGB_8888);
                        // Both drawable resource arguments are 0, which Android never assigns as a
                        // valid resource id. onLoadFailed below has an empty body, so only success
                        // reaches the listener.
                        mRecyclingGIFImageView.bind(mUrl, 0, 0, null, new RecyclingImageView.ImageLoadListener() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onLoadComplete(Drawable drawable, RecyclingImageView imageView) {
                                if (PatchProxy.proxy(new Object[]{drawable, imageView}, this, changeQuickRedirect, false, 7001, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (mOperationCallBack != null) mOperationCallBack.onLoadImageSuccess();
                            }

                            @Override
                            public void onLoadFailed(RecyclingImageView imageView) {
                            }
                        });
                    }
                });
            }
        }
    }

    public void setOperationCallBack(ImageListener callback) {
        mOperationCallBack = callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6998, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a listener every tap is ignored. The center view maps to onCancel, the close
        // button to onCloseClick, and other ids do nothing.
        if (mOperationCallBack != null) {
            switch (v.getId()) {
                case R.id.picture_dialog_iv_center:
                    mOperationCallBack.onCancel();
                    break;
                case R.id.picture_dialog_img_close:
                    mOperationCallBack.onCloseClick();
                    break;
            }
        }
    }

    /**
     * 设置圆角
     */
    public void setCornerRadius(int radius) {
        if (PatchProxy.proxy(new Object[]{radius}, this, changeQuickRedirect, false, 6997, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only null if initView returned early through the proxy or the layout lacks
        // picture_dialog_img_iv. The radius is applied at once, even before the posted load has
        // run.
        if (mRecyclingGIFImageView != null) {
            mRecyclingGIFImageView.setCornerRadius(radius);
        }
    }

}
