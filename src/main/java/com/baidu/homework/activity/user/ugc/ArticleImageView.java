/*
 * A RelativeLayout that inflates its own layout containing an image view and a close control.
 * Callers attach a delete handler with setDeleteListener and show a picture with setImageUri.
 */
package com.baidu.homework.activity.user.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import bitmaps.BitmapUtils2;

public class ArticleImageView extends RelativeLayout {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	private ImageView mImageView;
	private View mClose;
	private Context mContext;

	/**
	 * Chains through the two-argument constructor to the three-argument one, so inflation and view
	 * lookup happen on every construction path.
	 */
	public ArticleImageView(Context context) {
		this(context, null);
		mContext = context;
	}

	public ArticleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArticleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// Passing this as the root attaches the inflated children directly to this layout, which
		// the findViewById calls below depend on.
		LayoutInflater.from(context).inflate(2131494428, this);
		mImageView = findViewById(2131296623);
		mClose = findViewById(2131296622);
	}

	public void setDeleteListener(OnClickListener onClickListener) {
		if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 12566, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
			return;
		}
		mClose.setOnClickListener(onClickListener);
	}

	/**
	 * Decoding runs synchronously inside this call. The width and height bounds of 1024 are passed
	 * to BitmapUtils2, and the returned bitmap goes straight into the image view.
	 */
	public void setImageUri(Uri uri) {
		if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 12567, new Class[]{Uri.class}, Void.TYPE).isSupported) {
			return;
		}
		Bitmap bmp = BitmapUtils2.decodeBitmapFromUri(mContext, uri, 
				1024, 
				1024);
		mImageView.setImageBitmap(bmp);
	}

}
