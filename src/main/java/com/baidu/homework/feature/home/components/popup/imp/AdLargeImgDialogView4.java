/*
 * Builds the body of a large-image ad popup. The constructor inflates the layout, wires the click
 * area and the close button to this view, then starts one of two loads: a Lottie animation from a
 * zip resource, or a GIF-capable image bound from the URL. Both load paths report success to the
 * ImageListener given through setOperationCallBack, and clicks on the two controls go to that same
 * listener. A success that arrives before setOperationCallBack has been called finds a null
 * listener and is not reported.
 */
package com.baidu.homework.feature.home.components.popup.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.widget.RecyclingGIFImageView;
import com.baidu.homework.common.utils.StringUtil;
import com.baidu.homework.common.utils.ZipResourceLoader;
import com.baidu.homework.widget.ZybLottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.airbnb.lottie.LottieComposition;

import ui.dialog.ImageListener;

/**
 * 本类提供的view用来显示巨顶-样式4弹窗，包括：
 * 加载图片能力；
 * 图片加载成功的回调；
 * 点击区域，点击按钮的回调；
 */

public class AdLargeImgDialogView4 extends LinearLayout implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class. Each guarded method returns at once
     * when the proxy result reports isSupported, so the rest of its body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String mUrl;
    /**
     * isLottie is fixed at construction and decides which media view is shown and which loader
     * runs. The Boolean constructor argument is unboxed into this primitive field, so passing null
     * throws NullPointerException.
     */
    private final boolean isLottie;
    private RecyclingGIFImageView mRecyclingGIFImageView;
    private View mClickView;
    private AppCompatImageView mImageClose;
    private ZybLottieAnimationView mLottieView;
    private ImageListener mOperationCallBack;

    public AdLargeImgDialogView4(Context context, String url, Boolean isLottie) {
        this(context, null, url, isLottie);
    }

    /**
     * initView must run first, because initListener and initData dereference the views that it
     * looks up with findViewById.
     */
    public AdLargeImgDialogView4(Context context, AttributeSet attrs, String url, Boolean isLottie) {
        super(context, attrs);
        mUrl = url;
        this.isLottie = isLottie;
        initView();
        initListener();
        initData();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as the root attaches the layout's children to this
        // LinearLayout, which the four lookups below depend on.
        inflate(getContext(), R.layout.feature_home_ad_dialog_view4_big_img_layout, this);
        mRecyclingGIFImageView = findViewById(R.id.ad_image);
        mClickView = findViewById(R.id.click_view);
        mImageClose = findViewById(R.id.image_close);
        mImageClose.setVisibility(VISIBLE);
        mLottieView = findViewById(R.id.ad_image_lottie);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mClickView.setOnClickListener(this);
        mImageClose.setOnClickListener(this);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLottie) {
            // In Lottie mode the image view is made INVISIBLE, not GONE, so it keeps its layout
            // space. The click view stays visible alongside the animation.
            mRecyclingGIFImageView.setVisibility(INVISIBLE);
            mClickView.setVisibility(VISIBLE);
            mLottieView.setVisibility(VISIBLE);

            // applyLottieComposition serves as the completion callback. A null composition hides
            // the Lottie view and reports nothing.
            ZipResourceLoader.downloadZipResource(mUrl, this::applyLottieComposition);
        } else {
            mRecyclingGIFImageView.setVisibility(VISIBLE);
            mClickView.setVisibility(VISIBLE);
            mLottieView.setVisibility(GONE);
            // With an empty URL nothing is bound and no callback fires, but the image and click
            // views remain visible.
            if (!StringUtil.isEmpty(mUrl)) {
                // post queues the bind on the view's message queue, so it runs on the UI thread
                // after the constructor has returned rather than inside it.
                mRecyclingGIFImageView.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                         if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22520, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The decode config is set before bind because bind starts the load, and
                        // the load should decode to 32-bit ARGB with alpha.
                        mRecyclingGIFImageView.decodeConfig(Bitmap.Config.ARGB_8888);
                        mRecyclingGIFImageView.bind(mUrl, 0, 0, null, new RecyclingImageView.ImageLoadListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onLoadSuccess(Drawable drawable, RecyclingImageView recyclingImageView) {
                                if (PatchProxy.proxy(new Object[]{drawable, recyclingImageView}, this, changeQuickRedirect, false, 22521, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported || mOperationCallBack == null) {
                                    return;
                                }
                                mOperationCallBack.onLoadImageSuccess();
                            }

                            // A failed image load is reported to no one, and the views keep their
                            // visibility.
                            @Override
                            public void onLoadFailed(RecyclingImageView recyclingImageView) {
                            }
                        });
                    }
                });
            }
        }
    }

    /** Hands a loaded composition to the view (CallbackDispatcher kind 2). */
    public static void onLottieLoaded(AdLargeImgDialogView4 view, LottieComposition lottieComposition) {
        // Simply forwards to the private apply method, so a null view argument throws
        // NullPointerException.
        view.applyLottieComposition(lottieComposition);
    }

    private void applyLottieComposition(LottieComposition lottieComposition) {
        if (PatchProxy.proxy(new Object[]{lottieComposition}, this, changeQuickRedirect, false, 22519, new Class[]{LottieComposition.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null composition is treated as a failed load: only the Lottie view is hidden, and the
        // listener is not told.
        if (lottieComposition == null) {
            mLottieView.setVisibility(GONE);
        } else {
            if (mOperationCallBack != null) {
                mOperationCallBack.onLoadImageSuccess();
            }
            // Any running animation is cancelled before the composition is swapped. Progress is
            // then reset to 0.0 so playback always starts from the first frame.
            if (mLottieView.isAnimating()) {
                mLottieView.cancelAnimation();
            }
            mLottieView.setComposition(lottieComposition);
            mLottieView.setProgress(0.0f);
            mLottieView.playAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener, clicks are ignored.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22518, new Class[]{View.class}, Void.TYPE).isSupported || mOperationCallBack == null) {
            return;
        }
        int id = view.getId();
        // click_view maps to onCancel and image_close maps to onCloseClick. Any other id does
        // nothing.
        if (id == R.id.click_view) {
            mOperationCallBack.onCancel();
        } else if (id == R.id.image_close) {
            mOperationCallBack.onCloseClick();
        }
    }

    public void setCornerRadius(int radius) {
        if (PatchProxy.proxy(new Object[]{radius}, this, changeQuickRedirect, false, 22517, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mRecyclingGIFImageView != null) {
            mRecyclingGIFImageView.setCornerRadius(radius);
        }
    }

    /**
     * May be set or replaced at any time, and null turns off all callbacks. Only load results that
     * arrive after this call reach the listener.
     */
    public void setOperationCallBack(ImageListener callBack) {
        mOperationCallBack = callBack;
    }
}
