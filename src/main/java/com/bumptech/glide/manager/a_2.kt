package com.bumptech.glide.manager

import rom.RomInfo

/** Lenovo and ZUK's system (AppUtils.getRomAdapter), with its two flags. */
class a_2(val kind: Int) : RomInfo() {
    var a = true
    var b = true
}
