// Stands in for Huawei's game and app services (com.huawei.hms.jos, served only by Huawei's own
// repository): without HMS Core the initialisation fails.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    public Task<Void> init(AppParams params) {
        return Task.failed(new ApiException(ApiException.NO_HMS, "HMS Core is not available"));
    }
}
