package androidx.constraintlayout.core.state

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import android.util.Log
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.support.account.result.AuthAccount
import com.mobile.shannon.pax.entity.event.HuaweiAuthSuccessEvent
import com.mobile.shannon.pax.util.dialog.DialogHelper
import org.greenrobot.eventbus.EventBus
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * The program's small listeners, one kind each (not a constraintlayout class). 14 and 15 pad a
 * view's top by the status bar, 16 pads its bottom by the navigation bar. 18 is PictureSelector's
 * crop step: no crop library is served here (uCrop is not), so the picked image comes back whole
 * as the crop result. 10 takes a Huawei account's silent sign-in and posts its authorization code.
 * 9 and 13 log a failed Huawei IAP request: 9 the owned purchases query, 13 a purchase screen
 * request, which also ends the purchase's loading.
 */
class a_2(val kind: Int) : OnApplyWindowInsetsListener, CropEngine, OnSuccessListener<AuthAccount>, OnFailureListener {

    override fun onFailure(exception: Exception) {
        Log.e("HuaweiLianYunManager", "request $kind failed: $exception")
        if (kind == 13) DialogHelper.dismissLoading()
    }

    override fun onSuccess(result: AuthAccount) {
        EventBus.getDefault().post(HuaweiAuthSuccessEvent(result.authorizationCode))
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (kind) {
            14, 15 -> v.setPadding(v.paddingLeft, bars.top, v.paddingRight, v.paddingBottom)
            16 -> v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
        }
        return insets
    }

    override fun onStartCrop(fragment: Fragment, media: LocalMedia, dataSource: ArrayList<LocalMedia>, requestCode: Int) {
        val output = Uri.fromFile(File(media.realPath))
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, output))
    }
}
