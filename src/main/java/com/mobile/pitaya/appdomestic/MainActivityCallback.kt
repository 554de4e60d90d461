/*
 * Handles results delivered to the main activity and picks one of three behaviors by the type
 * given at construction. For type 0, the data must be a PopActResponse: when exist is true and
 * data is present, a bottom-sheet dialog is built from its image, title, description and button
 * text, then shown. For type 1, the data must be a GetUserQuestionnaireResponse: an unfilled
 * questionnaire with guides opens UserQuestionnaireActivity. Any other type expects a UserInfo and
 * refreshes the slide menu presenter. The data argument is cast without a check, so a mismatched
 * type throws ClassCastException.
 */
package com.mobile.pitaya.appdomestic

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.notification.PopActResponse
import com.mobile.shannon.pax.entity.user.GetUserQuestionnaireResponse
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.user.DialogActionClickListener
import com.mobile.shannon.pax.user.questionnaire.UserQuestionnaireActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import target.ScaledImageTarget
import ui.extensions.setGoneIf
import java.io.Serializable

class MainActivityCallback(@JvmField val activity: MainActivityDomestic, @JvmField val type: Int) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                if ((data as PopActResponse).exist) {
                    val actData = data.data
                    if (activity != null && actData != null) {
                        // The dialog sits in a Ref holder because both button listeners are
                        // created before the BottomSheetDialog exists. They get the holder now and
                        // see the dialog once element is assigned below.
                        val dialog = Ref.ObjectRef<BottomSheetDialog>()
                        val dialogLayout = View.inflate(activity, com.mobile.shannon.pax.R.layout.dialog_pitaya_act, null)
                        dialogLayout.findViewById<View>(com.mobile.shannon.pax.R.id.mCloseBtn).setOnClickListener(DialogActionClickListener(dialog, activity, actData))
                        val iconIv = dialogLayout.findViewById<ImageView>(com.mobile.shannon.pax.R.id.mBgIv)
                        // The screen width is the largest side passed to ScaledImageTarget for the
                        // background bitmap.
                        val maxSideWidth = ScreenUtils.getScreenWidth()
                        val requestBuilder = Glide.with(activity).asBitmap().load(actData.image_url)
                        requestBuilder.into(ScaledImageTarget(iconIv, maxSideWidth, false))
                        dialogLayout.findViewById<TextView>(com.mobile.shannon.pax.R.id.mContentTv).apply {
                            // Title and description views get their visibility from whether the
                            // text is null or blank.
                            setGoneIf(actData.title.isNullOrBlank())
                            text = actData.title
                        }
                        dialogLayout.findViewById<TextView>(com.mobile.shannon.pax.R.id.mDescTv).apply {
                            setGoneIf(actData.description.isNullOrBlank())
                            text = actData.description
                        }
                        dialogLayout.findViewById<TextView>(com.mobile.shannon.pax.R.id.mCheckBtn).apply {
                            // The layout's own button label stays unless the data carries a
                            // non-blank one.
                            if (!actData.button.isNullOrBlank()) {
                                text = actData.button
                            }
                            setOnClickListener(DialogActionClickListener(activity, actData, dialog))
                        }
                        // searchAction runs in a coroutine on the activity's scope, so building
                        // and showing the dialog does not wait for it.
                        activity.launch {
                            UserSession.searchAction(actData)
                        }
                        // element is assigned before show, so a button tapped on the visible sheet
                        // finds the dialog in the holder.
                        dialog.element = BottomSheetDialog(activity).apply {
                            setContentView(dialogLayout)
                            // The standard bottom-sheet container gets a transparent background,
                            // leaving only the inflated layout's background visible.
                            window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
                            ScreenUtils.configBottomSheet(this, true)
                        }.also {
                            it.show()
                        }
                    }
                }
            }

            1 -> {
                val userQuestionnaireResponse = data as GetUserQuestionnaireResponse
                // Nothing happens when the questionnaire is already filled or the guide list is
                // null or empty.
                if (!userQuestionnaireResponse.is_user_questionnaire_filled) {
                    val guidList = userQuestionnaireResponse.questionnaire_guides
                    if (!guidList.isNullOrEmpty()) {
                        if (activity != null) {
                            val intent = Intent(activity, UserQuestionnaireActivity::class.java)
                            // Only the first guide goes into the intent, as a JSON string under
                            // "data". Because Gson.toJson returns a String, the String branch
                            // below is the one taken.
                            val extra = Pair("data", Gson().toJson(guidList[0]))
                            val value: Any? = extra.second
                            // put the extra with the type-specific overload
                            if (value != null) {
                                when (value) {
                                    is String -> intent.putExtra(extra.first, value)
                                    is Int -> intent.putExtra(extra.first, value)
                                    is Long -> intent.putExtra(extra.first, value)
                                    is Float -> intent.putExtra(extra.first, value)
                                    is Double -> intent.putExtra(extra.first, value)
                                    is IntArray -> intent.putExtra(extra.first, value)
                                    is LongArray -> intent.putExtra(extra.first, value)
                                    is Serializable -> intent.putExtra(extra.first, value)
                                    else -> throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use context.startActivity.")
                                }
                            }
                            activity.startActivity(intent)
                        }
                        // The whole list is kept in the static guideList; with three guides, all
                        // three are stored there, while the intent carries only the first.
                        UserQuestionnaireActivity.guideList = guidList
                    }
                }
            }

            else -> {
                // The cast only checks the data; the UserInfo contents are not read, and the
                // refresh is skipped when slideMenuPresenter is null.
                data as UserInfo
                activity.slideMenuPresenter?.refresh()
            }
        }
    }
}
