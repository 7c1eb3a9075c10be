/*
 * Builds a large-image dialog content view that shows either a Lottie animation or a static or GIF
 * image from one URL, chosen once by the isLottie constructor argument. The constructor inflates
 * the v3 layout, wires the center view and close button, and then starts the load. These steps
 * must run in that order because the later ones use the views the first one finds. Load success
 * and the two taps are passed to an ImageListener registered later through setOperationCallBack,
 * and are dropped while none is set.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.content.Context;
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

public class AdLargeImgDialogView3 extends LinearLayout implements View.OnClickListener {

    /**
     * Static hook shared by all instances and by the lambda in initData. When PatchProxy.proxy
     * reports isSupported, the calling method returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read at the moment each event happens, so it can be set after construction; while it is
     * null, success and tap events are dropped.
     */
    private ImageListener mOperationCallBack;

    private View mClickView;
    private RecyclingGIFImageView mRecyclingGIFImageView;
    private AppCompatImageView mImageClose;
    private ZybLottieAnimationView mLottieView;

    private final String mUrl;
    /**
     * Picks the branch in initData. It is assigned by unboxing the constructor's Boolean, so
     * passing null throws a NullPointerException during construction.
     */
    private final boolean isLottie;

    public AdLargeImgDialogView3(Context context, String url, Boolean isLottie) {
        this(context, null, url, isLottie);
    }

    public AdLargeImgDialogView3(Context context, AttributeSet attrs, String url, Boolean isLottie) {
        super(context, attrs);
        mUrl = url;
        this.isLottie = isLottie;
        initView();
        initListener();
        initData();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inflate(getContext(), R.layout.picture_dialog_image_v3, this);
        mRecyclingGIFImageView = findViewById(R.id.picture_dialog_img_iv);
        mClickView = findViewById(R.id.picture_dialog_iv_center);
        mImageClose = findViewById(R.id.picture_dialog_img_close);
        // Makes the close button visible whatever visibility the inflated layout gives it.
        mImageClose.setVisibility(View.VISIBLE);
        mLottieView = findViewById(R.id.home_middle_dialog_lottie_view);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mClickView.setOnClickListener(this);
        mImageClose.setOnClickListener(this);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6989, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (isLottie) {
            // INVISIBLE hides the image view but keeps its space in the layout, unlike the
            // animation view, which is set to GONE in the other branch.
            mRecyclingGIFImageView.setVisibility(View.INVISIBLE);
            mClickView.setVisibility(View.VISIBLE);
            mLottieView.setVisibility(View.VISIBLE);
            // The URL goes to LottieUtils without the emptiness check used in the image branch. A
            // null composition hides the animation view and sends nothing to the listener; a
            // non-null one reports success before playback starts.
            LottieUtils.loadComposition(mUrl, lottieComposition -> {
                // Inside this lambda, this refers to the enclosing view, so the proxy receives the
                // view instance and the outer changeQuickRedirect.
                if (PatchProxy.proxy(new Object[]{lottieComposition}, this, changeQuickRedirect, false, 6992, new Class[]{LottieComposition.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (lottieComposition == null) {
                    mLottieView.setVisibility(GONE);
                } else {
                    if (mOperationCallBack != null) mOperationCallBack.onLoadImageSuccess();
                    // Cancelling a running animation and resetting progress to 0 makes the new
                    // composition play from its first frame rather than continuing an earlier run.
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
            // This emptiness check exists only in this branch. With an empty URL, the image view
            // is visible but nothing is bound to it.
            if (!UrlUtils.isEmpty(mUrl)) {
                mRecyclingGIFImageView.bind(mUrl, R.drawable.foot_tab_bg, R.drawable.foot_tab_bg, null, new RecyclingImageView.ImageLoadListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadComplete(Drawable drawable, RecyclingImageView imageView) {
                        if (PatchProxy.proxy(new Object[]{drawable, imageView}, this, changeQuickRedirect, false, 6993, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // This is the only success signal in the image branch. onLoadFailed below
                        // has an empty body, so a failed load leaves the listener uninformed.
                        if (mOperationCallBack != null) mOperationCallBack.onLoadImageSuccess();
                    }

                    @Override
                    public void onLoadFailed(RecyclingImageView imageView) {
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
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6991, new Class[]{View.class}, Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[]{radius}, this, changeQuickRedirect, false, 6990, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This guard only matters if initView returned early through the proxy or the layout lacks
        // picture_dialog_img_iv; in that case the radius is silently dropped.
        if (mRecyclingGIFImageView != null) {
            mRecyclingGIFImageView.setCornerRadius(radius);
        }
    }

}
