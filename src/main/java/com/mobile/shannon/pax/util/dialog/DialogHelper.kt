/*
 * Builds and shows the app's MaterialDialog popups: confirmations, tips, text, input, loading
 * spinners, progress bars, password checks, slider captchas, membership upgrades, purchase
 * receipts, word-mastered hints and success or warning dialogs. Most builders return at once on a
 * null context, build a MaterialDialog inside apply, fill in a title and message or an inflated
 * layout, call show() and then pass the dialog to registerDialog. registerDialog files every shown
 * dialog in a per-context list keyed by the context's toString. The spinner and progress dialogs
 * are also held in loadingDialog; showLoading checks that field so only one spinner is up, and
 * dismissLoading clears it. Many short overloads only adapt callback shapes and forward to the
 * full showConfirmDialog.
 */
package com.mobile.shannon.pax.util.dialog

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.input
import com.blankj.utilcode.util.SizeUtils
import com.mobile.pitaya.appdomestic.PolicyCheckListener
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.collection.ResponseCallback
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.dictionary.sentence.SentenceToggleListener
import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyResponse
import com.mobile.shannon.pax.floatball.FloatBallClickListener
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.DateTimeUtils
import com.mobile.shannon.pax.widget.PowerfulEditText
import com.mobile.shannon.pax.widget.captcha.Captcha
import com.mobile.shannon.pax.widget.slackloadingview.SlackLoadingView
import kotlin.jvm.internal.Ref
import share.ShareContentBuilder
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * A singleton, so dialogsByContext and loadingDialog are shared by every caller in the process,
 * whatever context they pass.
 */
object DialogHelper {

    /**
     * Maps a context's toString() to the dialogs shown for it, in the order they were shown. Two
     * contexts whose toString() values are equal share one list.
     */
    @JvmField
    val dialogsByContext = HashMap<String, ArrayList<MaterialDialog>>()
    /**
     * Points at the same map instance as dialogsByContext, so an entry added under either name
     * shows up under both.
     */
    @JvmField val dialogs = dialogsByContext
    /** The Java callers that read the map through the object. */
    fun getDialogsByContext() = dialogsByContext
    /**
     * Recomputed on each read, but it always returns the same shared map.
     */
    val dialogMap get() = dialogsByContext
    /**
     * Set by showLoading and showLoadingProgress and set back to null only by dismissLoading.
     * While it is non-null, showLoading does nothing.
     */
    var loadingDialog: MaterialDialog? = null

    /**
     * Appends the dialog to the context's list, or starts a one-element list. Example: two confirm
     * dialogs from the same activity leave one key whose list has size 2.
     */
    fun registerDialog(context: Context, dialog: MaterialDialog) {
        val id = context.toString()
        // A key mapped to null, which Java code could store, is treated like a missing key, and
        // the null is replaced by a fresh list.
        if (dialogsByContext.containsKey(id) && dialogsByContext[id] != null) {
            dialogsByContext[id]?.add(dialog)
        } else {
            dialogsByContext[id] = ArrayList<MaterialDialog>().apply {
                add(dialog)
            }
        }
    }

    /** The current dialog of a provider's close: the loading dialog. */
    @JvmStatic
    fun dismissDialog() = dismissLoading()
    fun dismissLoadingDialog() = dismissLoading()

    @JvmStatic
    fun dismissLoading() {
        // Read once into a local so the null check and the later calls act on the same dialog,
        // even if the field changes.
        val dialog = loadingDialog
        if (dialog != null) {
            try {
                // If the custom view lookup or the reset fails for any reason, for example when
                // the layout has no mLoadingView, the error is only logged.
                dialog.getCustomView().findViewById<SlackLoadingView>(R.id.mLoadingView).reset()
            } catch (e: Throwable) {
                Log.e("pitaya", "dismissLoading error: SlackLoadingView not successfully reset.")
            } finally {
                // Inside finally, so the dialog is always closed and the field cleared even after
                // a failed reset, and a later showLoading is not blocked.
                dialog.dismiss()
                loadingDialog = null
            }
        }
    }

    /** showConfirmDialog whose confirm runs a PaxActionLambda (snackbar/a_2's case 1). */
    fun showConfirmDialog(context: Context?, title: String?, text: String, confirmText: String?, onConfirm: com.mobile.shannon.pax.PaxActionLambda) =
        showConfirmDialog(context, title, text, confirmText, onConfirm = { onConfirm.invoke(); Unit })

    /** showConfirmDialog with the confirmed action passed as runnable. */
    fun showConfirmDialog(context: Context?, title: String?, text: String, confirmText: String?, runnable: () -> Unit) =
        showConfirmDialog(context, title, text, confirmText, onConfirm = runnable)

    /** A tip with the one button yesBtnText. */
    fun showTipDialog(context: Context?, text: String, yesBtnText: String? = null) =
        showConfirmDialog(context, null, text, yesBtnText) {}

    /** The message title with the one button positiveButtonText (PaxCallback's case 26). */
    fun showMessageDialog(context: Context?, title: String?, positiveButtonText: String) =
        showTipDialog(context, title.orEmpty(), positiveButtonText)

    /** A confirm dialog with the default button texts; listener runs on confirm. */
    /** The confirm dialog under confirmText whose confirm runs positiveCallback (aigc/ClickActionListener's case 20). */
    fun showConfirmDialogWithDefaults(activity: Context?, title: String?, content: String, confirmText: String?, positiveCallback: (Any?) -> Any?) =
        showConfirmDialog(activity, title, content, confirmText, onConfirm = { positiveCallback(null); Unit })

    /**
     * Passes neither confirmText nor cancelText, so both buttons show the R.string.confirm and
     * R.string.cancel defaults.
     */
    fun showConfirmDialogWithDefaults(activity: Context?, title: String?, content: String, listener: () -> Unit) =
        showConfirmDialog(activity, title, content, onConfirm = listener)

    /** The same with the confirm button's text yesText; callback runs on confirm. */
    fun showConfirmDialogWithDefaults(activity: Context?, title: String?, content: String, yesText: String?, callback: () -> Any?) =
        showConfirmDialog(activity, title, content, confirmText = yesText) { callback() }

    /**
     * Null and blank button texts both fall back to string resources; for example, confirmText "
     * " shows R.string.confirm. Because the dialog is cancelable, closing it with back or an
     * outside tap runs neither onConfirm nor onCancel.
     */
    fun showConfirmDialog(context: Context?, title: String?, text: String, confirmText: String? = null, cancelText: String? = null, onCancel: (() -> Unit)? = null, onConfirm: () -> Unit) {
        // A null context shows nothing and never runs either callback.
        context ?: return
        MaterialDialog(context).apply {
            cancelable(true)
            // The dialog fonts are private fields of the library, so they are set by reflection
            try {
                // The fields are set one after another. If one lookup throws, the empty catch
                // skips the rest, so earlier fonts keep the new typeface and later ones keep the
                // library's defaults.
                val titleFontField = MaterialDialog::class.java.getDeclaredField("titleFont")
                titleFontField.isAccessible = true
                titleFontField.set(this, ReadAppearanceConfig.getTypeface(ReadAppearanceConfig.appFontType))
                val bodyFontField = MaterialDialog::class.java.getDeclaredField("bodyFont")
                bodyFontField.isAccessible = true
                bodyFontField.set(this, ReadAppearanceConfig.getTypeface(ReadAppearanceConfig.appFontType))
                val buttonFontField = MaterialDialog::class.java.getDeclaredField("buttonFont")
                buttonFontField.isAccessible = true
                buttonFontField.set(this, ReadAppearanceConfig.getTypeface(ReadAppearanceConfig.appFontType))
            } catch (e: Throwable) {
            }
            // A null title (a tip, the logout or clear-cache question) leaves the dialog without one.
            if (title != null) {
                title(text = title)
            }
            message(text = text)
            positiveButton(text = if (confirmText.isNullOrBlank()) context.getString(R.string.confirm) else confirmText) { onConfirm() }
            negativeButton(text = if (cancelText.isNullOrBlank()) context.getString(R.string.cancel) else cancelText) { onCancel?.invoke() }
            // The dialog is registered only after show(), so only dialogs that were actually shown
            // reach dialogsByContext.
            show()
            registerDialog(context, this)
        }
    }

    /** Asks before one more SMS code is sent on a day with many requests; onConfirm sends it. */
    fun showFrequentRequestDialog(context: Context?, onConfirm: () -> Unit) {
        // The message string is read through the application, not the given context. A null
        // context still shows nothing, because showConfirmDialog returns early.
        showConfirmDialog(context, null, PaxApplication.sApplication.getString(R.string.sms_frequent_request_hint), onConfirm = onConfirm)
    }

    /**
     * A single-button dialog with no negative button. The title is passed even when null, and
     * onConfirm is optional, so tapping the button may run nothing.
     */
    fun showTextDialog(context: Context?, title: String?, text: String, confirmText: String? = null, onConfirm: (() -> Unit)? = null) {
        context ?: return
        MaterialDialog(context).apply {
            cancelable(true)
            // The dialog fonts are private fields of the library, so they are set by reflection
            try {
                val titleFontField = MaterialDialog::class.java.getDeclaredField("titleFont")
                titleFontField.isAccessible = true
                titleFontField.set(this, ReadAppearanceConfig.getTypeface(ReadAppearanceConfig.appFontType))
                val bodyFontField = MaterialDialog::class.java.getDeclaredField("bodyFont")
                bodyFontField.isAccessible = true
                bodyFontField.set(this, ReadAppearanceConfig.getTypeface(ReadAppearanceConfig.appFontType))
                val buttonFontField = MaterialDialog::class.java.getDeclaredField("buttonFont")
                buttonFontField.isAccessible = true
                buttonFontField.set(this, ReadAppearanceConfig.getTypeface(ReadAppearanceConfig.appFontType))
            } catch (e: Throwable) {
            }
            title(text = title)
            message(text = text)
            // A null or blank confirmText falls back to com.bumptech.glide.d_2.k called with
            // R.string.confirm, unlike showConfirmDialog, which reads the string from the context.
            positiveButton(text = if (confirmText.isNullOrBlank()) com.bumptech.glide.d_2.k(R.string.confirm) else confirmText) { onConfirm?.invoke() }
            show()
            registerDialog(context, this)
        }
    }

    /**
     * Shows a horizontal progress bar with its max set to maxProgress and returns a StringCallback
     * built around that bar. A null context shows nothing and returns ReadMarkNavigator(5)
     * instead.
     */
    fun showLoadingProgress(context: Context?, maxProgress: Int, title: String?): StringCallback {
        context ?: return ReadMarkNavigator(5)
        // A Ref holder lets the callback created after apply reach the ProgressBar that is looked
        // up inside it.
        val progressBar = Ref.ObjectRef<View>()
        MaterialDialog(context).apply {
            // The dialog does not close itself, so it stays until dismissLoading is called on it
            // through loadingDialog.
            noAutoDismiss()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_horizontal_progress_bar, null)
            // Dark mode gets a dark card colour and light grey title text; otherwise the card is
            // white and the title black.
            view.findViewById<CardView>(R.id.mRootContainer).setCardBackgroundColor(if (DeviceUtils.isDarkMode()) Color.parseColor("#2c2c2c") else Color.WHITE)
            val titleHintTv = view.findViewById<TextView>(R.id.mTitleTv)
            // A null or blank title hides the title view. The text is still assigned just below,
            // so a blank title stays hidden.
            if (title == null || title.isBlank()) {
                titleHintTv.setGoneIf(true)
            } else {
                titleHintTv.setVisibleIf(true)
            }
            titleHintTv.text = title
            titleHintTv.setTextColor(if (DeviceUtils.isDarkMode()) Color.parseColor("#bfbfbf") else Color.BLACK)
            progressBar.element = view.findViewById(R.id.mProgressBar)
            (progressBar.element as ProgressBar).max = maxProgress
            customView(view = view)
            show()
            // Overwrites loadingDialog without checking it first, so the next dismissLoading
            // closes this dialog.
            loadingDialog = this
            registerDialog(context, this)
        }
        // progressBar is handed over as the Ref itself, so the returned object sees the bar that
        // was set inside apply.
        return ShareContentBuilder(15, progressBar)
    }

    @JvmStatic
    fun showLoading(context: Context?) {
        context ?: return
        // Returns early whenever a loading dialog is recorded, even one shown for a different
        // context.
        if (loadingDialog != null) return
        MaterialDialog(context).apply {
            cancelable(true)
            val contentView = LayoutInflater.from(context).inflate(R.layout.view_loading, null)
            val progressView = contentView.findViewById<SlackLoadingView>(R.id.mLoadingView)
            // Start the loading animation only when the view is idle
            if (progressView.state == 0) {
                progressView.animatorList.clear()
                progressView.state = 1
                progressView.start()
            }
            customView(view = contentView)
            // The window attributes are changed and then assigned back, so the window takes the
            // new height. If the dialog has no window yet, both steps are skipped.
            val params = window?.attributes
            // The window height and the maximum width use the same SizeUtils.dp2px(100F) value.
            params?.height = SizeUtils.dp2px(100F)
            window?.attributes = params
            // A dp value converted to pixels, so the spinner box keeps the same physical size on
            // every screen density.
            maxWidth(literal = SizeUtils.dp2px(100F))
            show()
            loadingDialog = this
            registerDialog(context, this)
        }
    }

    /**
     * With the input extension's default settings, the callback runs once with the final text when
     * the positive button is tapped, not on each keystroke. The field starts filled with
     * inputText.
     */
    fun showInputDialog(context: Context?, title: String?, inputText: String, inputHint: String?, onInputChanged: (text: String) -> Unit) {
        context ?: return
        MaterialDialog(context).apply {
            // The dialog fonts are private fields of the library, so they are set by reflection
            try {
                val titleFontField = MaterialDialog::class.java.getDeclaredField("titleFont")
                titleFontField.isAccessible = true
                titleFontField.set(this, ReadAppearanceConfig.getTypeface(ReadAppearanceConfig.appFontType))
                val bodyFontField = MaterialDialog::class.java.getDeclaredField("bodyFont")
                bodyFontField.isAccessible = true
                bodyFontField.set(this, ReadAppearanceConfig.getTypeface(ReadAppearanceConfig.appFontType))
                val buttonFontField = MaterialDialog::class.java.getDeclaredField("buttonFont")
                buttonFontField.isAccessible = true
                buttonFontField.set(this, ReadAppearanceConfig.getTypeface(ReadAppearanceConfig.appFontType))
            } catch (e: Throwable) {
            }
            title(text = title)
            // Button texts come from resource ids, so they cannot be customised here.
            positiveButton(R.string.confirm)
            negativeButton(R.string.cancel)
            input(hint = inputHint, prefill = inputText) { _, input -> onInputChanged(input.toString()) }
            show()
            registerDialog(context, this)
        }
    }

    /** A locked document's password dialog (showDocPasswordDialog); onSuccess opens it. */
    fun showUnlockDialog(context: Context?, hasPassword: Boolean, onSuccess: () -> Unit) =
        showDocPasswordDialog(context, hasPassword, onSuccess)

    /**
     * When hasPassword is true, onSuccess runs at once and no dialog is shown. Otherwise the user
     * must get past the verify layout, whose confirm listener is given the field, the hint view,
     * the context, onSuccess and this dialog.
     */
    fun showDocPasswordDialog(context: Context?, hasPassword: Boolean, onSuccess: (() -> Unit)) {
        context ?: return
        if (hasPassword) {
            onSuccess()
            return
        }
        MaterialDialog(context).apply {
            cancelable(true)
            cornerRadius(16f)
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_doc_password_verify, null)
            val passwordEt = contentView.findViewById<PowerfulEditText>(R.id.mPasswordEt)
            // Focus is requested before show(), so the password field is already focused when the
            // dialog appears.
            passwordEt.requestFocus()
            val hintTv = contentView.findViewById<TextView>(R.id.mHintTv)
            val extraDescTv = contentView.findViewById<TextView>(R.id.mDescTv)
            contentView.findViewById<View>(R.id.mForgetLayout).setOnClickListener(FloatBallClickListener(extraDescTv, 1))
            // The description text is set before highlightKeywords runs, so the two keywords are
            // searched in this text.
            extraDescTv.text = context.getString(R.string.set_doc_password_hint)
            DateTimeUtils.highlightKeywords(extraDescTv, arrayOf("火龙果桌面端", "Pitaya desktop terminal"), callback = ResponseCallback(context, 2))
            // The confirm button, not the dialog's own buttons, handles both the check and the
            // success callback.
            contentView.findViewById<TextView>(R.id.mConfirmBtn).setOnClickListener(SentenceToggleListener(passwordEt, hintTv, context, onSuccess, this, 10))
            contentView.findViewById<TextView>(R.id.mCancelBtn).setOnClickListener(RateLaterClickListener(this, 2))
            customView(view = contentView)
            show()
            registerDialog(context, this)
        }
    }

    /**
     * Shows a slider captcha on one of eight background images. Success handling, including when
     * onSuccess runs, is left to SliderVerifyListener.
     */
    fun showSliderVerifyDialog(context: Context?, onSuccess: () -> Unit) {
        context ?: return
        MaterialDialog(context).apply {
            cancelable(true)
            cornerRadius(16f)
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_slider_verify, null)
            val captcha = contentView.findViewById<Captcha>(R.id.mCaptCha)
            val captchaBgList = arrayListOf(
                R.mipmap.ic_slider_verify_bg0,
                R.mipmap.ic_slider_verify_bg1,
                R.mipmap.ic_slider_verify_bg2,
                R.mipmap.ic_slider_verify_bg3,
                R.mipmap.ic_slider_verify_bg4,
                R.mipmap.ic_slider_verify_bg5,
                R.mipmap.ic_slider_verify_bg6,
                R.mipmap.ic_slider_verify_bg7,
            )
            // Sets the captcha's maximum failed count to 5.
            captcha.setMaxFailedCount(5)
            // The clock in milliseconds modulo the list size picks the image; for example, 1000005
            // % 8 = 5 selects ic_slider_verify_bg5. The result is always in 0..7.
            val bgIndex = (System.currentTimeMillis() % captchaBgList.size).toInt()
            captcha.setBitmap(captchaBgList[bgIndex])
            // The refresh control is hidden, so the background cannot be switched from inside the
            // captcha.
            captcha.findViewById<View>(R.id.refresh).setGoneIf(true)
            captcha.setCaptchaStrategy(OutlineShapeStyle())
            // The listener is given the background list and the dialog along with onSuccess.
            captcha.setCaptchaListener(SliderVerifyListener(captcha, captchaBgList, context, onSuccess, this))
            customView(view = contentView)
            // Colour 0 is fully transparent in Android, so only the custom layout is drawn, with
            // 16dp corners.
            dialogBehavior.setBackgroundColor(view, 0, 16F)
            show()
            registerDialog(context, this)
        }
    }

    /** The membership dialog under title, its button confirmText running onConfirm (snackbar/a_2's case 26). */
    fun showMembershipUpgradeDialog(context: Context?, message: String?, title: String, confirmText: String?, onConfirm: () -> Any?) =
        showMembershipUpgradeDialog(context, message, null, title, buttonText = confirmText) { onConfirm() }

    /**
     * The source text picks the header image, the button style and the default button text. The
     * click listener gets the upgrade target, vipCloudStorageRemainingSize and dismissOnClick.
     */
    fun showMembershipUpgradeDialog(context: Context?, message: String?, extraMessage: String? = null, source: String, vipCloudStorageRemainingSize: String? = null, buttonText: String? = null, dismissOnClick: Boolean = true, onClick: (() -> Unit)? = null) {
        context ?: return
        MaterialDialog(context).apply {
            cancelable(true)
            cornerRadius(16f)
            // A blank source falls back to the hosting activity's page source. This is null when
            // the context is not a PaxBaseActivity.
            val upgradeTargetTmp = if (source.isBlank()) (context as? PaxBaseActivity)?.getPageSource() else source
            // True when source contains "aigc" in any letter case, or contains the fixed keyword
            // with exact case. For example, "AIGC_chat" gives true.
            val returnAiSpaceSize = source.contains("aigc", true) || source.contains("字数包")
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_membership_upgrade, null)
            // The first matching branch wins. A source containing the first keyword gets its own
            // header even when it is also an AI source, and an AI source beats "vvip".
            contentView.findViewById<ImageView>(R.id.mVipBg).setImageResource(when {
                    source.contains("双语阅读") -> R.mipmap.ic_bilingual_read_header_bg
                    returnAiSpaceSize -> R.mipmap.ic_aigc_header_bg
                    vipCloudStorageRemainingSize == "vvip" -> R.mipmap.ic_vvip_bg
                    UserSession.currentUser?.vipInfo?.vipType == "free" -> R.drawable.ic_vip_bg
                    else -> R.mipmap.ic_vvip_bg
                })
            // A null or blank message is replaced by R.string.function_limit_hint.
            contentView.findViewById<TextView>(R.id.mContentTv).text = if (message.isNullOrBlank()) PaxApplication.sApplication.getString(R.string.function_limit_hint) else message
            contentView.findViewById<TextView>(R.id.mDescTv).apply {
                // The extra line is hidden when it is null or blank, so an empty string never
                // leaves a gap.
                setGoneIf(extraMessage.isNullOrBlank())
                text = extraMessage
            }
            contentView.findViewById<TextView>(R.id.mCheckBtnTv).apply {
                // Uses the same order as the header, minus the first keyword. The AI flag comes
                // first, then "vvip", then a free-plan user, otherwise the black-and-gold style.
                val list = when {
                    returnAiSpaceSize -> {
                        ContextCompat.getDrawable(context, R.drawable.shape_gradient_aigc_btn)
                    }
                    vipCloudStorageRemainingSize == "vvip" -> {
                        ContextCompat.getDrawable(context, R.drawable.selector_black_with_gold_stroke_btn)
                    }
                    UserSession.currentUser?.vipInfo?.vipType == "free" -> {
                        ContextCompat.getDrawable(context, R.drawable.selector_login_btn)
                    }
                    else -> {
                        ContextCompat.getDrawable(context, R.drawable.selector_black_with_gold_stroke_btn)
                    }
                }
                // Matches the drawable choice: white text on the AI and free-plan styles, gold
                // text on both black-and-gold styles.
                setTextColor(when {
                    returnAiSpaceSize -> Color.WHITE
                    vipCloudStorageRemainingSize == "vvip" -> ContextCompat.getColor(context, R.color.pitaya_gold)
                    UserSession.currentUser?.vipInfo?.vipType == "free" -> Color.WHITE
                    else -> ContextCompat.getColor(context, R.color.pitaya_gold)
                })
                setBackground(list)
                // A blank buttonText falls back to R.string.buy_aigc_package for AI sources and to
                // R.string.upgrade_membership otherwise.
                text = if (buttonText.isNullOrBlank()) {
                    if (returnAiSpaceSize) com.bumptech.glide.d_2.k(R.string.buy_aigc_package) else context.getString(R.string.upgrade_membership)
                } else {
                    buttonText
                }
            }
            // dismissOnClick and onClick are passed to the listener, which decides whether the
            // dialog closes and whether onClick runs.
            contentView.findViewById<View>(R.id.mCheckBtn).setOnClickListener(DialogConfirmListener(dismissOnClick, context, upgradeTargetTmp, vipCloudStorageRemainingSize, this, onClick))
            contentView.findViewById<ImageView>(R.id.mCloseBtn).setOnClickListener(RateLaterClickListener(this, 1))
            customView(view = contentView)
            show()
            registerDialog(context, this)
        }
    }

    /**
     * Takes a non-null activity, so there is no early return, and cancelable(false) means back or
     * an outside tap cannot close it.
     */
    fun showPurchaseSuccessDialog(activity: PaxBaseActivity, info: HuaweiOrderVerifyResponse, onConfirm: () -> Unit) {
        MaterialDialog(activity).apply {
            cancelable(false)
            cornerRadius(16f)
            val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_purchase_success, null)
            // The language check picks a Chinese or an English sentence; both embed product_name
            // exactly as received.
            contentView.findViewById<TextView>(R.id.mDescTv).text = if (LanguageUtils.isChinese()) {
                "您已成功购买【${info.product_name}】"
            } else {
                "You have purchased【${info.product_name}】successfully."
            }
            contentView.findViewById<TextView>(R.id.mProductTv).text = info.product_name
            // The total is shown as received, with a yuan sign in front and no number formatting.
            contentView.findViewById<TextView>(R.id.mTotalTv).text = "￥" + info.total
            contentView.findViewById<TextView>(R.id.mOrderNumTv).text = info.order_no
            contentView.findViewById<View>(R.id.mOKBtn).setOnClickListener(DialogDismissListener(this, onConfirm))
            customView(view = contentView)
            show()
            registerDialog(activity, this)
        }
    }

    /**
     * isMaster picks the title and description pair, and the confirm listener is given onConfirm
     * and this dialog.
     */
    fun showWordMasteredDialog(context: Context?, isMaster: Boolean, onConfirm: () -> Unit) {
        context ?: return
        MaterialDialog(context).apply {
            cancelable(true)
            cornerRadius(16f)
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_word_mastered_hint, null)
            contentView.findViewById<View>(R.id.mConfirmBtn).setOnClickListener(DialogDismissListener(onConfirm, this, 3))
            contentView.findViewById<View>(R.id.mCancelBtn).setOnClickListener(RateLaterClickListener(this, 6))
            contentView.findViewById<TextView>(R.id.mTitleTv).text = if (isMaster) {
                com.bumptech.glide.e.h("标为已掌握", "Mark as mastered")
            } else {
                com.bumptech.glide.e.h("标为未掌握", "Mark as not mastered")
            }
            contentView.findViewById<TextView>(R.id.mDescTv).text = if (isMaster) {
                com.bumptech.glide.e.h("该单词将不会出现在复习任务中", "This word will not appear in future learning")
            } else {
                com.bumptech.glide.e.h("该单词将会出现在复习任务中", "This word will appear in future learning")
            }

            contentView.findViewById<CheckBox>(R.id.mCheckBox).apply {
                // The box starts ticked when the word-mastered hint preference is off. Changes are
                // handled by PolicyCheckListener(1).
                isChecked = !PaxPrefs.isShowWordMasteredHint()
                setOnCheckedChangeListener(PolicyCheckListener(1))
            }
            customView(view = contentView)
            dialogBehavior.setBackgroundColor(view, 0, 16F)
            show()
            registerDialog(context, this)
        }
    }

    /**
     * autoDismiss is passed to cancelable, so false stops back and outside taps from closing the
     * dialog. Each of the two buttons runs its own callback through DialogDismissListener.
     */
    @JvmStatic
    fun showPitayaSuccessDialog(context: Context?, autoDismiss: Boolean, title: String?, desc: String?, confirm: String?, iconRes: Int?, onConfirm: () -> Unit, onCancel: () -> Unit) {
        context ?: return
        MaterialDialog(context).apply {
            cancelable(autoDismiss)
            cornerRadius(16f)
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pitaya_success, null)
            // A null iconRes keeps the icon that the layout already declares.
            iconRes?.let { contentView.findViewById<ImageView>(R.id.mIconIv).setImageResource(it) }
            // Only a null title is replaced by R.string.success. A blank title is shown as it is,
            // unlike the isNullOrBlank checks used for desc.
            contentView.findViewById<TextView>(R.id.mTitleTv).text = title ?: context.getString(R.string.success)
            contentView.findViewById<TextView>(R.id.mDescTv).apply {
                setGoneIf(desc.isNullOrBlank())
                text = desc
            }
            val confirmBtn = contentView.findViewById<TextView>(R.id.mConfirmBtn)
            // Likewise, only a null confirm falls back to R.string.confirm.
            confirmBtn.text = confirm ?: context.getString(R.string.confirm)
            confirmBtn.setOnClickListener(DialogDismissListener(onConfirm, this, 0))
            contentView.findViewById<View>(R.id.mCancelBtn).setOnClickListener(DialogDismissListener(onCancel, this, 1))
            customView(view = contentView)
            show()
            registerDialog(context, this)
        }
    }

    fun showWarnDialog(activity: PaxBaseActivity, autoDismiss: Boolean, title: String?, desc: String?, onConfirm: () -> Unit, onCancel: () -> Unit) {
        // The same layout with the yellow warning icon and the default confirm text. The activity
        // is passed on as a plain Context.
        showPitayaSuccessDialog(activity, autoDismiss, title, desc, null, R.drawable.ic_warn_yellow, onConfirm, onCancel)
    }
}
