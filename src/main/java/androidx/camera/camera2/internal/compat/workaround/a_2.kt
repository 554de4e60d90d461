package androidx.camera.camera2.internal.compat.workaround

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.ProductInfoResult

/**
 * The program's listeners (not a CameraX class); [kind] selects one. 12 hands a Huawei product
 * query's answer to [target], a (Any?) -> Any? action.
 */
class a_2(val kind: Int, val target: Any?) : OnSuccessListener<ProductInfoResult> {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: ProductInfoResult) {
        (target as (Any?) -> Any?).invoke(result)
    }
}
