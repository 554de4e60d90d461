// Stands in for com.warkiz.widget.SeekParams of IndicatorSeekBar (warkiz), not served here:
// what onSeeking is told.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
