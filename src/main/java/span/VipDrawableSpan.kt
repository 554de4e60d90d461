package span

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** The membership mark drawn in place of a character of a text. */
class VipDrawableSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BASELINE)
