package com.dradenor.parent.activity.practice.widget.seekbar;

/**
 * Holder for one seek event. The constructor sets only seekBar; other fields keep their defaults
 * until filled.
 */
public class SeekParams {
    public IndicatorSeekBar seekBar;           // event trigger seekbar;
    public int progress;                       // expected progress of seekBar;
    public float progressFloat;                // expected progress as float of seekBar;
    public boolean fromUser;                   // is event trigger by user;
    public String tickText;                    // current tick text;
    public int thumbPosition;

    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
