package support

/** Ties a value to the object that owns it. */
class OwnerBinding(val owner: Any)
