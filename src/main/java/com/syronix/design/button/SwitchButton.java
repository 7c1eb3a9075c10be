/*
 * Adapts a caller's one-argument listener to SwitchCompat's two-argument one. The three
 * constructors only pass their arguments on to SwitchCompat.
 */
package com.syronix.design.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The design library's on/off switch: a SwitchCompat whose listener hears only the new state.
 */
public class SwitchButton extends SwitchCompat {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        // A null listener clears the platform listener instead of wrapping null. Any other
        // listener is wrapped in a lambda that drops the button argument.
        super.setOnCheckedChangeListener(listener == null ? null : (button, isChecked) -> listener.onCheckedChanged(isChecked));
    }
}
