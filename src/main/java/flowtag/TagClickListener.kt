package flowtag

/** Told of a tap on a tag of a TagFlowLayout (tags.TagClickListener). */
typealias TagClickListener = tags.TagClickListener
