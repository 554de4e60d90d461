package androidx.constraintlayout.motion.widget

import com.mobile.shannon.pax.write.WritingWebActivity

/**
 * The program's own UI-thread action (not constraintlayout's): kind 18, the writing page's answer
 * to LEAVE (PageActionHandler's kind 25), closes the writing screen with that answer.
 */
class a_2(val kind: Int, val target: Any, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            18 -> (target as WritingWebActivity).onLeaveAnswered(arg)
        }
    }
}
