/*
 * Builds a dialog body from a layout with a GIF-capable image, a click area and a close button,
 * and loads the image from a URL given at construction. Load success, cancel clicks and close
 * clicks go to an ImageListener. The constructor finds the views, wires the clicks, then starts
 * the load, in that order because the later steps use the views found first. The listener is set
 * only after construction through setOperationCallBack, so any event before then is dropped.
 */
package com.baidu.homework.feature.home.components.popup.imp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.widget.RecyclingGIFImageView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.dialog.ImageListener;

public class AdLargeImgDialogView2 extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mClickView;
    private ImageButton mImageClose;
    private ImageListener mOperationCallBack;
    private RecyclingGIFImageView mRecyclingGIFImageView;
    /**
     * Fixed at construction; when it is empty, initData binds nothing and the listener never hears
     * of a load.
     */
    private final String mUrl;

    public AdLargeImgDialogView2(Context context, String str) {
        this(context, null, str);
    }

    private void initData() {
        // Skipped for an empty URL; there is no retry.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22503, new Class[0], Void.TYPE).isSupported && !StringUtils.isEmpty(this.mUrl)) {
            this.mRecyclingGIFImageView.bind(this.mUrl, R.drawable.transparent_bg, R.drawable.transparent_bg, null, new RecyclingImageView.ImageLoadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onLoadFailed(RecyclingImageView recyclingImageView) {
                }

                @Override
                public final void onLoadSuccess(Drawable drawable, RecyclingImageView recyclingImageView) {
                    // Reports success only if a listener is set when the load finishes; a load
                    // that ends before setOperationCallBack goes unreported.
                    if (!PatchProxy.proxy(new Object[]{drawable, recyclingImageView}, this, changeQuickRedirect, false, 22506, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported && AdLargeImgDialogView2.this.mOperationCallBack != null) {
                        AdLargeImgDialogView2.this.mOperationCallBack.onLoadImageSuccess();
                    }
                }
            });
        }
    }

    private void initListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22502, new Class[0], Void.TYPE).isSupported) {
            this.mClickView.setOnClickListener(this);
            this.mImageClose.setOnClickListener(this);
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22501, new Class[0], Void.TYPE).isSupported) {
            View.inflate(getContext(), R.layout.ad_large_img_dialog_layout_2, this);
            // Only works after View.inflate above has added the layout's children to this view.
            this.mRecyclingGIFImageView = findViewById(R.id.chinese_teach_close_dialog_content);
            this.mClickView = findViewById(R.id.view_click);
            this.mImageClose = findViewById(R.id.image_close);
        }
    }

    @Override
    public void onClick(View view) {
        ImageListener imageListener;
        // With no listener, every click is dropped. The click area maps to onCancel and the close
        // button to onCloseClick; any other id does nothing.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22505, new Class[]{View.class}, Void.TYPE).isSupported && (imageListener = this.mOperationCallBack) != null) {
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
        // Applies the radius to the image view only; the null check skips it when the view is
        // absent.
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22504, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && (recyclingGIFImageView = this.mRecyclingGIFImageView) != null) {
            recyclingGIFImageView.setCornerRadius(i);
        }
    }

    public void setOperationCallBack(ImageListener imageListener) {
        this.mOperationCallBack = imageListener;
    }

    public AdLargeImgDialogView2(Context context, AttributeSet attributeSet, String str) {
        super(context, attributeSet);
        this.mUrl = str;
        // initListener and initData both use the views that initView finds, so this order must
        // hold.
        initView();
        initListener();
        initData();
    }
}
