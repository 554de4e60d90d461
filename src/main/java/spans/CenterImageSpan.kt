package spans

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** Draws the drawable in place of its text, centred on the line. */
class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_CENTER)
