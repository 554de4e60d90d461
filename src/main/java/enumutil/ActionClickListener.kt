package enumutil

/** Builds the entries list of an enum class from its values(). */
object ActionClickListener {
    @JvmStatic
    fun <E> entriesOf(constants: Array<E>): enums.ActionClickListener<E> = enums.ActionClickListener(constants)
}
