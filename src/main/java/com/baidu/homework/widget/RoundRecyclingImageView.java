/*
 * Deprecated subclass that only forwards each constructor to the same-named widget in another
 * package, which keeps the old class name usable; it adds no behavior.
 */
package com.baidu.homework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

@Deprecated
public class RoundRecyclingImageView extends com.syronix.design.widget.RoundRecyclingImageView {
    public RoundRecyclingImageView(Context context) {
        super(context);
    }

    public RoundRecyclingImageView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RoundRecyclingImageView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
