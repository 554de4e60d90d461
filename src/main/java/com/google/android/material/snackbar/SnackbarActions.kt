package com.google.android.material.snackbar

import android.view.View

/** Snackbar's action tap (snackbar/a_2's case 0): the action's listener runs, then the bar closes. */
object SnackbarActions {
    @JvmStatic
    fun a(snackbar: Snackbar, listener: View.OnClickListener, view: View) {
        listener.onClick(view)
        snackbar.dismiss()
    }
}
