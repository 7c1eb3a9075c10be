/*
 * Builds the content view of a large-image dialog. The constructor inflates the layout, wires the
 * center view and close button, and starts loading the image at the given URL, in that order,
 * because each later step uses the views the first step looks up. Taps on the two views and a
 * completed image load are passed to an ImageListener registered afterwards through
 * setOperationCallBack. While no listener is set, these events are dropped.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.widget.RecyclingGIFImageView;
import com.baidu.homework.common.utils.UrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.dialog.ImageListener;

/**
 * Large-image dialog content. It shows the image at mUrl and forwards taps on the content area and
 * the close button to an ImageListener.
 */
public class AdLargeImgDialogView2 extends LinearLayout implements View.OnClickListener {

    /**
     * Static, so it is shared by all instances. Every PatchProxy.proxy call below receives it, and
     * when the returned result reports isSupported, the calling method returns at once without
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setOperationCallBack is called. Every use checks for null, so a load or tap that
     * happens before registration is not delivered.
     */
    private ImageListener mOperationCallBack;

    private View mClickView;
    private RecyclingGIFImageView mRecyclingGIFImageView;
    private ImageButton mImageClose;

    private final String mUrl;

    public AdLargeImgDialogView2(Context context, String url) {
        this(context, null, url);
    }

    public AdLargeImgDialogView2(Context context, AttributeSet attrs, String url) {
        super(context, attrs);
        mUrl = url;
        // initView must run first: initListener and initData dereference the views it finds, and
        // would throw a NullPointerException if those were still null.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inflate(getContext(), R.layout.picture_dialog_image, this);
        mRecyclingGIFImageView = findViewById(R.id.picture_dialog_img_iv);
        mClickView = findViewById(R.id.picture_dialog_iv_center);
        mImageClose = findViewById(R.id.picture_dialog_img_close);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mClickView.setOnClickListener(this);
        mImageClose.setOnClickListener(this);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6983, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When UrlUtils.isEmpty reports the URL empty, nothing is bound, so no load starts and
        // onLoadImageSuccess is never sent.
        if (!UrlUtils.isEmpty(mUrl)) {
            // Starts loading mUrl into the image view. Only a completed load reaches the listener;
            // onLoadFailed below has an empty body, so a failed load produces no listener call.
            mRecyclingGIFImageView.bind(mUrl, R.drawable.foot_tab_bg, R.drawable.foot_tab_bg, null, new RecyclingImageView.ImageLoadListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadComplete(Drawable drawable, RecyclingImageView imageView) {
                    if (PatchProxy.proxy(new Object[]{drawable, imageView}, this, changeQuickRedirect, false, 6986, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mOperationCallBack != null) mOperationCallBack.onLoadImageSuccess();
                }

                @Override
                public void onLoadFailed(RecyclingImageView imageView) {
                }
            });
        }
    }

    public void setOperationCallBack(ImageListener callback) {
        mOperationCallBack = callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6985, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a listener every tap is ignored. A tap on the center view maps to onCancel and
        // the close button to onCloseClick; any other id matches no case and does nothing.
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
        if (PatchProxy.proxy(new Object[]{radius}, this, changeQuickRedirect, false, 6984, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The field is assigned in initView during construction, so this guard only matters if
        // initView returned early through the proxy or the layout has no picture_dialog_img_iv; in
        // either case the radius is silently dropped.
        if (mRecyclingGIFImageView != null) {
            mRecyclingGIFImageView.setCornerRadius(radius);
        }
    }

}
