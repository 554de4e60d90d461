package com.mobile.shannon.pax.common

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxApplication

object ScreenUtils {
    /** Width of the display in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = PaxApplication.getPaxApplication().resources.displayMetrics.widthPixels

    /** The side padding that keeps a list at most 600dp wide on a wide screen. */
    @JvmStatic
    val padding: Int
        get() = ((getScreenWidth() - 600 * PaxApplication.getPaxApplication().resources.displayMetrics.density) / 2).toInt().coerceAtLeast(0)

    /** Whether the device has a large (tablet-sized) screen. */
    @JvmStatic
    fun isTablet(): Boolean = (PaxApplication.getPaxApplication().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** The tablet layout (LazyValueFactory cases 12, 13, 15). */
    @JvmStatic
    fun isTabletLayout(): Boolean = isTablet()

    /** The screen held in landscape. */
    @JvmStatic
    fun isLandscapeLayout(): Boolean = PaxApplication.getPaxApplication().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** An unfolded fold screen: not a tablet's, and its sides nearly equal. */
    @JvmStatic
    fun isFoldScreen(): Boolean = PaxApplication.getPaxApplication().resources.displayMetrics.let {
        !isTablet() && maxOf(it.widthPixels, it.heightPixels) < 1.4f * minOf(it.widthPixels, it.heightPixels)
    }

    /** Columns of the cover grids: two on a phone, three on a tablet. */
    @JvmStatic
    fun columnCount(): Int = if (isTablet()) 3 else 2

    /** Width of a cover in the Discover feed's horizontal rows: 2.3 covers to a screen. */
    @JvmStatic
    fun contentWidth(): Int = (getScreenWidth() / 2.3f).toInt()

    /** On a tablet a sheet's view is no wider than the screen's shorter side; on a phone it fills the width. */
    @JvmStatic
    fun setMaxWidth(view: View) {
        if (!isTablet()) return
        val metrics = PaxApplication.getPaxApplication().resources.displayMetrics
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            .apply { width = minOf(metrics.widthPixels, metrics.heightPixels) }
    }

    /** configBottomSheet by the name snackbar/a_2's case 21 calls. */
    @JvmStatic
    fun setupBottomSheet(dialog: BottomSheetDialog, expanded: Boolean) = configBottomSheet(dialog, expanded)

    /** With expanded, the bottom sheet opens fully and skips its half-open state. */
    @JvmStatic
    fun configBottomSheet(dialog: BottomSheetDialog, expanded: Boolean) {
        if (expanded) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.skipCollapsed = true
        }
    }
}
