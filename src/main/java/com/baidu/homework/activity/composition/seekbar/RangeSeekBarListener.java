package com.baidu.homework.activity.composition.seekbar;

/**
 * Told of each move of a RangeSeekBar's thumbs; isFromUser is true while the user drags.
 */
public interface RangeSeekBarListener {
    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
}
