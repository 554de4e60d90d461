/*
 * Gives one zero-argument Kotlin function object whose behavior is picked by a mode number. Most
 * modes close the current dialog through DialogHelper and return Unit. Modes 21 to 24 also show a
 * payment toast after closing it. Mode 7 returns the learning targets from StudyDataRepository.
 * Modes 6, 9, 17, 27 and 28 return Unit without closing anything. Any number without its own case,
 * such as 0, 2 or 12, takes the default branch and closes the dialog.
 */
package com.mobile.shannon.pax.read.bookread;

import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.controllers.StudyDataRepository;
import com.mobile.shannon.pax.study.examination.ExamListActivity;
import com.mobile.shannon.pax.study.setting.LearningTargetSettingActivity;
import com.mobile.shannon.pax.study.writingpolish.WritingPolishActivity;
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseActivity;
import com.mobile.shannon.pax.user.setting.AccountSettingActivity;
import com.mobile.shannon.pax.user.setting.MembershipManagementActivity;
import com.mobile.shannon.pax.util.dialog.DialogHelper;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReadActivityProvider implements Function0 {
    /**
     * Fixed at construction; each caller builds an instance with its own number to get its own
     * behavior from this one class.
     */
    public final int mode;

    public ReadActivityProvider(int mode) {
        this.mode = mode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The shared result returned by every branch except mode 7.
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            // Case 0, the debug panel, moved to BookReadBaseActivity.debugInfoFragment.
            case 1:
                HashMap hashMap = DialogHelper.dialogsByContext;
                // dismissDialog takes no argument, so DialogHelper decides which dialog closes,
                // not this instance or its mode.
                DialogHelper.dismissDialog();
                return unit;
            // Case 2 (a failed save into Downloads) moved into ShareSheetClickListener, as 4 and 5.
            case 3:
                HashMap hashMap3 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
            case 6:
                int i2 = ExamListActivity.DEFAULT_FLAG;
                return unit;
            case 7:
                int i3 = LearningTargetSettingActivity.DEFAULT_FLAG;
                // Callers using this mode get the repository's learning targets as the result, not
                // Unit, and must cast the returned Object accordingly.
                return StudyDataRepository.INSTANCE.getLearningTargets();
            case 8:
                HashMap hashMap6 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
            case 9:
                int i4 = WritingPolishActivity.DEFAULT_FLAG;
                return unit;
            case 10:
                HashMap hashMap7 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
            case 11:
                HashMap hashMap8 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
            // Cases 12, 13 and 14 (a notice's comment, discover item or read mark answered) moved into
            // ReadSourceNotificationCoroutine, DiscoverItemLoadCoroutine and ReadMarkNotificationCoroutine
            // (DialogHelper.dismissLoading).
            case 15:
                HashMap hashMap12 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
            case 16:
                HashMap hashMap13 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
            case 17:
                int i5 = PaperCheckReleaseActivity.REQUEST_CODE_PLACEHOLDER;
                return unit;
            case 18:
                // Modes 18 and 19 close the dialog, while 17 returns without closing it.
                int i6 = PaperCheckReleaseActivity.REQUEST_CODE_PLACEHOLDER;
                HashMap hashMap14 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
            case 19:
                int i7 = PaperCheckReleaseActivity.REQUEST_CODE_PLACEHOLDER;
                HashMap hashMap15 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
            case 20:
                HashMap hashMap16 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
            case 21:
                HashMap hashMap17 = DialogHelper.dialogsByContext;
                // The dialog is closed before the toast is shown, so the message appears once the
                // dialog is gone.
                DialogHelper.dismissDialog();
                // A Chinese text and an English text are both passed in to build the toast
                // message; mode 23 repeats this failure message, and mode 24 repeats the cancel
                // message of mode 22.
                SharedPrefsUtils.showToast(com.bumptech.glide.e.h("支付失败", "Payment failed."));
                return unit;
            case 22:
                HashMap hashMap18 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                SharedPrefsUtils.showToast(com.bumptech.glide.e.h("取消支付", "Payment canceled."));
                return unit;
            case 23:
                HashMap hashMap19 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                SharedPrefsUtils.showToast(com.bumptech.glide.e.h("支付失败", "Payment failed."));
                return unit;
            case 24:
                HashMap hashMap20 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                SharedPrefsUtils.showToast(com.bumptech.glide.e.h("取消支付", "Payment canceled."));
                return unit;
            case 25:
                HashMap hashMap21 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
            case 26:
                HashMap hashMap22 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
            case 27:
                int i8 = AccountSettingActivity.DEFAULT_FLAG;
                return unit;
            case 28:
                int i9 = MembershipManagementActivity.DEFAULT_FLAG;
                return unit;
            default:
                // Covers every unlisted mode, so an unexpected number still closes the current
                // dialog instead of failing.
                HashMap hashMap23 = DialogHelper.dialogsByContext;
                DialogHelper.dismissDialog();
                return unit;
        }
    }
}
