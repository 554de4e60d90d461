// Stands in for Huawei's HMS task API (com.huawei.hmf.tasks, served only by Huawei's own
// repository).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
