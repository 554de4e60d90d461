package flow

/** A value shared between the parts of a component set. */
class SharedValue
