package app.priority

/** A dependency that goes ahead of all the others in the order. */
interface PriorityDependency
