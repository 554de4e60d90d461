package markdown

import app.dao.BlurEffect

/** A node of a parsed markdown tree: its first child and next sibling; [accept] hands it to a visitor. */
open class MarkdownNode {
    @JvmField
    var firstChild: MarkdownNode? = null

    @JvmField
    var next: MarkdownNode? = null

    open fun accept(visitor: BlurEffect) = visitor.dispatchNode(this)
}
