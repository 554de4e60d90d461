package defaults

/** The marker of the default entries. */
object DefaultEntries {
    @JvmField
    val DEFAULT = Any()
}
