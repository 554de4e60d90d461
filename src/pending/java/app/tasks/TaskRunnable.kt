/*
 * Runs one of many unrelated jobs, chosen by the integer code given at construction. Each branch
 * casts the target to the type it expects, so a code paired with the wrong target fails with
 * ClassCastException. Codes with no branch of their own fall through to the text-banner branch.
 * Some branches keep running: the reference-queue branch blocks until its thread is interrupted,
 * the task branch drains its runner until no task is left, and the text-banner branch reposts
 * itself while its flag stays set. The two secondary constructors fix the code at 7 for a context
 * and at 10 for a weakly held banner.
 */
package app.tasks

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.cache.WeakCacheEntry
import app.concurrent.Task
import app.concurrent.TaskRunner
import app.dao.LocalDataStore
import app.tasks2.ParsedUrl
import cn.bingoogolapple.bgabanner.BGABanner
import com.alipay.sdk.app.H5PayActivity
import com.alipay.sdk.app.PayResultActivity
import com.blankj.utilcode.util.NetworkUtils.NetworkChangedReceiver
import com.blankj.utilcode.util.d_2
import com.bumptech.glide.r_2
import com.heytap.mcssdk.R
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.superluo.textbannerlibrary.TextBannerView
import com.tencent.bugly.proguard.ag
import com.tencent.bugly.proguard.au
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import kotlin.collections.l_2

class TaskRunnable(@JvmField val handlerTaskType: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (handlerTaskType) {
            // Exceptions from processing go to ErrorReporter instead of escaping run.
            0 -> try {
                ParsedUrl.process(target as ParsedUrl)
            } catch (localException: Exception) {
                ErrorReporter.report(localException)
            }
            1 -> (target as H5PayActivity).finish()
            2 -> {
                // Every path below overwrites this starting value of 3, except subtype 20, which
                // keeps it.
                var networkType = 3
                val ethernetManager = d_2.a().getSystemService("connectivity") as ConnectivityManager?
                // Network type 9 is ethernet, which takes precedence over the active network
                val ethernetState = ethernetManager?.getNetworkInfo(9)?.state
                // Both CONNECTED and CONNECTING count, so ethernet that is still coming up already
                // yields 1 without the active network being checked.
                if (ethernetState != null
                    && (ethernetState == NetworkInfo.State.CONNECTED || ethernetState == NetworkInfo.State.CONNECTING)
                ) {
                    networkType = 1
                } else {
                    val activeManager = d_2.a().getSystemService("connectivity") as ConnectivityManager?
                    val info: NetworkInfo? = activeManager?.activeNetworkInfo
                    // A missing or unavailable active network yields 8. Type 1 yields 2, type 0 is
                    // resolved by its subtype, and any other type yields 7.
                    if (info != null && info.isAvailable) {
                        if (info.type == 1) {
                            networkType = 2
                        } else if (info.type == 0) {
                            // Subtypes map by this table, e.g. 13 gives 4 and 3 gives 5. An
                            // unlisted subtype falls back to its name, so one named wcdma in any
                            // letter case gives 5 and an unrecognized name gives 7.
                            when (info.subtype) {
                                1, 2, 4, 7, 11, 16 -> networkType = 6
                                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> networkType = 5
                                13, 18 -> networkType = 4
                                20 -> {}
                                else -> {
                                    val subtypeName: String = info.subtypeName
                                    networkType = if (!subtypeName.equals("TD-SCDMA", ignoreCase = true)
                                        && !subtypeName.equals("WCDMA", ignoreCase = true)
                                        && !subtypeName.equals("CDMA2000", ignoreCase = true)
                                    ) 7 else 5
                                }
                            }
                        } else {
                            networkType = 7
                        }
                    } else {
                        networkType = 8
                    }
                }
                val localNetworkChangedReceiver = target as NetworkChangedReceiver
                // Only a changed value is stored and followed by the iteration below, so repeated
                // runs on an unchanged network do nothing.
                if (localNetworkChangedReceiver.a != networkType) {
                    localNetworkChangedReceiver.a = networkType
                    if (networkType == 8) {
                        val iterator = localNetworkChangedReceiver.b.iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            throw ClassCastException()
                        }
                    } else {
                        val iterator = localNetworkChangedReceiver.b.iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            throw ClassCastException()
                        }
                    }
                }
            }
            3 -> {
                val requestManager = target as r_2
                requestManager.c.b(requestManager)
            }
            5 -> {
                ag.c(target as List<*>)
            }
            6 -> {
                au.a(target as au)
            }
            7 -> {
                val localContext = target as Context
                // A preference flag makes channel creation happen only once; the check and the
                // write use the same preference file.
                if (!localContext.getSharedPreferences("shared_msg_sdk", 0).getBoolean("hasDefaultChannelCreated", false)) {
                    var str = localContext.getString(R.string.system_default_channel)
                    // Falls back to a fixed English name when the resource string is empty.
                    if (TextUtils.isEmpty(str)) {
                        str = "System Default Channel"
                    }
                    var channelCreated = true
                    val localNotificationManager = localContext.getSystemService("notification") as NotificationManager?
                    if (localNotificationManager == null) {
                        channelCreated = false
                    } else {
                        localNotificationManager.createNotificationChannel(com.mob.pushsdk.i.d_2.x(str))
                    }
                    // commit writes synchronously, so the flag is stored before run returns.
                    localContext.getSharedPreferences("shared_msg_sdk", 0).edit().putBoolean("hasDefaultChannelCreated", channelCreated).commit()
                }
            }
            8 -> {
                (target as com.alipay.sdk.m.y.d_2).a.finish()
            }

            9 -> {
                (target as View).setEnabled(true)
            }
            10 -> {
                // The banner is held weakly, so once it has been collected this run does nothing.
                val localBGABanner = (target as WeakReference<*>).get() as BGABanner?
                if (localBGABanner != null) {
                    val localViewPager: ViewPager? = localBGABanner.a
                    if (localViewPager != null) {
                        // Advances the pager by one item on each run, e.g. from item 4 to item 5.
                        localViewPager.setCurrentItem(1 + localViewPager.getCurrentItem())
                    }
                    localBGABanner.e()
                }
            }
            11 -> {
            }
            12 -> {
                // The new priority stays on this thread after the wrapped runnable returns and
                // affects whatever the thread runs next.
                android.os.Process.setThreadPriority(10)
                (target as Runnable).run()
            }
            13 -> {
                val store = target as LocalDataStore
                // Loops forever, blocking in remove() until an entry is enqueued and then handing
                // it to the store for cleanup. Only an interrupt ends the loop, and any enqueued
                // reference that is not a WeakCacheEntry makes the cast throw.
                while (true) {
                    try {
                        val ref = (store.referenceQueue as ReferenceQueue<*>).remove() as WeakCacheEntry
                        store.cleanupReference(ref)
                    } catch (e: InterruptedException) {
                        // Restore the interrupt flag and stop waiting
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            14 -> {
                while (true) {
                    val runner = target as TaskRunner
                    // The next task is taken under the runner's lock, but the task itself runs
                    // outside that lock.
                    val task: Task? = synchronized(runner) {
                        runner.nextTask()
                    }
                    // An empty queue ends this loop and lets the thread finish.
                    if (task == null) return
                    val call = task.queue!!
                    // Timing is captured only when FINE logging is on; otherwise waitNanos stays
                    // -1 and is never read.
                    val loggable = TaskRunner.logger.isLoggable(Level.FINE)
                    var waitNanos = -1L
                    if (loggable) {
                        waitNanos = System.nanoTime()
                        l_2.a(task, call, "starting")
                    }
                    try {
                        TaskRunner.runTask(runner, task)
                    } catch (e: Throwable) {
                        // If the task is crashing it will happen on the loop thread! Rethrow.
                        try {
                            (runner.backend.executor as ThreadPoolExecutor).execute(this)
                            // This runnable has already been handed back to the executor, so
                            // another thread keeps draining the queue while this one exits with
                            // the error.
                            throw e
                        } finally {
                            // The failure is logged in finally, so it is recorded even though the
                            // rethrow skips the finished message below.
                            if (loggable) {
                                l_2.a(
                                    task, call, "failed a run in " + l_2.d(System.nanoTime() - waitNanos)
                                )
                            }
                        }
                    }
                    if (loggable) {
                        l_2.a(
                            task, call, "finished run in " + l_2.d(System.nanoTime() - waitNanos)
                        )
                    }
                }
            }
            15 -> {
                (target as PayResultActivity).finish()
            }
            16 -> {
                val localTextView = target as TextView
                // Re-assigns the current text to itself, so the view processes it again without
                // any visible change.
                localTextView.text = localTextView.text
            }
            else -> {
                val localTextBannerView = target as TextBannerView
                // While o is set, each cycle reloads both animations with duration k before
                // showNext. The runnable then reposts itself after b + k milliseconds, e.g. 3000 +
                // 500 = 3500.
                if (localTextBannerView.o) {
                    val mInIconAnimId = localTextBannerView.i
                    val mOutIconAnimId = localTextBannerView.j
                    var mInAnim: Animation = AnimationUtils.loadAnimation(localTextBannerView.context, mInIconAnimId)
                    mInAnim.setDuration(localTextBannerView.k.toLong())
                    localTextBannerView.a.setInAnimation(mInAnim)
                    var mOutAnim: Animation = AnimationUtils.loadAnimation(localTextBannerView.context, mOutIconAnimId)
                    mOutAnim.setDuration(localTextBannerView.k.toLong())
                    localTextBannerView.a.setOutAnimation(mOutAnim)
                    localTextBannerView.a.showNext()
                    localTextBannerView.postDelayed(this, (localTextBannerView.b + localTextBannerView.k).toLong())
                    // Once o is false, nothing reposts this runnable and the cycle ends.
                    return
                }
                if (localTextBannerView.o) {
                    localTextBannerView.removeCallbacks(localTextBannerView.q)
                    localTextBannerView.o = false
                    return
                }
            }


        }
    }

    /**
     * The navigator is ignored; only the context is kept, as the target for code 7.
     */
    constructor(navigator: ReadMarkNavigator?, context: Context?) : this(7, context)

    /**
     * The WeakReference keeps the posted runnable from holding the banner alive, which is why code
     * 10 unwraps it and checks for null before use.
     */
    constructor(banner: BGABanner?) : this(10, WeakReference(banner))




}
