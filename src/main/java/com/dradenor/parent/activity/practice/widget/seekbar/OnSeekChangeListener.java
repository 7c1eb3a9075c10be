package com.dradenor.parent.activity.practice.widget.seekbar;

/**
 * Listens to an IndicatorSeekBar: each move while seeking, and the start and end of a touch.
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
