// Stands in for Huawei's update SDK (com.huawei.updatesdk, served only by Huawei's own
// repository): the description of an available update.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
