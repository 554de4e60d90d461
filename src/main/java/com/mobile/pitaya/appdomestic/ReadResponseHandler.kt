package com.mobile.pitaya.appdomestic

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AIGenerateAdapter
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.entity.pitayaservice.ResourceCheckInfo
import com.mobile.shannon.pax.entity.read.BookPage
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.bookread.BookReadPagerAdapter
import com.mobile.shannon.pax.read.initializeDeleteTask
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckProductAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.util2.PaxUtils
import org.greenrobot.eventbus.EventBus
import ui.extensions.setGoneIf

// caseId selects which of the grouped actions runs on invoke
class ReadResponseHandler(val target: Any?, val payload: Any?, val extra: Any?, val caseId: Int) : Function0<Any?> {
    /**
     * Every branch returns Unit.
     */
    override fun invoke(): Any? {
        val unit = Unit

        // Each branch casts target, payload and extra to its own types. Pairing arguments with the
        // wrong caseId throws ClassCastException.
        when (caseId) {
        0 -> {
            HuaweiLianYunManager.purchase(target as Activity, payload as String, extra as HuaweiOrderRequest)
            return unit
        }
        1 -> {
            AIGenerateAdapter.showLoadingState(target as AIGenerateAdapter, payload as BaseViewHolder, extra as View)
            return unit
        }
        2 -> {
            SharedPrefsUtils.showToast(PaxUtils.getPaxApplication().getString(R.string.delete_success))
            (target as ImageView).setGoneIf(true)
            // The Ref holders are read now, at invoke time, so they reflect whatever the caller
            // assigned after building this handler.
            val readMark = (payload as Ref.ObjectRef<*>).element as ReadMark?
            EventBus.getDefault().post(ReadMarkListUpdateEvent("delete", "highlight", readMark?.readMarkId()))
            // An unset dialog throws as an uninitialized lateinit would. The toast and the delete
            // event have already gone out by then.
            val dialog = (extra as Ref.ObjectRef<*>).element
                ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
            (dialog as BottomSheetDialog).dismiss()
            return unit
        }
        // 5-7 and 10-12 wait in src/pending (ReadResponseHandler.kt); 3 is VoiceRecordCallback's, 4
        // HeadNotificationHelper's bindHeadNotification.
        8 -> {
            val scope = com.bumptech.glide.d_2.i(target as Context)
            scope.launch { initializeDeleteTask(payload as CommentEntity, extra as Ref.ObjectRef<*>) }
            return unit
        }
        9 -> {
            BookReadPagerAdapter.launchPageTask(target as BookReadPagerAdapter, payload as BookPage, extra as BaseViewHolder)
            return unit
        }
        else -> {
            // Handles every other caseId, negative values included.
            PaperCheckProductAdapter.onUpdateItemBackground(target as PaperCheckProductAdapter, payload as ResourceCheckInfo, extra as View)
            return unit
        }
    }
    }
}
