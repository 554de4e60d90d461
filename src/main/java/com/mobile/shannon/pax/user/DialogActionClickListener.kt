/*
 * Handles a click on one of the two buttons of an announcement bottom-sheet dialog, and which
 * constructor built the listener fixes the action. The close action dismisses the dialog and then
 * launches reportCloseAction. The OK action opens actInfo.link, launches reportOkAction and then
 * dismisses the dialog. The dialog is read from dialogRef only at click time, so the ref must hold
 * it by then.
 */
package com.mobile.shannon.pax.user

import android.app.Activity
import android.view.View

import com.bumptech.glide.d_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.entity.notification.ActInfo

import app.tasks.WebNavigator

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

/**
 * 获取公告广播的对话框按钮点击事件处理器
 *
 * **/
class DialogActionClickListener : View.OnClickListener {

    val _clickType: Int
    val activity: Activity
    val actInfo: ActInfo
    val dialogRef: Ref.ObjectRef<*>

    companion object {
        private const val CLICK_TYPE_OK = 1
        private const val CLICK_TYPE_CLOSE = 0
    }

    /**
     * The two constructors differ only in argument order: activity first selects the OK action,
     * dialogRef first selects close.
     */
    constructor(activity: Activity, actionInfo: ActInfo, dialogRef: Ref.ObjectRef<BottomSheetDialog>) {
        _clickType = CLICK_TYPE_OK
        this.activity = activity
        this.actInfo = actionInfo
        this.dialogRef = dialogRef
    }

    constructor(dialogRef: Ref.ObjectRef<*>, activity: Activity, actInfo: ActInfo) {
        _clickType = CLICK_TYPE_CLOSE
        this.activity = activity
        this.actInfo = actInfo
        this.dialogRef = dialogRef
    }

    override fun onClick(v: View?) {
        when (_clickType) {

            // A null dialogRef.element makes the nullable cast yield null, which is turned into
            // UninitializedPropertyAccessException.
            CLICK_TYPE_CLOSE -> {
                (dialogRef.element as BottomSheetDialog? ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")).dismiss()
                // 取消弹窗, 上报
                d_2.i(activity).launch {
                    reportCloseAction(actInfo)
                }
            }
            CLICK_TYPE_OK -> {
                // 点击之后跳转到配置的url地址
                WebNavigator.openLink(activity, actInfo.link)
                // 上报
                d_2.i(activity).launch {
                    reportOkAction(actInfo)
                }
                (dialogRef.element as BottomSheetDialog? ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")).dismiss()
            }
        }
    }
}
