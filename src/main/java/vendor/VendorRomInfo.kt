package vendor

import rom.RomInfo

/** A maker's system, by kind: 7 Huawei/Honor (EMUI), 8 Meizu, 9 Nubia, 10 Samsung, 11 vivo, 12 Xiaomi. */
class VendorRomInfo(val kind: Int) : RomInfo()
