package com.bumptech.glide

import span.NodeRenderer

/** The markdown node renderers, by the node's exact class. */
class j(@JvmField val a: Map<Class<*>, NodeRenderer>)
