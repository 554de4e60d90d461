package core.util.image.ext

import android.widget.ImageView
import ui.extensions.loadImage

/** Loads url into the view; placeholder shows meanwhile, and where there is no url. */
fun ImageView.load(url: String?, placeholder: Int) = loadImage(placeholder, url)
