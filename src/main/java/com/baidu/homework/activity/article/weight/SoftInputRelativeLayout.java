/*
 * Reads a change in its own height as the soft keyboard showing or hiding. The height reached from
 * a zero old height is kept as the reference. Each size change compares the new height with it and
 * passes the result and both heights to the single registered listener.
 */
package com.baidu.homework.activity.article.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SoftInputRelativeLayout extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
	private static final String TAG = "SoftInputRelativeLayout";
	
	/** 界面被刚加载时的高度，在旧高度为0时赋值 */
	private int mRawLayoutHeight = 0;

    private OnSoftInputChangeListener mOnSoftInputChangeListener;

    private boolean isSoftInputShow = false; // 记住输入法弹出的状态

	public SoftInputRelativeLayout(Context context) {
		super(context);
	}

	public SoftInputRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		super.onFinishInflate();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 112, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
		super.onSizeChanged(w, h, oldw, oldh);
		// Whenever the old height is 0, the new height becomes the reference, so a first layout at
		// 1800 pixels sets it to 1800.
		if (oldh == 0)
			mRawLayoutHeight = h;
		
		/** 当前布局的状态一定是这两种：1.被过度压缩之后的状态 2.全屏状态 */
		int curLayoutHeight = h;
		// Any difference counts as shown: with a reference of 1800, a height of 1100 gives true
		// and 1800 gives false.
		if(mRawLayoutHeight == curLayoutHeight)
			isSoftInputShow = false;
		else
			isSoftInputShow = true;
		
		// The listener hears every size change, even when only the width moved or the shown state
		// did not flip.
		if (mOnSoftInputChangeListener != null)
			mOnSoftInputChangeListener.onSoftInputChanged(isSoftInputShow, mRawLayoutHeight, curLayoutHeight);
		
	}

	/** 软键盘显示状态改变监听器 */
	public void setOnSoftInputChangeListener(OnSoftInputChangeListener mOnSoftInputChangeListener) {
		this.mOnSoftInputChangeListener = mOnSoftInputChangeListener;
	}

	/** 软键盘监听器 */
	public interface OnSoftInputChangeListener {
		/**
		 * 
		 * @param isShowSoftInput
		 *            当前软键盘的显示状态
		 * @param maxLayoutHeight
		 *            界面被刚加载的时候的高度
		 * @param curLayoutHeight
		 *            当前的界面高度
		 */
		public void onSoftInputChanged(boolean isShowSoftInput, int maxLayoutHeight, int curLayoutHeight);
	}
}
