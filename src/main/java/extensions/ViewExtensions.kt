package extensions

import android.view.View
import ui.extensions.fadeOut as fadeOutView

/** The view fades out (ui.extensions.fadeOut), by the package snackbar/a_2 imports it from. */
fun View.fadeOut() = fadeOutView()
