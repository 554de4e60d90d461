package assembly

/** The options a component set carries. */
class ComponentOptions
