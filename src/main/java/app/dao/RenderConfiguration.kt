package app.dao

/** The markdown rendering's settings: [spansFactory] holds the node renderers by node class. */
class RenderConfiguration(@JvmField var spansFactory: Any?)
