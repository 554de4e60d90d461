/*
 * Kotlin extension functions for Android views and text fields: visibility toggles, fade and shake
 * animations, layout-size setters, text styling, Glide image loading and text-watcher binding.
 * Each size helper reads the view's current layoutParams, changes width or height, and assigns the
 * object back so the view requests a new layout; the view must already have layout params. Each
 * image loader first makes the view visible, then builds a Glide request on the application
 * object, adding a placeholder only when one is given.
 */
package ui.extensions

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.read.category.DirectoryTextWatcher

fun View.removeFromParent() {
    try {
        // The safe cast skips a parent that is not a ViewGroup; any throwable is logged and
        // swallowed.
        if (this.parent != null) {
            (this.parent as? ViewGroup)?.removeView(this)
        }
    } catch (t: Throwable) {
        Log.e("pitaya", "View.removeFromParent error.")
    }
}

fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Unlike setVisibleIf(false), which gives GONE, a true argument here gives INVISIBLE, so the view
 * keeps its space in the layout.
 */
fun View.setInvisibleIf(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.setGoneIf(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.fadeIn() {
    // A view that is already visible returns at once, so repeated calls do not restart the
    // animation.
    if (visibility == View.VISIBLE) {
        return
    }
    val animation = AlphaAnimation(0f, 1f)
    animation.duration = 300
    animation.setAnimationListener(FadeAnimationListener(this, 2))
    startAnimation(animation)
}

fun View.fadeOut() {
    // Only a visible view is animated; any other state, INVISIBLE included, is set straight to
    // GONE with no animation.
    if (visibility == View.VISIBLE) {
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 300
        animation.setAnimationListener(FadeAnimationListener(this, 0))
        startAnimation(animation)
    } else {
        visibility = View.GONE
    }
}

fun View.shake() {
    // Keyframe fractions are shares of the 300 ms duration: at 30 ms the view is 10 px left, at 60
    // ms 10 px right, and so on, back to 0 at 300 ms.
    val ofFloat = PropertyValuesHolder.ofKeyframe(
        View.TRANSLATION_X,
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.1f, -10f),
        Keyframe.ofFloat(0.2f, 10f),
        Keyframe.ofFloat(0.3f, -10f),
        Keyframe.ofFloat(0.5f, 10f),
        Keyframe.ofFloat(0.7f, -10f),
        Keyframe.ofFloat(0.9f, 10f),
        Keyframe.ofFloat(1f, 0f)
    )
    val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, ofFloat)
    objectAnimator.duration = 300
    objectAnimator.start()
}

/**
 * The view parameter sits between width and height.
 */
fun setSize(width: Int, view: View, height: Int) {
    val layoutParams = view.layoutParams
    layoutParams.width = width
    layoutParams.height = height
    view.layoutParams = layoutParams
}

fun View.setWidth(width: Int) {
    val layoutParams = layoutParams
    layoutParams.width = width
    this.layoutParams = layoutParams
}

fun View.setHeight(height: Int) {
    val layoutParams = layoutParams
    layoutParams.height = height
    this.layoutParams = layoutParams
}

/**
 * Sizes are converted from dp to pixels before assignment.
 */
fun View.setSizeDp(widthDp: Float, heightDp: Float) {
    val layoutParams = layoutParams
    layoutParams.width = SizeUtils.dp2px(widthDp)
    layoutParams.height = SizeUtils.dp2px(heightDp)
    this.layoutParams = layoutParams
}

/** A multi-line field: wraps its text and scrolls it within its own lines. */
fun EditText.configureEditText() {
    // With horizontal scrolling off, long lines wrap instead of running past the right edge.
    setHorizontallyScrolling(false)
    isVerticalScrollBarEnabled = true
}

fun TextView.setBold() {
    paint.isFakeBoldText = true
}

fun TextView.setGradientText() {
    // The gradient runs from (0,0) to (text width, text size); CLAMP repeats the end colors beyond
    // that. Width is measured once, so later text changes keep the old span.
    val width = paint.measureText(text.toString())
    val textHeight = paint.textSize

    val startColor = Color.parseColor("#4362fe")
    val endColor = Color.parseColor("#c86eff")

    val shader: Shader = LinearGradient(
        0f, 0f, width,
        textHeight,
        startColor, endColor,
        Shader.TileMode.CLAMP
    )

    paint.shader = shader
    // Forces a redraw so the new shader is used.
    invalidate()
}

fun EditText.clearTextListeners() {
    // Reflection sets TextView's private mListeners field to null, dropping every TextWatcher
    // added so far. Only the three caught exceptions are handled; any other propagates.
    try {
        // 获取TextView的类定义
        val textViewClass: Class<*> = Class.forName("android.widget.TextView")

        // 获取mListeners字段
        val mListenersField = textViewClass.getDeclaredField("mListeners")
        mListenersField.isAccessible = true

        // 将mListeners字段的值设置为null，清空所有的监听器
        mListenersField[this] = null
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    }
}

fun ImageView.loadImage(placeholder: Int?, url: String?) {
    setVisibleIf(true)
    val context = PaxApplication.getPaxApplication()
    val request = Glide.with(context).load(url)
    (if (placeholder != null) request.placeholder(placeholder) else request).into(this)
}

fun ImageView.loadImageWithTransform(placeholder: Int?, url: String?) {
    setVisibleIf(true)
    val context = PaxApplication.getPaxApplication()
    val request = Glide.with(context).load(url)
    // CircleCrop crops the loaded image to a circle.
    val transformedRequest = request.apply(RequestOptions().transform(CircleCrop()))
    (if (placeholder != null) transformedRequest.placeholder(placeholder) else transformedRequest).into(this)
}

// Like loadImage, but the picture fades in over the placeholder.
fun ImageView.loadImageWithTransition(placeholder: Int?, url: String?) {
    setVisibleIf(true)
    // The cross-fade blends from the placeholder to the loaded image.
    val request = Glide.with(PaxApplication.getPaxApplication()).load(url).transition(DrawableTransitionOptions.withCrossFade())
    (if (placeholder != null) request.placeholder(placeholder) else request).into(this)
}

// Width follows the screen width, height is 1.41 times that width.
fun ImageView.setAspectHeight() {
    val params = layoutParams
    params.width = ScreenUtils.getScreenWidth()
    // For a 1080 px screen, height is 1080 × 1.41 = 1522.8, truncated to 1522.
    params.height = (params.width * 1.41).toInt()
    layoutParams = params
}

fun TextView.bindTextWatcher(block: TextWatcherBuilder.() -> Unit) {
    val builder = TextWatcherBuilder()
    builder.block()
    // The builder is filled by block before being wrapped; the watcher is added alongside existing
    // ones, not replacing them.
    this.addTextChangedListener(DirectoryTextWatcher(1, builder))
}
