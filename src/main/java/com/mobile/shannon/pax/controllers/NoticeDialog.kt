package com.mobile.shannon.pax.controllers

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A notice the user has to acknowledge: its title, its content and one button, which runs onConfirm.
 * (One rebuilt by the system after a configuration change comes back empty.)
 */
class NoticeDialog(
    private val title: String = "",
    private val content: String = "",
    private val onConfirm: () -> Unit = {}
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .create()
    }

    fun show(manager: FragmentManager) = show(manager, "NoticeDialog")
}
