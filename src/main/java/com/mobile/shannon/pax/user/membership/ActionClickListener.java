/*
 * Routes a view click to one of twelve actions, chosen by the index given at construction and
 * applied to an untyped target. Indexes 0 to 3 and 5 to 9 finish the activity passed as target,
 * and 4 forwards a click to a CardView. Index 10 flips a Switcher. Every other index toggles the
 * camera flash mode through state reached from a p3.e target. The target must match the type its
 * index casts to, or onClick throws ClassCastException. The clicked view itself is never read.
 */
package com.mobile.shannon.pax.user.membership;

import android.hardware.Camera;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.bitvale.switcher.Switcher;
import com.mobile.shannon.pax.user.notification.InteractionNotificationActivity;
import com.mobile.shannon.pax.user.pitayaservice.MyPitayaServiceOrderActivity;
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckResultsActivity;
import com.mobile.shannon.pax.user.questionnaire.UserQuestionnaireActivity;
import com.mobile.shannon.pax.user.userpage.FansAndSubscribesActivity;
import com.mobile.shannon.pax.user.userpage.NewFansActivity;
import com.mobile.shannon.pax.web.PaxBizWebViewActivity;

import java.util.List;

import p3.e;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Held as Object because its type depends on index; each case casts it.
     */
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Object obj = this.target;
        switch (i) {
            case 0:
                int purchaseFlag = PurchaseHistoryActivity.DEFAULT_FLAG;
                ((PurchaseHistoryActivity) obj).finish();
                return;
            case 1:
                int payFlag = WechatPayH5Activity.DEFAULT_FLAG;
                ((WechatPayH5Activity) obj).finish();
                return;
            case 2:
                int notificationFlag = InteractionNotificationActivity.DEFAULT_FLAG;
                ((InteractionNotificationActivity) obj).finish();
                return;
            case 3:
                int orderFlag = MyPitayaServiceOrderActivity.DEFAULT_FLAG;
                ((MyPitayaServiceOrderActivity) obj).finish();
                return;
            case 4:
                ((CardView) obj).performClick();
                return;
            case 5:
                int paperCheckFlag = PaperCheckResultsActivity.DEFAULT_FLAG;
                ((PaperCheckResultsActivity) obj).finish();
                return;
            case 6:
                List questionnaireItems = UserQuestionnaireActivity.getGuideList();
                ((UserQuestionnaireActivity) obj).finish();
                return;
            case 7:
                int fansFlag = FansAndSubscribesActivity.DEFAULT_FLAG;
                ((FansAndSubscribesActivity) obj).finish();
                return;
            case 8:
                int newFansFlag = NewFansActivity.DEFAULT_FLAG;
                ((NewFansActivity) obj).finish();
                return;
            case 9:
                int webFlag = PaxBizWebViewActivity.DEFAULT_FLAG;
                ((PaxBizWebViewActivity) obj).finish();
                return;
            case 10:
                Switcher switcher = (Switcher) obj;
                // Inverts the current checked state, so successive clicks alternate between on and
                // off.
                switcher.setChecked(!switcher.isChecked(), true);
                return;
            default:
                // Toggles the torch, pausing auto focus while the camera parameters change.
                e host = (e) obj;
                q3.d_2 cameraManager = host.d;
                if (cameraManager != null) {
                    // The wanted state is the opposite of host.k's selected state. A click
                    // therefore flips the flash only while that selection mirrors the current
                    // flash mode.
                    boolean enableTorch = !host.k.isSelected();
                    // Synchronizes on cameraManager, so the open camera, its parameters and the
                    // autoFocus field are not changed by other code locking the same object during
                    // the update.
                    synchronized (cameraManager) {
                        a3.c_2 openCamera = cameraManager.c;
                        // With no open camera, the click does nothing and host.k keeps its
                        // selection.
                        if (openCamera != null) {
                            q3.b configManager = cameraManager.b;
                            Camera camera = (Camera) openCamera.e;
                            configManager.getClass();
                            Camera.Parameters parameters = camera.getParameters();
                            boolean torchOn = false;
                            if (parameters != null) {
                                String flashMode = parameters.getFlashMode();
                                // Flash modes "on" and "torch" both count as lit. Any other mode,
                                // a null mode or null parameters count as off.
                                if ("on".equals(flashMode) || "torch".equals(flashMode)) {
                                    torchOn = true;
                                }
                            }
                            // Example: host.k unselected gives enableTorch true. With flash mode
                            // "off", torchOn is false, so the states differ and the change is
                            // applied. If the mode were already "torch", nothing is written and
                            // host.k's selection stays as it is.
                            if (enableTorch != torchOn) {
                                q3.a_2 autoFocus = cameraManager.d;
                                // An existing autoFocus is stopped through d() and the field
                                // cleared before the parameters change. Only when one existed is a
                                // replacement created and started with c() afterwards.
                                boolean hadAutoFocus = autoFocus != null;
                                if (hadAutoFocus) {
                                    autoFocus.d();
                                    cameraManager.d = null;
                                }
                                cameraManager.m = enableTorch;
                                q3.b currentConfigManager = cameraManager.b;
                                Camera currentCamera = (Camera) openCamera.e;
                                currentConfigManager.getClass();
                                // Parameters are fetched again from the camera and passed through
                                // configManager.a with the wanted state. setParameters then writes
                                // them back.
                                Camera.Parameters parameters2 = currentCamera.getParameters();
                                currentConfigManager.a(parameters2, enableTorch, false);
                                currentCamera.setParameters(parameters2);
                                if (hadAutoFocus) {
                                    cameraManager.d = new q3.a_2(cameraManager.a, (Camera) openCamera.e);
                                    cameraManager.d.c();
                                }
                                // After a change, the selected state of torchCallback.a.k is set
                                // to the applied value, so the next click computes the opposite.
                                p3.d_2 torchCallback = cameraManager.k;
                                if (torchCallback != null) {
                                    torchCallback.a.k.setSelected(enableTorch);
                                }
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
