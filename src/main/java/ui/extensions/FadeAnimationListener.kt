package ui.extensions

import android.view.View
import android.view.animation.Animation

/**
 * Ends of the view fades: action 2 shows the view as its fade-in starts, action 0 hides it (GONE)
 * when its fade-out ends.
 */
class FadeAnimationListener(val target: Any, val action: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        if (action == 2) (target as View).visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (action == 0) (target as View).visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
