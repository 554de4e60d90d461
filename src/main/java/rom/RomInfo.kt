package rom

/** What AppUtils.getRomAdapter tells of the phone maker's system; a subclass per maker. */
open class RomInfo
