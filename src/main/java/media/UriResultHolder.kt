package media

/** The result of a picker, null until one is picked. */
class UriResultHolder<T> {
    var value: T? = null
}
