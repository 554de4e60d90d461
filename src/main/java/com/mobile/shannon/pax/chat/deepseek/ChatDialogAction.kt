/*
 * Runs one of three actions on a shared Ref. Mode 0 puts a fresh empty StringBuffer into it, so
 * every holder of that Ref starts over. Other modes dismiss the BottomSheetDialog it holds, and
 * modes other than 0 and 1 also dismiss the loading dialog.
 */
package com.mobile.shannon.pax.chat.deepseek

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlin.jvm.internal.Ref

class ChatDialogAction(private val dialogRef: Ref.ObjectRef<Any?>, private val mode: Int) : () -> Unit {

    /**
     * 模式0：重置缓冲区；模式1：关闭对话框；其他模式：关闭对话框并隐藏加载框
     * @return 无返回值。
     */
    override fun invoke() {
        when (mode) {
            0 -> dialogRef.element = StringBuffer("")
            1 -> ((dialogRef.element ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")) as BottomSheetDialog).dismiss()
            else -> {
                ((dialogRef.element ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")) as BottomSheetDialog).dismiss()
                DialogHelper.dismissLoading()
            }
        }
    }
}
