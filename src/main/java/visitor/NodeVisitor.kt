package visitor

import app.dao.BlurEffect
import markdown.MarkdownNode

/** Renders one kind of markdown node while the visitor walks the tree. */
fun interface NodeVisitor {
    fun visit(visitor: BlurEffect, node: MarkdownNode)
}
