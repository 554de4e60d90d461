// Stands in for com.warkiz.widget.Indicator of IndicatorSeekBar (warkiz), not served here: the
// view over the thumb, of which the program reads only its content view (the layout the seek
// bar's isb_indicator_content_layout names).
package com.warkiz.widget;

import android.view.View;

public class Indicator {
    private final View contentView;

    Indicator(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }
}
