/*
 * Launch screen that picks a theme by dark mode and closes duplicate launcher instances. When the
 * user has neither accepted the policy nor logged in, it shows a consent dialog that cannot be
 * dismissed. Agreeing saves the choice and continues, while disagreeing closes the screen.
 * navigateToNext then opens the main screen, hands off pending push data, or opens login, and
 * finishes the splash in every branch.
 */
package com.mobile.pitaya.appdomestic

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.mobile.pitaya.appdomestic.databinding.ActivitySplashDomesticBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.CheckMainActivityAliveEvent
import com.mobile.shannon.pax.util.dialog.PolicyLinkFunction
import com.afollestad.materialdialogs.customview.customView
import org.greenrobot.eventbus.EventBus
import pax.lib.core.app.ui.policy.AgreeClickListener
import pax.lib.core.app.ui.policy.DisagreeClickListener

class SplashActivityDomestic : PaxBaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override val isFullScreen = true
    override val pageTitle = "\u95ea\u5c4f\u9875"

    /**
     * The binding is built on first access by SplashActivityAction with key 2. The cast is
     * unchecked, so the action must actually produce this binding type.
     */
    @Suppress("UNCHECKED_CAST")
    private val binding by lazy(SplashActivityAction(this, 2) as () -> ActivitySplashDomesticBinding)

    override fun getViewBinding(): ViewBinding = binding

    override fun applyTheme() {
        if (DeviceUtils.isDarkMode()) {
            setTheme(R.style.PaxDarkTheme_AppDomestic)
        } else {
            setTheme(R.style.PaxLightTheme_AppDomestic)
        }
    }

    /**
     * When the launcher icon starts this activity on top of an existing task, this copy finishes
     * so the task already running is shown instead of a second launch flow.
     */
    override fun finishDuplicateLaunch() {
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                }
            }
        }
    }

    override fun updateBackgroundColor() {
        binding.splashContainer.setBackgroundColor(
            if (DeviceUtils.isDarkMode()) Color.BLACK else Color.WHITE
        )
    }

    override fun showPrivacyDialog() {
        // A logged-in user skips the dialog even without a stored policyAgree flag.
        if (!PaxPrefs.policyAgree && !UserSession.isLoggedIn()) {
            val onAgree: () -> Unit = {
                PaxPrefs.policyAgree = true
                navigateToNext()
            }
            val onDisagree: () -> Unit = {
                finish()
            }
            val dialog = MaterialDialog(this)
            // With cancel disabled, back presses and outside taps cannot close the dialog, so only
            // the agree or disagree button can end it.
            dialog.cancelable(false)
            dialog.cornerRadius(16f)
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_pitaya_policy, null)
            val contentTv = view.findViewById<TextView>(R.id.mPolicyContentTv)
            val content = getString(R.string.privacy_agree_content)
            val term = getString(R.string.privacy_agree_content_term)
            val privacy = getString(R.string.privacy_agree_content_privacy)
            val spannable = SpannableString(content)
            // Turns the term and privacy parts of the text into links
            val addLink = PolicyLinkFunction(content, spannable, this)
            // Each link is added for the first place its label appears in content, so the term and
            // privacy strings must occur in the content string.
            addLink.invoke(term, PaxUrls.licenseAgreementUrl)
            addLink.invoke(privacy, PaxUrls.policyUrl)
            // LinkMovementMethod is needed for clickable spans to receive taps.
            contentTv.movementMethod = LinkMovementMethod.getInstance()
            // Zero makes the tap highlight transparent.
            contentTv.highlightColor = 0
            contentTv.text = spannable
            view.findViewById<TextView>(R.id.mAgreeBtn)
                .setOnClickListener(AgreeClickListener(onAgree, dialog))
            view.findViewById<TextView>(R.id.mDisagreeBtn)
                .setOnClickListener(DisagreeClickListener(onDisagree, dialog))
            dialog.customView(view = view)
            dialog.show()
        } else {
            navigateToNext()
        }
    }

    fun navigateToNext() {
        if (UserSession.isLoggedIn()) {
            // The flag is read right after post returns. Only an answer that a subscriber gives by
            // calling the callback during the post counts, and with no subscriber it stays false.
            var handleFlag = false
            EventBus.getDefault().post(
                CheckMainActivityAliveEvent { isAlive ->
                    handleFlag = isAlive
                }
            )

            val pushData = MobPushHandler.pendingPushData
            // The push path needs all three conditions. For example, logged in with non-empty
            // pendingPushData but no live main activity falls to the else branch and opens
            // MainActivityDomestic.
            if (pushData != null && pushData.isNotEmpty() && handleFlag) {
                MobPushHandler.handlePushData(this)
                finish()
            } else {
                startActivity(Intent(this, MainActivityDomestic::class.java))
                finish()
            }
        } else {
            // Logged-out users go to login. Every branch finishes the splash so Back does not
            // return to it.
            startActivity(Intent(this, LoginActivityDomestic::class.java))
            finish()
        }
    }
}
