package assembly

/** The parts a component is put together from: its options, registry, two shared values and a renderer handle. */
class ComponentSet(
    val options: ComponentOptions?,
    val registry: ComponentRegistry?,
    val firstValue: Any?,
    val secondValue: Any?,
    val glideHandle: Any?
)
