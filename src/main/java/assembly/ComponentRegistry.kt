package assembly

/** The registry a component set carries. */
class ComponentRegistry
