// Stands in for com.warkiz.widget.OnSeekChangeListener of IndicatorSeekBar (warkiz), not served
// here: the listener the seek bar tells of a drag.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
