package app.sort

// Compares Comparable values in natural order (mode 0) or in reverse order (any other mode).
class ComparableOrder(@JvmField val mode: Int): Comparator<Any> {
    companion object {
        @JvmField
        val NATURAL = ComparableOrder(0)
        @JvmField
        val REVERSED = ComparableOrder(1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any, o2: Any): Int {
        return when (mode) {
            0 -> (o1 as Comparable<Any>).compareTo(o2)
            else -> (o2 as Comparable<Any>).compareTo(o1)
        }
    }

    /**
     * Returns the shared opposite instance rather than wrapping this comparator, so reversing
     * twice gives back NATURAL or REVERSED.
     */
    override fun reversed(): Comparator<Any> {
        return when (mode) {
            0 -> REVERSED

            else -> NATURAL
        }
    }
}
