/*
 * Two-button switch: the layout is inflated into this FrameLayout, and tapping a button moves the
 * selection to it. No selection field exists; the state lives only in the buttons' enabled flag,
 * background and text style. The selected side is disabled, given the highlight background and
 * bold text. The other side is re-enabled with no background and normal text. Both click listeners
 * and outside callers go through slideLeftLayout and slideRightLayout, so those two methods alone
 * set how each state looks.
 */
package com.baidu.homework.activity.search.singlequestion;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchCenterCustomerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout mBtnLeft;
    private RelativeLayout mBtnRight;
    private TextView mLeftText;
    private TextView mRightText;
    /**
     * Never assigned or read in the code shown.
     */
    private TabClickCallBack mITabClickCallBack;

    public interface TabClickCallBack {
    }

    public SearchCenterCustomerView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * The one-argument constructor delegates here, so init runs once for either constructor.
     */
    public SearchCenterCustomerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Neither slide method is called here, so both buttons start enabled with the layout's own
     * styling until a caller picks a side. When PatchProxy reports the call as supported, the
     * whole setup, listeners included, is skipped.
     */
    private void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12212, new Class[]{Context.class}, void.class).isSupported) {
            // Passing this as the root attaches the inflated children to this view, and the
            // lookups below only find them after this inflate.
            LayoutInflater.from(context).inflate(2131494199, this);
            this.mBtnLeft = findViewById(2131296805);
            this.mBtnRight = findViewById(2131296807);
            this.mLeftText = findViewById(2131296902);
            this.mRightText = findViewById(2131296904);
            // The selected button is disabled by the slide methods, so a tap only reaches the side
            // that is not selected yet.
            this.mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, SearchCenterCustomerView.this, changeQuickRedirect, false, 12216, new Class[]{View.class}, void.class).isSupported) {
                        SearchCenterCustomerView.this.slideLeftLayout();
                    }
                }
            });
            this.mBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, SearchCenterCustomerView.this, changeQuickRedirect, false, 12215, new Class[]{View.class}, void.class).isSupported) {
                        SearchCenterCustomerView.this.slideRightLayout();
                    }
                }
            });
        }
    }

    /**
     * Returning the button lets callers attach behaviour, but setting a new click listener on it
     * replaces the toggle listener installed in init.
     */
    public RelativeLayout getLeftButton() {
        return this.mBtnLeft;
    }

    public RelativeLayout getRightButton() {
        return this.mBtnRight;
    }

    /**
     * Style 1 is bold and style 0 is normal, so the left label is emphasised and the right one is
     * reset.
     */
    public void slideLeftLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12213, new Class[0], void.class).isSupported) {
            this.mBtnLeft.setEnabled(false);
            this.mBtnRight.setEnabled(true);
            this.mBtnLeft.setBackgroundResource(2131234636);
            this.mBtnRight.setBackgroundResource(0);
            this.mLeftText.setTypeface(Typeface.defaultFromStyle(1));
            this.mRightText.setTypeface(Typeface.defaultFromStyle(0));
        }
    }

    /**
     * Mirror of slideLeftLayout with the sides swapped; both must keep setting all six properties,
     * or switching back leaves stale styling behind.
     */
    public void slideRightLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12214, new Class[0], void.class).isSupported) {
            this.mBtnRight.setEnabled(false);
            this.mBtnLeft.setEnabled(true);
            this.mLeftText.setTypeface(Typeface.defaultFromStyle(0));
            this.mRightText.setTypeface(Typeface.defaultFromStyle(1));
            this.mBtnLeft.setBackgroundResource(0);
            this.mBtnRight.setBackgroundResource(2131234636);
        }
    }

    // The callback is not stored.
    public void setITabClickCallBack(TabClickCallBack tabClickCallBack) {
    }

}
