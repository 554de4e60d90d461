package device

import rom.RomInfo

/** OPPO, OnePlus and realme's ColorOS. */
class ColorOsRomInfo : RomInfo() {
    var enabled = true
}
