/*
 * Builds a dialog body that shows either a Lottie animation from a zip resource or a GIF-capable
 * image, both taken from one URL, chosen by a flag fixed at construction. The constructor inflates
 * and finds the views, wires the click area and close button, then starts the chosen load. Load
 * success, cancel clicks and close clicks go to an ImageListener set through setOperationCallBack,
 * and they are dropped while none is set.
 */
package com.baidu.homework.feature.home.components.popup.imp;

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
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.ZipResourceLoader;
import com.baidu.homework.widget.ZybLottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.dialog.ImageListener;

public class AdLargeImgDialogView3 extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mClickView;
    private AppCompatImageView mImageClose;
    /**
     * Unboxed from the constructor's Boolean, so a null flag throws before any view is built.
     */
    private final boolean isLottie;
    private ZybLottieAnimationView mLottieView;
    private ImageListener mOperationCallBack;
    private RecyclingGIFImageView mRecyclingGIFImageView;
    private final String mUrl;

    public AdLargeImgDialogView3(Context context, String str, Boolean bool) {
        this(context, null, str, bool);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Lottie mode: the image is made INVISIBLE, so it keeps its layout space, and the
        // animation view is shown. The URL is passed to the zip download without an empty check,
        // and the result reaches showLottieComposition.
        if (this.isLottie) {
            this.mRecyclingGIFImageView.setVisibility(View.INVISIBLE);
            this.mClickView.setVisibility(View.VISIBLE);
            this.mLottieView.setVisibility(View.VISIBLE);
            ZipResourceLoader.downloadZipResource(this.mUrl, this::showLottieComposition);
            return;
        }
        // Image mode: the Lottie view is GONE, so it takes no space, and binding is skipped for an
        // empty URL.
        this.mRecyclingGIFImageView.setVisibility(View.VISIBLE);
        this.mClickView.setVisibility(View.VISIBLE);
        this.mLottieView.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(this.mUrl)) {
            this.mRecyclingGIFImageView.bind(this.mUrl, R.drawable.transparent_bg, R.drawable.transparent_bg, null, new RecyclingImageView.ImageLoadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onLoadFailed(RecyclingImageView recyclingImageView) {
                }

                @Override
                public final void onLoadSuccess(Drawable drawable, RecyclingImageView recyclingImageView) {
                    // Success is reported only if a listener is set at the moment the image
                    // finishes loading.
                    if (!PatchProxy.proxy(new Object[]{drawable, recyclingImageView}, this, changeQuickRedirect, false, 22513, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported && AdLargeImgDialogView3.this.mOperationCallBack != null) {
                        AdLargeImgDialogView3.this.mOperationCallBack.onLoadImageSuccess();
                    }
                }
            });
        }
    }

    private void initListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22508, new Class[0], Void.TYPE).isSupported) {
            this.mClickView.setOnClickListener(this);
            this.mImageClose.setOnClickListener(this);
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22507, new Class[0], Void.TYPE).isSupported) {
            View.inflate(getContext(), R.layout.ad_large_img_dialog_layout_3, this);
            this.mRecyclingGIFImageView = findViewById(R.id.chinese_teach_close_dialog_content);
            this.mClickView = findViewById(R.id.view_click);
            AppCompatImageView appCompatImageView = findViewById(R.id.image_close);
            this.mImageClose = appCompatImageView;
            // The close button is forced visible whatever the layout's default is.
            appCompatImageView.setVisibility(View.VISIBLE);
            this.mLottieView = findViewById(R.id.lottieView);
        }
    }

    /** The zip download's callback: hands the loaded composition to the dialog. */
    public static void handleSuccess(AdLargeImgDialogView3 view, LottieComposition lottieComposition) {
        // Delegates without a null check, so a null view throws.
        view.showLottieComposition(lottieComposition);
    }

    private void showLottieComposition(LottieComposition lottieComposition) {
        if (PatchProxy.proxy(new Object[]{lottieComposition}, this, changeQuickRedirect, false, 22512, new Class[]{LottieComposition.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null composition hides the animation view and reports nothing. Because the image stays
        // INVISIBLE in this mode, only the click area and close button remain.
        if (lottieComposition == null) {
            this.mLottieView.setVisibility(View.GONE);
            return;
        }
        // The listener hears of success before playback starts.
        ImageListener imageListener = this.mOperationCallBack;
        if (imageListener != null) {
            imageListener.onLoadImageSuccess();
        }
        // A running animation is cancelled before its composition is replaced. Progress is then
        // reset to 0, so playback always starts from the first frame.
        if (this.mLottieView.isAnimating()) {
            this.mLottieView.cancelAnimation();
        }
        this.mLottieView.setComposition(lottieComposition);
        this.mLottieView.setProgress(0.0f);
        this.mLottieView.playAnimation();
    }

    @Override
    public void onClick(View view) {
        ImageListener imageListener;
        // With no listener, every click is dropped. The click area maps to onCancel and the close
        // button to onCloseClick.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22511, new Class[]{View.class}, Void.TYPE).isSupported && (imageListener = this.mOperationCallBack) != null) {
            int id = view.getId();
            if (id == R.id.view_click) {
                imageListener.onCancel();
            } else if (id == R.id.image_close) {
                imageListener.onCloseClick();
            }
        }
    }

    public void setCornerRadius(int i) {
        RecyclingGIFImageView recyclingGIFImageView;
        // Rounds only the image view; the Lottie view is left unchanged.
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22510, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && (recyclingGIFImageView = this.mRecyclingGIFImageView) != null) {
            recyclingGIFImageView.setCornerRadius(i);
        }
    }

    public void setOperationCallBack(ImageListener imageListener) {
        this.mOperationCallBack = imageListener;
    }

    public AdLargeImgDialogView3(Context context, AttributeSet attributeSet, String str, Boolean bool) {
        super(context, attributeSet);
        this.mUrl = str;
        // Read before initView, because initData branches on it once the views exist.
        this.isLottie = bool.booleanValue();
        initView();
        initListener();
        initData();
    }
}
