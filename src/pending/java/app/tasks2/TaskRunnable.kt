/*
 * One Runnable class carries many unrelated deferred jobs. The constructor stores an integer
 * selector and two untyped slots, receiver and message, and run() casts those slots to whatever
 * the chosen branch needs. The jobs include uploading a data report, releasing a ConditionVariable
 * after a blocking task, showing the soft keyboard, routing push command results to callbacks,
 * delivering a queued event, running worker tasks under a thread policy, rendering LaTeX and
 * draining a bounded dispatcher queue. Each type must be paired with slot objects of the matching
 * classes, because a mismatch shows up as a cast failure only when the task runs. Only message is
 * mutable, so the default branch can reuse it for each later queued task.
 */
package app.tasks2

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.ConditionVariable
import android.os.StrictMode
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import checks.StoredValueChecker
import com.afollestad.materialdialogs.d_2
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.bumptech.glide.f
import com.mobile.shannon.base.utils.ToastUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.pdf.RemotePDFActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.tencent.bugly.BuglyStrategy
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper
import com.tencent.bugly.proguard.ai
import com.tencent.bugly.proguard.al
import com.tencent.bugly.proguard.aq
import com.tencent.bugly.proguard.k0_2
import com.tencent.bugly.proguard.s_2
import app.action.EmptyContext
import continuations.ContinuationUtils
import dispatch.BoundedDispatcher
import drawables.DrawableCallbackHolder
import errors.CastException
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import events.EventDispatcher
import executor.WorkerThreadFactory
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.collections.y_2
import kotlinx.coroutines.g_2
import kotlinx.coroutines.r0_2
import kotlinx.coroutines.w_2
import latex.LatexBackend
import latex.NavigationHelper
import app.util.UserNavigator
import latexdrawable.LatexDrawable
import latexdrawable.LatexDrawableBuilder
import logging.PushLogger
import parsing.NumberParser
import push.PushHolder
import pushmessage.CommandMessage
import retrofit2.z_2
import settings.BlockingTask
import settings.GlobalConfig
import storage.ValueStore
import strings.StringChecks
import tasks.ActionClickListener
import tasks.DeferredTask
import tasks.ResultCallback
import tasks.ResultFactory

/**
 * Runnable whose behaviour is selected by [type].
 */
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 18 have their own branches, and any other value
     * falls to the else branch, which drains a BoundedDispatcher.
     */
    @JvmField
    val type: Int
    /**
     * The target or context object. Its required class depends entirely on type, for example a
     * ConditionVariable for 2 and an Int holding soft input flags for 4.
     */
    @JvmField
    val receiver: Any?
    @JvmField
    var message: Any?

    constructor(type: Int, receiver: Any?, message: Any?) {
        // The argument order here is type, receiver, message. The four-argument constructor below
        // takes message first and type last, so calls to the two constructors are not
        // interchangeable.
        this.type = type
        this.receiver = receiver
        this.message = message
    }

    /**
     * Fills the same three slots as the primary constructor, but message and receiver come in the
     * opposite order.
     */
    constructor(message: Any?, receiver: Any?, type: Int, flag: Boolean) {
        this.type = type
        this.message = message
        this.receiver = receiver
    }

    /**
     * Builds an event-delivery task of type 10 with a new TaskHolder as its message. run() then
     * polls that holder and hands the polled event to the dispatcher.
     */
    constructor(dispatcher: EventDispatcher) {
        type = 10
        receiver = dispatcher
        message = TaskHolder(12, false)
    }

    override fun run() {
        when (type) {
            0 -> {
                run {
                    try {
                        // Both the success path and the catch path assign the static
                        // TaskHolder.reportResult, so a failed upload replaces any earlier result
                        // instead of leaving it in place. A cast failure on either slot is caught
                        // here too.
                        TaskHolder.reportResult = ((receiver as TaskHolder).target as DataReportService)
                            .reportData(message as DataReportRequest)
                    } catch (throwable: Throwable) {
                        val dataReportResult = DataReportResult()
                        TaskHolder.reportResult = dataReportResult
                        dataReportResult.success = false
                        val stringWriter = StringWriter()
                        throwable.printStackTrace(PrintWriter(stringWriter))
                        val sb = StringBuilder()
                        sb.append("static data rpc upload error, ")
                        sb.append(stringWriter.toString())
                        // resultCode holds the prefix followed by the full stack trace text, for
                        // example "static data rpc upload error, java.io.IOException: ..." plus
                        // the trace lines.
                        dataReportResult.resultCode = sb.toString()
                        val stringWriter2 = StringWriter()
                        throwable.printStackTrace(PrintWriter(stringWriter2))
                        stringWriter2.toString()
                    }
                }
            }
            1 -> {
                val actionClickListener = receiver as ActionClickListener
                val bizContext = actionClickListener.bizContext
                // The branch acts only when the business context's activity has not been created
                // yet. Otherwise it does nothing.
                if (!bizContext.activityCreated) {
                    y_2.g(bizContext, "biz", "ErrActNotCreated", "")
                    if (GlobalConfig.getInstance().notifyOnFailure) {
                        // finished is set before onResult, so the callback already sees the
                        // context as finished. The callback fires only when the global
                        // notifyOnFailure setting is on.
                        actionClickListener.bizContext.finished = true
                        val result = ResultFactory.create()
                        (message as ResultCallback).onResult(result)
                    }
                }
            }
            2 -> {
                run {
                    val conditionVariable = receiver as ConditionVariable
                    try {
                        (message as BlockingTask).run()
                    } finally {
                        // open() runs in finally so that a thread waiting on the ConditionVariable
                        // is released even if the BlockingTask throws. Without it, that waiter
                        // would stay blocked.
                        conditionVariable.open()
                    }
                }
            }
            3 -> {
                run {
                    val editText = message as EditText
                    // Focus is requested first because the input method attaches to the focused
                    // view. The flag 1 passed to showSoftInput is
                    // InputMethodManager.SHOW_IMPLICIT, and "input_method" is the input method
                    // service name.
                    editText.requestFocus()
                    val systemService = (receiver as d_2).n.getSystemService("input_method")
                    if (systemService != null) {
                        (systemService as InputMethodManager).showSoftInput(editText, 1)
                    } else {
                        // A missing input method service surfaces as a CastException carrying the
                        // same message as Kotlin's null-to-non-null cast.
                        throw CastException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
                    }
                }
            }
            4 -> {
                run {
                    try {
                        // getWindow() may return null, and every exception, including a bad cast
                        // of the Int mode in receiver, is swallowed, so this branch never throws.
                        val window = (message as Activity).getWindow()
                        if (window != null) {
                            window.setSoftInputMode(receiver as Int)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            5 -> {
                run {
                    val runnable = message as Runnable
                    runnable.run()
                    val owner = receiver as ai
                    // The runnable runs outside the lock. Only the ai.b call is guarded, by the
                    // monitor object that ai.a returns.
                    synchronized(ai.a(owner)) {
                        ai.b(owner)
                    }
                }
            }
            6 -> {
                // Delegated because the registration needs its own lock and error handling,
                // described at registerBuglyReceiver.
                registerBuglyReceiver()
            }
            7 -> {
                run {
                    val traceCeshiModule = (receiver as k0_2).b
                    val path = message as String?
                    if (traceCeshiModule.a(true)) {
                        try {
                            al.c("read trace first dump for create time!")
                            val dumpFirstInfoItem = TraceFileHelper.readFirstDumpInfo(path, false)
                            // -1 marks a missing dump time. It is then replaced with the current
                            // wall-clock time, so the later checks always receive a real
                            // timestamp.
                            var dumpTime = if (dumpFirstInfoItem != null) dumpFirstInfoItem.c else -1L
                            if (dumpTime == -1L) {
                                al.d("trace dump fail could not get time!")
                                dumpTime = System.currentTimeMillis()
                            }
                            if (!traceCeshiModule.a(dumpTime)) {
                                traceCeshiModule.a(dumpTime, path)
                            }
                        } catch (throwable: Throwable) {
                            // The stack trace is printed only when al.a returns false, while the
                            // error's class name is logged in every case.
                            if (!al.a(throwable)) {
                                throwable.printStackTrace()
                            }
                            al.e(
                                "handle anr error %s", throwable.javaClass
                                    .toString()
                            )
                        }
                    }
                }
            }
            8 -> {
                s_2.b(message as Context?, receiver as BuglyStrategy?)
            }
            9 -> {
                run {
                    // The client is read once, so the null checks, the registerId write and the
                    // callbacks all use the same reference.
                    val pushClient = PushHolder.client
                    run {
                        val commandMessage = message as CommandMessage
                        if (pushClient == null) {
                            PushLogger.log("pushService is null , please check param of parseCommandMessage(2)")
                        } else {
                            val iCallBackResultService = pushClient.pushCallback
                            if (iCallBackResultService == null) {
                                PushLogger.log("pushService.getPushCallback() is null , please check param of parseCommandMessage(2)")
                            } else {
                                // Codes route to callbacks: 12289 register, 12290 unregister,
                                // 12298 set push time, 12306 push status and 12309 notification
                                // status. Any other code is ignored without logging.
                                val code = commandMessage.command
                                if (code != 12289) {
                                    if (code != 12290) {
                                        if (code != 12298) {
                                            if (code != 12306) {
                                                if (code == 12309) {
                                                    iCallBackResultService.onGetNotificationStatus(
                                                        commandMessage.responseCode,
                                                        NumberParser.parseInt(commandMessage.content)
                                                    )
                                                }
                                            } else {
                                                iCallBackResultService.onGetPushStatus(
                                                    commandMessage.responseCode,
                                                    NumberParser.parseInt(commandMessage.content)
                                                )
                                            }
                                        } else {
                                            iCallBackResultService.onSetPushTime(
                                                commandMessage.responseCode, commandMessage.content
                                            )
                                        }
                                    } else {
                                        iCallBackResultService.onUnRegister(commandMessage.responseCode)
                                    }
                                } else {
                                    // On registration the client's registerId is updated only when
                                    // responseCode is 0, for example 0 with content "abc" stores
                                    // "abc". onRegister is called whatever the code is.
                                    val responseCode = commandMessage.responseCode
                                    if (responseCode == 0) {
                                        pushClient.registerId = commandMessage.content
                                    }
                                    iCallBackResultService.onRegister(responseCode, commandMessage.content)
                                }
                            }
                        }
                    }
                }
            }
            10 -> {
                run {
                    // poll() takes one pending event. An empty holder is treated as an error, not
                    // as a no-op.
                    val pendingEvent = (message as TaskHolder).poll()
                    if (pendingEvent != null) {
                        (receiver as EventDispatcher).deliver(pendingEvent)
                    } else {
                        throw IllegalStateException("No pending post available")
                    }
                }
            }
            11 -> {
                val viewPager = (receiver as TaskHolder).target as RemotePDFViewPager
                val exception = message as IOException
                // The toast prefers the activity's own errorMessage when it is non-null and
                // non-blank. Otherwise it uses the load_pdf_failed string. The dialog is dismissed
                // after the toast in both cases.
                val activity: RemotePDFActivity = viewPager.b
                exception.printStackTrace()
                val errorMessage = activity.errorMessage
                ToastUtils.show(
                    if (errorMessage != null && !StringChecks.isBlank(errorMessage)) activity.errorMessage
                    else activity.getString(R.string.load_pdf_failed)
                )
                DialogHelper.dismiss()
            }
            12 -> {
                (receiver as g_2).y(message as r0_2)
            }
            13 -> {
                (message as g_2).y(receiver as kotlinx.coroutines.android.e)
            }
            14 -> {
                retryPathCheck()
            }
            15 -> {
                run {
                    val threadFactory = receiver as WorkerThreadFactory
                    // With penaltyDeath, any network call on this thread crashes the process. The
                    // policy is set on the current thread before the task runs and remains set
                    // after it.
                    if (threadFactory.preventNetworkOperations) {
                        StrictMode.setThreadPolicy(
                            StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                        )
                    }
                    try {
                        (message as Runnable).run()
                    } catch (throwable: Throwable) {
                        // Catching Throwable keeps one failing request from killing the worker
                        // thread. The error is logged only when the tag is loggable at level 6,
                        // which is Log.ERROR.
                        if (Log.isLoggable("GlideExecutor", 6)) {
                            Log.e("GlideExecutor", "Request threw uncaught throwable", throwable)
                        }
                    }
                }
            }
            16 -> {
                try {
                    // If rendering throws, the error is logged with the LaTeX source in backticks
                    // and nothing is posted.
                    renderLatex()
                } catch (throwable: Throwable) {
                    Log.e(
                        "JLatexMathPlugin",
                        "Error displaying latex: `" + (message as NavigationHelper).latex + "`",
                        throwable
                    )
                }
            }
            17 -> {
                ContinuationUtils.intercepted(message as z_2).resumeWith(f.m(receiver as Throwable))
            }
            18 -> {
                (receiver as DrawableCallbackHolder).invalidateDrawable(message as Drawable)
            }
            else -> {
                run {
                    // Runs message first, then keeps pulling queued tasks into message and running
                    // them. Each task's throwable goes to w_2.k with EmptyContext, so one failure
                    // does not stop the loop.
                    val threadPoolExecutor = receiver as BoundedDispatcher
                    var i = 0
                    while (true) {
                        try {
                            (message as Runnable).run()
                        } catch (e: Throwable) {
                            w_2.k(EmptyContext.instance, e)
                        }
                        val poll = threadPoolExecutor.pollTask()
                        if (poll == null) {
                            return
                        }
                        message = poll
                        // i counts successful polls. Traced: the first pass runs the initial task
                        // plus polled tasks 1 to 15. When the 16th is polled, i reaches 16, and
                        // from then on the dispatcher is checked after every poll.
                        i++
                        if (i < 16) {
                            continue
                        }
                        // After a batch of tasks, hand the rest back to the dispatcher if it wants to.
                        val dispatcher = threadPoolExecutor.dispatcher
                        if (dispatcher.isDispatchNeeded(threadPoolExecutor)) {
                            // Re-dispatching this runnable loses nothing, because message already
                            // holds the task just polled, and that task runs first in the next
                            // pass.
                            dispatcher.dispatch(threadPoolExecutor, this@TaskRunnable)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Registration happens while holding the monitor of the aq in message. The permission string
     * means only broadcasters holding that permission can reach the receiver. Any throwable is
     * printed and swallowed.
     */
    private fun registerBuglyReceiver() {
        run {
            try {
                al.a(aq.b().javaClass, "Register broadcast receiver of Bugly.")
                synchronized(message as aq) {
                    val owner = receiver as aq
                    aq.b(owner).registerReceiver(
                        aq.b(), aq.a(owner),
                        "com.tencent.bugly.BuglyBroadcastReceiver.permission", null
                    )
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Proceeds only when message is empty or passes StoredValueChecker. It then makes up to four
     * attempts, for i from 0 to 3, and returns as soon as a loaded value is empty or fails the
     * check.
     */
    private fun retryPathCheck() {
        if (TextUtils.isEmpty(message as String?) ||
            StoredValueChecker.matches(receiver as Context?, message as String?)
        ) {
            for (i in 0..3) {
                val context = receiver as Context?
                var str: String? = null
                // Loading synchronizes on the ValueStore class object, and a null context leaves
                // str null, which ends the method on the next check.
                synchronized(ValueStore::class.java) {
                    if (context != null) {
                        val holder = ValueStore.load(context)
                        if (!(holder.arg as LinkedHashMap<*, *>).isEmpty()) {
                            try {
                                // Only the first entry is read, in the LinkedHashMap's insertion
                                // order. A cast failure goes to f.d and leaves str null, which
                                // also ends the method.
                                str = (holder.arg as LinkedHashMap<*, *>).entries.iterator().next().value as String?
                            } catch (throwable: Throwable) {
                                f.d(throwable)
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(str) || !StoredValueChecker.matches(receiver as Context?, str)) {
                    return
                }
            }
        }
    }

    /**
     * Builds a LaTeX drawable with the backend's text size, and block mode additionally sets align
     * to 1. The result is posted to the navigator's handler rather than applied on the calling
     * thread.
     */
    fun renderLatex() {
        val node = message as NavigationHelper
        val blockMode = node.blockMode
        val navigator = receiver as UserNavigator
        val latex = node.latex
        val drawable: LatexDrawable
        if (blockMode) {
            val backend = navigator.config.backend as LatexBackend
            val builder = LatexDrawableBuilder(latex)
            builder.textSize = backend.textSize
            builder.align = 1
            drawable = LatexDrawable(builder)
        } else {
            val backend2 = navigator.config.backend as LatexBackend
            val builder2 = LatexDrawableBuilder(latex)
            builder2.textSize = backend2.textSize
            drawable = LatexDrawable(builder2)
        }
        // The node serves as the handler token, so pending posts can be removed by that token. The
        // current uptime as the run time means the task runs as soon as the handler reaches it.
        navigator.handler.postAtTime(DeferredTask(navigator, node, drawable, 4), node, SystemClock.uptimeMillis())
    }
}
