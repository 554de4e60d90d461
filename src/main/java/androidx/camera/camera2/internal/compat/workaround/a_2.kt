package androidx.camera.camera2.internal.compat.workaround

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.permissions.OnPermissionCallback
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.ProductInfoResult
import com.mobile.shannon.pax.entity.event.JumpBookPositionEvent
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import org.greenrobot.eventbus.EventBus

/**
 * The program's listeners (not a CameraX class); [kind] selects one. 12 hands a Huawei product
 * query's answer to [target], a (Any?) -> Any? action. 28 is a catalogue part tapped (aigc/CaseDispatcher's
 * case 27 sets it on the parts' list): the reader turns to the part's start. 15 is the pictures
 * permission's answer (snackbar/a_2's case 7): once granted, [target], the picker, runs.
 */
class a_2(val kind: Int, val target: Any?) : OnSuccessListener<ProductInfoResult>, BaseQuickAdapter.OnItemClickListener, OnPermissionCallback {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: ProductInfoResult) {
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) (target as Function0<*>).invoke()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val start = BookReadUserInfoListener.currentBook.getPartStartEnd(position).first
        if (start >= 0) EventBus.getDefault().post(JumpBookPositionEvent(start))
    }
}
