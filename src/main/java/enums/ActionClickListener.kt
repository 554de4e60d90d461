package enums

/** The constants of an enum class as a read-only list, in declaration order. */
class ActionClickListener<E>(private val constants: Array<E>) : AbstractList<E>() {
    override val size: Int get() = constants.size

    override fun get(index: Int): E = constants[index]
}
