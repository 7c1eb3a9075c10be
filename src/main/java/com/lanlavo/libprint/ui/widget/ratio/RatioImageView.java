/*
 * An ImageView whose measured size follows a height-to-width ratio. With a positive ratio,
 * onMeasure keeps either the incoming width (the default) or the incoming height and computes the
 * other side from it. A ratio of zero or less measures like a plain ImageView. The ratio and the
 * sticky flag come from the RatioView styleable attributes or from the setters. loadImageBitmap
 * crops a bitmap's top part to the same ratio.
 */
package com.lanlavo.libprint.ui.widget.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syronix.knowledge.R;

/**
 * 按比例显示的图片
 */

public class RatioImageView extends ImageView implements IRatioView {

    /**
     * A value of -1 turns ratio sizing off. The one-argument constructor reads no attributes, so
     * it keeps this default.
     */
    private float ratio = -1;

    private boolean isStickyWidth = true;//默认是固定宽度加高度


    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RatioView);
        ratio = a.getFloat(R.styleable.RatioView_ratio, -1);
        isStickyWidth = a.getBoolean(R.styleable.RatioView_ergodic_is_sticky_width, true);
        a.recycle();
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    @Override
    public void setRatio(float ratio,boolean isStickyWidth) {
        this.isStickyWidth=isStickyWidth;
        this.ratio=ratio;
        invalidate();
    }

    @Override
    public void setStickyWidth(boolean isStickyWidth) {
        // Only stores the flag; the new flag takes effect at the next measure pass.
        this.isStickyWidth = isStickyWidth;
    }

    public void loadImageBitmap(Bitmap bitmap){
        // Example: a 1000px-wide bitmap with ratio 0.5 gives a height of 500. If the bitmap is
        // only 400px tall, 400 is used so the crop stays inside it. The crop always starts at the
        // top-left corner.
        int height = (int) (bitmap.getWidth()*ratio);
        if(height > bitmap.getHeight()){
            height = bitmap.getHeight();
        }
        Bitmap finalBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),height );
        setImageBitmap(finalBitmap);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(ratio>0) {
            if (isStickyWidth) {//固定宽度，生成高度,否则生成宽度
                int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);
                // Example: a width spec of 300 with ratio 1.5 gives a height of exactly 450. Both
                // specs become EXACTLY, whatever their original mode was.
                int heightSpaceSize = (int) (widthSpecSize * ratio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpaceSize, MeasureSpec.EXACTLY);
            } else {
                int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY);
                // Example: a height of 300 with ratio 1.5 gives a width of 200. The int cast
                // truncates any fraction toward zero.
                int widthSpaceSize = (int) (heightSpecSize / ratio);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpaceSize, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }
}
