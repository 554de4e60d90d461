// Stands in for VoiceLineView of the VoiceLine library (com.carlos.voiceline), not served here: a
// view that draws a recording's loudness as a moving line; here it keeps the last volume it is given.
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {
    private int volume;

    public VoiceLineView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setVolume(int volume) {
        this.volume = volume;
        postInvalidate();
    }

    public int getVolume() { return volume; }
}
