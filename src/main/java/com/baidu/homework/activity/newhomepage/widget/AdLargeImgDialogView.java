/*
 * A dialog body that shows an ad image with a close button and an optional pulsing button image
 * below it. The constructor inflates the layout, wires clicks and starts loading the main image.
 * Only after the main image loads is the ImageListener told and the bottom image loaded; once that
 * loads, it starts pulsing. Clicks on the panel or the close button are forwarded to the listener
 * set through setOperationCallBack, and nothing is reported while it is null.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;
import com.dradenor.parent.ext.ViewKtKt;
import ui.dialog.ImageListener;

public class AdLargeImgDialogView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mClickArea;
    private ImageButton mImageClose;
    private RecyclingImageView mRecyclingGIFImageView;
    /**
     * Bottom button image, bound to bottomImgUrl; it stays GONE when that URL is empty.
     */
    private RecyclingImageView mImageButton;
    private ImageListener mOperationCallBack;
    private String mUrl;
    /**
     * Assigned after the chained constructor has already started the main image load; it is read
     * only later, in loadButtonImage, from the load-success callback.
     */
    private String bottomImgUrl;

    public AdLargeImgDialogView(Context context, String url) {
        this(context, (AttributeSet) null, url);
    }

    public AdLargeImgDialogView(Context context, String url, String bottomImgUrl) {
        this(context, (AttributeSet) null, url);
        this.bottomImgUrl = bottomImgUrl;
    }

    public AdLargeImgDialogView(Context context, AttributeSet attrs, String url) {
        super(context, attrs);
        this.mUrl = url;
        // The order matters: the views must be found before listeners are attached to them and
        // before the image is bound into one of them.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // As with the other PatchProxy checks here, when a patch registered through
        // changeQuickRedirect handles the call (isSupported), the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isEmpty(mUrl)) {
            // With an empty mUrl nothing is loaded, so the listener is never told of success and
            // the bottom image is never loaded; a failed load likewise reports nothing.
            mRecyclingGIFImageView.bind(mUrl, 2131231663, 2131231663, null, new RecyclingImageView.ImageLoadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadFailed(RecyclingImageView img) {
                }

                @Override
                public void onLoadSuccess(Drawable resource, RecyclingImageView img) {
                    if (PatchProxy.proxy(new Object[]{resource, img}, this, changeQuickRedirect, false, 4914, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The callback field is read when the load finishes, so a listener set after
                    // construction but before then is still told.
                    if (mOperationCallBack != null) {
                        mOperationCallBack.onLoadImageSuccess();
                    }
                    // The button image is loaded only after the main image has succeeded, so the
                    // two never show out of order.
                    loadButtonImage();
                }
            });
        }
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mImageClose.setOnClickListener(this);
        mClickArea.setOnClickListener(this);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inflate(getContext(), R.layout.layout_ad_large_img_dialog, this);
        mRecyclingGIFImageView = findViewById(R.id.ad_img_gif);
        mImageClose = findViewById(R.id.iv_close);
        mImageButton = findViewById(R.id.iv_img_btn);
        mClickArea = findViewById(R.id.panel_main);
    }

    private void loadButtonImage() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4910, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // With no bottom URL the button is GONE, so it takes no layout space; otherwise it is made
        // visible before the bind starts.
        if (StringUtils.isEmpty(bottomImgUrl)) {
            mImageButton.setVisibility(GONE);
            return;
        }
        mImageButton.setVisibility(VISIBLE);
        mImageButton.bind(bottomImgUrl, 0, 0, null, new RecyclingImageView.ImageLoadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadSuccess(Drawable resource, RecyclingImageView img) {
                if (PatchProxy.proxy(new Object[]{resource, img}, this, changeQuickRedirect, false, 4915, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                    return;
                }
                animBtn(mImageButton);
            }

            @Override
            public void onLoadFailed(RecyclingImageView img) {

            }
        });
    }

    private void animBtn(ImageView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4913, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A single target value makes the animation run from the view's current scale to 0.8; with
        // REVERSE it goes back, so a view at 1.0 shrinks to 0.8 over 1000 ms, grows back over the
        // next 1000 ms and repeats.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.8f});
        // -1 is ValueAnimator.INFINITE, so the pulse runs until the animation is cancelled.
        animatorX.setRepeatCount(-1);
        animatorX.setRepeatMode(ValueAnimator.REVERSE);
        animatorX.setDuration(1000);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.8f});
        animatorY.setRepeatCount(-1);
        animatorY.setRepeatMode(ValueAnimator.REVERSE);
        animatorY.setDuration(1000);
        AnimatorSet animSet = new AnimatorSet();
        // Both axes share duration and repeat settings and start together, so the button scales
        // evenly.
        animSet.playTogether(new Animator[]{animatorX, animatorY});
        animSet.start();
    }

    @Override
    public void onClick(View v) {
        // A null listener ends the method here, so clicks do nothing until setOperationCallBack
        // has been called.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4912, new Class[]{View.class}, Void.TYPE).isSupported || mOperationCallBack == null) {
            return;
        }
        int id = v.getId();
        // A click on the main panel is reported as a cancel and one on the close button as a
        // close; any other view is ignored.
        if (id == R.id.panel_main) {
            mOperationCallBack.onCancel();
        } else if (id == R.id.iv_close) {
            mOperationCallBack.onCloseClick();
        }
    }

    public void setOperationCallBack(ImageListener mOperationCallBack) {
        this.mOperationCallBack = mOperationCallBack;
    }

    public void setCornerRadius(int radius) {
        if (PatchProxy.proxy(new Object[]{radius}, this, changeQuickRedirect, false, 4911, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the main ad image is rounded; the bottom button image keeps its corners.
        if (mRecyclingGIFImageView != null) {
            ViewKtKt.cropCorner(mRecyclingGIFImageView, radius);
        }
    }
}
