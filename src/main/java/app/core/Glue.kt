package app.core

/** A glue type of the formula layout: its space, stretch and shrink, by name. */
class Glue(val space: Float, val stretch: Float, val shrink: Float, val name: String)
